/*
 * Shows an about screen as a dialog fragment with back, buy-coins, watch, rate and share actions,
 * each reachable from both an image and its text label. onCreateView inflates the layout, picks a
 * typeface by device language, and routes all clicks to the single onClick. onClick forwards back,
 * buy and watch to the Listener as integer codes and handles rate and share itself through the
 * store and the Facebook share dialog. A banner ad is loaded only while the "No Ads" preference is
 * at its default of 1.
 */
package com.syvilix.live.footballforgeeks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FragmentAbout extends DialogFragment implements View.OnClickListener{

    private AdView mAdView;

    /**
     * onClick calls this without a null check, so setListener must run before the back, buy or
     * watch controls can be tapped.
     */
    Listener mListener = null;

    /**
     * Receives 100 for back, 1 for buy coins and 2 for watch.
     */
    public interface Listener {
        void onAboutPressedButton(int i);
    }

    public FragmentAbout() {
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }


    @Override
    public void onClick(View v) {

        // Rate and share are handled here and never reach the listener.
        int id = v.getId();
        if (id == R.id.btn_back || id == R.id.txt_back) {
            mListener.onAboutPressedButton(100);
        } else if (id == R.id.img_ab_buy_coins || id == R.id.txt_ab_buy_coins) {
            mListener.onAboutPressedButton(1);
        } else if (id == R.id.img_ab_rate || id == R.id.txt_ab_rate) {
            goToMyApp();
        } else if (id == R.id.img_ab_share || id == R.id.txt_ab_share) {
            shareMyApp();
        } else if (id == R.id.img_ab_watch || id == R.id.txt_ab_watch) {
            mListener.onAboutPressedButton(2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called to save the state of the fragment into the given Bundle.
     *
     * @param outState Bundle: in which to place your saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts a fixed string pair into the saved state before the base class saves its own;
        // nothing in this class reads it back.
        outState.putString("cheie", "valoare");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.about_screen, container, false);
        final SharedPreferences preferences = getActivity().getSharedPreferences("Defaults", Context.MODE_PRIVATE);

        TextView tv = (TextView)rootView.findViewById(R.id.op_heading);
        Typeface ct;
        // Reads the device's first system locale rather than the app's resources; only the ISO
        // 639-2 code "rus" selects the Cyrillic font.
        String locale = Resources.getSystem().getConfiguration().getLocales().get(0).getISO3Language();
        if(locale.equals("rus")) {
            ct =  Typeface.createFromAsset(getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
        }
        else {
            ct =  Typeface.createFromAsset(getActivity().getAssets(), "AURORABC.TTF");
        }
        tv.setTypeface(ct);

        // The back label gets the heading typeface here and its click listener a few lines below.
        tv = (TextView)rootView.findViewById(R.id.txt_back);
        tv.setTypeface(ct);

        Button btn_back = (Button) rootView.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        tv = (TextView) rootView.findViewById(R.id.txt_back);
        tv.setOnClickListener(this);

        ImageView iw = (ImageView) rootView.findViewById(R.id.img_ab_buy_coins);
        iw.setOnClickListener(this);

        tv = (TextView) rootView.findViewById(R.id.txt_ab_buy_coins);
        tv.setOnClickListener(this);

        iw = (ImageView) rootView.findViewById(R.id.img_ab_watch);
        iw.setOnClickListener(this);

        tv = (TextView) rootView.findViewById(R.id.txt_ab_watch);
        tv.setOnClickListener(this);

        iw = (ImageView) rootView.findViewById(R.id.img_ab_rate);
        iw.setOnClickListener(this);

        tv = (TextView) rootView.findViewById(R.id.txt_ab_rate);
        tv.setOnClickListener(this);

        iw = (ImageView) rootView.findViewById(R.id.img_ab_share);
        iw.setOnClickListener(this);

        tv = (TextView) rootView.findViewById(R.id.txt_ab_share);
        tv.setOnClickListener(this);

        mAdView = rootView.findViewById(R.id.adViewContainer);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A missing key counts as 1, so ads load unless something has stored a different value.
        if(preferences.getInt("No Ads", 1) == 1) {
            mAdView.loadAd(adRequest);
        }

        return rootView;
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, "com.syvilix.live.footballforgeeks")));
        // NO_HISTORY keeps the store page off the back stack, while MULTIPLE_TASK with
        // NEW_DOCUMENT opens it in its own task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }
    private void goToMyApp() {
        try {
            // If no app handles the market scheme, startActivity throws ActivityNotFoundException
            // and the same page is opened by its web address instead.
            startActivity(rateIntentForUrl("market://details"));
        } catch (ActivityNotFoundException e) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
        }
    }

    private void shareMyApp() {
        // When the share dialog cannot show link content, the tap does nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id="+ getActivity().getPackageName()))
                    .build();

            ShareDialog shareDialog = new ShareDialog(getActivity());
            shareDialog.show(linkContent);
        }
    }

}
