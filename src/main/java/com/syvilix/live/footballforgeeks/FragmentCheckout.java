/*
 * Shows a checkout dialog that prices a set of line changes in coins, compares the total with the
 * player's stored coins and reports the player's choice to a Listener as an int code. setMovements
 * must run before onCreateView. onCreateView multiplies each count by its price constant from
 * ActivitatePrincipala, stores the sum in mTotal and fills the price, count, subtotal, total and
 * shortfall labels. updateView refreshes the balance and shortfall for a given coin count, and
 * onClick either deducts mTotal from the stored coins or reports that more are needed.
 */
package com.syvilix.live.footballforgeeks;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Locale;

public class FragmentCheckout extends DialogFragment implements View.OnClickListener {
	//  Callback interface for the pressed buttons
    public interface Listener {
    	void onCheckoutPressedButton(int option);
    }

    //  Use this instance of the interface to deliver action events
	Listener mListener = null;
	
	//  Private stuff
	private rezultate rez = new rezultate();
	
	//  Parameters
	private int added_lines = 0;
	private int removed_lines = 0;
	private int extra_lines = 0;
	/**
	 * Computed only in onCreateView; until then it stays 0.
	 */
	private int mTotal = 0;
	
	
	
    public void setListener(Listener listener) {
    	mListener = listener;
    }
    
    /**
     * Only copies the counts. mTotal and the labels are derived from them in onCreateView, so
     * calls made after the view exists change neither.
     */
    public void setMovements(int added_lines, int removed_lines, int extra_lines) {
    	this.added_lines = added_lines;
    	this.removed_lines = removed_lines;
    	this.extra_lines = extra_lines;
    }
    
    /**
     * Needs the view to exist, because getView() is used unchecked. With mTotal 30 and 12 coins
     * the shortfall shows 18 and the OK label becomes buy; with 40 coins the shortfall shows 0 and
     * the label becomes use.
     */
    public void updateView(int coins) {
    	TextView txt;
 
    	//  Current coins
	    txt = (TextView)getView().findViewById(R.id.ck_label_you_have_9_coins);
	    txt.setText(""+coins);

	    txt = (TextView)getView().findViewById(R.id.ck_label_you_need_9_coins);
	    if (mTotal <= coins) {
	    	txt.setText("0");
	    } else {
	    	txt.setText(""+(mTotal-coins));
	    }

	    //  Check button
	    if (mTotal > coins) {
			txt = (TextView)getView().findViewById(R.id.ck_txt_ok);
			txt.setText(getString(R.string.buy));
	    } else {
			txt = (TextView)getView().findViewById(R.id.ck_txt_ok);
			txt.setText(getString(R.string.use));
	    }  	    
    }
    
