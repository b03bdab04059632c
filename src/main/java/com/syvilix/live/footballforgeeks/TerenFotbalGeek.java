package com.syvilix.live.footballforgeeks;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import java.util.List;
import java.util.Random;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;
import org.jgrapht.graph.SimpleGraph;
import org.jgrapht.graph.SimpleWeightedGraph;

/**
 * Board view for the game. Field points are vertices of several jgrapht graphs that track used
 * segments, hints, undo and goal reachability.
 */
public class TerenFotbalGeek extends View {
    /**
     * Receives integer event codes from the board.
     */
    public interface Listener {
        void onTerenFotbalGeek(int event);
    }
    private static final float TOUCH_TOLERANCE = 4;
    private int NUM_COLOANE = 8;
    private int NUM_RANDURI = 10;
    private int TOP_PADDING = 0;
    private int LEFT_PADDING = 0;
    private int LINE_WIDTH = 0;
    private int EASY_LEVEL_PERCENT = 85;
    private double TOUCH_TOLERANCE_BALL_MOVE = 0.3;

    private int prefExtraHeight;
    private int prefLevel;
    public int movesComputer;
    public int movesPlayer1;
    public int currMovements;
    public int currUndoMovements;

    public int widthTF;
    public int heightTF;

    private Path mCurrLine;
    private Path mCurrHintLine;
    private Path mCurrMiniLine;
    private Path mCheatAddLine;
    private Path mCheatRemoveLine;
    private Path mUndoLine;
    private Path mCheatMiniLine;
    private Path mStaticLine;
    private Path mShadowLine;
    private Path mComputerLine;
    private Path mAutoGolLine;
    private Paint mBitmapPaint;
    private Paint mPaint = null;
    private Paint mPaintTwo = null;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Canvas BitmapCanvas;
    private Drawable mingeIcon;
    private Drawable[] coinIcon;
    private float coinRadius;
    private float mingeRadius;
    private Bitmap colorBitmap;
    private float dimensiunePatrat;
    private punct[][] gridPuncte;
    private punct[] currPuncteAtinse;
    private punct[] currUndoPuncteAtinse;
    private punct mingePozitie;
    private punct mingePozitiePotentiala;
    private punct mingePozitieUndo;
    private punct mingePozitieCurenta;
    private bucla[] currBucle;
    private bucla[] currBuclePotentiale;
    private bucla[] currUndoBucle;
    private punct cheatPozitie;

    private int numBucle, numBuclePotentiale, numUndoBucle;

    private long currentTime;
    private long startComputerTime;

    UndirectedGraph<punct, DefaultEdge> grafGeneral; //general board
    UndirectedGraph<punct, DefaultEdge> grafCurent; //current positions
    UndirectedGraph<punct, DefaultEdge> grafCurentPotential; // next potential loop
    UndirectedGraph<punct, DefaultEdge> grafCurentPotentialClone; // next potential loop
    UndirectedGraph<punct, DefaultEdge> grafCurentPotentialAutoGol; // next potential auto gol
    UndirectedGraph<punct, DefaultEdge> grafHintCurent; //hint for current positions
    UndirectedGraph<punct, DefaultEdge> grafHintCurentPotential; // hint for next potential loop
    UndirectedGraph<punct, DefaultEdge> grafHintCurentPotentialAutoGol; // hint for next potential auto gol
    UndirectedGraph<punct, DefaultEdge> grafCheatAdd; //holds cheat add edges
    UndirectedGraph<punct, DefaultEdge> grafCheatRemove; //holds cheat remove edges
    UndirectedGraph<punct, DefaultEdge> grafUndoComputer; //general for Undo Computer
    UndirectedGraph<punct, DefaultEdge> grafUndoPlayer1; //general for Undo Player1
    WeightedGraph<punct, DefaultWeightedEdge> grafShadow; //punct gol + 3 intrari
    WeightedGraph<punct, DefaultWeightedEdge> grafShadowAutoGol; //punct auto gol
    WeightedGraph<punct, DefaultWeightedEdge> grafHintShadow; //hint only
    WeightedGraph<punct, DefaultWeightedEdge> grafHintShadowAutoGol; //hint only
    private List<DefaultWeightedEdge> mCaleCurenta;
    private List<DefaultWeightedEdge> mCalePotentiala;
    private boolean hasToPrepareNextPlayer;
    private boolean isComputerThinking;
    private boolean isGrayScale;
    private Random mRandomGenerator;
    float x1;
    float y1;
    float x2;
    float y2;

    private boolean isBypass;

