/*
 * Shows a message dialog with a label and two actions, OK and back, and reports taps to the host
 * as code 1 for OK and 100 for back. The host sets the label text with setLabel before the view is
 * built, since onCreateView copies mLabel into the label view only once. setOK changes the OK
 * caption afterwards.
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

public class FragmentMessage extends DialogFragment implements View.OnClickListener{
    public interface Listener {
        void onMessagePressedButton(int whichButtonPressed);
    }

    /**
     * Must be set before either action is tapped, since onClick calls it directly.
     */
    Listener mListener = null;
    public void setListener(Listener listener) { mListener = listener; }
    /**
     * Text shown in msg_label; it is read only in onCreateView, so a later setLabel does not
     * change a view already shown.
     */
    String mLabel = "n/a";
    public void setLabel(String label) { mLabel = label; }

    /**
     * Reads through getView, so call it only after onCreateView has built the view.
     */
    public void setOK(String text) {
        TextView txt = (TextView) getView().findViewById(R.id.msg_txt_ok);
        txt.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The button and its text label report the same code.
        if (id == R.id.msg_btn_ok || id == R.id.msg_txt_ok) {
            mListener.onMessagePressedButton(1);
        } else if (id == R.id.msg_btn_back || id == R.id.msg_txt_back) {
            // 100 = back button
            mListener.onMessagePressedButton(100);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View theView = inflater.inflate(R.layout.message_screen, container, false);

        // The font follows the device's system language: "rus" selects the Cyrillic asset font,
        // and any other language the default one.
        Configuration config = Resources.getSystem().getConfiguration();
        Locale locale = config.getLocales().get(0);
        String lang = locale.getISO3Language();
        Log.e("Current Language", lang);
        Typeface typeface;

        if (lang.equals("rus")) {
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "CyrillicCompressedMedium.ttf");
        } else
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "AURORABC.TTF");

        TextView txt = (TextView) theView.findViewById(R.id.msg_txt_heading);
        txt.setTypeface(typeface);
        txt = (TextView) theView.findViewById(R.id.msg_txt_back);
        txt.setTypeface(typeface);
        txt = (TextView) theView.findViewById(R.id.msg_txt_ok);
        txt.setTypeface(typeface);

        Button btn = (Button) theView.findViewById(R.id.msg_btn_back);
        btn.setOnClickListener(this);
        txt = (TextView) theView.findViewById(R.id.msg_txt_back);
        txt.setOnClickListener(this);
        btn = (Button) theView.findViewById(R.id.msg_btn_ok);
        btn.setOnClickListener(this);
        txt = (TextView) theView.findViewById(R.id.msg_txt_ok);
        txt.setOnClickListener(this);

        txt = (TextView) theView.findViewById(R.id.msg_label);
        txt.setText(mLabel);

        return theView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("cheie","valoare");
        super.onSaveInstanceState(outState);
    }
}
