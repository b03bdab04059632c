/*
 * Shows the end-of-game dialog with a heading and label set by the host, the two player names and
 * both final scores read from the "Defaults" preferences, and OK and Back controls. Clicks on OK
 * and Back reach the Listener as codes 1 and 100. setLabel, setHeading and setPlayerLabel only
 * store text, so they take effect only if called before onCreateView runs. Scores are split into
 * digits with % 10 and / 10 and written into six TextViews, three per player.
 */
package com.syvilix.live.footballforgeeks;

import android.content.Context;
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

public class FragmentGameOver extends DialogFragment implements View.OnClickListener {
    /**
     * Shown as the single-player name only when set to something other than "n/a".
     */
    private String playerLabel = "n/a";

    /**
     * The host receives 1 for OK and 100 for Back.
     */
    public interface Listener
    {
        void onGameOverPressedButton(int button);
    }
    Listener mListener = null;
    /**
     * Displayed as set, so a dialog opened without setLabel or setHeading shows the literal "n/a".
     */
    String mLabel = "n/a";
    String mHeading = "n/a";
    public void setLabel(String label)
    {
        mLabel = label;
    }
    public void setHeading(String h) { mHeading = h; }
    public void setListener(Listener listener)
    {
        mListener = listener;
    }


    public FragmentGameOver(){
    }

    public void setPlayerLabel(String strLabel)
    {
        playerLabel = strLabel;
    }


    /**
     * A button and its text label send the same code, so either can be tapped; a listener must be
     * set first.
     */
    @Override
    public void onClick(View v)
    {
        int i =  v.getId();
        if (i== R.id.go_btn_ok || i== R.id.go_txt_ok)
        {
            mListener.onGameOverPressedButton(1);
        }
        else if (i== R.id.go_btn_back || i== R.id.go_txt_back)
        {
            mListener.onGameOverPressedButton(100);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.game_over_screen, parent, false);

        Typeface myTypeface;
        SharedPreferences prefs = getActivity().getSharedPreferences("Defaults", Context.MODE_PRIVATE);
        // Device locale picks the font: Cyrillic for "rus", otherwise the default. It is applied
        // to the heading, buttons, names and all six score fields.
        String language = Resources.getSystem().getConfiguration().getLocales().get(0).getISO3Language();
        Log.e("Current Language", language);
        if (language.equals("rus"))
        {
            myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
        }
        else {
            myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "AURORABC.TTF"); // English font
        }

        TextView textMenuTitle = (TextView) view.findViewById(R.id.go_txt_heading);

        textMenuTitle.setTypeface(myTypeface);
        TextView textBottom = (TextView) view.findViewById(R.id.go_txt_back);
        textBottom.setTypeface(myTypeface);
        TextView textTop = (TextView) view.findViewById(R.id.go_txt_ok);
        textTop.setTypeface(myTypeface);
        TextView textLiniuta = (TextView) view.findViewById(R.id.go_liniuta2); //liniuta traversala
        textLiniuta.setTypeface(myTypeface);
        textLiniuta = (TextView) view.findViewById(R.id.go_me_name);
        textLiniuta.setTypeface(myTypeface);
        textLiniuta = (TextView) view.findViewById(R.id.go_computer_name);
        textLiniuta.setTypeface(myTypeface);
        textLiniuta = (TextView) view.findViewById(R.id.go_scor_cmp_sute);
        textLiniuta.setTypeface(myTypeface);
        textLiniuta = (TextView) view.findViewById(R.id.go_scor_comp_unitati);
        textLiniuta.setTypeface(myTypeface);
        textLiniuta = (TextView) view.findViewById(R.id.go_scor_comp_zeci);
        textLiniuta.setTypeface(myTypeface);
        textLiniuta = (TextView) view.findViewById(R.id.go_scor_me_sute);
        textLiniuta.setTypeface(myTypeface);
        textLiniuta = (TextView) view.findViewById(R.id.go_scor_me_unitati);
        textLiniuta.setTypeface(myTypeface);
        textLiniuta = (TextView) view.findViewById(R.id.go_scor_me_zeci);
        textLiniuta.setTypeface(myTypeface);


        // Each control is wired as a button plus a text, matching the id pairs checked in onClick.
        Button btnBack = (Button) view.findViewById(R.id.go_btn_back);
        btnBack.setOnClickListener(this);
        TextView txtBack = (TextView) view.findViewById(R.id.go_txt_back);
        txtBack.setOnClickListener(this);

        Button btnOK = (Button) view.findViewById(R.id.go_btn_ok);
        btnOK.setOnClickListener(this);
        TextView txtOK = (TextView) view.findViewById(R.id.go_txt_ok);
        txtOK.setOnClickListener(this);

        TextView gameOverLabel = (TextView) view.findViewById(R.id.go_label);
        gameOverLabel.setText(mLabel);
        TextView gameOverHeading = (TextView) view.findViewById(R.id.go_txt_heading);
        gameOverHeading.setText(mHeading);

