/*
 * Shows a dialog whose only control is back, reported to the host as code 100 through
 * Listener.onMoreGamesPressedButton. onCreateView inflates the layout and applies a font chosen
 * from the system language to the heading and the back label. It also wires the back button and
 * its label to onClick.
 */
package com.syvilix.live.footballforgeeks;

import android.content.res.Configuration;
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

public class FragmentMoreGames extends DialogFragment implements View.OnClickListener{
    public interface Listener {
        void onMoreGamesPressedButton(int whichButtonPressed);
    }

    /**
     * Must be set before back is tapped, since onClick calls it directly.
     */
    Listener mListener = null;
    public void setListener(Listener listener) { mListener = listener; }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back || id == R.id.txt_back) {
            // 100 = back button
            mListener.onMoreGamesPressedButton(100);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View theView = inflater.inflate(R.layout.more_games_screen, container, false);

        TextView textView = (TextView) theView.findViewById(R.id.mg_heading);
        // The system locale's three-letter code "rus" selects the Cyrillic asset font; any other
        // language gets the default font.
        Configuration config = Resources.getSystem().getConfiguration();
        Locale locale = config.getLocales().get(0);
        String lang = locale.getISO3Language();
        Log.e("Current Language", lang);
        Typeface typeface;

        if (lang.equals("rus")) {
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
        } else
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "AURORABC.TTF");
        textView.setTypeface(typeface);
        TextView txtBack = (TextView) theView.findViewById(R.id.txt_back);
        txtBack.setTypeface(typeface);

        // The button and its label both send the same back code.
        Button btn = (Button) theView.findViewById(R.id.btn_back);
        btn.setOnClickListener(this);
        TextView txt = (TextView) theView.findViewById(R.id.txt_back);
        txt.setOnClickListener(this);

        return theView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("cheie","valoare");
        super.onSaveInstanceState(outState);
    }
}
