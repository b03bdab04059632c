/*
 * Shows a dialog with four offers (two coin packs, ad removal and an infinite-coins subscription)
 * and turns a tap on any part of an offer row into an int option passed to the registered
 * Listener. The purchase itself is not made here; that is left to the listener. onCreate loads the
 * coin state into rez. onCreateView then builds the rows, fonts, stored prices, balance label and
 * banner ad, and onClick maps the tapped view id to an option code. Both the view setup and the
 * click handler read the "Defaults" shared preferences, which hold the "No Ads" flag and the price
 * strings.
 */
package com.syvilix.live.footballforgeeks;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class FragmentBuyCoins extends DialogFragment implements View.OnClickListener {
	//  Callback interface for the pressed buttons
    public interface Listener {
    	/**
    	 * Options sent: 100 to close, 1 and 5 for the two coin packs, 10 for No Ads and 99 for
    	 * infinite coins. These are plain ints, so the receiver must use the same values.
    	 */
    	void onBuyCoinsPressedButton(int option);
    }

    //  Use this instance of the interface to deliver action events
	Listener mListener = null;
	
	//  Private stuff
	private rezultate rez = new rezultate();
    /**
     * Bound in onCreateView, where it loads an ad only while the No Ads flag still has its default
     * value of 1.
     */
    private AdView mAdView;
	
    /**
     * Must be called before the dialog can receive a tap, because onClick calls mListener without
     * checking it for null.
     */
    public void setListener(Listener listener) {
    	mListener = listener;
    }
    
    /**
     * Does nothing while the dialog is not shown. The stored coins are reloaded first, so the
     * label shows purchases made after the dialog opened.
     */
    public void updateLabel() {
    	// getView() is null before onCreateView and after the view is destroyed, so an early or
    	// late call does nothing instead of crashing.
    	if (getView() == null) return;
    	TextView txt = (TextView)getView().findViewById(R.id.bc_label);
		
		//  Get the current coins
    	rez.loadLocal(getActivity().getBaseContext());
    	// While the subscription is active the infinite text replaces the number, so the coin
    	// count is not shown at all.
    	if (!rez.isSubscribedToInfiniteCoins()) 
    		txt.setText(getString(R.string.you_have)+" "+rez.getAllCoins()+" "+getString(R.string.coins));
    	else
    		txt.setText(getString(R.string.you_have)+" "+getString(R.string.infinite)+" "+getString(R.string.coins));
    }
    
	@Override
    public void onClick(View v) {
    	// Read on every tap, so the No Ads check below sees a purchase completed while the dialog
    	// was open.
    	SharedPreferences settings = getActivity().getSharedPreferences("Defaults", 0);
 
    	// Each offer row is covered by seven ids (the row, its texts and its inner layouts), so a
    	// tap anywhere in the row selects the same offer.
    	int pressed = v.getId();

    	//  Check for close button
    	if (pressed == R.id.btn_back || pressed == R.id.txt_back) {
    		// Control goes on past this call. The back ids belong to no later group, so none of
    		// the other checks match and the method reaches its final return.
    		mListener.onBuyCoinsPressedButton(100);
    	}
    	
    	//  Check for 100 coins
    	if (pressed == R.id.rel_hundred_coins  		||
    		pressed == R.id.txt_hundred  				||
    		pressed == R.id.txt_hundred_coins 			||
    		pressed == R.id.linear_hundred  			|| 
    		pressed == R.id.txt_hundred_coins_price	||
    		pressed == R.id.linear_hundred_buy_now		|| 
    		pressed == R.id.txt_buy_hundred )   {
        	//  Buy 100 coins
        	mListener.onBuyCoinsPressedButton(1);
    		// Returning here means a single tap reports at most one option.
    		return;
    	}
    	
    	//  Check for 500 coins
    	if (pressed == R.id.rel_five_hundred_coins  		||
        		pressed == R.id.txt_five_hundred  				||
        		pressed == R.id.txt_five_hundred_coins 			||
        		pressed == R.id.linear_five_hundred  			|| 
        		pressed == R.id.txt_five_hundred_coins_price	||
        		pressed == R.id.linear_five_hundred_buy_now		|| 
        		pressed == R.id.txt_buy_five_hundred )   {
            	//  Buy 500 coins
            	mListener.onBuyCoinsPressedButton(5);
        		return;
    	}
    	
    	//  Check for No Ads
    	if (pressed == R.id.rel_thousand_coins  		||
        		pressed == R.id.txt_thousand  				||
        		pressed == R.id.txt_thousand_coins 			||
        		pressed == R.id.linear_thousand  			|| 
        		pressed == R.id.txt_thousand_coins_price	||
        		pressed == R.id.linear_thousand_buy_now		|| 
        		pressed == R.id.txt_buy_thousand )   {
		
    		// The flag defaults to 1 when unset, meaning ads are still on. Any other stored value
    		// counts as already bought, so only a toast is shown and the listener is not called.
    		if (settings.getInt("No Ads", 1) == 1 )  { 
    			//  Buy No Ads
    			mListener.onBuyCoinsPressedButton(10);
    		}  else {
    			Toast.makeText(getActivity().getBaseContext(),getString(R.string.already_no_ads),Toast.LENGTH_SHORT).show();
    		}
    		
    		return;
    	}
 	
    	//  Check for Infinite Coins
    	if (pressed == R.id.rel_infinite_coins  		||
        		pressed == R.id.txt_infinite  				||
        		pressed == R.id.txt_infinite_coins 			||
        		pressed == R.id.linear_infinite  			|| 
        		pressed == R.id.txt_infinite_coins_price	||
        		pressed == R.id.linear_infinite_buy_now		|| 
        		pressed == R.id.txt_buy_infinte )   {
        	
    		// Reloaded here, not taken from the state loaded in onCreate, so a subscription bought
    		// since then is detected and not offered again.
    		rez.loadLocal(getActivity().getBaseContext());
    		
    		if (!rez.isSubscribedToInfiniteCoins()) 
    			mListener.onBuyCoinsPressedButton(99);
    		else
    			Toast.makeText(getActivity().getBaseContext(),getString(R.string.already_infinite),Toast.LENGTH_SHORT).show();
    		
    		return;
    	}    	
    	return;
 	}

		
	/**
	 * Coins are loaded before onCreateView runs, because that method reads rez for the balance
	 * label without reloading it.
	 */
	@Override
	public void onCreate(Bundle savedState) {
	    super.onCreate(savedState);

		//  Get the current coins
    	rez.loadLocal(getActivity().getBaseContext());
	}
	
	/**
	 * Every findViewById result below is used without a null check, so the buy_coins_screen layout
	 * must contain every id referenced here. Otherwise a NullPointerException is thrown while the
	 * dialog is being created.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    TextView txt;
 	    SharedPreferences settings = getActivity().getSharedPreferences("Defaults", 0);
	
	    // Inflate the layout for this fragment
	    View view = inflater.inflate(R.layout.buy_coins_screen, container, false);

		//  Determine current Language
		Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
		// Three-letter ISO 639-2 code of the device's first system locale, taken from the system
		// resources and not from the app's own configuration; for example Russian gives rus.
		String l = locale.getISO3Language();
		Log.e("Current Language",l);
		
		Typeface fontFace;
		// Only the code rus switches to the Cyrillic font asset. Every other language, including
		// other Cyrillic-script ones, uses the other font file.
		if (l.equals("rus")) {
			fontFace = Typeface.createFromAsset(getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
		} else {
			fontFace = Typeface.createFromAsset(getActivity().getAssets(), "AURORABC.TTF");
		}
		
		// Only the heading and the five tappable text labels get the custom font. The balance and
		// price labels keep the font set in the layout.
		txt = (TextView)view.findViewById(R.id.bc_heading);
		txt.setTypeface(fontFace);
		
		txt = (TextView)view.findViewById(R.id.txt_buy_hundred);
	    txt.setOnClickListener(this);
	    txt.setTypeface(fontFace);
	    
		txt = (TextView)view.findViewById(R.id.txt_buy_five_hundred);
	    txt.setOnClickListener(this);
	    txt.setTypeface(fontFace);
	    
	    txt = (TextView)view.findViewById(R.id.txt_buy_thousand);
	    txt.setOnClickListener(this);
	    txt.setTypeface(fontFace);
	    
	    txt = (TextView)view.findViewById(R.id.txt_buy_infinte);
	    txt.setOnClickListener(this);
	    txt.setTypeface(fontFace);
	    
	    txt = (TextView)view.findViewById(R.id.txt_back);
	    txt.setOnClickListener(this);
	    txt.setTypeface(fontFace);
	    
		//  Set up listener
		Button btn;

		btn = (Button)view.findViewById(R.id.btn_back);
		btn.setOnClickListener(this);

	    // txt_back already got this listener above, so this call just sets the same listener
	    // again.
	    txt = (TextView)view.findViewById(R.id.txt_back);
	    txt.setOnClickListener(this);
	    
		//  Current money
	    txt= (TextView)view.findViewById(R.id.bc_label);
    	// Same text as updateLabel builds, but without reloading, so it relies on the state loaded
    	// in onCreate.
    	if (!rez.isSubscribedToInfiniteCoins()) 
    		txt.setText(getString(R.string.you_have)+" "+rez.getAllCoins()+" "+getString(R.string.coins));
    	else
    		txt.setText(getString(R.string.you_have)+" "+getString(R.string.infinite)+" "+getString(R.string.coins));

    	//  Check the prices for the items
		txt = (TextView)view.findViewById(R.id.txt_hundred_coins_price);
        // A missing key falls back to the billing_unavailable text, so an unset price and an
        // unavailable one look the same. Otherwise the stored string is shown after the for1 text
        // and a space; a stored 1.99, for example, appears as for1 followed by " 1.99".
        if ( settings.getString("Price for 100 COINS", getString(R.string.billing_unavailable))
                .equals(getString(R.string.billing_unavailable))) {
            txt.setText(getString(R.string.billing_unavailable));
        } else {
            txt.setText(getString(R.string.for1)+" "+settings.getString("Price for 100 COINS", getString(R.string.billing_unavailable)));
        }

		txt = (TextView)view.findViewById(R.id.txt_five_hundred_coins_price);
        if ( settings.getString("Price for 500 COINS", getString(R.string.billing_unavailable))
                .equals(getString(R.string.billing_unavailable)))  {
            txt.setText(getString(R.string.billing_unavailable));
        } else {
            txt.setText(getString(R.string.for1)+" "+settings.getString("Price for 500 COINS", getString(R.string.billing_unavailable)));
        }

		txt = (TextView)view.findViewById(R.id.txt_infinite_coins_price);
        if ( settings.getString("Price for INFINITE COINS", getString(R.string.billing_unavailable))
                .equals(getString(R.string.billing_unavailable)))  {
            txt.setText(getString(R.string.billing_unavailable));
        } else {
            txt.setText(getString(R.string.for1)+" "+settings.getString("Price for INFINITE COINS", getString(R.string.billing_unavailable)));
        }

		// The No Ads offer uses the row whose ids say thousand, so its price goes into
		// txt_thousand_coins_price.
		txt = (TextView)view.findViewById(R.id.txt_thousand_coins_price);
        if ( settings.getString("Price for No Ads", getString(R.string.billing_unavailable))
                .equals(getString(R.string.billing_unavailable))) {
            txt.setText(getString(R.string.billing_unavailable));
        } else {
            txt.setText(getString(R.string.for1)+" "+settings.getString("Price for No Ads", getString(R.string.billing_unavailable)));
        }
		
	    //  Set up listeners 100 COINS
		RelativeLayout rel = (RelativeLayout)view.findViewById(R.id.rel_hundred_coins);
		rel.setOnClickListener(this);
		txt = (TextView)view.findViewById(R.id.txt_hundred);
	    txt.setOnClickListener(this);
		txt = (TextView)view.findViewById(R.id.txt_hundred_coins);
	    txt.setOnClickListener(this);
	    LinearLayout linear = (LinearLayout)view.findViewById(R.id.linear_hundred);
	    linear.setOnClickListener(this);

	    txt = (TextView)view.findViewById(R.id.txt_hundred_coins_price);
	    txt.setOnClickListener(this);
	    linear = (LinearLayout)view.findViewById(R.id.linear_hundred_buy_now);
	    linear.setOnClickListener(this);
	    
	    //  Set up listeners 500 COINS
		rel = (RelativeLayout)view.findViewById(R.id.rel_five_hundred_coins);
		rel.setOnClickListener(this);
	    txt = (TextView)view.findViewById(R.id.txt_five_hundred);
	    txt.setOnClickListener(this);
		txt = (TextView)view.findViewById(R.id.txt_five_hundred_coins);
	    txt.setOnClickListener(this);
	    linear = (LinearLayout)view.findViewById(R.id.linear_five_hundred);
	    linear.setOnClickListener(this);

	    txt = (TextView)view.findViewById(R.id.txt_five_hundred_coins_price);
	    txt.setOnClickListener(this);
	    linear = (LinearLayout)view.findViewById(R.id.linear_five_hundred_buy_now);
	    linear.setOnClickListener(this);
	    
	    //  Set up listeners No Ads
		rel = (RelativeLayout)view.findViewById(R.id.rel_thousand_coins);
		rel.setOnClickListener(this);
	    txt = (TextView)view.findViewById(R.id.txt_thousand);
	    txt.setOnClickListener(this);
		txt = (TextView)view.findViewById(R.id.txt_thousand_coins);
	    txt.setOnClickListener(this);
	    linear = (LinearLayout)view.findViewById(R.id.linear_thousand);
	    linear.setOnClickListener(this);

	    txt = (TextView)view.findViewById(R.id.txt_thousand_coins_price);
	    txt.setOnClickListener(this);
	    linear = (LinearLayout)view.findViewById(R.id.linear_thousand_buy_now);
	    linear.setOnClickListener(this);
	    
	    //  Set up listeners INFINITE COINS
		rel = (RelativeLayout)view.findViewById(R.id.rel_infinite_coins);
		rel.setOnClickListener(this);
	    txt = (TextView)view.findViewById(R.id.txt_infinite);
	    txt.setOnClickListener(this);
		txt = (TextView)view.findViewById(R.id.txt_infinite_coins);
	    txt.setOnClickListener(this);
	    linear = (LinearLayout)view.findViewById(R.id.linear_infinite);
	    linear.setOnClickListener(this);

	    txt = (TextView)view.findViewById(R.id.txt_infinite_coins_price);
	    txt.setOnClickListener(this);
	    linear = (LinearLayout)view.findViewById(R.id.linear_infinite_buy_now);
	    linear.setOnClickListener(this);

	    //  Banner ad, only while No Ads was not bought
	    mAdView = (AdView) view.findViewById(R.id.adViewContainer);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Ads are requested only while No Ads is still 1. Otherwise the AdView stays in the layout
	    // but loads nothing.
	    if (settings.getInt("No Ads", 1) == 1 )   
	        mAdView.loadAd(adRequest);
		
	    return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
    	// Adds a fixed string pair to the bundle before the superclass writes its own state.
    	savedInstanceState.putString("cheie", "valoare");
	    super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	}

}
