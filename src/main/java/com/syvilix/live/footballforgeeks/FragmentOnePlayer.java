/*
 * Dialog screen for setting up a one-player game. onCreateView inflates the layout, picks a font
 * from the system language, and paints the field-type, level and sign-in buttons from the
 * "Defaults" preferences and the host activity's sign-in state. onClick either reports a button
 * code to the registered Listener (1 start, 2 sign-in, 100 back) or cycles a stored setting and
 * repaints its button straight away. The preferences file is the shared state: this screen writes
 * "Players number", "Football Type OP" and "Level". setListener must be called before start, back
 * or sign-in is tapped, because onClick calls mListener directly.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FragmentOnePlayer extends DialogFragment implements View.OnClickListener{
    /**
     * Receiver of the button codes sent from onClick. Whoever shows the dialog sets it through
     * setListener.
     */
    Listener mListener = null;
    private AdView mAdView;

    public void setListener(Listener listener) {
        mListener = listener;

    }


    /**
     * Callback for the host. The int is 1 for start, 2 for the sign-in button and 100 for back, as
     * sent by onClick.
     */
    public interface Listener {
        void onOnePlayerPressedButton(int button);
    }

   /**
    * Switches the sign-in button to its sign-off look. It does nothing if the view is not created
    * yet or has no such button, so it can be called at any point in the lifecycle.
    */
   public void setSignoff()
    {
        View v;
        v = getView();
        if (v != null)
        {
            Button b = v.findViewById(R.id.btn_op_google);
            if (b != null) {
                b.setBackgroundResource(R.drawable.op_google_off);
                b.setText(getString(R.string.signoff));
            }
        }
    }
    @Override
    public void onClick(View v) {

        // The start button and its caption share one action. The player count of 1 is saved before
        // notifying, so the listener can already read it.
        if (v.getId() == R.id.btn_start || v.getId() == R.id.txt_start) {

            // Mode 0 is Context.MODE_PRIVATE, and every read and write in this class uses this
            // same "Defaults" file.
            SharedPreferences dialog_values = getActivity().getSharedPreferences("Defaults", 0);
            SharedPreferences.Editor editor = dialog_values.edit();
            editor.putInt("Players number", 1);
            // commit writes synchronously, so the value is stored before the listener reacts to
            // code 1.
            editor.commit();

            mListener.onOnePlayerPressedButton(1);
        }
        else if (v.getId() == R.id.btn_back || v.getId() == R.id.txt_back) {
            mListener.onOnePlayerPressedButton(100);
        }
        else if (v.getId() == R.id.btn_op_google) {
            // After reporting code 2, the button shows the sign-in look. setSignoff is what turns
            // it back to sign-off.
            mListener.onOnePlayerPressedButton(2);   //google sign in
            ((Button) getView().findViewById(R.id.btn_op_google)).setBackgroundResource(R.drawable.op_google_in);
            ((Button) getView().findViewById(R.id.btn_op_google)).setText(getString(R.string.signin));

        }
        else if (v.getId() == R.id.btn_op_field) {
            Button b = (Button) getView().findViewById(R.id.btn_op_field);
            SharedPreferences dialog_values = getActivity().getSharedPreferences("Defaults", 0);
            // Toggles the field type: 1 becomes 2, and any other stored value becomes 1. Nothing
            // stored reads as 1, so the first tap saves 2.
            int football_type = dialog_values.getInt("Football Type OP", 1);
            if (football_type == 1)   football_type = 2;
            else football_type = 1;

            SharedPreferences.Editor editor = dialog_values.edit();
            editor.putInt("Football Type OP", football_type);
            editor.commit();

            // The button is repainted from the value just saved, so its label and background match
            // the preference.
            switch (football_type) {
                case 1: {
                    b.setText(getString(R.string.european));
                    b.setBackgroundResource(R.drawable.op_field_european);
                    break;
                }
                case 2: {
                    b.setText(getString(R.string.american));
                    b.setBackgroundResource(R.drawable.op_field_american);
                    break;
                }
            }
        }
        else if (v.getId() == R.id.btn_op_level) {
            Button b = (Button) getView().findViewById(R.id.btn_op_level);
            SharedPreferences dialog_values = getActivity().getSharedPreferences("Defaults", 0);
            // Cycles 1 → 2 → 3 → 1. A stored value outside 1..3 is saved back unchanged and
            // matches no case below, so the button keeps its current look.
            int level = dialog_values.getInt("Level", 1);
            if (level == 1) level = 2;
                else if (level == 2) level = 3;
                else if (level == 3) level = 1;
            SharedPreferences.Editor editor = dialog_values.edit();
            editor.putInt("Level", level);
            editor.commit();

            switch (level) {
                case 1: {
                    b.setText(getString(R.string.easy));
                    b.setBackgroundResource(R.drawable.op_level_practice);
                    break;
                }
                case 2: {
                    b.setText(getString(R.string.normal));
                    b.setBackgroundResource(R.drawable.op_level_normal);
                    break;
                }
                case 3: {
                    b.setText(getString(R.string.difficult));
                    b.setBackgroundResource(R.drawable.op_level_difficult);
                    break;
                }
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the dialog machinery adds the returned view itself.
        View view = inflater.inflate(R.layout.one_player_screen, container, false);
        SharedPreferences dialog_values = getActivity().getSharedPreferences("Defaults", 0);

        // The language comes from the system configuration, not the app's. Its ISO 639-2 code
        // "rus" selects the Cyrillic asset font and any other language selects the other file, so
        // both files must exist in assets.
        String currLang = Resources.getSystem().getConfiguration().getLocales().get(0).getISO3Language();
        Log.e("Current Language", currLang);
        Typeface font;
        if (currLang.equals("rus")) {
            font = Typeface.createFromAsset( getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
        } else {
            font = Typeface.createFromAsset( getActivity().getAssets(), "AURORABC.TTF");
        }

        //set the font for the screen
        TextView tx = view.findViewById(R.id.op_heading);
        tx.setTypeface(font);

        Button bField = view.findViewById(R.id.btn_op_field);
        bField.setTypeface(font);
        bField.setOnClickListener(this);

        Button bLevel = view.findViewById(R.id.btn_op_level);
        bLevel.setTypeface(font);
        bLevel.setOnClickListener(this);

        TextView gp = view.findViewById(R.id.btn_op_google);
        gp.setTypeface(font);
        gp.setOnClickListener(this);

        tx = view.findViewById(R.id.txt_back);
        tx.setTypeface(font);
        tx = view.findViewById(R.id.txt_start);
        tx.setTypeface(font);

        Button b = view.findViewById(R.id.btn_back);
        b.setOnClickListener(this);
        tx = view.findViewById(R.id.txt_back);
        tx.setOnClickListener(this);

        b = view.findViewById(R.id.btn_start);
        b.setOnClickListener(this);
        tx = view.findViewById(R.id.txt_start);
        tx.setOnClickListener(this);

        // These restore the saved choices. The field switch shows the second type for any value
        // other than 1. The level switch has no default, so an unexpected level leaves the
        // layout's own text and background.
        int football_type = dialog_values.getInt("Football Type OP", 1);
        int level = dialog_values.getInt("Level", 1);

        switch (football_type) {
            case 1: {
                bField.setText(getString(R.string.european));
                bField.setBackgroundResource(R.drawable.op_field_european);
                break;
            }
            default: {
                bField.setText(getString(R.string.american));
                bField.setBackgroundResource(R.drawable.op_field_american);
                break;
            }
        }

        switch (level) {
            case 1: {
                bLevel.setText(getString(R.string.easy));
                bLevel.setBackgroundResource(R.drawable.op_level_practice);
                break;
            }
            case 2: {
                bLevel.setText(getString(R.string.normal));
                bLevel.setBackgroundResource(R.drawable.op_level_normal);
                break;
            }
            case 3: {
                bLevel.setText(getString(R.string.difficult));
                bLevel.setBackgroundResource(R.drawable.op_level_difficult);
                break;
            }
        }

        //Google Signing
        if (((ActivitatePrincipala)getActivity()).isSignedIn())
        {
            ((Button) view.findViewById(R.id.btn_op_google)).setBackgroundResource(R.drawable.op_google_off);
            ((Button) view.findViewById(R.id.btn_op_google)).setText(getString(R.string.signoff));
        }
        else
        {
            ((Button) view.findViewById(R.id.btn_op_google)).setBackgroundResource(R.drawable.op_google_in);
            ((Button) view.findViewById(R.id.btn_op_google)).setText(getString(R.string.signin));
        }

        //Ads
        mAdView = view.findViewById(R.id.adViewContainer);
        // An ad is requested only when "No Ads" holds 1, which is also its default. Ads therefore
        // show unless some other code stored a different value.
        AdRequest adRequest = new AdRequest.Builder().build();

        int no_ads = dialog_values.getInt("No Ads", 1);
        if (no_ads == 1)
            mAdView.loadAd(adRequest);

        return view;
    }


    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle icicle) {

        // A fixed "cheie" entry is added to the saved state before the superclass saves its own.
        // Nothing in this class reads it back.
        icicle.putString("cheie", "valoare");
        super.onSaveInstanceState(icicle);
    }


}
