/*
 * Shows a paged how-to-play dialog of twelve pages, each a question, an answer and a picture. It
 * has back, previous and next controls, plus a start control that opens a video. onCreate loads
 * every string and drawable into three parallel arrays before the view exists. onCreateView then
 * builds the layout, applies a font chosen from the system language, wires each control to
 * onClick, shows the first page and requests a banner ad unless a stored preference turns it off.
 * Previous and next move mCurrentQuestion around the pages with wraparound and redraw through
 * setTextPicture, while back is handed to the host's Listener as code 100.
 */
package com.syvilix.live.footballforgeeks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

public class FragmentHowToPlay extends DialogFragment implements View.OnClickListener{
    /**
     * Index of the page shown when the view is first built; onCreate also resets mCurrentQuestion
     * to it.
     */
    private final int INITIAL_PAGE = 0;
    /**
     * Page count; it sizes the three arrays, bounds the wrap in onClick and fills the total-pages
     * label, so changing it needs matching q, a and p resources and matching lines in onCreate.
     */
    private final int ALL_PAGES = 12;
    /**
     * Zero-based index of the page on screen, kept in 0..ALL_PAGES-1 by the wrap in onClick; the
     * page label shows it plus one.
     */
    int mCurrentQuestion;

    /**
     * Parallel arrays indexed by page: entry i of each belongs to the same page, and all are
     * filled in onCreate.
     */
    String questions[] = new String[ALL_PAGES];
    String answers[] = new String[ALL_PAGES];
    Drawable pictures[] = new Drawable[ALL_PAGES];

    private AdView mAdView;

    /**
     * Implemented by the host to receive button codes; the only code sent from this dialog is 100
     * for back.
     */
    public interface Listener {
        void onHowToPlayPressedButton(int whichButtonPressed);
    }

