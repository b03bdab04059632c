/*
 * Shows the in-game overlay around the playing field. When the view is created it fills in player
 * names, score digits, coin balance, goal images and an ad from the "Defaults" preferences. Each
 * button click then becomes either a direct call on the TerenFotbalGeek view or an integer code
 * sent to the Listener. Coin balance and subscription come from a rezultate object, which is
 * reloaded before each paid action so the check uses the stored values. updateScore, setCoinsView,
 * highlightPlayer1 and setBoosterOff work on the created view, so they belong after onCreateView.
 * setListener must be called before any button can be clicked, because onClick calls the listener
 * directly.
 */
package com.syvilix.live.footballforgeeks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FragmentGame extends DialogFragment implements View.OnClickListener {
    private String playerLabel = "n/a";
    /**
     * Holds the coin balance and the infinite-coins flag; onCreate loads it once, and onCreateView
     * and the paid-button branches load it again before reading.
     */
    private rezultate rez = new rezultate();
    /**
     * Set in onCreateView from the layout's ad container.
     */
    private AdView mAdView;

    /**
     * The host receives these codes: 1 achievements, 2 leaderboards, 3 booster pressed with a
     * non-zero cost and no subscription, 4 new game, 5 coins, 6 main menu, 7 hint and 8 undo when
     * coins are short, and 1001 from onStart.
     */
    public interface Listener
    {
        void onGamePressedButton(int button);
    }
    Listener mListener = null;

    public void setListener(Listener listener)
    {
        mListener = listener;
    }

    public FragmentGame(){
    }

    /**
     * With applyAtCreate true, the fragment must be attached with its view created. In
     * single-player mode the bottom label is written at once; in two-player mode the text is only
     * kept in playerLabel. With false it is only kept, and onCreateView shows it later in
     * single-player mode if it is not "n/a".
     */
    public void setPlayerLabel(String strLabel,boolean applyAtCreate)
    {
        if (applyAtCreate)
        {
            SharedPreferences prefs = getActivity().getSharedPreferences("Defaults", Context.MODE_PRIVATE);
            int playerNumber= prefs.getInt("Players number", 1); //defaults to one player
            if (playerNumber==1)
            {
                View view = getView();
                TextView txtPlayer = (TextView) view.findViewById(R.id.linear_bottom_you_label);
                txtPlayer.setText(strLabel);
            }
            else
            {
                playerLabel = strLabel;
            }
        }
        else
        {
            playerLabel = strLabel;
        }
    }

    /**
     * Only stores the label; it appears the next time onCreateView runs in single-player mode.
     */
    public void setPlayerLabel(String newPlayerLabel)
    {
        playerLabel = newPlayerLabel;
    }

    /**
     * true colours the bottom label yellow (255,223,57) and resets the top one to white; false
     * makes the bottom white and the top orange (239,125,8). Needs the created view.
     */
    public void highlightPlayer1(boolean high)
    {
        if  (high)
        {
            TextView txtPlayer1 = (TextView) getView().findViewById(R.id.linear_bottom_you_label);
            txtPlayer1.setTextColor(Color.rgb(255, 223, 57));
            TextView txtPlayer2 = (TextView) getView().findViewById(R.id.linear_top_computer_label);
            txtPlayer2.setTextColor(Color.rgb(255, 255, 255));
        }
        else
        {
            TextView txtPlayer1 = (TextView) getView().findViewById(R.id.linear_bottom_you_label);
            txtPlayer1.setTextColor(Color.rgb(255, 255, 255));
            TextView txtPlayer2 = (TextView) getView().findViewById(R.id.linear_top_computer_label);
            txtPlayer2.setTextColor(Color.rgb(239, 125, 8));
        }

    }

    /**
     * Writes only the on-screen text; the stored balance in rezultate is not touched.
     */
    public void setCoinsView(int coins)
    {
        TextView txtCoins =(TextView) getView().findViewById(R.id.game_coins_number);
        txtCoins.setText(coins + "");
    }

    /**
     * Only swaps the icon; the booster state of the playing field is left to the caller.
     */
    public void setBoosterOff()
    {
        ImageView imgOp = (ImageView) getView().findViewById(R.id.game_booster);
        imgOp.setImageResource(R.drawable.btn_booster_off);
    };

    /**
     * Overload for use after creation; onCreateView calls the View version directly because
     * getView does not yet return its view there.
     */
    public void updateScore()
    {
        updateScore(getView());
    }
    /**
     * Reads both scores from preferences and writes each as three separate digits by repeated % 10
     * and / 10: units, tens, then the third field. For 123 the fields get 3, 2, 1; for 7 they get
     * 7, 0, 0; for 1234 only 4, 3, 2 are shown. The font follows the device locale, not the app's.
     */
    public void updateScore(View view)
    {
        SharedPreferences prefs = getActivity().getSharedPreferences("Defaults", Context.MODE_PRIVATE);

        Typeface myTypeface;
        // An ISO3 code of "rus" selects the Cyrillic font; any other language gets the default
        // font.
        String language = Resources.getSystem().getConfiguration().getLocales().get(0).getISO3Language();
        Log.e("Current Language", language);
        if (language.equals("rus"))
        {
            myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
        }
        else {
            myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "AURORABC.TTF"); //English font
        }

        int numberPlayers = prefs.getInt("Players number", 1); //defaults to one player
        int playerMeScore;
        int playerComputerScore;


        TextView scorComputerSute =(TextView) view.findViewById(R.id.linear_top_computer_sute);
        scorComputerSute.setTypeface(myTypeface);

        TextView scorComputerUnitati =(TextView) view.findViewById(R.id.linear_top_computer_unitati);
        scorComputerUnitati.setTypeface(myTypeface);

        TextView scorComputerZeci =(TextView) view.findViewById(R.id.linear_top_computer_zeci);
        scorComputerZeci.setTypeface(myTypeface);

        TextView scorMeSute =(TextView) view.findViewById(R.id.linear_bottom_you_sute);
        scorMeSute.setTypeface(myTypeface);

        TextView scorMeUnitati =(TextView) view.findViewById(R.id.linear_bottom_you_unitati);
        scorMeUnitati.setTypeface(myTypeface);

        TextView scorMeZeci =(TextView) view.findViewById(R.id.linear_bottom_you_zeci);
        scorMeZeci.setTypeface(myTypeface);

        if (numberPlayers==1) //single player you versus computer
        {
            // Single player: "You Score" fills the bottom fields and "Computer Score" the top
            // fields.
            playerMeScore = prefs.getInt("You Score", 0);
            playerComputerScore = prefs.getInt("Computer Score", 0);
            String sUnit;
            // Below 100 the third field still receives a 0 digit, but its visibility stays as the
            // layout or an earlier call left it.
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
                scorMeSute.setVisibility(View.VISIBLE); //show the hundreds digit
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
                scorComputerUnitati.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerZeci.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorComputerSute.setText(sUnit);
            }
            else
            {
                scorComputerSute.setVisibility(View.VISIBLE); //show the hundreds digit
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
            // In two-player mode the value read from "Player Up Score" goes to the top fields and
            // the one from "Player Down Score" to the bottom fields, as the setText targets below
            // show.
            playerMeScore = prefs.getInt("Player Up Score", 0);
            playerComputerScore = prefs.getInt("Player Down Score", 0);
            String sUnit;
            if ((playerComputerScore<100)) //one and two digits
            {
                sUnit = String.valueOf(playerComputerScore % 10);
                scorMeUnitati.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorMeZeci.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorMeSute.setText(sUnit);
            }
            else
            {
                scorMeSute.setVisibility(View.VISIBLE); //show the hundreds digit
                sUnit = String.valueOf(playerComputerScore % 10);
                scorMeUnitati.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorMeZeci.setText(sUnit);
                playerComputerScore= playerComputerScore/10;
                sUnit = String.valueOf(playerComputerScore % 10);
                scorMeSute.setText(sUnit);
            }


            if ((playerMeScore<100)) //one and two digits
            {
                sUnit = String.valueOf(playerMeScore % 10);
                scorComputerUnitati.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorComputerZeci.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorComputerSute.setText(sUnit);
            }
            else
            {
                scorComputerSute.setVisibility(View.VISIBLE); //show the hundreds digit
                sUnit = String.valueOf(playerMeScore % 10);
                scorComputerUnitati.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorComputerZeci.setText(sUnit);
                playerMeScore= playerMeScore/10;
                sUnit = String.valueOf(playerMeScore % 10);
                scorComputerSute.setText(sUnit);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is available here because onCreate runs after the fragment is attached.
        rez.loadLocal(this.getActivity().getBaseContext());
    }

    /**
     * Branches on the clicked view id; an id with no branch does nothing. Needs the created view
     * and a listener.
     */
    @Override
    public void onClick(View v)
    {

        SharedPreferences prefs = getActivity().getSharedPreferences("Defaults", Context.MODE_PRIVATE);

        // The playing field is found in this fragment's own view; the booster, hint and undo
        // branches call it directly.
        TerenFotbalGeek terenFotbal = (TerenFotbalGeek) getView().findViewById(R.id.base_game_layout);
        int numberPlayers = prefs.getInt("Players number", 1); //defaults to one player

        int i =  v.getId();

        if (i== R.id.game_achievements) {
            mListener.onGamePressedButton(1);
        }
        else if (i== R.id.game_leaderboards) {
            mListener.onGamePressedButton(2);
        }
        else if (i== R.id.game_booster) {
            // If the field reports grayscale, a press either calls doCheatOK for a subscriber when
            // the cost is non-zero, sends code 3 for a non-subscriber when the cost is non-zero,
            // or calls doCheatCancel when the cost is zero. Otherwise it calls doCheatStart, turns
            // the icon on and explains the booster in a dialog.
            ImageView imgOp = (ImageView) getView().findViewById(R.id.game_booster);
            if (terenFotbal.getIsGrayScale())
            {
                if (terenFotbal.getCheatAllCost() != 0)
                {
                    // Reloaded so that a subscription taken out after onCreate is seen here.
                    rez.loadLocal(this.getActivity().getBaseContext());
                    if (rez.isSubscribedToInfiniteCoins())
                    {
                        imgOp.setImageResource(R.drawable.btn_booster_off);
                        Toast.makeText(getActivity().getBaseContext(), getString(R.string.booster_off) , Toast.LENGTH_SHORT).show();
                        terenFotbal.doCheatOK();
                    }
                    else{
                        mListener.onGamePressedButton(3);
                    }
                }
                else
                {
                    imgOp.setImageResource(R.drawable.btn_booster_off);
                    Toast.makeText(getActivity().getBaseContext(), getString(R.string.booster_off) , Toast.LENGTH_SHORT).show();
                    terenFotbal.doCheatCancel();
                }
            }
            else
            {
                terenFotbal.doCheatStart();
                imgOp.setImageResource(R.drawable.btn_booster_on);
                // The OK button has no handler, so it only closes the dialog.
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.booster_on))
                        .setMessage(getString(R.string.booster_on_details1) + System.lineSeparator() + System.lineSeparator() + getString(R.string.booster_on_details2) )
                        .setNeutralButton(android.R.string.ok, null).show();
            }

        }
        else if (i== R.id.game_new) {
             // Only shows a toast; what a new game means is left to the host on code 4.
             Toast.makeText(getActivity().getBaseContext(), getString(R.string.new_game) , Toast.LENGTH_SHORT).show();
            mListener.onGamePressedButton(4);
        }
        else if (i== R.id.game_coins_number || i== R.id.game_coins) {
            mListener.onGamePressedButton(5);
        }
        else if (i== R.id.game_main_menu) {
            mListener.onGamePressedButton(6);
        }
        else if (i== R.id.game_hint) {
            if (numberPlayers==2) //hint is available only against the computer
            {
                Toast.makeText(getActivity().getBaseContext(), getString(R.string.two_players_no_hint) , Toast.LENGTH_SHORT).show();
                return ;
            }
            // Reloaded so the balance and subscription match storage before any charge.
            rez.loadLocal(this.getActivity().getBaseContext());
            if (!rez.isSubscribedToInfiniteCoins())
            {
                if (rez.getAllCoins()>=ActivitatePrincipala.PRICE_HINT) //a hint costs two coins
                {
                    // The on-screen balance and the hint change only when the deduction reports
                    // success. A false result leaves everything unchanged and sends no code. No
                    // coins are taken while a move is in progress, when no hint runs.
                    if (terenFotbal.currMovements == 0 && rez.removeAllCoins(ActivitatePrincipala.PRICE_HINT, this.getActivity().getBaseContext()))
                    {
                        Toast.makeText(getActivity().getBaseContext(), getString(R.string.hint) + ActivitatePrincipala.PRICE_HINT + " " + getString(R.string.coins) + " " + getString(R.string.used) , Toast.LENGTH_SHORT).show();
                        TextView gameCoinsNumber = (TextView) getView().findViewById(R.id.game_coins_number);
                        gameCoinsNumber.setText("" + rez.getAllCoins());
                        terenFotbal.hintComputer();
                    }

                }
                else
                {
                    mListener.onGamePressedButton(7);
                }
            }
            else
            {
                // Subscribers pay nothing, but the hint still runs only when currMovements is 0.
                if (terenFotbal.currMovements == 0)
                {
                    terenFotbal.hintComputer();
                }
            }
        }
        else if (i== R.id.game_undo) {

            if (numberPlayers==2) //undo is available only against the computer
            {
                Toast.makeText(getActivity().getBaseContext(), getString(R.string.two_players_no_undo) , Toast.LENGTH_SHORT).show();
                return ;
            }

            rez.loadLocal(this.getActivity().getBaseContext());
            if (!rez.isSubscribedToInfiniteCoins())
            {
                // Follows the hint pattern with PRICE_UNDO, except that doUndo runs whatever
                // currMovements holds.
                if (rez.getAllCoins()>=ActivitatePrincipala.PRICE_UNDO)
                {
                    if (rez.removeAllCoins(ActivitatePrincipala.PRICE_UNDO, this.getActivity().getBaseContext()))
                    {
                        Toast.makeText(getActivity().getBaseContext(), getString(R.string.undo) + ActivitatePrincipala.PRICE_UNDO + " " + getString(R.string.coins) + " " + getString(R.string.used) , Toast.LENGTH_SHORT).show();
                        TextView gameCoinsNumber = (TextView) getView().findViewById(R.id.game_coins_number);
                        gameCoinsNumber.setText("" + rez.getAllCoins());
                        terenFotbal.doUndo();
                    }
                }
                else
                {
                    mListener.onGamePressedButton(8);
                }

            }
            else
            {
                // Subscribers undo without any coin charge.
                terenFotbal.doUndo();
            }


        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // getView is not yet available here, so every lookup goes through this inflated view.
        View view = inflater.inflate(R.layout.game_geek_screen, parent, false);
        SharedPreferences prefs = getActivity().getSharedPreferences("Defaults", Context.MODE_PRIVATE);

        Typeface myTypeface;
        String language = Resources.getSystem().getConfiguration().getLocales().get(0).getISO3Language();
        Log.e("Current Language", language);
        if (language.equals("rus"))
        {
            myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
        }
        else {
            myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "AURORABC.TTF"); //English font
        }
        TextView textTop = (TextView) view.findViewById(R.id.linear_top_computer_label);
        textTop.setTypeface(myTypeface);
        TextView textBottom = (TextView) view.findViewById(R.id.linear_bottom_you_label);
        textBottom.setTypeface(myTypeface);
        // The information line gets its own font: Cyrillic for "rus", otherwise SHOWG.TTF.
        TextView textInformation = (TextView) view.findViewById(R.id.linear_glass_extra_line_label);

        if (language.equals("rus"))
        {
            Typeface russianTypeface = Typeface.createFromAsset(getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
            textInformation.setTypeface(russianTypeface);
        }
        else {
            Typeface englishTypeface = Typeface.createFromAsset(getActivity().getAssets(), "SHOWG.TTF");
            textInformation.setTypeface(englishTypeface);
        }

        ImageView achievements = (ImageView) view.findViewById(R.id.game_achievements);
        achievements.setOnClickListener(this);
        ImageView leaderboards = (ImageView) view.findViewById(R.id.game_leaderboards);
        leaderboards.setOnClickListener(this);
        ImageView booster = (ImageView) view.findViewById(R.id.game_booster);
        booster.setOnClickListener(this);
        ImageView newGame = (ImageView) view.findViewById(R.id.game_new);
        newGame.setOnClickListener(this);
        // Both the coin count text and the coin icon send code 5.
        TextView gameCoinsNumber = (TextView) view.findViewById(R.id.game_coins_number);
        gameCoinsNumber.setOnClickListener(this);
        ImageView gameCoins = (ImageView) view.findViewById(R.id.game_coins);
        gameCoins.setOnClickListener(this);
        ImageView mainMenu = (ImageView) view.findViewById(R.id.game_main_menu);
        mainMenu.setOnClickListener(this);
        ImageView hint = (ImageView) view.findViewById(R.id.game_hint);
        hint.setOnClickListener(this);
        ImageView undo = (ImageView) view.findViewById(R.id.game_undo);
        undo.setOnClickListener(this);

        int numberPlayers= prefs.getInt("Players number", 1); //defaults to one player
        String strPlayer1Name = prefs.getString("Player1 Name", "Player1");
        String strPlayer2Name = prefs.getString("Player2 Name", "Player2");
        int tipMingeOponent = prefs.getInt("Football Type OP", 1); //1 for euro, otherwise american
        int tipMingeEchipa = prefs.getInt("Football Type TP", 1); //1 for euro, otherwise american

        // Two players: the top label shows Player1's name and the bottom label Player2's, and
        // playerLabel is ignored.
        if (numberPlayers==2){
            TextView textLabel = (TextView) view.findViewById(R.id.linear_top_computer_label);
            textLabel.setText(strPlayer1Name);
            textLabel = (TextView) view.findViewById(R.id.linear_bottom_you_label);
            textLabel.setText(strPlayer2Name);
        }
        else {
            // "n/a" is the unset default, so the layout's own text stays unless a label was given.
            if (!playerLabel.equals("n/a")){
                TextView txt=(TextView) view.findViewById(R.id.linear_bottom_you_label);
                txt.setText(playerLabel);
            }
        }
        // The balance is reloaded before display, then the score is drawn on the new view through
        // the View overload.
        rez.loadLocal(this.getActivity().getBaseContext());
        gameCoinsNumber = (TextView) view.findViewById(R.id.game_coins_number);
        gameCoinsNumber.setText("" + rez.getAllCoins());
        updateScore(view);

        // Goal images follow "Football Type OP" in single player and "Football Type TP" with two
        // players. A value of 1 gives the up and down EU gates; any other value puts gate_us on
        // both ends.
        if (numberPlayers==1) { if (tipMingeOponent==1)
        {



            ImageView imgBack1 = (ImageView) view.findViewById(R.id.computer_gate);
            imgBack1.setImageResource(R.drawable.gate_eu_up);
            ImageView imgBack2 = (ImageView) view.findViewById(R.id.bottom_gate);
            imgBack2.setImageResource(R.drawable.gate_eu_down);
        } else
        {
            ImageView imgBack1 = (ImageView) view.findViewById(R.id.computer_gate);
            imgBack1.setImageResource(R.drawable.gate_us);
            ImageView imgBack2 = (ImageView) view.findViewById(R.id.bottom_gate);
            imgBack2.setImageResource(R.drawable.gate_us);
        }
        }
        else {
            if (tipMingeEchipa==1)
            {
                ImageView imgBack1 = (ImageView) view.findViewById(R.id.computer_gate);
                imgBack1.setImageResource(R.drawable.gate_eu_up);
                ImageView imgBack2 = (ImageView) view.findViewById(R.id.bottom_gate);
                imgBack2.setImageResource(R.drawable.gate_eu_down);
            } else
            {
                ImageView imgBack1 = (ImageView) view.findViewById(R.id.computer_gate);
                imgBack1.setImageResource(R.drawable.gate_us);
                ImageView imgBack2 = (ImageView) view.findViewById(R.id.bottom_gate);
                imgBack2.setImageResource(R.drawable.gate_us);

            }
        }
        // The ad view is always looked up, but a request is sent only when "No Ads" is 1, which is
        // also the default when the key is missing.
        mAdView = view.findViewById(R.id.adViewContainer);
        AdRequest adRequest = new AdRequest.Builder().build();
        int noAds= prefs.getInt("No Ads", 1); 	//ads are shown only when the value is 1
        if (noAds==1) {
            mAdView.loadAd(adRequest);
        }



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

    @Override
    public void onStart()
    {
        super.onStart();
        // Reports code 1001 to the host each time the fragment starts, but only when a listener
        // has been set.
        if (mListener!=null) mListener.onGamePressedButton(1001);


    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Adds a fixed string entry to the saved state before the superclass saves its own.
        savedInstanceState.putString("cheie","valoare");
        super.onSaveInstanceState(savedInstanceState);
    }

}
