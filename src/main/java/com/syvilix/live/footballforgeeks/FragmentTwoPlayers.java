/*
 * Dialog screen for setting up a two-player game. onCreateView applies a font chosen from the
 * system language, restores the field type and both player names from the "Defaults" preferences,
 * and loads an ad when allowed. onClick reports start (1) and back (100) to the registered
 * Listener, saving the typed names first in both cases, and toggles the stored two-player field
 * type in place. When either name differs from the saved one, ignoring case, savePlayersNames also
 * clears the two stored scores. The field setting lives under its own key, "Football Type TP",
 * separate from the one-player screen's key.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FragmentTwoPlayers extends DialogFragment implements View.OnClickListener{
    /**
     * Set through setListener. onClick calls it directly, so it must be set before start or back
     * is tapped.
     */
    Listener mListener = null;
    private AdView mAdView;

    public void setListener(Listener listener) {
        mListener = listener;

    }

    /**
     * Receives 1 for start and 100 for back.
     */
    public interface Listener {
        void onTwoPlayersPressedButton(int button);
    }

    @Override
    public void onClick(View v) {
        int football_type;

        // The names are saved first and the player count of 2 next, so the listener sees both when
        // code 1 arrives.
        if (v.getId() == R.id.btn_start || v.getId() == R.id.txt_start) {

            savePlayersNames();
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("Defaults", 0).edit();
            editor.putInt("Players number", 2);
            editor.commit();

            mListener.onTwoPlayersPressedButton(1);

        }
        else if (v.getId() == R.id.btn_back || v.getId() == R.id.txt_back) {
            // Back keeps edits to the names too, along with any score reset they cause.
            savePlayersNames();
            mListener.onTwoPlayersPressedButton(100);
        }
        else if (v.getId() == R.id.btn_tp_field) {
            Button b = (Button) getView().findViewById(R.id.btn_tp_field);
            SharedPreferences dialog_values = getActivity().getSharedPreferences("Defaults", 0);
            // Same toggle as the one-player screen, on this screen's own key: 1 becomes 2 and any
            // other value becomes 1.
            football_type = dialog_values.getInt("Football Type TP", 1);
            if (football_type == 1)   football_type = 2;
            else football_type = 1;

            SharedPreferences.Editor editor = dialog_values.edit();
            editor.putInt("Football Type TP", football_type);
            editor.commit();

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

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.two_players_screen, container, false);
        SharedPreferences dialog_values = getActivity().getSharedPreferences("Defaults", 0);

        // The system language picks the font: "rus" (ISO 639-2) takes the Cyrillic asset and every
        // other language takes the other file.
        String currLang = Resources.getSystem().getConfiguration().getLocales().get(0).getISO3Language();
        Log.e("Current Language", currLang);
        Typeface font;
        if (currLang.equals("rus")) {
            font = Typeface.createFromAsset( getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
        } else {
            font = Typeface.createFromAsset( getActivity().getAssets(), "AURORABC.TTF");
        }

        TextView tx = view.findViewById(R.id.tp_heading);
        tx.setTypeface(font);

        EditText etxt_player1 = view.findViewById(R.id.et_tp_player1name);
        etxt_player1.setTypeface(font);
        EditText etxt_player2 = view.findViewById(R.id.et_tp_player2name);
        etxt_player2.setTypeface(font);

        Button b = view.findViewById(R.id.btn_tp_field);
        b.setTypeface(font);
        b.setOnClickListener(this);

        tx = view.findViewById(R.id.txt_back);
        tx.setTypeface(font);
        tx.setOnClickListener(this);
        tx = view.findViewById(R.id.txt_start);
        tx.setTypeface(font);
        tx.setOnClickListener(this);

        // Each button and its text caption both route to onClick, so tapping either one triggers
        // the same action.
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.btn_start).setOnClickListener(this);

        int football_type = dialog_values.getInt("Football Type TP", 1);

        // When no name is stored yet, the defaults come from string resources.
        String player1_name = dialog_values.getString("Player1 Name", getString(R.string.player1));
        String player2_name = dialog_values.getString("Player2 Name", getString(R.string.player2));


        // Any stored value other than 1 shows the second field type.
        switch (football_type) {
            case 1: {
                b.setText(getString(R.string.european));
                b.setBackgroundResource(R.drawable.op_field_european);
                break;
            }
            default: {
                b.setText(getString(R.string.american));
                b.setBackgroundResource(R.drawable.op_field_american);
                break;
            }
        }

        etxt_player1.setText(player1_name);
        etxt_player2.setText(player2_name);

        //Ads
        mAdView = view.findViewById(R.id.adViewContainer);
        AdRequest adRequest = new AdRequest.Builder().build();

        // An ad loads only when "No Ads" is 1, which is also its default.
        int no_ads = dialog_values.getInt("No Ads", 1);
        if (no_ads == 1)
            mAdView.loadAd(adRequest);

        return view;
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

    /**
     * Reads the text fields from getView(), so it works only while the fragment's view exists, as
     * it does inside onClick.
     */
    private void savePlayersNames() {

        SharedPreferences dialog_values = getActivity().getSharedPreferences("Defaults", 0);
        String player1_old = dialog_values.getString("Player1 Name", "Player1");
        String player2_old = dialog_values.getString("Player2 Name", "Player2");

        EditText etxt_player1 = getView().findViewById(R.id.et_tp_player1name);
        EditText etxt_player2 = getView().findViewById(R.id.et_tp_player2name);

        SharedPreferences.Editor editor = dialog_values.edit();
        // Example: saved "Player1" and typed "PLAYER1" count as unchanged, so the scores stay.
        // Typing "Player3" for either player zeroes both scores. The names are written afterwards
        // in every case, so a case-only edit is saved without a reset.
        if (player1_old.equalsIgnoreCase(etxt_player1.getText().toString())==false || player2_old.equalsIgnoreCase(etxt_player2.getText().toString())==false) {
            //names changed: reset the scores
            editor.putInt("Player Down Score", 0);
            editor.putInt("Player Up Score", 0);
        }

        editor.putString("Player1 Name", etxt_player1.getText().toString());
        editor.putString("Player2 Name", etxt_player2.getText().toString());
        editor.commit();
    }


    @Override
    public void onSaveInstanceState(Bundle icicle) {

        // Adds a fixed "cheie" string to the saved state; this class never reads it back.
        icicle.putString("cheie", "valoare");
        super.onSaveInstanceState(icicle);
    }


}