    /**
     * Must be set through setListener before the user can press back, since onClick calls it
     * directly.
     */
    Listener mListener = null;
    public void setListener(Listener listener) { mListener = listener; }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back || id == R.id.txt_back) {
            // 100 = back button
            mListener.onHowToPlayPressedButton(100);
        } else if (id == R.id.htp_options_next) {
            // Next wraps past the last page: from index 11 it becomes 12, which is >= 12, so it
            // returns to 0 and the label shows 1.
            mCurrentQuestion++;
            if (mCurrentQuestion >= ALL_PAGES)
                mCurrentQuestion = 0;
            setTextPicture();
        } else if (id == R.id.htp_options_previous) {
            // Previous wraps the other way: from index 0 it becomes -1, so it jumps to 11 and the
            // label shows 12.
            mCurrentQuestion--;
            if (mCurrentQuestion < 0)
                mCurrentQuestion = ALL_PAGES-1;
            setTextPicture();
        } else if (id == R.id.btn_start || id == R.id.txt_start) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=7SRUoRLJEDU"));
            // Pinned to the YouTube app. Without it, the video's web page opens instead.
            intent.setPackage("com.google.android.youtube");
            // If the YouTube app is absent, startActivity throws ActivityNotFoundException;
            // clearing the package turns the intent into an implicit one that any handler, such as
            // a browser, can take.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(intent.setPackage(null));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View theView = inflater.inflate(R.layout.how_to_play_screen, container, false);
        // Preferences file opened by name; read here only for the ad flag.
        final SharedPreferences preferences = getActivity().getSharedPreferences("Defaults", Context.MODE_PRIVATE);

        TextView textView = (TextView) theView.findViewById(R.id.htp_heading);
        // Reads the device's system locale rather than the app's resources, so the font follows
        // the phone language; the ISO 639-2 three-letter code for Russian is "rus".
        Configuration config = Resources.getSystem().getConfiguration();
        Locale locale = config.getLocales().get(0);
        String lang = locale.getISO3Language();
        Log.e("Current Language", lang);
        Typeface typeface;

        // Russian gets the Cyrillic font and any other language the default font, both loaded from
        // the app's assets.
        if (lang.equals("rus")) {
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
        } else
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "AURORABC.TTF");
        textView.setTypeface(typeface);

        TextView txtBack = (TextView) theView.findViewById(R.id.txt_back);
        txtBack.setTypeface(typeface);
        TextView txtStart = (TextView) theView.findViewById(R.id.txt_start);
        txtStart.setTypeface(typeface);

        // Each action has a button and a text label, and both are wired to onClick so a tap on
        // either does the same thing.
        Button btn = (Button) theView.findViewById(R.id.btn_back);
        btn.setOnClickListener(this);
        TextView txt = (TextView) theView.findViewById(R.id.txt_back);
        txt.setOnClickListener(this);

        btn = (Button) theView.findViewById(R.id.htp_options_previous);
        btn.setOnClickListener(this);
        btn = (Button) theView.findViewById(R.id.htp_options_next);
        btn.setOnClickListener(this);
        btn = (Button) theView.findViewById(R.id.btn_start);
        btn.setOnClickListener(this);
        txt = (TextView) theView.findViewById(R.id.txt_start);
        txt.setOnClickListener(this);

        // Shows the initial page from the arrays; onCreate runs before onCreateView, so they are
        // already filled here.
        textView = (TextView) theView.findViewById(R.id.htp_question);
        textView.setText(questions[INITIAL_PAGE]);
        textView = (TextView) theView.findViewById(R.id.htp_answer);
        textView.setText(answers[INITIAL_PAGE]);
        textView = (TextView) theView.findViewById(R.id.htp_options_current_page);
        textView.setText("1");
        textView = (TextView) theView.findViewById(R.id.htp_options_all_pages);
        textView.setText("" + ALL_PAGES);
        ImageView imageView = (ImageView) theView.findViewById(R.id.htp_show_me);
        imageView.setImageDrawable(pictures[INITIAL_PAGE]);

        // The banner loads only while the stored "No Ads" value is 1, which is also the default
        // when the key is missing; any other stored value leaves the ad view without an ad.
        mAdView = theView.findViewById(R.id.adViewContainer);
        AdRequest adRequest = new AdRequest.Builder().build();

        if (preferences.getInt("No Ads", 1) == 1)
            mAdView.loadAd(adRequest);

        return theView;
    }

    /**
     * Redraws the question, answer, picture and page labels for mCurrentQuestion; it looks views
     * up through getView, so it works only once onCreateView has returned, which holds for click
     * callbacks.
     */
    private void setTextPicture() {
        TextView textView;

        textView = (TextView) getView().findViewById(R.id.htp_question);
        textView.setText(questions[mCurrentQuestion]);
        textView = (TextView) getView().findViewById(R.id.htp_answer);
        textView.setText(answers[mCurrentQuestion]);
        textView = (TextView) getView().findViewById(R.id.htp_options_current_page);
        textView.setText("" + (mCurrentQuestion+1));
        textView = (TextView) getView().findViewById(R.id.htp_options_all_pages);
        textView.setText("" + ALL_PAGES);
        ImageView imageView = (ImageView) getView().findViewById(R.id.htp_show_me);
        imageView.setImageDrawable(pictures[mCurrentQuestion]);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getString and getResources need the fragment attached to its activity, which holds in
        // onCreate; page i uses resources qi, ai and pi.
        questions[0] = getString(R.string.q0);
        answers[0] = getString(R.string.a0);
        pictures[0] = getActivity().getResources().getDrawable(R.drawable.p0, null);
        questions[1] = getString(R.string.q1);
        answers[1] = getString(R.string.a1);
        pictures[1] = getActivity().getResources().getDrawable(R.drawable.p1, null);
        questions[2] = getString(R.string.q2);
        answers[2] = getString(R.string.a2);
        pictures[2] = getActivity().getResources().getDrawable(R.drawable.p2, null);
        questions[3] = getString(R.string.q3);
        answers[3] = getString(R.string.a3);
        pictures[3] = getActivity().getResources().getDrawable(R.drawable.p3, null);
        questions[4] = getString(R.string.q4);
        answers[4] = getString(R.string.a4);
        pictures[4] = getActivity().getResources().getDrawable(R.drawable.p4, null);
        questions[5] = getString(R.string.q5);
        answers[5] = getString(R.string.a5);
        pictures[5] = getActivity().getResources().getDrawable(R.drawable.p5, null);
        questions[6] = getString(R.string.q6);
        answers[6] = getString(R.string.a6);
        pictures[6] = getActivity().getResources().getDrawable(R.drawable.p6, null);
        questions[7] = getString(R.string.q7);
        answers[7] = getString(R.string.a7);
        pictures[7] = getActivity().getResources().getDrawable(R.drawable.p7, null);
        questions[8] = getString(R.string.q8);
        answers[8] = getString(R.string.a8);
        pictures[8] = getActivity().getResources().getDrawable(R.drawable.p8, null);
        questions[9] = getString(R.string.q9);
        answers[9] = getString(R.string.a9);
        pictures[9] = getActivity().getResources().getDrawable(R.drawable.p9, null);
        questions[10] = getString(R.string.q10);
        answers[10] = getString(R.string.a10);
        pictures[10] = getActivity().getResources().getDrawable(R.drawable.p10, null);
        questions[11] = getString(R.string.q11);
        answers[11] = getString(R.string.a11);
        pictures[11] = getActivity().getResources().getDrawable(R.drawable.p11, null);

        // Starts on the first page each time the fragment is created.
        mCurrentQuestion = INITIAL_PAGE;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("cheie","valoare");
        super.onSaveInstanceState(outState);
    }
}
