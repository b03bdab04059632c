/*
 * Reserves a strip of screen whose height is whatever the display has left once a 50dp band and
 * eleven and a half units of a grid are taken away. It saves that height to the "Defaults"
 * preferences under "Extra Height". It then shows as many copies of a logo as fit in a centred
 * row, inside a grey rectangular outline. onMeasure fixes the size, onSizeChanged builds the
 * drawables and path for it, and onDraw paints them while touches pass through.
 */
package com.syvilix.live.footballforgeeks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class ExtraSpace extends View {

    /**
     * One drawable per logo copy, each given fixed bounds in onSizeChanged; onDraw relies on
     * iconCount matching this array's length.
     */
    private Drawable[] iconLogo;
    int          iconWidth, iconHeight;
    int          iconCount;

    Path        mLine;
    Paint       mPaint;

    public ExtraSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the whole display rather than the measure specs, so the parent's
        // constraints do not affect the result.
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // 50dp converted to pixels and rounded, e.g. 100 at density 2.
        int sqr = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
        // With height 1920 and sqr 100, eh = 1820*2/23 ≈ 158.3; at width 1080, 8*eh exceeds it, so
        // eh becomes 135 and ew = 1080.
        float eh = ((float) height - (float) sqr) * 2f / 23f;
        if (width - eh * 8f < 0) {
            eh = (float) width / 8f;
        }
        int ew = (int)  (8f * eh);
        // Continuing the example, 1920 - 11.5*135 - 100 = 267.5, truncated to 267.
        int extraHeight = (int) ((float) height - ((10f * eh) + (1.5f * eh)) - (float) sqr);
        final SharedPreferences preferences = getContext().getSharedPreferences("Defaults", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Extra Height", extraHeight);
        // commit writes synchronously, so the stored height is in place before measuring finishes.
        editor.commit();
        setMeasuredDimension(ew, extraHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int dps = 10;
        // 10dp in pixels; the icons leave this much vertical room and half of it sets the stroke
        // width.
        int pxs = (int) (dps * getResources().getDisplayMetrics().density + 0.5f);
        iconHeight = h - pxs;
        iconWidth = (int) (2.9 * iconHeight);
        // Each icon takes iconWidth plus a gap equal to the view height; with h 267 and iconHeight
        // 247, iconWidth is 716 and 1080/983 gives one icon.
        iconCount = w/(iconWidth + h);
        if(iconCount > 0)
            iconLogo = new Drawable[iconCount];
        else {
            // A row too narrow for one icon still gets one, which may overflow the view.
            iconCount = 1;
            iconLogo = new Drawable[1];
        }
        for(int i=0;i<iconCount;i++) {
            iconLogo[i] = getContext().getApplicationContext().getResources().getDrawable(R.drawable.logo_blue, null);
            // The left offset centres the row: (1080 - 716 - 0)/2 = 182 in the example, and each
            // later icon is shifted by iconWidth + h.
            iconLogo[i].setBounds((w - (iconCount * iconWidth) - ((iconCount - 1) * h))/2 +(i * (iconWidth + h)),
                    (h - iconHeight)/2 ,
                    (w - (iconCount * iconWidth) - ((iconCount - 1) * h))/2 + iconWidth +(i * (iconWidth + h)),
                    ((h - iconHeight)/2) + iconHeight);
        }

        mLine  = new Path();
        mLine.moveTo(0, 0);
        mLine.lineTo(w, 0);
        mLine.lineTo(w, h);
        mLine.lineTo(0, h);
        mLine.lineTo(0, 0);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Integer division, so at 20px padding the stroke is 9px.
        mPaint.setStrokeWidth(pxs / 2 - 1);
        mPaint.setColor(Color.rgb(198,195,198));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for(int i = 0; i< iconCount; i++) {
            iconLogo[i].draw(canvas);
        }
        canvas.drawPath(mLine, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets every touch go to the views behind or around this one.
        return false;
    }

}
