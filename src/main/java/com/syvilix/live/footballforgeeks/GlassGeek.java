/*
 * View that sizes itself to 8 by 10 square boxes fitting the screen below a 50dp strip, and
 * declines all touch events.
 */
package com.syvilix.live.footballforgeeks;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class GlassGeek extends View {

    public GlassGeek(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int screenWidth;
        int screenHeight;
        int stripHeight;

        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point screenSize = new Point();
        display.getSize(screenSize);

        screenWidth = screenSize.x;
        screenHeight = screenSize.y;

        // 50dp strip is taken off the available height
        stripHeight = (int) (0.5f + 50 * getResources().getDisplayMetrics().density);
        // The remaining height is split into 23 half-boxes. Example: 1920 px at density 3 gives a
        // strip of 150 and a box of 1770×2/23 ≈ 153.9. On a 1080 px wide screen, 8 such boxes
        // would overflow, so the box becomes 1080/8 = 135.
        float boxWidth = ((float) screenHeight - stripHeight) * 2f / 23f;

        if ((((float)screenWidth) - boxWidth * 8f ) < 0) {
            boxWidth = (float)screenWidth / 8f;
        }

        // The size set by super.onMeasure is replaced here, whatever measure specs the parent
        // passed.
        int width = (int)(boxWidth * 8f);
        int height = (int)(boxWidth * 10f);

        setMeasuredDimension(width, height);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false lets touches fall through to the parent or to views beneath.
        return false;

    }
}
