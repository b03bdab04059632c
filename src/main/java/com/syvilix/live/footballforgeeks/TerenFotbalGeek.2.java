package com.syvilix.live.footballforgeeks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import java.util.List;
import java.util.Random;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;

public class TerenFotbalGeek extends View {

    private Paint mPaint, mPaintTwo;
    private punct gridPuncte[][];
    private punct punctGol, punctAutoGol;
    private int NUM_COLOANE=8, NUM_RANDURI=10;
    private float dimensiunePatrat;
    private Random mRandomGenerator;
    private punct mingePozitie;
    private Path mCurrLine;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Bitmap colorBitmap;
    private Canvas BitmapCanvas;
    private Drawable mingeIcon;
    private Drawable[] coinIcon;
    private float mingeRadius;
    private Drawable smallOK,smallOK_invers,smallCancel;
    private float okCancelRadius, coinRadius;
    private Path mComputerLine, mCurrMiniLine;
    private int TOP_PADDING = 0, LEFT_PADDING = 0, LINE_WIDTH=0;
    UndirectedGraph<punct, DefaultEdge> grafCurent, grafGeneral;
    WeightedGraph<punct,DefaultWeightedEdge> grafShadow;
    public int heightTF, widthTF;
    public boolean isPlayer1;
    private boolean isAgainstComputer;
    private int prefExtraHeight;