    private int mAdditionalMove;
    public boolean isPlayer1;
    public rezultate myResults;
    private boolean hasWon;
    private int wide_max_x;
    private int wide_min_x;
    private int wide_min_y;
    private int wide_max_y;
    private boolean isFirstNodFinal;
    private boolean isAgainstComputer;
    private punct punctGol;
    private punct punctAutoGol;
    private ObjectAnimator mObjectAnimatorTwo;
    private ObjectAnimator mObjectAnimatorThree;
    private int mDurationTwo;
    private PathMeasure mMeasure;
    private float mPhasetwo = 0;
    private float mLenght;
    private Drawable smallOK;
    private Drawable smallOK_invers;
    private Drawable smallCancel;
    private float okCancelRadius;
    private boolean mingePozitieCurentaInAutoGol;

    Listener mListener = null;
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * init runs inside the constructor, before any listener can be set.
     */
    public TerenFotbalGeek(Context c, AttributeSet attrs) {
        super(c, attrs);
        init(c);
    }

    /**
     * Builds the 8x10 field: loads preferences and icons, creates every graph on the shared grid
     * points, marks the border, and wires the goal mouths to punctGol and punctAutoGol. It also
     * resets counters, places the ball at the centre and picks who moves first. It can be called
     * again to restart.
     */
    public void init(Context c) {
        // The keys and defaults must match whatever writes the "Defaults" preferences. Missing
        // keys fall back to one player, ball type 1, level 1 and no extra height.
        SharedPreferences sharedPref = c.getSharedPreferences("Defaults", Context.MODE_PRIVATE);
        int platformPref = sharedPref.getInt("Players number", 1);
        String player1name;
        String player2name;
        int balltypeOneP = 0;
        int balltypeTwoP = 0;
        balltypeOneP = sharedPref.getInt("Football Type OP", 1);
        balltypeTwoP = sharedPref.getInt("Football Type TP", 1);
        player1name = sharedPref.getString("Player1 Name", "Player1");
        player2name = sharedPref.getString("Player2 Name", "Player2");
        prefExtraHeight = sharedPref.getInt("Extra Height", 0);
        prefLevel = sharedPref.getInt("Level", 1);
        mCurrLine = new Path();
        mCurrHintLine = new Path();
        mCurrMiniLine = new Path();
        mCheatMiniLine = new Path();
        mStaticLine = new Path();
        mShadowLine = new Path();
        mComputerLine = new Path();
        mUndoLine = new Path();
        mAutoGolLine = new Path();
        mCheatAddLine = new Path();
        mCheatRemoveLine = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        // Grid of (NUM_COLOANE + 1) x (NUM_RANDURI + 1) points, 9 x 11 = 99 for the defaults. The
        // history arrays allow 8 entries per point, 99 x 8 = 792 slots.
        gridPuncte = new punct[NUM_COLOANE + 1][NUM_RANDURI + 1];
        currPuncteAtinse = new punct[(NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8];
        currUndoPuncteAtinse = new punct[(NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8];
        currBucle = new bucla[(NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8];
        currBuclePotentiale = new bucla[(NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8];
        currUndoBucle = new bucla[(NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8];
        grafGeneral = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        grafCurent = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        grafCurentPotential = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        grafCurentPotentialClone = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        grafCurentPotentialAutoGol = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        grafHintCurent = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        grafHintCurentPotential = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        grafHintCurentPotentialAutoGol = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        grafCheatAdd = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        grafCheatRemove = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        grafShadow = new SimpleWeightedGraph<punct, DefaultWeightedEdge>(DefaultWeightedEdge.class);
        grafShadowAutoGol = new SimpleWeightedGraph<punct, DefaultWeightedEdge>(DefaultWeightedEdge.class);
        grafHintShadow = new SimpleWeightedGraph<punct, DefaultWeightedEdge>(DefaultWeightedEdge.class);
        grafHintShadowAutoGol = new SimpleWeightedGraph<punct, DefaultWeightedEdge>(DefaultWeightedEdge.class);
        grafUndoPlayer1 = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        grafUndoComputer = new SimpleGraph<punct, DefaultEdge>(DefaultEdge.class);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFFFF0000);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mingePozitie = new punct();
        mingePozitiePotentiala = new punct();
        mingePozitieCurenta = new punct();
        mingePozitieUndo = new punct();
        cheatPozitie = new punct();
        // The ball icon follows the ball-type preference of the current mode: "Football Type OP"
        // vs computer, "Football Type TP" for two players. Value 1 picks ball_eu; anything else
        // picks ball_us.
        if (platformPref == 1){ /* Against Android Player */
            if (balltypeOneP == 1)
                mingeIcon = c.getResources().getDrawable(R.drawable.ball_eu, null); /* eu type */
            else
                mingeIcon = c.getResources().getDrawable(R.drawable.ball_us, null); /* us type */
        } else {
            if (balltypeTwoP == 1)
                mingeIcon = c.getResources().getDrawable(R.drawable.ball_eu, null); /* eu type */
            else
                mingeIcon = c.getResources().getDrawable(R.drawable.ball_us, null); /* us type */
        }
        // Three separate coin drawables are loaded, so each can get its own bounds without moving
        // the others.
        coinIcon = new Drawable[3];
        coinIcon[0] = c.getResources().getDrawable(R.drawable.coin, null);
        coinIcon[1] = c.getResources().getDrawable(R.drawable.coin, null);
        coinIcon[2] = c.getResources().getDrawable(R.drawable.coin, null);
        smallOK = c.getResources().getDrawable(R.drawable.small_ok, null);
        smallOK_invers = c.getResources().getDrawable(R.drawable.small_ok_inverse, null);
        smallCancel = c.getResources().getDrawable(R.drawable.small_cancel, null);

        punctGol = new punct();
        punctAutoGol = new punct();
        isBypass = false;
        hasToPrepareNextPlayer = false;
        isComputerThinking = false;
        mRandomGenerator = new Random();
        mingePozitieCurentaInAutoGol = false;
        movesComputer = 0;
        movesPlayer1 = 0;
        isGrayScale = false;
        mAdditionalMove = 0;
        isFirstNodFinal = true;
        currUndoMovements = 0;

        // platformPref 1 selects play against the computer, matching the ball choice above. Any
        // other value means two local players.
        if (platformPref == 1)
            isAgainstComputer = true;
        else
            isAgainstComputer = false;

        mLenght = (float) 0;
        mDurationTwo = 2000;

        mPaintTwo = new Paint();
        mPaintTwo.setAntiAlias(true);
        mPaintTwo.setDither(true);
        mPaintTwo.setColor(0xFFFF0000);
        mPaintTwo.setStyle(Paint.Style.STROKE);
        mPaintTwo.setStrokeJoin(Paint.Join.ROUND);
        mPaintTwo.setStrokeCap(Paint.Cap.ROUND);
        // dimensiunePatrat has not been assigned anywhere before this point in init, so the stroke
        // width is computed from its current value, 0 on a fresh view.
        mPaintTwo.setStrokeWidth((float) (dimensiunePatrat  / 7));
        mPaintTwo.setColor(Color.parseColor("red"));

        // Every graph holds the very same punct objects from gridPuncte. An edge found in one
        // graph can therefore be looked up or added in another by the same references.
        for (int i = 0; i < NUM_COLOANE + 1; i++) {
            for (int j = 0; j < NUM_RANDURI + 1; j++) {
                gridPuncte[i][j] = new punct();
                grafGeneral.addVertex(gridPuncte[i][j]);
                grafCurent.addVertex(gridPuncte[i][j]);
                grafCurentPotential.addVertex(gridPuncte[i][j]);
                grafCurentPotentialClone.addVertex(gridPuncte[i][j]);
                grafCurentPotentialAutoGol.addVertex(gridPuncte[i][j]);
                grafHintCurent.addVertex(gridPuncte[i][j]);
                grafHintCurentPotential.addVertex(gridPuncte[i][j]);
                grafHintCurentPotentialAutoGol.addVertex(gridPuncte[i][j]);
                grafCheatAdd.addVertex(gridPuncte[i][j]);
                grafCheatRemove.addVertex(gridPuncte[i][j]);
                grafShadow.addVertex(gridPuncte[i][j]);
                grafShadowAutoGol.addVertex(gridPuncte[i][j]);
                grafHintShadow.addVertex(gridPuncte[i][j]);
                grafHintShadowAutoGol.addVertex(gridPuncte[i][j]);
                grafUndoComputer.addVertex(gridPuncte[i][j]);
                grafUndoPlayer1.addVertex(gridPuncte[i][j]);
            }
        }
        // Each graph gets only the goal vertices it links to below. jgrapht throws on addEdge when
        // an endpoint is missing, so these calls must stay before the edge loops. The hint graphs
        // take the opposite goal: grafHintShadow links row 0 to punctAutoGol, and
        // grafHintShadowAutoGol links the last row to punctGol.
        grafShadow.addVertex(punctGol);
        grafShadowAutoGol.addVertex(punctAutoGol);
        grafShadowAutoGol.addVertex(punctGol);
        grafHintShadow.addVertex(punctAutoGol);
        grafHintShadowAutoGol.addVertex(punctGol);
        grafCurent.addVertex(punctGol);
        grafCurentPotential.addVertex(punctGol);
        grafCurentPotentialClone.addVertex(punctGol);
        grafCurentPotentialAutoGol.addVertex(punctAutoGol);
        grafHintCurent.addVertex(punctAutoGol);
        grafHintCurentPotential.addVertex(punctAutoGol);
        grafHintCurentPotentialAutoGol.addVertex(punctGol);
        grafUndoComputer.addVertex(punctGol);

        for (int i = 0; i < NUM_COLOANE; i++){
            // With NUM_COLOANE = 8 this matches i = 3 and i = 4. The goal mouth then spans points
            // 3..5 on rows 0 and NUM_RANDURI. Those segments stay out of grafGeneral and are tied
            // to the goal vertices instead. Point 4 is reached by both i values; the second
            // addEdge on a simple graph is ignored rather than failing.
            if (((i == NUM_COLOANE / 2 - 1) | (i == NUM_COLOANE / 2))){
                grafShadow.addEdge(gridPuncte[i][NUM_RANDURI], punctGol);
                grafShadow.addEdge(gridPuncte[i + 1][NUM_RANDURI], punctGol);
                grafShadowAutoGol.addEdge(gridPuncte[i][0], punctAutoGol);
                grafShadowAutoGol.addEdge(gridPuncte[i + 1][0], punctAutoGol);
                grafHintShadow.addEdge(gridPuncte[i][0], punctAutoGol);
                grafHintShadow.addEdge(gridPuncte[i + 1][0], punctAutoGol);
                grafHintShadowAutoGol.addEdge(gridPuncte[i][NUM_RANDURI], punctGol);
                grafHintShadowAutoGol.addEdge(gridPuncte[i + 1][NUM_RANDURI], punctGol);
            } else {
                grafGeneral.addEdge(gridPuncte[i][0], gridPuncte[i + 1][0]);
                grafGeneral.addEdge(gridPuncte[i][NUM_RANDURI], gridPuncte[i + 1][NUM_RANDURI]);
            }
        }
        // Side walls: every vertical segment on columns 0 and NUM_COLOANE is marked as already
        // used in grafGeneral.
        for (int i = 0; i < NUM_RANDURI; i++){
            grafGeneral.addEdge(gridPuncte[0][i], gridPuncte[0][i + 1]);
            grafGeneral.addEdge(gridPuncte[NUM_COLOANE][i], gridPuncte[NUM_COLOANE][i + 1]);
        }

        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2][1],gridPuncte[NUM_COLOANE / 2 + 1][0]);
        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 + 1][1],gridPuncte[NUM_COLOANE / 2 + 1][0]);
        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 + 2][1],gridPuncte[NUM_COLOANE / 2 + 1][0]);
        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 - 2][1],gridPuncte[NUM_COLOANE / 2 - 1][0]);
        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 - 1][1],gridPuncte[NUM_COLOANE / 2 - 1][0]);
        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2][1],gridPuncte[NUM_COLOANE / 2 - 1][0]);
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI]);
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI]);
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 + 2][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI]);
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 - 2][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI]);
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI]);
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI]);

        // The ball starts at the centre point, [4][5] for an 8x10 field. It must be the grid
        // instance, not the punct created above, because only grid instances are vertices in the
        // graphs.
        mingePozitie = gridPuncte[NUM_COLOANE / 2][NUM_RANDURI / 2];
        mingePozitiePotentiala = gridPuncte[NUM_COLOANE / 2][NUM_RANDURI / 2];
        mingePozitieCurenta = gridPuncte[NUM_COLOANE / 2][NUM_RANDURI / 2];

        // Every slot gets an object so later reads never meet null. Slot 0 of currPuncteAtinse is
        // then replaced by the ball's start point itself.
        for (int i = 0; i < (NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8; i++) {
            currPuncteAtinse[i] = new punct();
            currUndoPuncteAtinse[i] = new punct();
            currBucle[i] = new bucla();
            currBuclePotentiale[i] = new bucla();
            currUndoBucle[i] = new bucla();
        }

        currMovements = 0;
        currPuncteAtinse[0] = mingePozitie;

        mCaleCurenta = null;
        mCalePotentiala = null;
        numBucle = 0;
        numBuclePotentiale = 0;
        numUndoBucle = 0;

        myResults = new rezultate();
        myResults.loadLocal(c);
        // On the first call hasWon still holds its default false, so freeWinsInARow always runs.
        // On a later call it runs only if no win was recorded since the previous init.
        if (hasWon == false)
            myResults.freeWinsInARow(c);
        hasWon = false;
        myResults.showRezultate("init()");

        // Always false when init runs from the constructor, because setListener can only be called
        // after construction. Accomplishments are pushed here only when init is called again on a
        // view that already has a listener.
        if (mListener != null)
            pushAccomplishments();

        // Against the computer the player always moves first. With two players the starter is
        // random and announced by a toast.
        if (isAgainstComputer == true)
            isPlayer1 = true;
        else {
            isPlayer1 = mRandomGenerator.nextBoolean();
            if (isPlayer1 == true) {
                Toast.makeText(getContext(), player2name + " " + getContext().getString(R.string.moves_first), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), player1name + " " + getContext().getString(R.string.moves_first), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