        int numberPlayers= prefs.getInt("Players number", 1); //defaults to one player
        String strPlayer1Name = prefs.getString("Player1 Name", "Player1");
        String strPlayer2Name = prefs.getString("Player2 Name", "Player2");

        // Two players: go_me_name shows Player1 and go_computer_name shows Player2, read from
        // preferences.
        if (numberPlayers==2){
            TextView textLabel = (TextView) view.findViewById(R.id.go_computer_name);
            textLabel.setText(strPlayer2Name);
            textLabel = (TextView) view.findViewById(R.id.go_me_name);
            textLabel.setText(strPlayer1Name);
        }
        else {
            // In single player the layout's name stays unless setPlayerLabel gave another value.
            if (!playerLabel.equals("n/a")){

                TextView txt=(TextView) view.findViewById(R.id.go_me_name);
                txt.setText(playerLabel);
            }
        }

        if (numberPlayers==1) //single player you versus computer
        {
            // Single player: "You Score" fills the go_scor_me fields and "Computer Score" the
            // computer fields.
            int playerMeScore = prefs.getInt("You Score", 0);
            int playerComputerScore = prefs.getInt("Computer Score", 0);
            String sUnit;

            TextView scorMeSute =(TextView) view.findViewById(R.id.go_scor_me_sute);

            TextView scorMeUnitati =(TextView) view.findViewById(R.id.go_scor_me_unitati);

            TextView scorMeZeci =(TextView) view.findViewById(R.id.go_scor_me_zeci);

            TextView scorComputerSute =(TextView) view.findViewById(R.id.go_scor_cmp_sute);

            TextView scorComputerUnitati =(TextView) view.findViewById(R.id.go_scor_comp_unitati);

            TextView scorComputerZeci =(TextView) view.findViewById(R.id.go_scor_comp_zeci);

            // All three of the first player's fields get a digit: 45 gives 5, 4, 0 and 123 gives
            // 3, 2, 1; digits above the third are dropped.
            if ((playerMeScore<100)) //one and two digits
            {
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeUnitati.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeZeci.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeSute.setText(sUnit);
            }
            else
            {
                scorMeSute.setVisibility(View.VISIBLE); //three digits need the extra field
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeUnitati.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeZeci.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeSute.setText(sUnit);
            }


            // Below 100 the computer score is written into only two fields: the units digit into
            // go_scor_comp_zeci and the tens into go_scor_cmp_sute. So 42 puts 2 and 4 there and
            // leaves go_scor_comp_unitati untouched.
            if ((playerComputerScore<100)) //one and two digits
            {
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerZeci.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerSute.setText(sUnit);
            }
            else
            {
                scorComputerUnitati.setVisibility(View.VISIBLE); //three digits need the extra field
                // From 100 up the extra field is shown and all three get a digit: 123 writes 3, 2,
                // 1 into go_scor_comp_unitati, go_scor_comp_zeci and go_scor_cmp_sute.
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerUnitati.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerZeci.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerSute.setText(sUnit);
            }
        }
        else { //2 player game

            // Two players: "Player Up Score" goes to the go_scor_me fields and "Player Down Score"
            // to the computer fields, with the same digit layout as single player.
            int playerMeScore = prefs.getInt("Player Up Score", 0);
            int playerComputerScore = prefs.getInt("Player Down Score", 0);
            String sUnit;

            TextView scorMeSute =(TextView) view.findViewById(R.id.go_scor_me_sute);

            TextView scorMeUnitati =(TextView) view.findViewById(R.id.go_scor_me_unitati);

            TextView scorMeZeci =(TextView) view.findViewById(R.id.go_scor_me_zeci);

            TextView scorComputerSute =(TextView) view.findViewById(R.id.go_scor_cmp_sute);

            TextView scorComputerUnitati =(TextView) view.findViewById(R.id.go_scor_comp_unitati);

            TextView scorComputerZeci =(TextView) view.findViewById(R.id.go_scor_comp_zeci);

            if ((playerMeScore<100)) //one and two digits
            {
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeUnitati.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeZeci.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeSute.setText(sUnit);
            }
            else
            {
                scorMeSute.setVisibility(View.VISIBLE); //three digits need the extra field
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeUnitati.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeZeci.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorMeSute.setText(sUnit);
            }


            if ((playerComputerScore<100)) //one and two digits
            {
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerZeci.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerSute.setText(sUnit);
            }
            else
            {
                scorComputerUnitati.setVisibility(View.VISIBLE); //three digits need the extra field
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerUnitati.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerZeci.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerSute.setText(sUnit);
            }
        }

        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Adds a fixed string entry before the superclass saves its state.
        savedInstanceState.putString("cheie","valoare");
        super.onSaveInstanceState(savedInstanceState);
    }

}