    Listener mListener = null;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        prefExtraHeight = getContext().getSharedPreferences("Defaults",0).getInt("Extra Height", 0);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int SW = size.x;
        int SH = size.y;
        final float scale = getResources().getDisplayMetrics().density;
        // 50 dp is rounded to pixels here, so density 2 removes 100 px.
        int SH_eff = SH - (int)(50.0f*scale +0.5f); //50 dp scazuti din inaltimea ecranului
        // The board is 10 rows plus 1.5 squares of margin, so the square is 2/23 of the usable
        // height. For example, SH_eff 1150 gives a square of 100 and a height of 1000+150.
        float patrat = (float)(SH_eff * 2)/23; // 23/2 = 10 randuri + 1,5
        // If 8 columns at that size would be wider than the screen, the square is taken from the
        // width instead. For example, SW 720 gives 90.
        if (((float) SW-8*patrat)<0){
            patrat = ((float) SW / 8);
        }
        // The height is 11.5 squares: 0.75 above the grid, 10 rows and 0.75 below it, plus the
        // user's extra height.
        setMeasuredDimension((int)(8*patrat),(int)(10*patrat+3.0f*patrat/2)+prefExtraHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);
        initOnSizeChanged(w, h);
    }

    public void initOnSizeChanged(int w, int h) {
        widthTF = w;
        heightTF = h;
        prefExtraHeight = getContext().getSharedPreferences("Defaults",0).getInt("Extra Height", 0);
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } else {
            mBitmap.eraseColor(Color.argb(0x00,0x00,0x00,0x00));
        }
        if (mCanvas == null) {
            mCanvas = new Canvas(mBitmap);
        }
        if (colorBitmap == null) {
            colorBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }  else {
            colorBitmap.eraseColor(Color.argb(0x00,0x00,0x00,0x00));
        }
        if (BitmapCanvas == null) {
            BitmapCanvas = new Canvas(colorBitmap);
        }
        // This is integer division, so the square is a whole number of pixels. For example, w 725
        // gives 90, not 90.625.
        dimensiunePatrat = w/8;
        mingeRadius = dimensiunePatrat/3.0f;
        okCancelRadius = 2*mingeRadius/3.0f;
        coinRadius = dimensiunePatrat/6.0f;
        mPaint.setStrokeWidth(dimensiunePatrat/7.0f);
        mPaintTwo.setStrokeWidth(dimensiunePatrat/7.0f);
        final float scale = getResources().getDisplayMetrics().density;
        // The 3/4-square top band leaves room above row 0 for the own-goal point drawn at
        // punctAutoGol.
        TOP_PADDING = (int)(3.0f*dimensiunePatrat/4.0f+0.5f)+prefExtraHeight;
        //setare coord puncte grila
        for (int i=0;i<NUM_COLOANE+1;i++) {
            for(int j=0;j<NUM_RANDURI+1;j++){
                // The grid is indexed [column][row], but setCoordinates takes the row before the
                // column.
                gridPuncte[i][j].setCoordinates(LEFT_PADDING + i*(dimensiunePatrat+LINE_WIDTH),TOP_PADDING + j*(dimensiunePatrat+LINE_WIDTH),j,i);
            }
        }

        //reuit grila ca un path
        Path grid_lines = new Path();
        grid_lines.reset();
        for (int i=0;i<NUM_RANDURI+1;i++){
            // These lines ignore LEFT_PADDING and LINE_WIDTH, so they meet the points only while
            // both stay 0.
            grid_lines.moveTo(0,i*dimensiunePatrat+TOP_PADDING);
            grid_lines.lineTo(NUM_COLOANE*dimensiunePatrat,i*dimensiunePatrat+TOP_PADDING);
        }
        for (int i=0;i<NUM_COLOANE+1;i++){
            grid_lines.moveTo(i*dimensiunePatrat,TOP_PADDING);
            grid_lines.lineTo(i*dimensiunePatrat,NUM_RANDURI*dimensiunePatrat+TOP_PADDING);
        }
        Paint mPaintGridLines = new Paint();
        mPaintGridLines.setAntiAlias(true);
        mPaintGridLines.setDither(true);
        mPaintGridLines.setColor(Color.RED);
        mPaintGridLines.setStyle(Paint.Style.STROKE);
        mPaintGridLines.setStrokeJoin(Paint.Join.ROUND);
        mPaintGridLines.setStrokeCap(Paint.Cap.ROUND);
        mPaintGridLines.setStrokeWidth(1.0f); //poate ar trebui sa fie variabila!!!!
        mPaintGridLines.setColor(Color.parseColor("white"));
        mCanvas.drawPath(grid_lines, mPaintGridLines);

        //seteaza coord punct gol poarta
        punctGol.setCoordinates(gridPuncte[NUM_COLOANE/2][NUM_RANDURI].getX(),gridPuncte[NUM_COLOANE/2][NUM_RANDURI].getY()+mingeRadius+4.0f, NUM_RANDURI, NUM_COLOANE/2);
        punctAutoGol.setCoordinates(gridPuncte[NUM_COLOANE/2][0].getX(),gridPuncte[NUM_COLOANE/2][0].getY()-mingeRadius-4.0f, -1, NUM_COLOANE/2);

        //mutarea mingea in mijloc
        updateStaticLine();
        pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());
        mCurrLine.reset();
        mCurrLine.moveTo(mingePozitie.getX(), mingePozitie.getY());
        mCurrMiniLine.reset();
        mCurrMiniLine.moveTo(mingePozitie.getX(), mingePozitie.getY());

        //puse bani random
        int nrCoins = mRandomGenerator.nextInt(3)+1;
        int xx,yy;
        for (int c=0;c<nrCoins;c++){
            // Columns 1..6 and rows 1..8 keep coins off the border points. Two coins can land on
            // the same point.
            xx = mRandomGenerator.nextInt(NUM_COLOANE-2)+1;
            yy = mRandomGenerator.nextInt(NUM_RANDURI-2)+1;
            if((xx==NUM_COLOANE/2)&&(yy==NUM_RANDURI/2)){
                // The ball starts on the centre point, so a coin drawn there is not shown. That
                // leaves one fewer coin on the board.
                hideCoin(c);
            } else {
                gridPuncte[xx][yy].setHasCoin(1);
                pozitioneazaCoin(gridPuncte[xx][yy].getX(),gridPuncte[xx][yy].getY(),c);
            }
        }
    }

    private void pozitioneaza_PozaMinge(float coordX, float coordY){
        mingeIcon.setBounds((int) (coordX - mingeRadius), (int) (coordY - mingeRadius), (int) (coordX + mingeRadius), (int) (coordY + mingeRadius));
    }

    private void hideCoin(int index) {
        coinIcon[index].setBounds(0,0,0,0);
    }

    /**
     * This hides every coin whose bounds hold the point, so two coins stacked on one point both
     * vanish.
     */
    private void hideCoin(punct p) {
        for (int i=0; i<3;i++) {
            if (coinIcon[i].getBounds().contains((int) p.coordX, (int) p.coordY)) {
                coinIcon[i].setBounds(0,0,0,0);
            }
        }
    }

    private void pozitioneazaCoin(float coordX, float coordY, int coinIndex) {
        // Index 3 means "first free slot": the first coin with empty bounds. If all three are
        // shown, nothing is placed.
        if(coinIndex != 3) {
            coinIcon[coinIndex].setBounds((int) (coordX - coinRadius), (int) (coordY - coinRadius), (int) (coordX + coinRadius), (int) (coordY + coinRadius));
        } else for (int i=0; i<3;i++) {
            if (coinIcon[i].getBounds().isEmpty()) {
                coinIcon[i].setBounds((int) (coordX - coinRadius), (int) (coordY - coinRadius), (int) (coordX + coinRadius), (int) (coordY + coinRadius));
                break;
            }
        }
    }

    private void setMyCoinsNumber(int coins) {
        mListener.onTerenFotbalGeek(1);
    }

    private void hideOKCancel(){
        smallOK.setBounds(0,0,0,0);
        smallOK_invers.setBounds(0,0,0,0);
        smallCancel.setBounds(0,0,0,0);
    }

    /**
     * The buttons appear only when the ball stands on a point that ends the move. For the computer
     * game and player 1 they sit above the ball, OK on the right. For player 2 they sit below,
     * mirrored, with the inverted OK icon.
     */
    private void pozitioneaza_OK_Cancel(float coordX, float coordY) {
        if (isNodFinal(mingePozitie)) {
            if (isAgainstComputer) {
                smallOK.setBounds((int)(coordX+mingeRadius), (int)(coordY-mingeRadius-2*okCancelRadius), (int)(coordX+mingeRadius+2*okCancelRadius), (int)(coordY-mingeRadius));
                smallCancel.setBounds((int)(coordX-mingeRadius-2*okCancelRadius), (int)(coordY-mingeRadius-2*okCancelRadius), (int)(coordX - mingeRadius), (int)(coordY - mingeRadius));
            } else {
                if (isPlayer1) {
                    smallOK.setBounds((int)(coordX+mingeRadius), (int)(coordY-mingeRadius-2*okCancelRadius), (int)(coordX+mingeRadius+2*okCancelRadius), (int)(coordY-mingeRadius));
                    smallCancel.setBounds((int)(coordX-mingeRadius-2*okCancelRadius), (int)(coordY-mingeRadius-2*okCancelRadius), (int)(coordX - mingeRadius), (int)(coordY - mingeRadius));
                } else {
                    smallOK_invers.setBounds((int)(coordX-mingeRadius-2*okCancelRadius), (int)(coordY+mingeRadius), (int)(coordX - mingeRadius), (int)(coordY+mingeRadius+2*okCancelRadius));
                    smallCancel.setBounds((int)(coordX+mingeRadius), (int)(coordY+mingeRadius), (int)(coordX + mingeRadius + 2*okCancelRadius), (int)(coordY+mingeRadius+2*okCancelRadius));
                }
            }
        }
    }

    /**
     * The goal always ends a move. Any other point ends it when no earlier move touched it and the
     * current move has reached it by exactly one edge.
     */
    private boolean isNodFinal(punct k) {
        if (k == punctGol)
            return true;
        return ((grafGeneral.degreeOf(k)==0) && (grafCurent.degreeOf(k)==1));
    }

    /**
     * A point is free when neither the played graph nor the current move has an edge at it.
     */
    private boolean isNodLiber(punct k) {
        if (k == punctGol)
            return true;
        return ((grafGeneral.degreeOf(k)==0) && (grafCurent.degreeOf(k)==0));
    }

    private int validate_OK_Cancel(float coordX, float coordY) {
        //0 - still movements allowed
        //1 - cancel clicked
        //2 - ok clicked

//        potential problem here - the order of conditions - what if the round OK/cancel overlaps?
        if(isAgainstComputer) {
            // Each hit area is a square of half-side 2*okCancelRadius around the icon centre. OK
            // is tested first, so where the two areas overlap OK wins.
            if ((Math.abs(coordX - smallOK.getBounds().exactCenterX()) <= 2 * okCancelRadius) && (Math.abs(coordY - smallOK.getBounds().exactCenterY()) <= 2 * okCancelRadius)) {
                return 2;
            } else if ((Math.abs(coordX - smallCancel.getBounds().exactCenterX()) <= 2 * okCancelRadius) && (Math.abs(coordY - smallCancel.getBounds().exactCenterY()) <= 2 * okCancelRadius))
                return 1;
        } else {
            if (isPlayer1) {
                if ((Math.abs(coordX - smallOK.getBounds().exactCenterX()) <= 2 * okCancelRadius) && (Math.abs(coordY - smallOK.getBounds().exactCenterY()) <= 2 * okCancelRadius)) {
                    return 2;
                } else if ((Math.abs(coordX - smallCancel.getBounds().exactCenterX()) <= 2 * okCancelRadius) && (Math.abs(coordY - smallCancel.getBounds().exactCenterY()) <= 2 * okCancelRadius))
                    return 1;
            } else {
                if ((Math.abs(coordX - smallOK_invers.getBounds().exactCenterX()) <= 2 * okCancelRadius) && (Math.abs(coordY - smallOK_invers.getBounds().exactCenterY()) <= 2 * okCancelRadius)) {
                    return 2;
                } else if ((Math.abs(coordX - smallCancel.getBounds().exactCenterX()) <= 2 * okCancelRadius) && (Math.abs(coordY - smallCancel.getBounds().exactCenterY()) <= 2 * okCancelRadius))
                    return 1;
            }
        }
        return 0;
    }

    /**
     * A null path just clears the line. Each edge is drawn as its own segment, so the order of the
     * list does not matter.
     */
    private void updateComputerLine(List<DefaultWeightedEdge> computerPath){
        mComputerLine.reset();
        if (computerPath!=null) {
            for(DefaultWeightedEdge dre:computerPath) {
                mComputerLine.moveTo(grafShadow.getEdgeSource(dre).coordX,grafShadow.getEdgeSource(dre).coordY);
                mComputerLine.lineTo(grafShadow.getEdgeTarget(dre).coordX,grafShadow.getEdgeTarget(dre).coordY);
            }
        }

    }

    /**
     * grafShadow holds every move between neighbouring points, diagonals included, that
     * grafGeneral has not used yet. Each pair is visited from both ends. The goal points get no
     * edges here.
     */
    private void prepareGrafShadow(){
        //sterge graf shadow existent and start with fresh image
        stergeGrafShadow();
        //seteaza arcele
        for(int i=0;i<NUM_COLOANE+1;i++){
            for(int j=0;j<NUM_RANDURI+1;j++){
                if((i-1>=0) && (grafGeneral.getEdge(gridPuncte[i-1][j],gridPuncte[i][j])==null))
                    grafShadow.addEdge(gridPuncte[i-1][j], gridPuncte[i][j]);
                if((i-1>=0)&&(j-1>=0) && (grafGeneral.getEdge(gridPuncte[i-1][j-1],gridPuncte[i][j])==null)){
                    grafShadow.addEdge(gridPuncte[i-1][j-1], gridPuncte[i][j]);
                }
                if((j-1>=0) && (grafGeneral.getEdge(gridPuncte[i][j-1],gridPuncte[i][j])==null)){
                    grafShadow.addEdge(gridPuncte[i][j-1], gridPuncte[i][j]);
                }
                if((j-1>=0)&&(i+1<=NUM_COLOANE) && (grafGeneral.getEdge(gridPuncte[i+1][j-1],gridPuncte[i][j])==null)){
                    grafShadow.addEdge(gridPuncte[i+1][j-1], gridPuncte[i][j]);
                }
                if((i+1<=NUM_COLOANE) &&(grafGeneral.getEdge(gridPuncte[i+1][j],gridPuncte[i][j])==null) ){
                    grafShadow.addEdge(gridPuncte[i+1][j], gridPuncte[i][j]);
                }
                if((i+1<=NUM_COLOANE) &&(j+1<=NUM_RANDURI)&&(grafGeneral.getEdge(gridPuncte[i+1][j+1],gridPuncte[i][j])==null)){
                    grafShadow.addEdge(gridPuncte[i+1][j+1], gridPuncte[i][j]);
                }
                if((j+1<=NUM_RANDURI)&&(grafGeneral.getEdge(gridPuncte[i][j+1],gridPuncte[i][j])==null)){
                    grafShadow.addEdge(gridPuncte[i][j+1], gridPuncte[i][j]);
                }
                if((i-1>=0)&&(j+1<=NUM_RANDURI)&&(grafGeneral.getEdge(gridPuncte[i-1][j+1],gridPuncte[i][j])==null)){
                    grafShadow.addEdge(gridPuncte[i-1][j+1], gridPuncte[i][j]);
                }
            }
        }
    }

}
