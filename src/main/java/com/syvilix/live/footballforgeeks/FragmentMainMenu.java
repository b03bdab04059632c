/*
 * Shows the main menu dialog and turns each tap into a numeric code passed to the host through
 * Listener.onMainMenuPressedButton, leaving every action to the host. onCreateView inflates the
 * layout and applies a font chosen from the system language to the buttons and text labels. It
 * also registers this fragment as click listener on each control and loads a banner ad unless a
 * stored preference turns it off. Buy coins, achievements, leaderboards and exit each have an
 * image and a text label that send the same code.
 */
package com.syvilix.live.footballforgeeks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class FragmentMainMenu extends DialogFragment implements View.OnClickListener{
    /**
     * Implemented by the host; receives one of the codes listed in onClick and decides what each
     * menu entry does.
     */
    public interface Listener {
        void onMainMenuPressedButton(int whichButtonPressed);
    }

    /**
     * Must be set with setListener before the menu is tapped, since onClick calls it directly.
     */
    Listener mListener = null;
    public void setListener(Listener listener) { mListener = listener; }

    private AdView mAdView;

    @Override
    public void onClick(View v) {
        // Button codes: 1 one player, 2 two players, 3 how to play, 4 about,
        // 5 buy coins, 6 achievements, 7 leaderboards, 8 exit, 9 more games
        int id = v.getId();
        // Codes are fixed by view id, not by position in this chain: more games is tested before
        // about yet sends 9, while about sends 4. A view whose id matches none of these sends
        // nothing.
        if (id == R.id.btn_mm_one_player) {
            mListener.onMainMenuPressedButton(1);
        } else if (id == R.id.btn_mm_two_players) {
            mListener.onMainMenuPressedButton(2);
        } else if (id == R.id.btn_mm_how_to_play) {
            mListener.onMainMenuPressedButton(3);
        } else if (id == R.id.btn_mm_more_games) {
            mListener.onMainMenuPressedButton(9);
        } else if (id == R.id.btn_mm_about) {
            mListener.onMainMenuPressedButton(4);
        } else if (id == R.id.img_mm_buy_coins || id == R.id.txt_mm_buy_coins) {
            mListener.onMainMenuPressedButton(5);
        } else if (id == R.id.img_mm_achievements || id == R.id.txt_mm_achievements) {
            mListener.onMainMenuPressedButton(6);
        } else if (id == R.id.img_mm_leaderboards || id == R.id.txt_mm_leaderboards) {
            mListener.onMainMenuPressedButton(7);
        } else if (id == R.id.img_mm_exit || id == R.id.txt_mm_exit) {
            mListener.onMainMenuPressedButton(8);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View theView = inflater.inflate(R.layout.main_menu_screen, container, false);
        final SharedPreferences preferences = getActivity().getSharedPreferences("Defaults", Context.MODE_PRIVATE);

        // Uses the device's system locale; when its three-letter language code is "rus" the
        // Cyrillic font is used, otherwise the default font, both loaded from assets.
        Configuration config = Resources.getSystem().getConfiguration();
        Locale locale = config.getLocales().get(0);
        String lang = locale.getISO3Language();
        Log.e("Current Language", lang);
        Typeface typeface;

        if (lang.equals("rus")) {
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
        } else
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "AURORABC.TTF");

        // Each control gets this fragment as click listener so onClick can dispatch by view id;
        // buttons and text labels also get the chosen font.
        Button btn = (Button) theView.findViewById(R.id.btn_mm_one_player);
        btn.setOnClickListener(this);
        btn.setTypeface(typeface);
        btn = (Button) theView.findViewById(R.id.btn_mm_two_players);
        btn.setOnClickListener(this);
        btn.setTypeface(typeface);
        btn = (Button) theView.findViewById(R.id.btn_mm_how_to_play);
        btn.setOnClickListener(this);
        btn.setTypeface(typeface);
        btn = (Button) theView.findViewById(R.id.btn_mm_more_games);
        btn.setOnClickListener(this);
        btn.setTypeface(typeface);
        btn = (Button) theView.findViewById(R.id.btn_mm_about);
        btn.setOnClickListener(this);
        btn.setTypeface(typeface);
        TextView txt = (TextView) theView.findViewById(R.id.txt_mm_buy_coins);
        txt.setOnClickListener(this);
        txt.setTypeface(typeface);
        txt = (TextView) theView.findViewById(R.id.txt_mm_achievements);
        txt.setOnClickListener(this);
        txt.setTypeface(typeface);
        txt = (TextView) theView.findViewById(R.id.txt_mm_leaderboards);
        txt.setOnClickListener(this);
        txt.setTypeface(typeface);
        txt = (TextView) theView.findViewById(R.id.txt_mm_exit);
        txt.setOnClickListener(this);
        txt.setTypeface(typeface);

        // Images only receive click listeners here; their look comes from the layout.
        ImageView img = (ImageView) theView.findViewById(R.id.img_mm_buy_coins);
        img.setOnClickListener(this);
        img = (ImageView) theView.findViewById(R.id.img_mm_achievements);
        img.setOnClickListener(this);
        img = (ImageView) theView.findViewById(R.id.img_mm_leaderboards);
        img.setOnClickListener(this);
        img = (ImageView) theView.findViewById(R.id.img_mm_exit);
        img.setOnClickListener(this);

        // The ad loads only while "No Ads" reads 1, which is also the value when the key is absent
        // from the "Defaults" preferences.
        mAdView = theView.findViewById(R.id.adViewContainer);
        AdRequest adRequest = new AdRequest.Builder().build();

        if (preferences.getInt("No Ads", 1) == 1)
            mAdView.loadAd(adRequest);

        return theView;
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
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("cheie","valoare");
        super.onSaveInstanceState(outState);
    }
}
