package com.syvilix.live.footballforgeeks;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ComposePathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.MotionEventCompat;
import java.util.List;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;

public class TerenFotbalGeek extends View {

    private float mLenght;
    private PathMeasure mMeasure;

    public boolean isPlayer1;
    private boolean isBypass;
    private boolean isGrayScale;
    private boolean isAgainstComputer;
    private boolean isComputerThinking;
    private boolean hasWon;

    private Drawable coinIcon[], mingeIcon;
    private Drawable smallOK, smallOK_invers, smallCancel;

    private Paint mPaint, mPaintTwo, mBitmapPaint;
    private Path mStaticLine, mShadowLine, mCurrLine, mUndoLine, mCurrHintLine, mComputerLine;
    private Path mCurrMiniLine, mCheatMiniLine, mCheatAddLine,mCheatRemoveLine;
    private Bitmap mBitmap, colorBitmap;
    private Canvas BitmapCanvas;

    private punct mingePozitie;

    Listener mListener = null;
    public rezultate myResults;


    public boolean onTouchEvent(MotionEvent event) {
        float x = 0f;
        float y = 0f;
        int actionMask = MotionEventCompat.getActionMasked(event);

        // While the game is won or the computer is moving, touches are consumed and ignored, so
        // the player cannot move the ball.
        if (hasWon || isComputerThinking) return true;


        x = event.getX();
        y = event.getY();
        // Cheat drawing runs only in gray mode without bypass. The next branch is reached only
        // with bypass on.
        if (isGrayScale && !isBypass) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchCheatStart(x, y);
                    touchCheatMove(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchCheatMove(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touchCheatUp();
                    invalidate();
                    break;
                default:
                    return super.onTouchEvent(event);
            }
        } else if((isGrayScale)&&(!isAgainstComputer)) {
            // in modul gri fara calculator atingerile sunt ignorate.
        } else {
            switch (actionMask) {
                case MotionEvent.ACTION_DOWN:
                    touchStart(x, y);
                    if (!hasWon) {
                        if (!isAgainstComputer || isPlayer1) {
                            // The ball cannot be dragged on from a final node unless bypass is on.
                            if (!isNodFinal(mingePozitie) || isBypass) {
                                touchMove(x, y);
                            }
                        }
                    }
                    invalidate();
                    // retine starea touch-ului de la punctul de start.
                    x1 = event.getX();
                    y1 = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isNodFinal(mingePozitie) || isBypass) {
                        touchMove(x, y);
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isNodFinal(mingePozitie) || isBypass) {
                        touchUp();
                        invalidate();
                    }
                    //retine pozitia touch-ului de la punctul de final.
                    x2 = event.getX();
                    y2 = event.getY();
                    break;
                default:
                    return super.onTouchEvent(event);
            }
        }
        return true;
    }


    float x1, x2, y1, y2;

    /**
     * Sorts only swipes that go right and down (screen y grows downward); any other direction
     * shows nothing. Uses x1/y1 from ACTION_DOWN and x2/y2 from ACTION_UP.
     */
    public void detectSwipe()
    {
        // sqrt(3) splits the quadrant at 30 and 60 degrees. With dX=100 and dY=50, 1.732*50 = 86.6
        // <= 100, so the swipe counts as horizontal.
        final double inalt = Math.sqrt(3);
        float dX = x2-x1;
        float dY = y2-y1;
        //in drepta -jos
        if((dX >= 0) && (dY >= 0)){
            if(inalt*dY <= dX)
                Toast.makeText(getContext(), "Swipe la dreapta orizontal", Toast.LENGTH_SHORT).show();
            else if(inalt*dX <= dY)
                Toast.makeText(getContext(), "Swipe in jos vertical", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getContext(), "Swipe in dreapta & jos", Toast.LENGTH_SHORT).show();

        }
    }

    private float dimensiunePatrat;

    private float mPhasetwo;

    public float getPhasetwo() {
        return mPhasetwo;
    }

    /**
     * Each call rebuilds the path effects and moves the ball, so mMeasure, mLenght and
     * dimensiunePatrat must already be set.
     */
    public void setPhasetwo(float phase) {
        mPhasetwo = phase;


        updatePathsTwoPhaseLocked();
        invalidate();
    }

    private void updatePathsTwoPhaseLocked() {
        // 3 - 2*sqrt(2) is about 0.1716 and 3*sqrt(2) - 4 is about 0.2426. With dimensiunePatrat =
        // 100, the arrows are about 17.2 long and 16.7 wide and repeat every 24.3.
        final double lll = 3 - Math.sqrt(2) * 2;
        final float length = (float) (dimensiunePatrat * lll);
        final double mmm = Math.sqrt(2) * 3 - 4;
        final float morph_length = (float) (dimensiunePatrat * mmm);

        final Path p = makeConvexArrow(length, dimensiunePatrat / 6);

        // On and off dashes are both the full path length. A phase of mLenght - mPhasetwo shows
        // only the first mPhasetwo of the path.
        final float[] intervals = new float[]{mLenght, mLenght};
        final float phase = mLenght - mPhasetwo;

        PathDashPathEffect pathDashEffect = new PathDashPathEffect(p, morph_length, 0, PathDashPathEffect.Style.ROTATE);
        DashPathEffect dashEff = new DashPathEffect(intervals, phase);

        // The dash effect is applied first, and the arrows are stamped only along the part it
        // shows.
        ComposePathEffect feffect = new ComposePathEffect(pathDashEffect, dashEff);

        mPaintTwo.setPathEffect(feffect);


        float[] xm=new float[2];
        // The ball image follows the tip of the part that has been drawn.
        mMeasure.getPosTan(mPhasetwo, xm, null);

        pozitioneaza_PozaMinge(xm[0],xm[1]);

        // ascunde monedele acoperite de minge

        for (int k = 0; k < 3; k++) {
            // A coin is hidden only when the ball bounds fully contain it. coinIcon must have at
            // least 3 entries.
            if(mingeIcon.getBounds().contains(coinIcon[k].getBounds())) {
                hideCoin(k);
            }
        }

    }

    /**
     * Builds a chevron that points along +x, so ROTATE turns it along the path. The head and the
     * notch each take length/3.5; for a length of 35 they start at 25 and 10.
     */
    private Path makeConvexArrow(float length, float width) {
        Path p = new Path();
        float dd = 3.5f;

        p.moveTo(0, -width / 2);
        p.lineTo(length - length / dd, -width / 2);
        p.lineTo(length, 0);
        p.lineTo(length - length / dd, width / 2);
        p.lineTo(0, width / 2);
        p.lineTo(0 + length / dd, 0);
        p.close();

        return p;
    }

    protected void onDraw(Canvas canvas) {
         // Everything is drawn into colorBitmap first so that gray mode can turn the whole frame
         // gray at once. The background is opaque green only in gray mode.
         if (isGrayScale) {
            colorBitmap.eraseColor(Color.rgb(16, 77, 0));
        } else {
            colorBitmap.eraseColor(Color.argb(0, 16, 77, 0));
        }

        BitmapCanvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);

        mPaint.setColor(Color.rgb(198, 195, 198));
        BitmapCanvas.drawPath(mStaticLine, mPaint);
        mPaint.setColor(Color.parseColor("red"));
        BitmapCanvas.drawPath(mShadowLine, mPaint);

        mPaint.setColor(Color.rgb(239, 125, 8));
        BitmapCanvas.drawPath(mComputerLine, mPaint);

        if (isPlayer1) {
            mPaintTwo.setColor(Color.rgb(255, 223, 57));
            mPaint.setColor(Color.rgb(255, 223, 57));
            BitmapCanvas.drawPath(mCurrLine, mPaint);
            BitmapCanvas.drawPath(mCurrMiniLine, mPaint);


        } else {

            mPaintTwo.setColor(Color.rgb(239, 125, 8));
            mPaint.setColor(Color.rgb(239, 125, 8));
            BitmapCanvas.drawPath(mCurrLine, mPaintTwo);
            BitmapCanvas.drawPath(mCurrMiniLine, mPaintTwo);
        }

        mPaintTwo.setColor(Color.rgb(255, 0, 0));
        BitmapCanvas.drawPath(mCurrHintLine, mPaintTwo);


        mPaintTwo.setColor(Color.rgb(239, 125, 8));
        BitmapCanvas.drawPath(mUndoLine, mPaintTwo);


        mingeIcon.draw(BitmapCanvas);

        // The confirm and cancel buttons appear when the ball is on a final node and nobody has
        // won. In a game against the computer they appear only on player 1's turn.
        if (isPlayer1 && isNodFinal(mingePozitie) && !hasWon) {
            smallOK.draw(BitmapCanvas);
            smallOK_invers.draw(BitmapCanvas);
            smallCancel.draw(BitmapCanvas);
        }else if (!isAgainstComputer && isNodFinal(mingePozitie) && !hasWon){
            smallOK.draw(BitmapCanvas);
            smallOK_invers.draw(BitmapCanvas);
            smallCancel.draw(BitmapCanvas);
        }


        // Coins are drawn last, so they sit on top of the ball and the lines.
        for (int k = 0; k < 3; k++) {
            coinIcon[k].draw(BitmapCanvas);
        }


        if (isGrayScale) {
            canvas.drawBitmap(toGrayscale(colorBitmap), 0, 0, mBitmapPaint);

            // These are drawn after the gray copy, so they keep their colours.
            if (isPlayer1) {
                mPaintTwo.setColor(Color.rgb(0, 255, 255));
                mPaint.setColor(Color.rgb(0, 255, 255));
                canvas.drawPath(mCurrLine, mPaint);
                canvas.drawPath(mCurrMiniLine, mPaint);

                mingeIcon.draw(canvas);
            }


            mPaint.setColor(Color.rgb(255, 255, 255));
            canvas.drawPath(mCheatMiniLine, mPaint);
            mPaint.setColor(Color.rgb(112, 227, 59));
            canvas.drawPath(mCheatAddLine, mPaint);
            mPaint.setColor(Color.rgb(237, 66, 115));
            canvas.drawPath(mCheatRemoveLine, mPaint);
        }else{
             canvas.drawBitmap(colorBitmap, 0, 0, mBitmapPaint);
         }
    }


    private Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix(new float[]{
                100f, 0, 0, 0, 0,
                0, 100f, 0, 0, 0,
                0, 0, 100f, 0, 0,
                0, 0, 0, 1, 0,
        });

        cm.setSaturation(0);

        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }




    private void logCale(final List<DefaultWeightedEdge> caleaMaiScurta) {
        if (caleaMaiScurta != null) {
            for (final DefaultWeightedEdge cale : caleaMaiScurta) {

            }

        }
    }

    private void logGraf(final UndirectedGraph<punct, DefaultEdge> graf, final String message) {
        final Iterable<DefaultEdge> edgeIterable = graf.edgeSet();
        for (final DefaultEdge edge : edgeIterable) {

        }

    }


    private void logGraf(final WeightedGraph<punct, DefaultWeightedEdge> graf, final String message) {
        final Iterable<DefaultWeightedEdge> edgeIterable = graf.edgeSet();
        for (final DefaultWeightedEdge edge : edgeIterable) {

        }
    }


    private void pushAccomplishments() {

        // Saves before notifying and reloads afterwards. mListener starts as null and must be set
        // before this runs.
        myResults.saveLocal(getContext());

        // Code 4 is sent only when at least one counter is above zero; code 5 is always sent.
        if(myResults.played_games>0 || myResults.wins>0 || myResults.buffer_all_played_games>0 || myResults.buffer_all_wins>0) {
            mListener.onTerenFotbalGeek(4);
        }
        mListener.onTerenFotbalGeek(5);

        myResults.loadLocal(getContext());

    }


    public boolean getIsGrayScale() {
        return isGrayScale;
    }

    private void setComputerMoves(int tentativaCautata) {
        switch(tentativaCautata) {

        }
    }

    private void setPlayer1Moves(int tentativaCautata) {
        switch(tentativaCautata) {

        }
    }




    public interface Listener {

        void onTerenFotbalGeek(int value);
    }
}