	@Override
    public void onClick(View v) {
    	// Reloaded on each tap, so the comparison uses the stored balance and not the one loaded
    	// in onCreate or passed to updateView.
    	rez.loadLocal(getActivity().getBaseContext());
    	int pressed = v.getId();

     	//  Check for OK button
    	if (pressed == R.id.ck_btn_ok || pressed == R.id.ck_txt_ok) {
    		// 10 means not enough coins and nothing is deducted. 11 means mTotal has been removed.
    		// Cancel reports 2 and back reports 100.
    		if (mTotal > rez.getAllCoins() ) {
    			mListener.onCheckoutPressedButton(10);
    		} else {
    			//  OK TO BUY
    			rez.removeAllCoins(mTotal, getActivity().getBaseContext());
    			mListener.onCheckoutPressedButton(11);
    		}
    		
    		return;
    	}
    	
     	//  Check for CANCEL button
    	if (pressed == R.id.ck_btn_cancel || pressed == R.id.ck_txt_cancel) {
    		mListener.onCheckoutPressedButton(2);
    		return;
    	}
    	
     	//  Check for BACK button
    	if (pressed == R.id.ck_btn_back || pressed == R.id.ck_txt_back) {
    		mListener.onCheckoutPressedButton(100);
    		return;
    	}
    	
    	
    	
    }

		
	/**
	 * Loaded here because onCreateView reads rez for the balance, the shortfall and the button
	 * label without reloading it.
	 */
	@Override
	public void onCreate(Bundle savedState) {
	    super.onCreate(savedState);

		//  Get the current coins
    	rez.loadLocal(getActivity().getBaseContext());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    TextView txt;
	
	    // Inflate the layout for this fragment
	    View view = inflater.inflate(R.layout.checkout_screen, container, false);

		//  Determine current Language
		Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
		String l = locale.getISO3Language();
		Log.e("Current Language",l);
		
		Typeface fontFace;
		// Same test as the buy-coins dialog: only the code rus picks the Cyrillic font.
		if (l.equals("rus")) {
			fontFace = Typeface.createFromAsset(getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
		} else {
			fontFace = Typeface.createFromAsset(getActivity().getAssets(), "AURORABC.TTF");
		}
		
		txt = (TextView)view.findViewById(R.id.ck_txt_heading);
		txt.setTypeface(fontFace);
		txt = (TextView)view.findViewById(R.id.ck_txt_back);
		txt.setTypeface(fontFace);
		txt = (TextView)view.findViewById(R.id.ck_txt_ok);
		txt.setTypeface(fontFace);
		txt = (TextView)view.findViewById(R.id.ck_txt_cancel);
		txt.setTypeface(fontFace);
	    
		//  Set up listeners
		Button btn;
 	    
		btn = (Button)view.findViewById(R.id.ck_btn_back);
		btn.setOnClickListener(this);
	    txt = (TextView)view.findViewById(R.id.ck_txt_back);
	    txt.setOnClickListener(this);
	    
		btn = (Button)view.findViewById(R.id.ck_btn_cancel);
		btn.setOnClickListener(this);
	    txt = (TextView)view.findViewById(R.id.ck_txt_cancel);
	    txt.setOnClickListener(this);
	    
		btn = (Button)view.findViewById(R.id.ck_btn_ok);
		btn.setOnClickListener(this);
	    txt = (TextView)view.findViewById(R.id.ck_txt_ok);
	    txt.setOnClickListener(this);
	    
		//  Current coins
	    txt = (TextView)view.findViewById(R.id.ck_label_you_have_9_coins);
	    txt.setText(Integer.toString(rez.getAllCoins()));
	    
	    //  Pricelist
	    txt = (TextView)view.findViewById(R.id.ck_label_add_lines_calcul_pr);
	    txt.setText(Integer.toString(ActivitatePrincipala.PRICE_ADD)); 		    
	    txt = (TextView)view.findViewById(R.id.ck_label_extra_moves_calcul_pr);
	    txt.setText(Integer.toString(ActivitatePrincipala.PRICE_ADDITIONAL)); 		    
	    txt = (TextView)view.findViewById(R.id.ck_label_rm_lines_calcul_pr);
	    txt.setText(Integer.toString(ActivitatePrincipala.PRICE_DELETE)); 		    
	   
	    //  Movements
	    txt = (TextView)view.findViewById(R.id.ck_label_add_lines_calcul_mv);
	    txt.setText(Integer.toString(added_lines)); 		    
	    txt = (TextView)view.findViewById(R.id.ck_label_extra_moves_calcul_mv);
	    txt.setText(Integer.toString(extra_lines)); 		    
	    txt = (TextView)view.findViewById(R.id.ck_label_rm_lines_calcul_mv);
	    txt.setText(Integer.toString(removed_lines)); 		    
	   	    
	    //  Coins
	    txt = (TextView)view.findViewById(R.id.ck_label_add_lines_9_coins);
	    txt.setText(Integer.toString(added_lines*ActivitatePrincipala.PRICE_ADD));    		    
	    txt = (TextView)view.findViewById(R.id.ck_label_extra_moves_9_coins);
	    txt.setText(Integer.toString(extra_lines*ActivitatePrincipala.PRICE_ADDITIONAL));    		    
	    txt = (TextView)view.findViewById(R.id.ck_label_rm_lines_9_coins);
	    txt.setText(Integer.toString(removed_lines*ActivitatePrincipala.PRICE_DELETE));    
	    
	    //  Computing total
	    txt = (TextView)view.findViewById(R.id.ck_label_total_9_coins);
	    // Example: 2 added, 1 extra and 3 removed lines cost 2*PRICE_ADD + PRICE_ADDITIONAL +
	    // 3*PRICE_DELETE, computed in int arithmetic.
	    mTotal = added_lines*ActivitatePrincipala.PRICE_ADD + extra_lines*ActivitatePrincipala.PRICE_ADDITIONAL + removed_lines*ActivitatePrincipala.PRICE_DELETE;
	    txt.setText(Integer.toString(mTotal)); 
	    
	    txt = (TextView)view.findViewById(R.id.ck_label_you_need_9_coins);
	    // A total equal to the balance counts as enough, so the shortfall shows 0 and the OK label
	    // reads use, matching the not-greater test in onClick.
	    if (mTotal <= rez.getAllCoins()) {
	    	txt.setText("0");
	    } else {
	    	txt.setText(Integer.toString(mTotal-rez.getAllCoins()));
	    }

	    if (mTotal > rez.getAllCoins()) {
			txt = (TextView)view.findViewById(R.id.ck_txt_ok);
			txt.setText(getString(R.string.buy));
	    } else {
			txt = (TextView)view.findViewById(R.id.ck_txt_ok);
			txt.setText(getString(R.string.use));
	    }      
	    
	    Log.e("FragmentCheckout","After ALL TXT");
	    
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
    	savedInstanceState.putString("cheie", "valoare");
	    super.onSaveInstanceState(savedInstanceState);
	}

    
}
