/*
 * Runs a football game on a 9 by 11 grid of points, where the ball follows unused lines and a turn
 * ends only on a point no line touched before or in a goal. Committed lines live in grafGeneral,
 * the open turn in grafCurent, and weighted graphs of free lines feed Dijkstra searches for the
 * computer's move and for player 1's hint. An OK tap calls prepareNextPlayer, which commits the
 * turn, checks for a stuck side and flips isPlayer1. Animations of the phasetwo property replay
 * moves and undos, cheat edits wait in two side graphs, and onDraw composes an off-screen bitmap.
 */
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
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.animation.Animator;
import java.util.Set;
import org.jgrapht.alg.DijkstraShortestPath;
import android.graphics.ComposePathEffect;
import android.graphics.DashPathEffect;
import android.graphics.PathDashPathEffect;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import androidx.core.view.MotionEventCompat;

public class TerenFotbalGeek extends View {
    /**
     * Callback to the hosting screen, which receives an int code. This class sends 1 after the
     * coin total changes, 2 or 3 when the turn passes to player 1 or to the other side, and 4 and
     * 5 from pushAccomplishments. It sends 1000 or 1001 when the side about to move has no legal
     * move, and 1010, 1020 or 1030 when player 1, the computer or player 2 scores.
     */
    public interface Listener {
        void onTerenFotbalGeek(int event);
    }
    /**
     * Minimum distance in pixels, on either axis, between the finger and the ball before touchMove
     * or touchCheatMove test any neighbour; a 3 px wobble on both axes is ignored.
     */
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * These count squares, not points: points run from column 0 to 8 and from row 0 to 10, and
     * NUM_COLOANE / 2 = 4 is the middle column where both goals open.
     */
    private int NUM_COLOANE = 8;
    private int NUM_RANDURI = 10;
    /**
     * Distance from the top of the view to row 0; initOnSizeChanged sets it to three quarters of a
     * square plus the stored extra height.
     */
    private int TOP_PADDING = 0;
    private int LEFT_PADDING = 0;
    /**
     * Gap added between points on top of the square size in initOnSizeChanged; at 0 the points
     * fall exactly on the drawn grid lines.
     */
    private int LINE_WIDTH = 0;
    /**
     * At level 1 a strictly closer computer move is kept only when nextInt(100) returns 85 or
     * more, so about 15 times in 100.
     */
    private int EASY_LEVEL_PERCENT = 85;
    /**
     * Fraction of a square within which the finger must come to a neighbour point, on both axes,
     * for a line to be drawn; with 135 px squares the box has a half-width of 40.5 px.
     */
    private double TOUCH_TOLERANCE_BALL_MOVE = 0.3;

    /**
     * Extra pixels stored under the key Extra Height: onMeasure adds them to the height and
     * initOnSizeChanged moves the board down by them, and both reread the preference.
     */
    private int prefExtraHeight;
    /**
     * Stored difficulty: at 1 or below the own-goal checks are off and better moves are taken only
     * sometimes, and from 3 up the computer also adds triangular loops to its path.
     */
    private int prefLevel;
    /**
     * Turn counters raised in prepareNextPlayer for each committed turn that does not end the
     * game, and lowered by one each when doUndo takes back a full exchange.
     */
    public int movesComputer;
    public int movesPlayer1;
    /**
     * Number of lines drawn in the turn in progress; it is also the index of the ball's entry in
     * currPuncteAtinse, so entry 0 is where the turn began.
     */
    public int currMovements;
    /**
     * Length of player 1's last committed turn, kept so doUndo can restore it; 0 means there is
     * nothing to take back.
     */
    public int currUndoMovements;

    public int widthTF;
    public int heightTF;

    /**
     * Paths rebuilt from graphs: mCurrLine follows grafCurent, mCurrHintLine grafHintCurent,
     * mStaticLine grafGeneral, mUndoLine grafUndoComputer and the two cheat paths their cheat
     * graphs, while the two mini lines join the ball or the cheat point to the finger.
     */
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
    /**
     * mBitmap holds the grid lines, drawn once for each size; colorBitmap, through BitmapCanvas,
     * is repainted every frame in onDraw on top of a copy of mBitmap.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Canvas BitmapCanvas;
    private Drawable mingeIcon;
    /**
     * Three coin icons; an icon with empty bounds is invisible and is also the free slot that
     * pozitioneazaCoin with index 3 looks for.
     */
    private Drawable[] coinIcon;
    private float coinRadius;
    private float mingeRadius;
    private Bitmap colorBitmap;
    /**
     * Side of one grid square in pixels, the view width divided by 8; radii, stroke widths and
     * touch tolerances are all fractions of it.
     */
    private float dimensiunePatrat;
    /**
     * Grid points indexed [column][row]; the same objects are vertices in every graph, so the
     * graphs compare points by identity.
     */
    private punct[][] gridPuncte;
    /**
     * Points the ball has passed in the turn in progress, in order; these arrays have (9 * 11) * 8
     * = 792 entries.
     */
    private punct[] currPuncteAtinse;
    private punct[] currUndoPuncteAtinse;
    /**
     * Ball position now; the computer and undo animations move only the icon, and the field is set
     * at the start or at the end of the animation.
     */
    private punct mingePozitie;
    /**
     * End point of the candidate path being scored by the computer or the hint search; the
     * clearing methods set it to null.
     */
    private punct mingePozitiePotentiala;
    /**
     * Ball position saved when player 1's turn is committed; doUndo puts the ball back here when
     * its animation ends.
     */
    private punct mingePozitieUndo;
    /**
     * End point of the best candidate kept so far; null means no candidate yet, which the compare
     * methods treat as the first one, and after the computer search null means it has no move.
     */
    private punct mingePozitieCurenta;
    /**
     * Triangular loops of the chosen computer path, of the candidate path and of the last
     * committed computer turn, each with its own counter below.
     */
    private bucla[] currBucle;
    private bucla[] currBuclePotentiale;
    private bucla[] currUndoBucle;
    /**
     * Grid point the cheat stroke currently starts from; it moves to the other end of each line
     * added or removed.
     */
    private punct cheatPozitie;

    private int numBucle, numBuclePotentiale, numUndoBucle;

    /**
     * Timestamps that limit the computer-thinking toast to one after more than 120 ms at the start
     * of a search and one per 1250 ms inside it.
     */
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
    /**
     * Shadow edges weigh 1 when they enter an untouched point and 0 otherwise, so the cost of a
     * Dijkstra path is the number of fresh points it enters.
     */
    WeightedGraph<punct, DefaultWeightedEdge> grafShadow; //punct gol + 3 intrari
    WeightedGraph<punct, DefaultWeightedEdge> grafShadowAutoGol; //punct auto gol
    WeightedGraph<punct, DefaultWeightedEdge> grafHintShadow; //hint only
    WeightedGraph<punct, DefaultWeightedEdge> grafHintShadowAutoGol; //hint only
    /**
     * Dijkstra edge lists of the best move and of the candidate; moving a candidate to best copies
     * the reference.
     */
    private List<DefaultWeightedEdge> mCaleCurenta;
    private List<DefaultWeightedEdge> mCalePotentiala;
    /**
     * Set when the computer's animation ends; the next touch, undo, hint or cheat start first runs
     * prepareNextPlayer, so the computer's lines are committed only then.
     */
    private boolean hasToPrepareNextPlayer;
    /**
     * Blocks touches, undo and hints while the computer searches, while a hint is searched and
     * while the undo animation runs.
     */
    private boolean isComputerThinking;
    /**
     * True while cheat mode is active: onDraw greys the board and onTouchEvent sends touches to
     * the cheat handlers.
     */
    private boolean isGrayScale;
    private Random mRandomGenerator;
    /**
     * Finger positions at the last press (x1, y1) and the last release (x2, y2), read by
     * detectSwipe.
     */
    float x1;
    float y1;
    float x2;
    float y2;

    /**
     * In cheat mode against the computer, set when the press lands on the ball so that the same
     * gesture moves the ball instead of editing lines; every release clears it.
     */
    private boolean isBypass;

    /**
     * Lines drawn in cheat mode after the ball could already stop; getCheatAllCost charges
     * PRICE_ADDITIONAL for each of them.
     */
    private int mAdditionalMove;
    /**
     * Whose turn it is; against the computer player 1 is the human and the other side is the
     * computer.
     */
    public boolean isPlayer1;
    public rezultate myResults;
    private boolean hasWon;
    /**
     * Bounding box, in columns and rows, of the touched points that got shadow edges; the search
     * loops scan it widened by one in every direction.
     */
    private int wide_max_x;
    private int wide_min_x;
    private int wide_min_y;
    private int wide_max_y;
    /**
     * True while no final point has yet been reached in the turn; once it is false, each further
     * line counts as an additional move.
     */
    private boolean isFirstNodFinal;
    private boolean isAgainstComputer;
    /**
     * Goal vertices outside the grid: punctGol sits below row 10 and punctAutoGol above row 0, and
     * each is linked in the shadow graphs to the three points of its goal mouth.
     */
    private punct punctGol;
    private punct punctAutoGol;
    /**
     * Animators that drive the phasetwo property: mObjectAnimatorTwo plays the computer's path
     * forward and mObjectAnimatorThree plays the undone path backward.
     */
    private ObjectAnimator mObjectAnimatorTwo;
    private ObjectAnimator mObjectAnimatorThree;
    private int mDurationTwo;
    /**
     * Measures the path being animated; updatePathsTwoPhaseLocked reads the ball position from it,
     * so it must be set before an animator starts.
     */
    private PathMeasure mMeasure;
    /**
     * Length of the animated path already shown, from 0 up to mLenght.
     */
    private float mPhasetwo = 0;
    private float mLenght;
    private Drawable smallOK;
    private Drawable smallOK_invers;
    private Drawable smallCancel;
    /**
     * Half the side of the OK and Cancel icons, two thirds of the ball radius.
     */
    private float okCancelRadius;
    /**
     * Set when the first candidate kept by a search would let the other side score; the next
     * candidate that moves the ball replaces it.
     */
    private boolean mingePozitieCurentaInAutoGol;

    Listener mListener = null;
    /**
     * Must be called before play starts, since most events are sent without a null check; init
     * skips pushAccomplishments while the listener is null, as it is when the constructor runs.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Runs init before layout, so point coordinates, bitmaps and coins are set later in
     * initOnSizeChanged.
     */
    public TerenFotbalGeek(Context c, AttributeSet attrs) {
        super(c, attrs);
        init(c);
    }

    /**
     * Builds a fresh game: reads preferences, creates every graph with all grid points, adds the
     * fixed border lines and goal links, centres the ball, loads results and picks who starts.
     */
    public void init(Context c) {
        // All settings come from the private Defaults preferences; missing keys fall back to one
        // player, ball type 1, names Player1 and Player2, level 1 and no extra height.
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
        // Points are 9 by 11 because each direction has one more point than squares.
        gridPuncte = new punct[NUM_COLOANE + 1][NUM_RANDURI + 1];
        currPuncteAtinse = new punct[(NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8];
        currUndoPuncteAtinse = new punct[(NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8];
        currBucle = new bucla[(NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8];
        currBuclePotentiale = new bucla[(NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8];
        currUndoBucle = new bucla[(NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8];
        // SimpleGraph keeps at most one edge per pair of points, so adding an existing pair in
        // either order returns null and changes nothing; the code relies on this when it adds both
        // directions.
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
        // Main stroke paint; its width is set for each size in initOnSizeChanged.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFFFF0000);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Placeholders only: the three ball fields are pointed at the centre grid point further
        // down.
        mingePozitie = new punct();
        mingePozitiePotentiala = new punct();
        mingePozitieCurenta = new punct();
        mingePozitieUndo = new punct();
        cheatPozitie = new punct();
        // The ball icon follows the ball-type setting of the chosen mode, where 1 picks ball_eu
        // and any other value ball_us.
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
        coinIcon = new Drawable[3];
        coinIcon[0] = c.getResources().getDrawable(R.drawable.coin, null);
        coinIcon[1] = c.getResources().getDrawable(R.drawable.coin, null);
        coinIcon[2] = c.getResources().getDrawable(R.drawable.coin, null);
        smallOK = c.getResources().getDrawable(R.drawable.small_ok, null);
        smallOK_invers = c.getResources().getDrawable(R.drawable.small_ok_inverse, null);
        smallCancel = c.getResources().getDrawable(R.drawable.small_cancel, null);

        // The goal vertices exist before any size is known; their coordinates, rows and columns
        // are filled in initOnSizeChanged.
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

        // Players number 1 means a game against the computer; any other value is a two-player
        // game.
        if (platformPref == 1)
            isAgainstComputer = true;
        else
            isAgainstComputer = false;

        mLenght = 0;
        // Starting value only; each animation computes its duration from the path length.
        mDurationTwo = 2000;

        // Second paint, used for the computer's line, the hint arrows and the undo path, where a
        // path effect is attached.
        mPaintTwo = new Paint();
        mPaintTwo.setAntiAlias(true);
        mPaintTwo.setDither(true);
        mPaintTwo.setColor(0xFFFF0000);
        mPaintTwo.setStyle(Paint.Style.STROKE);
        mPaintTwo.setStrokeJoin(Paint.Join.ROUND);
        mPaintTwo.setStrokeCap(Paint.Cap.ROUND);
        // dimensiunePatrat is still 0 here, so the width is set again once the view size is known.
        mPaintTwo.setStrokeWidth(dimensiunePatrat  / 7);
        mPaintTwo.setColor(Color.parseColor("red"));

        // Every grid point joins every graph now, because edges can only be added between vertices
        // already in a graph.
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
        // Goal vertices join only the graphs whose searches or lines lead to them; stergeGraf
        // names only grid neighbours, so it never removes links to them.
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

        // Columns 3 and 4 are the two goal-line segments on each side of the middle point: their
        // ends, columns 3 to 5, are linked to punctGol on row 10 and to punctAutoGol on row 0 in
        // the shadow graphs, while every other top and bottom segment becomes a committed line so
        // the ball can never run along it.
        for (int i = 0; i < NUM_COLOANE; i++){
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
        // Left and right borders are committed lines along their whole length.
        for (int i = 0; i < NUM_RANDURI; i++){
            grafGeneral.addEdge(gridPuncte[0][i], gridPuncte[0][i + 1]);
            grafGeneral.addEdge(gridPuncte[NUM_COLOANE][i], gridPuncte[NUM_COLOANE][i + 1]);
        }

        // grafShadowAutoGol also gets links from row 1 into the two goal posts, columns 5 and 3 of
        // row 0, so the own-goal search can reach the posts from the field.
        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2][1],gridPuncte[NUM_COLOANE / 2 + 1][0]);
        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 + 1][1],gridPuncte[NUM_COLOANE / 2 + 1][0]);
        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 + 2][1],gridPuncte[NUM_COLOANE / 2 + 1][0]);
        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 - 2][1],gridPuncte[NUM_COLOANE / 2 - 1][0]);
        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 - 1][1],gridPuncte[NUM_COLOANE / 2 - 1][0]);
        grafShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2][1],gridPuncte[NUM_COLOANE / 2 - 1][0]);
        // The same six links for the bottom goal go into grafHintShadowAutoGol, from row 9 into
        // columns 5 and 3 of row 10.
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI]);
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI]);
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 + 2][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI]);
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 - 2][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI]);
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI]);
        grafHintShadowAutoGol.addEdge(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI - 1],gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI]);

        // The ball starts on the centre point, column 4, row 5.
        mingePozitie = gridPuncte[NUM_COLOANE / 2][NUM_RANDURI / 2];
        mingePozitiePotentiala = gridPuncte[NUM_COLOANE / 2][NUM_RANDURI / 2];
        mingePozitieCurenta = gridPuncte[NUM_COLOANE / 2][NUM_RANDURI / 2];

        // Placeholder objects: the point arrays later hold references to grid points and the loop
        // entries are overwritten through setCoordinates.
        for (int i = 0; i < (NUM_COLOANE + 1) * (NUM_RANDURI + 1) * 8; i++) {
            currPuncteAtinse[i] = new punct();
            currUndoPuncteAtinse[i] = new punct();
            currBucle[i] = new bucla();
            currBuclePotentiale[i] = new bucla();
            currUndoBucle[i] = new bucla();
        }

        currMovements = 0;
        // Entry 0 is the point where the current turn starts.
        currPuncteAtinse[0] = mingePozitie;

        mCaleCurenta = null;
        mCalePotentiala = null;
        numBucle = 0;
        numBuclePotentiale = 0;
        numUndoBucle = 0;

        // Results are read from local storage before anything is reported.
        myResults = new rezultate();
        myResults.loadLocal(c);
        // hasWon is false on the first call, so freeWinsInARow runs unless init is called again
        // after a finished game.
        if (hasWon == false)
            myResults.freeWinsInARow(c);
        hasWon = false;
        myResults.showRezultate("init()");

        // The listener is still null when init runs from the constructor, so saving and reporting
        // results happen only on later calls.
        if (mListener != null)
            pushAccomplishments();

        // Against the computer the human always starts; in a two-player game a random draw decides
        // and a toast shows one of the stored names.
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


    /**
     * Sizes the view from the screen: the height minus 50 dp is split into 11.5 squares, 10 rows
     * plus room for the goals, and if eight such squares are wider than the screen the width
     * decides instead.
     */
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
        int SH_eff = SH - (int)(50.0f*scale +0.5f); //50 dp scazuti din inaltimea ecranului
        float patrat = (float)(SH_eff * 2)/23; // 23/2 = 10 randuri + 1,5
        // Example: a 1080 by 1920 screen at density 3 leaves 1770 px and 153.9 px squares; eight
        // of those exceed 1080, so squares become 135 px and the view is 1080 by 1552 px plus the
        // extra height.
        if (((float) SW-8*patrat)<0){
            patrat = ((float) SW / 8);
        }
        setMeasuredDimension((int)(8*patrat),(int)(10*patrat+3.0f*patrat/2)+prefExtraHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);
        initOnSizeChanged(w, h);
    }

    /**
     * Rebuilds everything that depends on size: bitmaps, square size, paints, point coordinates,
     * the grid drawing, goal vertex positions, the ball icon and a new random set of coins.
     */
    public void initOnSizeChanged(int w, int h) {
        widthTF = w;
        heightTF = h;
        prefExtraHeight = getContext().getSharedPreferences("Defaults",0).getInt("Extra Height", 0);
        // Bitmaps are reused when the size is unchanged and only cleared to transparent.
        if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        } else {
            mBitmap.eraseColor(Color.argb(0x00,0x00,0x00,0x00));
        }
        if (colorBitmap == null || colorBitmap.getWidth() != w || colorBitmap.getHeight() != h) {
            colorBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            BitmapCanvas = new Canvas(colorBitmap);
        }  else {
            colorBitmap.eraseColor(Color.argb(0x00,0x00,0x00,0x00));
        }
        // w / 8 divides integers before the float conversion, so a 1085 px view gets 135 px
        // squares and 5 px stay unused.
        dimensiunePatrat = w/8;
        // The ball radius is a third of a square, the coin radius a sixth, and lines are a seventh
        // of a square wide.
        mingeRadius = dimensiunePatrat/3.0f;
        okCancelRadius = 2*mingeRadius/3.0f;
        coinRadius = dimensiunePatrat/6.0f;
        mPaint.setStrokeWidth(dimensiunePatrat/7.0f);
        mPaintTwo.setStrokeWidth(dimensiunePatrat/7.0f);
        final float scale = getResources().getDisplayMetrics().density;
        // Three quarters of a square leave room above row 0 for the top goal; with 135 px squares
        // that is 101 px plus the extra height.
        TOP_PADDING = (int)(3.0f*dimensiunePatrat/4.0f+0.5f)+prefExtraHeight;
        //setare coord puncte grila
        for (int i=0;i<NUM_COLOANE+1;i++) {
            for(int j=0;j<NUM_RANDURI+1;j++){
                // setCoordinates takes x, y, then the row and the column, the same order used for
                // the goal vertices below.
                gridPuncte[i][j].setCoordinates(LEFT_PADDING + i*(dimensiunePatrat+LINE_WIDTH),TOP_PADDING + j*(dimensiunePatrat+LINE_WIDTH),j,i);
            }
        }

        //reuit grila ca un path
        Path grid_lines = new Path();
        // The grid is drawn once into mBitmap, 11 horizontal and 9 vertical lines, and onDraw
        // copies it into each frame.
        grid_lines.reset();
        for (int i=0;i<NUM_RANDURI+1;i++){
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
        // Both goal vertices sit on the middle column, a ball radius plus 4 px beyond their goal
        // lines; punctGol gets row 10 and punctAutoGol row -1, which the distance formulas and the
        // row == -1 test in prepareGrafHintShadowAutoGol depend on.
        punctAutoGol.setCoordinates(gridPuncte[NUM_COLOANE/2][0].getX(),gridPuncte[NUM_COLOANE/2][0].getY()-mingeRadius-4.0f, -1, NUM_COLOANE/2);

        //mutarea mingea in mijloc
        updateStaticLine();
        // The ball icon is centred on the ball's point and both line paths restart there.
        pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());
        mCurrLine.reset();
        mCurrLine.moveTo(mingePozitie.getX(), mingePozitie.getY());
        mCurrMiniLine.reset();
        mCurrMiniLine.moveTo(mingePozitie.getX(), mingePozitie.getY());

        //puse bani random
        int nrCoins = mRandomGenerator.nextInt(3)+1;
        // One to three coins land on interior points, columns 1 to 6 and rows 1 to 8; a coin drawn
        // onto the ball's starting point is hidden instead of placed.
        int xx,yy;
        for (int c=0;c<nrCoins;c++){
            xx = mRandomGenerator.nextInt(NUM_COLOANE-2)+1;
            yy = mRandomGenerator.nextInt(NUM_RANDURI-2)+1;
            if((xx==NUM_COLOANE/2)&&(yy==NUM_RANDURI/2)){
                hideCoin(c);
            } else {
                gridPuncte[xx][yy].setHasCoin(1);
                pozitioneazaCoin(gridPuncte[xx][yy].getX(),gridPuncte[xx][yy].getY(),c);
            }
        }
    }

    /**
     * Centres the ball icon on any pixel position, such as the finger, not only on grid points.
     */
    private void pozitioneaza_PozaMinge(float coordX, float coordY){
        mingeIcon.setBounds((int) (coordX - mingeRadius), (int) (coordY - mingeRadius), (int) (coordX + mingeRadius), (int) (coordY + mingeRadius));
    }

    /**
     * Empty bounds hide the icon and free its slot for pozitioneazaCoin with index 3.
     */
    private void hideCoin(int index) {
        coinIcon[index].setBounds(0,0,0,0);
    }

    /**
     * Hides every icon whose bounds contain the point's pixel position; the caller updates the
     * point's coin flag.
     */
    private void hideCoin(punct p) {
        for (int i=0; i<3;i++) {
            if (coinIcon[i].getBounds().contains((int) p.coordX, (int) p.coordY)) {
                coinIcon[i].setBounds(0,0,0,0);
            }
        }
    }

    /**
     * Index 0 to 2 places that icon; index 3 takes the first hidden icon and does nothing when all
     * three are visible.
     */
    private void pozitioneazaCoin(float coordX, float coordY, int coinIndex) {
        if(coinIndex != 3) {
            coinIcon[coinIndex].setBounds((int) (coordX - coinRadius), (int) (coordY - coinRadius), (int) (coordX + coinRadius), (int) (coordY + coinRadius));
        } else for (int i=0; i<3;i++) {
            if (coinIcon[i].getBounds().isEmpty()) {
                coinIcon[i].setBounds((int) (coordX - coinRadius), (int) (coordY - coinRadius), (int) (coordX + coinRadius), (int) (coordY + coinRadius));
                break;
            }
        }
    }

    /**
     * Sends code 1 so the host can refresh the coin total.
     */
    private void setMyCoinsNumber(int coins) {
        mListener.onTerenFotbalGeek(1);
    }

    /**
     * Hides all three icons by giving them empty bounds.
     */
    private void hideOKCancel(){
        smallOK.setBounds(0,0,0,0);
        smallOK_invers.setBounds(0,0,0,0);
        smallCancel.setBounds(0,0,0,0);
    }

    /**
     * Places the icons only when the ball may stop: for player 1 and in any computer game OK goes
     * above and right and Cancel above and left of the ball, while player 2 in a two-player game
     * gets an inverted OK below and left and Cancel below and right.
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
     * A point where the turn may end: no committed line touches it and exactly one line of the
     * current turn does, and punctGol always counts. A first line from the centre to an untouched
     * neighbour ends there with degrees 0 and 1, while the starting centre, with current degree 0,
     * never counts.
     */
    private boolean isNodFinal(punct k) {
        if (k == punctGol)
            return true;
        return ((grafGeneral.degreeOf(k)==0) && (grafCurent.degreeOf(k)==1));
    }

    /**
     * True for a point that no committed or current line touches, and for punctGol; it decides
     * whether a collected coin goes back on the board.
     */
    private boolean isNodLiber(punct k) {
        if (k == punctGol)
            return true;
        return ((grafGeneral.degreeOf(k)==0) && (grafCurent.degreeOf(k)==0));
    }

    /**
     * Tests the press against square zones of half-width 2 * okCancelRadius around the icon
     * centres, twice the icon's own half-size; OK is tested before Cancel, so a press inside both
     * zones counts as OK.
     */
    private int validate_OK_Cancel(float coordX, float coordY) {
        //0 - still movements allowed
        //1 - cancel clicked
        //2 - ok clicked

//        potential problem here - the order of conditions - what if the round OK/cancel overlaps?
        if(isAgainstComputer) {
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
     * Each path edge becomes its own segment; null leaves the path empty.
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
     * Clears grafShadow and then adds every neighbour pair, straight or diagonal, that has no
     * committed line; each pair is met from both ends and the graph refuses the second add.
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

	/**
	 * Removes the grid-to-grid edges around points in columns 0 to 7 and rows 0 to 9; links to the
	 * goal vertices are not touched.
	 */
	private void stergeGrafHintShadow() {
		for (int i = 0; i < NUM_COLOANE; i++)
			for (int j = 0; j < NUM_RANDURI; j++) {
				if (i - 1 >= 0)
					if (grafHintShadow.getEdge(gridPuncte[i - 1][j],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i - 1][j], gridPuncte[i][j]);
				if (i - 1 >= 0 && j - 1 >= 0)
					if (grafHintShadow.getEdge(gridPuncte[i - 1][j - 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i - 1][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0)
					if (grafHintShadow.getEdge(gridPuncte[i][j - 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0 && i + 1 <= NUM_COLOANE)
					if (grafHintShadow.getEdge(gridPuncte[i + 1][j - 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i + 1][j - 1], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE)
					if (grafHintShadow.getEdge(gridPuncte[i + 1][j],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i + 1][j], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE && j + 1 <= NUM_RANDURI)
					if (grafHintShadow.getEdge(gridPuncte[i + 1][j + 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i + 1][j + 1], gridPuncte[i][j]);
				if (j + 1 <= NUM_RANDURI)
					if (grafHintShadow.getEdge(gridPuncte[i][j + 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i][j + 1], gridPuncte[i][j]);
				if (i - 1 >= 0 && j + 1 <= NUM_RANDURI)
					if (grafHintShadow.getEdge(gridPuncte[i - 1][j + 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i - 1][j + 1], gridPuncte[i][j]);
			}
	}

	/**
	 * Same clearing as stergeGrafHintShadow, applied to grafShadow.
	 */
	private void stergeGrafShadow() {
		for (int i = 0; i < NUM_COLOANE; i++)
			for (int j = 0; j < NUM_RANDURI; j++) {
				if (i - 1 >= 0)
					if (grafShadow.getEdge(gridPuncte[i - 1][j],
							gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i - 1][j], gridPuncte[i][j]);
				if (i - 1 >= 0 && j - 1 >= 0)
					if (grafShadow.getEdge(gridPuncte[i - 1][j - 1],
							gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i - 1][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0)
					if (grafShadow
							.getEdge(gridPuncte[i][j - 1], gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0 && i + 1 <= NUM_COLOANE)
					if (grafShadow.getEdge(gridPuncte[i + 1][j - 1],
							gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i + 1][j - 1], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE)
					if (grafShadow
							.getEdge(gridPuncte[i + 1][j], gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i + 1][j], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE && j + 1 <= NUM_RANDURI)
					if (grafShadow.getEdge(gridPuncte[i + 1][j + 1],
							gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i + 1][j + 1], gridPuncte[i][j]);
				if (j + 1 <= NUM_RANDURI)
					if (grafShadow
							.getEdge(gridPuncte[i][j + 1], gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i][j + 1], gridPuncte[i][j]);
				if (i - 1 >= 0 && j + 1 <= NUM_RANDURI)
					if (grafShadow.getEdge(gridPuncte[i - 1][j + 1],
							gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i - 1][j + 1], gridPuncte[i][j]);
			}
	}

	/**
	 * Same clearing applied to the committed lines.
	 */
	private void stergeGrafGeneral() {
		for (int i = 0; i < NUM_COLOANE; i++)
			for (int j = 0; j < NUM_RANDURI; j++) {
				if (i - 1 >= 0)
					if (grafGeneral.getEdge(gridPuncte[i - 1][j],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i - 1][j], gridPuncte[i][j]);
				if (i - 1 >= 0 && j - 1 >= 0)
					if (grafGeneral.getEdge(gridPuncte[i - 1][j - 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i - 1][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0)
					if (grafGeneral.getEdge(gridPuncte[i][j - 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0 && i + 1 <= NUM_COLOANE)
					if (grafGeneral.getEdge(gridPuncte[i + 1][j - 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i + 1][j - 1], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE)
					if (grafGeneral.getEdge(gridPuncte[i + 1][j],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i + 1][j], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE && j + 1 <= NUM_RANDURI)
					if (grafGeneral.getEdge(gridPuncte[i + 1][j + 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i + 1][j + 1], gridPuncte[i][j]);
				if (j + 1 <= NUM_RANDURI)
					if (grafGeneral.getEdge(gridPuncte[i][j + 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i][j + 1], gridPuncte[i][j]);
				if (i - 1 >= 0 && j + 1 <= NUM_RANDURI)
					if (grafGeneral.getEdge(gridPuncte[i - 1][j + 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i - 1][j + 1], gridPuncte[i][j]);
			}
	}

	/**
	 * Enters cheat mode: finishes a pending computer turn first, notes whether the ball already
	 * stands on a final point so that later lines count as additional moves, drops earlier cheat
	 * edits and greys the board.
	 */
	public void doCheatStart() {
		if (isComputerThinking)
			return;

		if (hasWon)
			return;

		if (hasToPrepareNextPlayer) {
			prepareNextPlayer();
			hasToPrepareNextPlayer = false;
		}

		mAdditionalMove = 0;

		if (isNodFinal(mingePozitie))
			isFirstNodFinal = false;
		else
			isFirstNodFinal = true;

		stergeGrafCheatAdd();
		stergeGrafCheatRemove();

		mCheatAddLine.reset();
		mCheatRemoveLine.reset();

		isGrayScale = true; // activez chenar gri
		isBypass=false;
		invalidate();
	}

	public void doCheatCancel() {
		// numarul de mutari se citeste o singura data, inainte de undo
		int additionalMoves = mAdditionalMove;
		// doUndo can lower mAdditionalMove while it removes lines, which is why the count is
		// copied before the loop.
		for (int i = 0; i < additionalMoves; i++)
			doUndo();

		// Cheat mode ends with no edits and the first-final-point state restored.
		mAdditionalMove = 0;
		isFirstNodFinal = true;
		stergeGrafCheatAdd();
		stergeGrafCheatRemove();

		mCheatAddLine.reset();
		mCheatRemoveLine.reset();

		isGrayScale = false; // dezactivez chenar gri
		isBypass = false; 
		invalidate();
	}

	/**
	 * Applies the cheat: marked additions become committed lines and clear any coin on their ends
	 * without crediting it, marked removals leave grafGeneral, then the OK/Cancel icons follow the
	 * ball and cheat mode ends.
	 */
	public void doCheatOK() {
		for (DefaultEdge e : grafCheatAdd.edgeSet()) {
			grafGeneral.addEdge(grafCheatAdd.getEdgeSource(e),
					grafCheatAdd.getEdgeTarget(e));
			// The reversed add is refused by the undirected graph, so each pair is committed once.
			grafGeneral.addEdge(grafCheatAdd.getEdgeTarget(e),
					grafCheatAdd.getEdgeSource(e));
			if (grafCheatAdd.getEdgeTarget(e).getHasCoin() != 0) {
				hideCoin(grafCheatAdd.getEdgeTarget(e));
				(grafCheatAdd.getEdgeTarget(e)).setHasCoin(0);
			}
			if (grafCheatAdd.getEdgeSource(e).getHasCoin() != 0) {
				hideCoin(grafCheatAdd.getEdgeSource(e));
				(grafCheatAdd.getEdgeSource(e)).setHasCoin(0);
			}
		}

		for (DefaultEdge e : grafCheatRemove.edgeSet()) {
			grafGeneral.removeEdge(grafCheatRemove.getEdgeSource(e),
					grafCheatRemove.getEdgeTarget(e));
			// Either end order names the same undirected edge; the second call finds nothing to
			// remove.
			grafGeneral.removeEdge(grafCheatRemove.getEdgeTarget(e),
					grafCheatRemove.getEdgeSource(e));
		}
		
		// Added or removed lines can change whether the ball's point is final, so the icons are
		// placed again.
		if (isNodFinal(mingePozitie) && isPlayer1)
			pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());
		else
			hideOKCancel();

		mAdditionalMove = 0;
		isFirstNodFinal = true;
		updateStaticLine();
		stergeGrafCheatAdd();
		stergeGrafCheatRemove();

		mCheatAddLine.reset();
		mCheatRemoveLine.reset();

		isGrayScale = false; // dezactivez chenar gri
		isBypass = false;
		invalidate();
	}

	/**
	 * Total price of the cheat; e.g. 2 added lines, 1 removed line and 3 additional moves cost 2 *
	 * PRICE_ADD + PRICE_DELETE + 3 * PRICE_ADDITIONAL.
	 */
	public int getCheatAllCost() {
		return (ActivitatePrincipala.PRICE_ADD * getCheatAddLines() + ActivitatePrincipala.PRICE_DELETE * getCheatRemoveLines() + ActivitatePrincipala.PRICE_ADDITIONAL * getCheatAdditionalMove());
	}

	/**
	 * Counts by iterating the edge set, so the result equals its size.
	 */
	public int getCheatAddLines() {
		int cost = 0;
		for (DefaultEdge e : grafCheatAdd.edgeSet()) {
			cost++;
		}
		return cost;
	}

	public int getCheatRemoveLines() {
		int cost = 0;
		for (DefaultEdge e : grafCheatRemove.edgeSet()) {
			cost++;
		}
		return cost;
	}

	public int getCheatAdditionalMove() {
		return mAdditionalMove;
	}

	/**
	 * Empties grafUndoPlayer1 before a new turn is recorded: stergeGraf drops the grid edges
	 * around interior points and the goal-line segments, and the two loops drop any edge matching
	 * a shadow or committed line.
	 */
	private void stergeGrafUndoPlayer1() {
		stergeGraf(grafUndoPlayer1);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
	        grafUndoPlayer1.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafUndoPlayer1.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
	        grafUndoPlayer1.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafUndoPlayer1.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
	}

	private void stergeGrafUndoComputer() {
		stergeGraf(grafUndoComputer);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
	        grafUndoComputer.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafUndoComputer.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafUndoComputer.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafUndoComputer.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
	}

	/**
	 * For every interior point, columns 1 to 7 and rows 1 to 9, removes the edges to all eight
	 * neighbours, then the four goal-line segments beside the middle points of rows 0 and 10.
	 * Other border segments and links to goal vertices are never named, so they stay.
	 */
	private void stergeGraf(UndirectedGraph<punct, DefaultEdge> graf) {
		// elimin muchiile interne ale patratelor
		for (int x = 1; x < NUM_COLOANE; ++x) {
            for (int y = 1; y < NUM_RANDURI; ++y) {
            	// muchiile laterale
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x][y + 1]);
            	// diagonalele
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y + 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y + 1]);
            }
		}
	    // muchiile de la porti
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 - 1][0]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 + 1][0]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI], gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI], gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI]);
		
	}
	
	/**
	 * Same clearing for the weighted graphs.
	 */
	private void stergeGraf(WeightedGraph<punct, DefaultWeightedEdge> graf) {
		// elimin muchiile interne ale patratelor
		for (int x = 1; x < NUM_COLOANE; ++x) {
            for (int y = 1; y < NUM_RANDURI; ++y) {
            	// muchiile laterale
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x][y + 1]);
            	// diagonalele
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y + 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y + 1]);
            }
		}
	    // muchiile de la porti
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 - 1][0]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 + 1][0]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI], gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI], gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI]);
		
	}
	
	/**
	 * Clears the chosen computer move and also forgets the best candidate, so a following search
	 * starts with none.
	 */
	private void stergeGrafCurent() {
    	stergeGraf(grafCurent);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
	        grafCurent.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafCurent.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafCurent.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafCurent.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        // Null here is what comparaGrafCurentPotential_cu_GrafCurent reads as no candidate yet and
        // what playComputer reads as no move.
        mCaleCurenta = null;
        mingePozitieCurenta = null;
    }
	
    private void stergeGrafCheatAdd() {
    	stergeGraf(grafCheatAdd);
	}

	private void stergeGrafCheatRemove() {
        stergeGraf(grafCheatRemove);
	}

	
	/**
	 * Clears the hint move; the hint shares mCaleCurenta and mingePozitieCurenta with the computer
	 * search, so both are reset here as well.
	 */
	private void stergeGrafHintCurent() {
		stergeGraf(grafHintCurent);
		Set<DefaultWeightedEdge> muchiiShadow = grafHintShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
	        grafHintCurent.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafHintCurent.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafHintCurent.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurent.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		mCaleCurenta = null;
        mingePozitieCurenta = null;
	}

	/**
	 * Clears the candidate; updateGrafCurentPotential sets mingePozitiePotentiala again right
	 * after.
	 */
	private void stergeGrafCurentPotential() {
    	stergeGraf(grafCurentPotential);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
	        grafCurentPotential.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafCurentPotential.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafCurentPotential.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafCurentPotential.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        mCalePotentiala = null;
        mingePozitiePotentiala = null;
    }
	
    private void stergeGrafHintCurentPotential() {
    	stergeGraf(grafHintCurentPotential);
		Set<DefaultWeightedEdge> muchiiShadow = grafHintShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
        	grafHintCurentPotential.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurentPotential.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafHintCurentPotential.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurentPotential.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        mCalePotentiala = null;
        mingePozitiePotentiala = null;
	}	
	
	/**
	 * Clears the simulated opponent move by removing edges that match shadow, candidate or
	 * committed lines, so the next isAutoGol starts clean.
	 */
	private void stergeGrafCurentPotentialAutoGol() {
    	stergeGraf(grafCurentPotentialAutoGol);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiPotentiale = grafCurentPotential.edgeSet();
        for (DefaultEdge muchie : muchiiPotentiale) {
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
    }
    
	/**
	 * Hint twin of stergeGrafCurentPotentialAutoGol, matching against the hint graphs.
	 */
	private void stergeGrafHintCurentPotentialAutoGol() {
		stergeGraf(grafHintCurentPotentialAutoGol);
		Set<DefaultWeightedEdge> muchiiShadow = grafHintShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiPotentiale = grafHintCurentPotential.edgeSet();
        for (DefaultEdge muchie : muchiiPotentiale) {
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
	}
	
	/**
	 * Clears grafShadowAutoGol after each own-goal test; the post links from row 1 start at
	 * interior points and go too, while the links to punctAutoGol stay.
	 */
	private void stergeGrafShadowAutoGol() {
    	stergeGraf(grafShadowAutoGol);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
        	grafShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiPotentiale = grafCurentPotential.edgeSet();
        for (DefaultEdge muchie : muchiiPotentiale) {
        	grafShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
    }

	/**
	 * Hint twin of stergeGrafShadowAutoGol.
	 */
	private void stergeGrafHintShadowAutoGol() {
		stergeGraf(grafHintShadowAutoGol);
		Set<DefaultWeightedEdge> muchiiShadow = grafHintShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
        	grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiPotentiale = grafCurentPotential.edgeSet();
        for (DefaultEdge muchie : muchiiPotentiale) {
        	grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
	}
	
	// Undoes the last line of player 1 or, if none was drawn, the previous
	// moves of player 1 and the computer, animating the ball back
    public void doUndo() {
		// A shown hint is cleared first, even when the undo is then refused.
		stergeGrafHintCurent();
		updateCurrHintLine();
		
		// A pending computer turn is committed before anything is taken back.
		if (hasToPrepareNextPlayer) {
    		prepareNextPlayer();
    		hasToPrepareNextPlayer = false;
    	}
    	
    	// daca nu gandeste compu' si e randul jucatorului 1
    	if (isComputerThinking || !isPlayer1 || hasWon) {
    		return;
    	}
    	
    	// daca nu am miscat, anulez mutarea precedenta, daca exista
    	if (currMovements == 0) {
    		// With no lines in the turn, undo needs a turn of player 1 saved by prepareNextPlayer;
    		// without one there is nothing to do.
    		if (currUndoMovements == 0) {
    			return;
    		} else {
		    	// Takes back a full exchange: the computer's last lines leave grafGeneral, player
		    	// 1's last lines leave grafGeneral and go back into grafCurent so that turn is
		    	// open again, and both move counters drop by one.
		    	stergeGrafCurent();
	    		// daca exista miscari in GrafUndoComputer, le elimin
	    		Set<DefaultEdge> muchiiUndoCompu = grafUndoComputer.edgeSet();
	            for(DefaultEdge muchie : muchiiUndoCompu) {
	            	grafGeneral.removeEdge(grafUndoComputer.getEdgeSource(muchie), grafUndoComputer.getEdgeTarget(muchie));
	            	grafGeneral.removeEdge(grafUndoComputer.getEdgeTarget(muchie), grafUndoComputer.getEdgeSource(muchie));
	            }
	            movesComputer--;

	    		// daca exista miscari in GrafUndoPlayer1, le inversez
	    		Set<DefaultEdge> muchiiUndoPlayer1 = grafUndoPlayer1.edgeSet();
	            for(DefaultEdge muchie : muchiiUndoPlayer1) {
	            	grafGeneral.removeEdge(grafUndoPlayer1.getEdgeSource(muchie), grafUndoPlayer1.getEdgeTarget(muchie));
	            	grafGeneral.removeEdge(grafUndoPlayer1.getEdgeTarget(muchie), grafUndoPlayer1.getEdgeSource(muchie));
	            }
	            movesPlayer1--;
	            // Back in grafCurent, these lines can be removed one by one or the turn can be
	            // confirmed again.
	            for(DefaultEdge muchie : muchiiUndoPlayer1) {
	            	grafCurent.addEdge(grafUndoPlayer1.getEdgeSource(muchie), grafUndoPlayer1.getEdgeTarget(muchie));
	            	grafCurent.addEdge(grafUndoPlayer1.getEdgeTarget(muchie), grafUndoPlayer1.getEdgeSource(muchie));
	            }
	            // The saved point list is restored so later single-line undos walk back through
	            // it; the saved turn can be restored only once.
	            currMovements = currUndoMovements;
	            currUndoMovements = 0;
	            for (int mo = 0; mo <= currMovements; ++mo) {
	    			currPuncteAtinse[mo] = currUndoPuncteAtinse[mo];
	    		}
	            // Lines are redrawn before the animation so the computer's lines disappear from
	            // the static path and its old path is shown as mUndoLine.
	            updateCurrLine();
	            updateStaticLine();
		        updateUndoLine();
	    		// The animation runs phasetwo from the full length down to 0, so the ball icon
	    		// travels the computer's old path backwards; the duration is 500 ms per square of
	    		// length, e.g. 1500 ms for a path three squares long.
	    		mMeasure = new PathMeasure(mUndoLine, false);
	    		mLenght = mMeasure.getLength();
	    		mPhasetwo = mLenght;
	    		mObjectAnimatorThree = ObjectAnimator.ofFloat(this, "phasetwo", mLenght, 0);
	    		mDurationTwo = (int) (mLenght / dimensiunePatrat * 500);
	    		mObjectAnimatorThree.setDuration(mDurationTwo);
	    		// Touches stay blocked until the animation ends.
	    		isComputerThinking = true;
        		mObjectAnimatorThree.start();
        		// Called once directly so the first frame already uses the new PathMeasure.
        		updatePathsTwoPhaseLocked();
        		mObjectAnimatorThree.addListener(new Animator.AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animation) {}
					
					@Override
					public void onAnimationRepeat(Animator animation) {}
					
					@Override
					public void onAnimationEnd(Animator animation) {
		        		// Only now does the ball move to where player 1's turn ended, and the
		        		// OK/Cancel icons come back if the player could stop there.
		        		mingePozitie = mingePozitieUndo;
						pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());
			        	mCurrMiniLine.reset();
			        	if (isNodFinal(mingePozitie)) {
			    			pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());
			    		}
			        	mUndoLine.reset();
			        	isComputerThinking = false;
			        	invalidate();
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {}
				});
        		invalidate();
    		}
    	} else {
    		// With lines in the turn, only the last line is taken back.
    		hideOKCancel();
	    	// daca exista miscari in grafCurent la care voi face undo
    		removeGrafCurentLastLine();
    		invalidate();
    	}
    }

    // Construieste grafShadowAutoGol din grafShadow, vecinii mingii si muchiile ramase libere langa poarta
    private void prepareGrafShadowAutoGol() {

        // Copies into grafShadowAutoGol the free lines the opponent could use next: those between
        // two already touched points, and those touching the candidate's end point.
        for (DefaultWeightedEdge e : grafShadow.edgeSet()) {
            // Edges whose target is the goal node punctGol are never copied.
            if (grafShadow.getEdgeTarget(e) != punctGol) {
                if (grafGeneral.degreeOf(grafGeneral.getEdgeTarget(e)) != 0 && grafGeneral.degreeOf(grafGeneral.getEdgeSource(e)) != 0) {
                    grafShadowAutoGol.addEdge(grafShadow.getEdgeSource(e), grafShadow.getEdgeTarget(e));
                    continue;
                }
                if (grafGeneral.getEdgeTarget(e) == mingePozitiePotentiala || grafGeneral.getEdgeSource(e) == mingePozitiePotentiala)
                    grafShadowAutoGol.addEdge(grafShadow.getEdgeSource(e), grafShadow.getEdgeTarget(e));
            }
        }
        // Adds all eight lines out of the candidate's end point, skipping the row above or below
        // when the point is on row 0 or 10; lines already taken are removed right after.
        if (mingePozitiePotentiala.row != 0) {
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column][mingePozitiePotentiala.row - 1]);
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column + 1][mingePozitiePotentiala.row - 1]);
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column - 1][mingePozitiePotentiala.row - 1]);
        }
        grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column + 1][mingePozitiePotentiala.row]);
        grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column - 1][mingePozitiePotentiala.row]);

        if (mingePozitiePotentiala.row != NUM_RANDURI) {
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column + 1][mingePozitiePotentiala.row + 1]);
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column][mingePozitiePotentiala.row + 1]);
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column - 1][mingePozitiePotentiala.row + 1]);
        }
        // Stergem muchiile deja luate in considerare pe traseul grafului potential
        for (DefaultEdge e : grafCurentPotential.edgeSet()) {
            grafShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(e), grafGeneral.getEdgeTarget(e));
            grafShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(e), grafGeneral.getEdgeSource(e));
        }
        // The candidate's loop sides are removed as well.
        for (DefaultEdge e : grafCurentPotentialClone.edgeSet()) {
            grafShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(e), grafGeneral.getEdgeTarget(e));
            grafShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(e), grafGeneral.getEdgeSource(e));
        }
        // The six row-1-to-post links added in init are dropped when that line is already
        // committed.
        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[(NUM_COLOANE / 2) + 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[NUM_COLOANE / 2 + 1][0]);

        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 + 1][1], gridPuncte[(NUM_COLOANE / 2) + 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 + 1][1], gridPuncte[NUM_COLOANE / 2 + 1][0]);

        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 + 2][1], gridPuncte[(NUM_COLOANE / 2) + 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 + 2][1], gridPuncte[NUM_COLOANE / 2 + 1][0]);

        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 - 2][1], gridPuncte[(NUM_COLOANE / 2) - 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 - 2][1], gridPuncte[NUM_COLOANE / 2 - 1][0]);

        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 - 1][1], gridPuncte[(NUM_COLOANE / 2) - 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 - 1][1], gridPuncte[NUM_COLOANE / 2 - 1][0]);

        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[(NUM_COLOANE / 2) - 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[NUM_COLOANE / 2 - 1][0]);

        // verificam poarta
        if (grafGeneral.degreeOf(gridPuncte[NUM_COLOANE / 2][0]) == 0) { // punctul portii nu are inca muchii
            // While the middle point of the top goal line is untouched, the two goal-line segments
            // next to it and the three lines into it are all dropped; once it is touched, only
            // those already committed go.
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 - 1][0]);
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 + 1][0]);
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 - 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]);
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[NUM_COLOANE / 2][0]);
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 + 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]);
        } else {
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 - 1][0]) != null)/*Daca exista muchia*/
                grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 - 1][0]);
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 + 1][0]) != null)
                grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 + 1][0]);
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 - 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]) != null)
                grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 - 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]);
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]) != null)
                grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]);
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 + 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]) != null)
                grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 + 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]);
        }
    }

    /**
     * Mirror of prepareGrafShadowAutoGol for hints: from grafHintShadow it builds the lines the
     * computer could use after the player's candidate move, aimed at the bottom goal.
     */
    private void prepareGrafHintShadowAutoGol(){
        for(DefaultWeightedEdge edge: grafHintShadow.edgeSet()) {
            // Row -1 marks edges whose target is punctAutoGol.
            if (grafHintShadow.getEdgeTarget(edge).row == -1)
                continue;// e nodul gol

            if (grafGeneral.degreeOf(grafGeneral.getEdgeTarget(edge)) != 0 && grafGeneral.degreeOf(grafGeneral.getEdgeSource(edge)) != 0) {
                grafHintShadowAutoGol.addEdge(grafHintShadow.getEdgeSource(edge), grafHintShadow.getEdgeTarget(edge));
            } else if (grafGeneral.getEdgeTarget(edge) == mingePozitiePotentiala || grafGeneral.getEdgeSource(edge) == mingePozitiePotentiala)
                    grafHintShadowAutoGol.addEdge(grafHintShadow.getEdgeSource(edge), grafHintShadow.getEdgeTarget(edge));
        }

        // adauga muchiile de la pozitia mingii spre punctele vecine
        if(mingePozitiePotentiala.row!=0){
            // The same eight lines out of the candidate's end point.
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column][mingePozitiePotentiala.row - 1]);
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column + 1][mingePozitiePotentiala.row - 1]);
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column - 1][mingePozitiePotentiala.row - 1]);
        }
        grafHintShadowAutoGol.addEdge(mingePozitiePotentiala,gridPuncte[mingePozitiePotentiala.column +1][mingePozitiePotentiala.row]);
        grafHintShadowAutoGol.addEdge(mingePozitiePotentiala,gridPuncte[mingePozitiePotentiala.column -1][mingePozitiePotentiala.row]);
        if(mingePozitiePotentiala.row!=NUM_RANDURI){
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column + 1][mingePozitiePotentiala.row + 1]);
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column][mingePozitiePotentiala.row + 1]);
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column - 1][mingePozitiePotentiala.row + 1]);
        }

        // sterge muchiile deja folosite de hint
        for(DefaultEdge edge: grafHintCurentPotential.edgeSet()){
            // Lines of the player's candidate move are removed.
            grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(edge),grafGeneral.getEdgeTarget(edge));
            grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(edge),grafGeneral.getEdgeSource(edge));
        }

        //randurile N-1 si N langa poarta: sterge muchiile deja jucate
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]) !=null){
            // The six row-9-to-post links added in init go when that line is already committed.
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]);
        }
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]) !=null){
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]);
        }
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2+2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]) !=null){
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2+2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]);
        }
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2-2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]) !=null){
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2-2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]);
        }
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]) !=null){
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]);
        }
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]) !=null){
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]);
        }



        //punctul din mijlocul liniei de poarta
        if(grafGeneral.degreeOf(gridPuncte[NUM_COLOANE/2][NUM_RANDURI]) == 0){
        //daca nu a fost atins, nu mergi spre N/2-1 ,N/2+1 pe aceeasi linie
        grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]);
        grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]);
        //si nici din randul N-1 spre el
        grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
        grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
        grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
        }else {
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]) != null) {
                grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]);
            }
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]) != null) {
                grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]);
            }
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]) != null) {
                grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
            }
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]) != null) {
                grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
            }
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]) != null) {
                grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
            }

        }

    }

    /**
     * Turns a Dijkstra path from the ball into a legal move: each edge is oriented to continue
     * from the current end and added to grafCurentPotential. The walk goes on while the point
     * reached already has lines (committed plus candidate degree above 1) and stops after the
     * first fresh point or the edge into punctGol, ignoring the rest. Example: ball, A (touched),
     * B (untouched), C keeps ball-A and A-B and ends on B.
     */
    private boolean updateGrafCurentPotential(List<DefaultWeightedEdge> calePotentiala){
        stergeGrafCurentPotential();
        mCalePotentiala = calePotentiala;
        mingePozitiePotentiala = mingePozitie;
        boolean inceputGol = false;
        // After the first stop inceputGol stays true and every remaining edge is skipped.
        if(mCalePotentiala != null) for(DefaultWeightedEdge edge : mCalePotentiala){
            if(!inceputGol){
                if(grafShadow.getEdgeTarget(edge) != punctGol ){
                    // Dijkstra edges keep the orientation they had when added to grafShadow, so
                    // the end matching the current position decides the direction.
                    if(grafShadow.getEdgeSource(edge) == mingePozitiePotentiala){
                        grafCurentPotential.addEdge(grafShadow.getEdgeSource(edge),grafShadow.getEdgeTarget(edge));
                        mingePozitiePotentiala = grafShadow.getEdgeTarget(edge);
                        // daca punctul atins a mai fost vizitat, mingea continua
                        if(grafGeneral.degreeOf(grafShadow.getEdgeTarget(edge)) +
                                grafCurentPotential.degreeOf(grafShadow.getEdgeTarget(edge)) > 1 ) continue;
                    }else{
                        grafCurentPotential.addEdge(grafShadow.getEdgeTarget(edge), grafShadow.getEdgeSource(edge));
                        mingePozitiePotentiala = grafShadow.getEdgeSource(edge);
                        if(grafGeneral.degreeOf(grafShadow.getEdgeSource(edge)) +
                                grafCurentPotential.degreeOf(grafShadow.getEdgeSource(edge)) > 1 ) continue;
                    }
                }else{
                    // An edge into punctGol always points at the goal and ends the move there.
                    grafCurentPotential.addEdge(grafShadow.getEdgeSource(edge), grafShadow.getEdgeTarget(edge));
                    mingePozitiePotentiala = grafShadow.getEdgeTarget(edge);
                }
                inceputGol = true;
            }
        }
        // False only when Dijkstra found no path; the candidate then stays on the ball's point.
        return mCalePotentiala != null;
    }


    /**
     * Makes the candidate the best move: its edges, path, end point and loops are copied, and the
     * candidate's loop count is reset.
     */
    private void moveGrafCurentPotential_in_GrafCurent(){
        stergeGrafCurent();
        for(DefaultEdge edge : grafCurentPotential.edgeSet()){
            grafCurent.addEdge(grafCurentPotential.getEdgeSource(edge),grafCurentPotential.getEdgeTarget(edge));
        }
        mCaleCurenta = mCalePotentiala;
        mingePozitieCurenta = mingePozitiePotentiala;

        // Loops are copied field by field into the preallocated currBucle entries.
        numBucle = numBuclePotentiale;
        for(int k=0;k<numBuclePotentiale;k++){
            currBucle[k].setCoordinates(currBuclePotentiale[k].startBucla,currBuclePotentiale[k].x1,currBuclePotentiale[k].y1,currBuclePotentiale[k].x2,currBuclePotentiale[k].y2);
        }
        numBuclePotentiale=0;
    }

    /**
     * Hint version: copies the candidate into grafHintCurent and into the shared best fields;
     * hints carry no loops.
     */
    private void moveGrafHintCurentPotential_in_GrafHintCurent(){
        stergeGrafHintCurent();
        for(DefaultEdge edge : grafHintCurentPotential.edgeSet()){
            grafHintCurent.addEdge(grafHintCurentPotential.getEdgeSource(edge),grafHintCurentPotential.getEdgeTarget(edge));
        }
        mCaleCurenta = mCalePotentiala;
        mingePozitieCurenta = mingePozitiePotentiala;
    }

    // pentru fiecare muchie din grafCurentPotential cauta buclele triunghiulare din jurul punctului sursa
    // si le adauga in grafCurentPotentialClone
    private void updateGrafCurentPotential_cuBucle () {
        punct punctPrecedentPotential = new punct();

        // Starts a fresh set of loops for this candidate; for each candidate edge, up to twelve
        // triangles around its source point are offered to addBucla.
        stergeGraf (grafCurentPotentialClone);
        numBuclePotentiale = 0;
        for (DefaultEdge path : grafCurentPotential.edgeSet()) {
            // punctul de origine al muchiei
            punctPrecedentPotential = grafCurentPotential.getEdgeSource(path);

            // Each test keeps both triangle corners inside the grid before addBucla indexes
            // gridPuncte.
            if (punctPrecedentPotential.column > 1
                    &&
                    punctPrecedentPotential.row >= 1) {
                addBucla (punctPrecedentPotential, -1, -1, -1, 0);
            }
            if (punctPrecedentPotential.column > 1
                    &&
                    punctPrecedentPotential.row <= NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, -1, 0, -1, 1);
            }
            if (punctPrecedentPotential.column >= 1
                    &&
                    punctPrecedentPotential.row < NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, -1, 1, 0, 1);
            }
            if (punctPrecedentPotential.column <= NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row < NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, 0, 1, 1 , 1);
            }
            if (punctPrecedentPotential.column < NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row <= NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, 1, 1, 1 , 0);
            }
            if (punctPrecedentPotential.column < NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row >= 1) {
                addBucla (punctPrecedentPotential, 1, 0, 1 , -1);
            }
            if (punctPrecedentPotential.column <= NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row > 1) {
                addBucla (punctPrecedentPotential, 1, -1, 0 , -1);
            }
            if (punctPrecedentPotential.column >= 1
                    &&
                    punctPrecedentPotential.row > 1) {
                addBucla (punctPrecedentPotential, 0, -1, -1 , -1);
            }
            if (punctPrecedentPotential.column >= 1
                    &&
                    punctPrecedentPotential.row >= 1) {
                addBucla (punctPrecedentPotential, -1, 0, 0 , -1);
            }
            if (punctPrecedentPotential.column <= NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row >= 1) {
                addBucla (punctPrecedentPotential, 1, 0, 0 , -1);
            }
            if (punctPrecedentPotential.column <= NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row <= NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, 1, 0, 0 , 1);
            }
            if (punctPrecedentPotential.column >= 1
                    &&
                    punctPrecedentPotential.row <= NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, -1, 0, 0 , 1);
            }
        }
    }

    // adauga in grafCurentPotentialClone bucla formata din punct si vecinii de la deplasarile (x1, y1) si (x2, y2),
    // daca ambii vecini au legaturi in grafGeneral si nicio latura a buclei nu exista in grafurile general,
    // potential sau clona
    private void addBucla(punct punctPrecedentPotential, int x1, int y1, int x2, int y2) {
        // E.g. offsets (-1, -1, -1, 0) from point (4, 5) give corners (3, 4) and (3, 5); the
        // triangle is taken only if both corners already have committed lines and none of its
        // three sides is committed, in the candidate or already a loop.
        if (
                grafGeneral.degreeOf(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) != 0 &&
                        grafGeneral.degreeOf(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) != 0 &&

                        // graful real
                        grafGeneral.getEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) == null &&
                        grafGeneral.getEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) == null &&
                        grafGeneral.getEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], punctPrecedentPotential) == null &&

                        // graful potential
                        grafCurentPotential.getEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) == null &&
                        grafCurentPotential.getEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], punctPrecedentPotential) == null &&
                        grafCurentPotential.getEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) == null &&
                        grafCurentPotential.getEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) == null &&
                        grafCurentPotential.getEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], punctPrecedentPotential) == null &&
                        grafCurentPotential.getEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) == null &&

                        // graful clona
                        grafCurentPotentialClone.getEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) == null &&
                        grafCurentPotentialClone.getEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], punctPrecedentPotential) == null &&
                        grafCurentPotentialClone.getEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) == null &&
                        grafCurentPotentialClone.getEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) == null &&
                        grafCurentPotentialClone.getEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], punctPrecedentPotential) == null &&
                        grafCurentPotentialClone.getEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) == null
                ) {

            // The triangle's sides go into the clone graph so it is not offered twice and so the
            // own-goal test treats them as used.
            grafCurentPotentialClone.addEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]);
            grafCurentPotentialClone.addEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]);
            grafCurentPotentialClone.addEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], punctPrecedentPotential);

            // bucla potentiala
            currBuclePotentiale [numBuclePotentiale].setCoordinates(punctPrecedentPotential, x1, y1, x2, y2);
            // The loop count indexes the preallocated array of 792 entries.
            numBuclePotentiale ++;
        }
    }

    /**
     * Parcurge calea data si adauga in grafHintCurentPotential mutarile, pana cand mingea se opreste
     * intr-un punct fara alte legaturi sau ajunge in punctAutoGol.
     *
     * @return false daca nu exista cale
     */
    private boolean updateGrafHintCurentPotential (List<DefaultWeightedEdge> path) {
        // The candidate is rebuilt from scratch for each path tried.
        stergeGrafHintCurentPotential();

        mCalePotentiala = path;

        mingePozitiePotentiala = mingePozitie;

        // Set when the move stops; the next edge then breaks the loop.
        boolean couldCutCorner = false;
        if (path != null) {
            for (DefaultWeightedEdge weightedEdge : path) {
                if (couldCutCorner) {
                    break;
                }
                // An edge into punctAutoGol ends the hint move there.
                if (grafHintShadow.getEdgeTarget(weightedEdge) == punctAutoGol) {
                    grafHintCurentPotential.addEdge(grafHintShadow.getEdgeSource(weightedEdge), grafHintShadow.getEdgeTarget(weightedEdge));
                    mingePozitiePotentiala = grafHintShadow.getEdgeTarget(weightedEdge);
                    couldCutCorner = true;
                    continue;
                }
                if (grafHintShadow.getEdgeSource(weightedEdge) ==  mingePozitiePotentiala) {
                    // sursa dirijeaza catre target
                    grafHintCurentPotential.addEdge(grafHintShadow.getEdgeSource(weightedEdge), grafHintShadow.getEdgeTarget(weightedEdge));
                    mingePozitiePotentiala = grafHintShadow.getEdgeTarget(weightedEdge);
                    // A combined degree of at most 1 means the point was untouched before this
                    // move, so the player could stop there.
                    if (grafGeneral.degreeOf(grafHintShadow.getEdgeTarget(weightedEdge)) + grafHintCurentPotential.degreeOf(grafHintShadow.getEdgeTarget(weightedEdge)) <= 1) {
                        // mingea se opreste intr-un punct nou
                        couldCutCorner = true;
                    }
                } else {
                    // target dirijeaza catre sursa
                    grafHintCurentPotential.addEdge(grafHintShadow.getEdgeTarget(weightedEdge), grafHintShadow.getEdgeSource(weightedEdge));
                    mingePozitiePotentiala = grafHintShadow.getEdgeSource(weightedEdge);
                    if (grafGeneral.degreeOf(grafHintShadow.getEdgeSource(weightedEdge)) + grafHintCurentPotential.degreeOf(grafHintShadow.getEdgeSource(weightedEdge)) <= 1) {
                        // mingea se opreste intr-un punct nou
                        couldCutCorner = true;
                    }
                }
            }
        } else {
            return false;
        }

        return true;
    }

    /*
        @return TRUE = este mai benefica mişcarea potentiala decat cea curenta
                FALSE = se pastreaza pozitia curenta
     */
    private boolean comparaGrafCurentPotential_cu_GrafCurent () {
        // Once the best move reaches the goal, nothing replaces it.
        if (mingePozitieCurenta == punctGol) {
            return false;
        }

        // Both cases mean Dijkstra found no path for this candidate.
        if (mingePozitiePotentiala == null || mingePozitiePotentiala == mingePozitie) {
            return false;
        }

        if (mingePozitiePotentiala == punctGol) {
            // mişcare direct la poarta
            return true;
        }

        // AUTO-GOL
        boolean isAutoGol = isAutoGol();
        // la nivelurile mici auto-golul nu este evitat
        if (prefLevel <= 1) {
            isAutoGol = false;
        }

        // prima mişcare analizata
        if (mingePozitieCurenta == null) {
            // The first candidate is always kept, with a note when it gives the player a goal, so
            // any later candidate that moves the ball replaces it.
            if (isAutoGol) {
                mingePozitieCurentaInAutoGol = true;
            }
            return true;
        }

        // A candidate that gives the player a goal wins only over a best move ending on the middle
        // of the top goal line, column 4 row 0, and only if the candidate does not end there too.
        if (isAutoGol) {
            boolean potentialaEstePrimulAutoGol =  mingePozitieCurenta.column == NUM_COLOANE / 2 && mingePozitieCurenta.row == 0
                    && ! (mingePozitiePotentiala.column == NUM_COLOANE / 2 && mingePozitiePotentiala.row == 0)
                    ;
            return potentialaEstePrimulAutoGol;
        }

        // mişcarea curenta ducea in auto-gol
        if (mingePozitieCurentaInAutoGol) {
            // Any candidate that moves the ball replaces a best move that gave a goal away.
            if (mingePozitiePotentiala != mingePozitie) {
                mingePozitieCurentaInAutoGol = false;
                return true;
            }
        }

        // se compara distantele pana la gol ale starii potentiale si ale celei curente
        int distantaPotentialActuala = Math.abs(mingePozitiePotentiala.column - punctGol.column) + Math.abs(mingePozitiePotentiala.row - punctGol.row)
                - Math.min(Math.abs(mingePozitiePotentiala.column - 4),  punctGol.row - mingePozitiePotentiala.row);
        // Steps to the goal when diagonals are allowed: |dc| + |dr| - min(|dc|, dr) equals the
        // larger gap, measured to column 4, row 10; e.g. column 1, row 6 gives 3 + 4 - 3 = 4.
        int distantaCurentaActuala = Math.abs(mingePozitieCurenta.column - punctGol.column) + Math.abs(mingePozitieCurenta.row - punctGol.row)
                - Math.min(Math.abs(mingePozitieCurenta.column - 4),   punctGol.row - mingePozitieCurenta.row);
        // A strictly shorter distance wins at levels above 1, and at level 1 only with the 15 in
        // 100 chance.
        if (distantaPotentialActuala < distantaCurentaActuala) {
            // la nivelul usor mutarea mai buna este aleasa doar uneori
            if (prefLevel > 1 || mRandomGenerator.nextInt(100) >= EASY_LEVEL_PERCENT) {
                return true;
            }
        } else if (distantaPotentialActuala == distantaCurentaActuala) {
            // cu aceeasi distanta se uită la rand
            if (Math.abs(mingePozitiePotentiala.row - punctGol.row) < Math.abs(mingePozitieCurenta.row - punctGol.row)) {
                // Same distance but fewer rows to go: kept outright on rows 0 to 2, otherwise
                // decided by a coin toss.
                if ( mingePozitiePotentiala.row >= 3) {
                    return  mRandomGenerator.nextBoolean();
                }
                return true;
            } else if (Math.abs(mingePozitiePotentiala.row - punctGol.row) == Math.abs(mingePozitieCurenta.row - punctGol.row)) {
                return  mRandomGenerator.nextBoolean();
            }
            // More rows to go: still a coin toss from row 3 down, otherwise rejected.
            if (mingePozitiePotentiala.row >= 3) {
                return  mRandomGenerator.nextBoolean();
            }
        }

        return  false;
    }


    /*
        Cauta pe grafShadowAutoGol calea de la mingePozitiePotentiala la punctAutoGol si simuleaza prima mutare;
        @return true daca mutarea ajunge in punctAutoGol
     */
    private boolean isAutoGol() {
        // Tests whether the player could score right after the candidate move: builds
        // grafShadowAutoGol, finds a Dijkstra path from the candidate's end to punctAutoGol and
        // walks it with the same stop rule as a real move; true only if punctAutoGol comes before
        // the first stop.
        if (mingePozitiePotentiala == punctGol) {
            return false;
        }

        punct punctPrecedentPozitie = mingePozitiePotentiala;

        prepareGrafShadowAutoGol();

        List<DefaultWeightedEdge> path = DijkstraShortestPath.findPathBetween(
                grafShadowAutoGol, mingePozitiePotentiala,
                punctAutoGol
        );

        if (path != null) {
            boolean firstCutCorner = false;
            for (DefaultWeightedEdge weightedEdge : path) {
                if (firstCutCorner) {
                    break;
                }

                // Both helper graphs are cleared on every exit, so the next test starts empty.
                if (grafShadow.getEdgeTarget(weightedEdge) == punctAutoGol) {
                    stergeGrafShadowAutoGol();
                    stergeGrafCurentPotentialAutoGol();
                    return true;
                }

                if (grafShadow.getEdgeSource(weightedEdge) == punctPrecedentPozitie) {
                    grafCurentPotentialAutoGol.addEdge(grafShadow.getEdgeSource(weightedEdge), grafShadow.getEdgeTarget(weightedEdge));
                    punctPrecedentPozitie = grafShadow.getEdgeTarget(weightedEdge);
                    if (grafGeneral.degreeOf(punctPrecedentPozitie) + grafCurentPotentialAutoGol.degreeOf(punctPrecedentPozitie) <= 1) {
                        // mingea se opreste intr-un punct nou
                        firstCutCorner = true;
                    }
                } else {
                    // target dirijeaza catre sursa
                    grafCurentPotentialAutoGol.addEdge(grafShadow.getEdgeTarget(weightedEdge), grafShadow.getEdgeSource(weightedEdge));
                    punctPrecedentPozitie = grafShadow.getEdgeSource(weightedEdge);
                    if (grafGeneral.degreeOf(punctPrecedentPozitie) + grafCurentPotentialAutoGol.degreeOf(punctPrecedentPozitie) <= 1) {
                        // mingea se opreste intr-un punct nou
                        firstCutCorner = true;
                    }
                }
            }

        } else {
            stergeGrafShadowAutoGol();
            stergeGrafCurentPotentialAutoGol();
            return false;
        }

        stergeGrafShadowAutoGol();
        stergeGrafCurentPotentialAutoGol();
        return false;

    }


    /*
        @return TRUE = este mai benefica mişcarea potentiala decat cea curenta
                FALSE = se pastreaza pozitia curenta
     */
    private boolean comparaGrafHintCurentPotential_cu_GrafHintCurent () {
        // Hint version aimed at punctAutoGol with no level rule; once the best hint reaches the
        // goal it is final.
        if (mingePozitieCurenta == punctAutoGol) {
            return false;
        }

        if (mingePozitiePotentiala == null || mingePozitiePotentiala == mingePozitie) {
            return false;
        }

        if (mingePozitiePotentiala == punctAutoGol) {
            // mişcare direct la poarta
            return true;
        }

        // Computed before the first-candidate test so that the own-goal flag can be set there.
        boolean isHintAutoGol = hintIsAutoGol();
        // prima mişcare analizata
        if (mingePozitieCurenta == null) {
            if (isHintAutoGol) {
                mingePozitieCurentaInAutoGol = true;
            }
            return true;
        }

        // AUTO-GOL
        if (isHintAutoGol) {
            boolean potentialaEstePrimulAutoGol =  mingePozitieCurenta.column == NUM_COLOANE / 2 && mingePozitieCurenta.row == NUM_RANDURI
                    && ! (mingePozitiePotentiala.column == NUM_COLOANE / 2 && mingePozitiePotentiala.row == NUM_RANDURI)
                    ;
            return potentialaEstePrimulAutoGol;
        }

        // mişcarea curenta ducea in auto-gol
        if (mingePozitieCurentaInAutoGol) {
            if (mingePozitiePotentiala != mingePozitie) {
                mingePozitieCurentaInAutoGol = false;
                return true;
            }
        }

        // se compara distantele pana la gol ale starii potentiale si ale celei curente
        int distantaPotentialActuala = Math.abs(mingePozitiePotentiala.column - punctAutoGol.column) + Math.abs(mingePozitiePotentiala.row - punctAutoGol.row)
                - Math.min(Math.abs(mingePozitiePotentiala.column - 4), mingePozitiePotentiala.row - punctAutoGol.row);
        // Distance to punctAutoGol, column 4 row -1, counted the same way; e.g. column 4, row 0
        // gives 0 + 1 - 0 = 1.
        int distantaCurentaActuala = Math.abs(mingePozitieCurenta.column - punctAutoGol.column) + Math.abs(mingePozitieCurenta.row - punctAutoGol.row)
                - Math.min(Math.abs(mingePozitieCurenta.column - 4),  mingePozitieCurenta.row - punctAutoGol.row);
        if (distantaPotentialActuala < distantaCurentaActuala) {
            return true;
        } else if (distantaPotentialActuala == distantaCurentaActuala) {
            // cu aceeasi distanta se uită la rand
            if (Math.abs(mingePozitiePotentiala.row - punctAutoGol.row) < Math.abs(mingePozitieCurenta.row - punctAutoGol.row)) {
                if ( mingePozitiePotentiala.row >= 3) {
                    return  mRandomGenerator.nextBoolean();
                }
                return true;
            } else if (Math.abs(mingePozitiePotentiala.row - punctAutoGol.row) == Math.abs(mingePozitieCurenta.row - punctAutoGol.row)) {
                return  mRandomGenerator.nextBoolean();
            }
            // More rows to go: a coin toss decides on rows 0 to 6, otherwise rejected.
            if (mingePozitiePotentiala.row <= 6) {
                return  mRandomGenerator.nextBoolean();
            }
        }

        return  false;
    }

    /**
     * Cauta pe grafHintShadowAutoGol calea de la mingePozitiePotentiala la punctGol si simuleaza prima mutare.
     *
     * @return true daca mutarea ajunge in punctGol
     */
    private boolean hintIsAutoGol() {
        // Mirror of isAutoGol for hints: true when, after the player's candidate move, the
        // computer could reach punctGol before its first stop.
        if (mingePozitiePotentiala == punctAutoGol) {
            return false;
        }

        punct punctPrecedentPozitie = mingePozitiePotentiala;

        prepareGrafHintShadowAutoGol();

        List<DefaultWeightedEdge> path = DijkstraShortestPath.findPathBetween(
                grafHintShadowAutoGol, mingePozitiePotentiala, punctGol
        );

        if (path != null) {
            boolean firstCutCorner = false;
            for (DefaultWeightedEdge weightedEdge : path) {
                if (firstCutCorner) {
                    break;
                }
                if (grafHintShadow.getEdgeTarget(weightedEdge) == punctGol) {
                    stergeGrafHintShadowAutoGol();
                    stergeGrafHintCurentPotentialAutoGol();
                    return true;
                }

                if (grafHintShadow.getEdgeSource(weightedEdge) == punctPrecedentPozitie) {
                    grafHintCurentPotentialAutoGol.addEdge(grafHintShadow.getEdgeSource(weightedEdge), grafHintShadow.getEdgeTarget(weightedEdge));
                    punctPrecedentPozitie = grafHintShadow.getEdgeTarget(weightedEdge);
                    if (grafGeneral.degreeOf(punctPrecedentPozitie) + grafHintCurentPotentialAutoGol.degreeOf(punctPrecedentPozitie) <= 1) {
                        // mingea se opreste intr-un punct nou
                        firstCutCorner = true;
                    }
                } else {
                    // target dirijeaza catre sursa
                    grafHintCurentPotentialAutoGol.addEdge(grafHintShadow.getEdgeTarget(weightedEdge), grafHintShadow.getEdgeSource(weightedEdge));
                    punctPrecedentPozitie = grafHintShadow.getEdgeSource(weightedEdge);
                    if (grafGeneral.degreeOf(punctPrecedentPozitie) + grafHintCurentPotentialAutoGol.degreeOf(punctPrecedentPozitie) <= 1) {
                        // mingea se opreste intr-un punct nou
                        firstCutCorner = true;
                    }
                }
            }

        } else {
            stergeGrafHintShadowAutoGol();
            stergeGrafHintCurentPotentialAutoGol();
            return false;
        }

        stergeGrafHintShadowAutoGol();
        stergeGrafHintCurentPotentialAutoGol();
        return false;

    }


    // adauga in grafShadow legatura dintre punctul (x, y) si vecinul de la deplasarea (buclaX, buclaY),
    // daca vecinul e pe teren si legatura nu exista in grafGeneral;
    // ponderea e 1 daca vecinul nu are legaturi, altfel 0
    private void adaugalegaturaGrafShadow_PERETE(int x, int y, int buclaX, int buclaY) {
        // Both ends must lie on the grid; out-of-range offsets are skipped, so callers can pass
        // every direction from border points.
        if (buclaX + x < 0 || buclaX + x > NUM_COLOANE) {
            return;
        }
        if (buclaY + y < 0 || buclaY + y > NUM_RANDURI) {
            return;
        }

        // Committed lines are never free.
        if (isLinkInGrafGeneral(buclaX + x, buclaY + y, x, y)) {
            return;
        }

        // Weight 1 when the neighbour is untouched and 0 otherwise; a null edge means the pair was
        // already present.
        if (grafGeneral.degreeOf(gridPuncte[ buclaX + x ][ buclaY + y ]) == 0) {
            DefaultWeightedEdge edge = grafShadow.addEdge(gridPuncte[buclaX + x][buclaY + y], gridPuncte[x][y]);
            if (edge != null) {
                grafShadow.setEdgeWeight(edge, 1);
            }
        } else {
            DefaultWeightedEdge edge = grafShadow.addEdge(gridPuncte[buclaX + x][buclaY + y], gridPuncte[x][y]);
            if (edge != null) {
                grafShadow.setEdgeWeight(edge, 0);
            }
        }

        // The box grows with the anchor point (x, y), not with the neighbour.
        wide_min_x = Math.min(wide_min_x, gridPuncte[x][y].column);
        wide_max_x = Math.max(wide_max_x, gridPuncte[x][y].column);
        wide_min_y = Math.min(wide_min_y, gridPuncte[x][y].row);
        wide_max_y = Math.max(wide_max_y, gridPuncte[x][y].row);

    }


    // ca adaugalegaturaGrafShadow_PERETE, dar legatura se adauga in grafHintShadow
    private void adaugalegaturaGrafHintShadow_PERETE(int x, int y, int buclaX, int buclaY) {
        if (buclaX + x < 0 || buclaX + x > NUM_COLOANE) {
            return;
        }
        if (buclaY + y < 0 || buclaY + y > NUM_RANDURI) {
            return;
        }

        if (isLinkInGrafGeneral(buclaX + x, buclaY + y, x, y)) {
            return;
        }

        if (grafGeneral.degreeOf(gridPuncte[ buclaX + x ][ buclaY + y ]) == 0) {
            DefaultWeightedEdge edge = grafHintShadow.addEdge(gridPuncte[buclaX + x][buclaY + y], gridPuncte[x][y]);
            if (edge != null) {
                grafShadow.setEdgeWeight(edge, 1);
            }
        } else {
            DefaultWeightedEdge edge = grafHintShadow.addEdge(gridPuncte[buclaX + x][buclaY + y], gridPuncte[x][y]);
            if (edge != null) {
                grafShadow.setEdgeWeight(edge, 0);
            }
        }

        wide_min_x = Math.min(wide_min_x, gridPuncte[x][y].column);
        wide_max_x = Math.max(wide_max_x, gridPuncte[x][y].column);
        wide_min_y = Math.min(wide_min_y, gridPuncte[x][y].row);
        wide_max_y = Math.max(wide_max_y, gridPuncte[x][y].row);

    }
    /**
     * Adds the free line from an interior touched point to the neighbour at the given offset,
     * weighted 1 if the neighbour is untouched and 0 otherwise, so a Dijkstra path costs the
     * number of fresh points it enters; e.g. two touched points followed by a fresh one cost 1.
     * The anchor point widens the search box.
     */
    private void adaugalegaturaGrafShadow(int colArg, int randArg, int delta_col, int delta_rand) {
        // doar completeaza legatura in grafShadow
        // uneori exista legatura in grafGeneral si nu o mai completeaza - NOT REALLY FORBIDDEN, it just does nothing
        // exista legatura daca exista oricare legatura colArg - delta_col sau colArg + delta_col
        int cnt_col = colArg + delta_col;
        if ((cnt_col >=0) && (cnt_col <= NUM_COLOANE)) { //party right.
        // acum verific aceeasi coloana pe linie si un delta_rand
        int cnt_rand = randArg + delta_rand;
            if ((cnt_rand >=0) && (cnt_rand <=NUM_RANDURI)) {//party right again
                // mai verific daca sunt legatura deja in grafGeneral intre colArg-cnt_col si randArg-cnt_rand
                if (isLinkInGrafGeneral(cnt_col, cnt_rand, colArg, randArg)==false) {// niciun sens nu exista
                    //GET THE DEGREE OF DESTINATION
                    if (grafGeneral.degreeOf(gridPuncte[cnt_col][cnt_rand]) ==0) {
                        // asa de singur are doi nod-conexos in tot grafGeneral
                        DefaultWeightedEdge legatura_ = grafShadow.addEdge(gridPuncte[cnt_col][cnt_rand], gridPuncte[colArg][randArg]);
                        if (legatura_ != null) {
                            grafShadow.setEdgeWeight(legatura_, 1);
                        }
                    } else {
                        // degree of destinationNode >= 1
                        // are mai multi noduri comune pe care nu vreau sa mi-i spanzure
                        DefaultWeightedEdge legatura_ = grafShadow.addEdge(gridPuncte[cnt_col][cnt_rand], gridPuncte[colArg][randArg]);
                        if (legatura_ != null) {
                            grafShadow.setEdgeWeight(legatura_, 0);
                        }
                    }
                    wide_min_x=Math.min(wide_min_x,gridPuncte[colArg][randArg].column);
                    wide_max_x=Math.max(wide_max_x,gridPuncte[colArg][randArg].column);
                    wide_min_y=Math.min(wide_min_y,gridPuncte[colArg][randArg].row);
                    wide_max_y=Math.max(wide_max_y,gridPuncte[colArg][randArg].row);
                }
            }
        }
    }
    /**
     * Hint twin of adaugalegaturaGrafShadow: same checks and weights, with the edge added to
     * grafHintShadow.
     */
    private void adaugalegaturaGrafHintShadow(int colArg, int randArg, int delta_col, int delta_rand) {

        // TODO - regula jocului, cele trei linii spanzurate, nu trebuie puse in grafShadow ????

        // doar completeaza legatura in grafShadow
        // uneori exista legatura in grafGeneral si nu o mai completeaza - NOT REALLY FORBIDDEN, it just does nothing
        // exista legatura daca exista oricare legatura colArg - delta_col sau colArg + delta_col
        int cnt_col = colArg + delta_col;
        if ((cnt_col >=0) && (cnt_col <= NUM_COLOANE)) { //party right.
            // acum verific aceeasi coloana pe linie si un delta_rand
            int cnt_rand = randArg + delta_rand;
            if ((cnt_rand >=0) && (cnt_rand <=NUM_RANDURI)) {//party right again
                // mai verific daca sunt legatura deja in grafGeneral intre colArg-cnt_col si randArg-cnt_rand
                if (isLinkInGrafGeneral(cnt_col, cnt_rand, colArg, randArg)==false) {// niciun sens nu exista
                    //GET THE DEGREE OF DESTINATION
                    if (grafGeneral.degreeOf(gridPuncte[cnt_col][cnt_rand]) ==0) {
                        // asa de singur are doi nod-conexos in tot grafGeneral
                        DefaultWeightedEdge legatura_ = grafHintShadow.addEdge(gridPuncte[cnt_col][cnt_rand], gridPuncte[colArg][randArg]);
                        if (legatura_ != null) {
                            grafHintShadow.setEdgeWeight(legatura_, 1);
                        }
                    } else {
                        // degree of destinationNode >= 1
                        // are mai multi noduri comune pe care nu vreau sa mi-i spanzure
                        DefaultWeightedEdge legatura_ = grafHintShadow.addEdge(gridPuncte[cnt_col][cnt_rand], gridPuncte[colArg][randArg]);
                        if (legatura_ != null) {
                            grafHintShadow.setEdgeWeight(legatura_, 0);
                        }
                    }
                    wide_min_x=Math.min(wide_min_x,gridPuncte[colArg][randArg].column);
                    wide_max_x=Math.max(wide_max_x,gridPuncte[colArg][randArg].column);
                    wide_min_y=Math.min(wide_min_y,gridPuncte[colArg][randArg].row);
                    wide_max_y=Math.max(wide_max_y,gridPuncte[colArg][randArg].row);
                }
            }
        }
    }

    /**
     * True when a committed line joins the two points, in either order.
     */
    private boolean isLinkInGrafGeneral(int col1_, int rand1_, int col2_, int rand2_) {
        if (grafGeneral.getEdge(gridPuncte[col1_][rand1_], gridPuncte[col2_][rand2_]) == null) {
            if (grafGeneral.getEdge(gridPuncte[col2_][rand2_], gridPuncte[col1_][rand1_]) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds grafHintShadow from touched points only: interior touched points offer all eight
     * lines, then the goal, border row and border column areas go through the PERETE helper, which
     * skips neighbours off the grid.
     */
    private void prepareGrafHintShadow_onlyVecini() {
        stergeGrafHintShadow();
        // The box starts inside out, maximum 0 and minimum 8 or 10, so the first added point sets
        // it.
        wide_max_x = 0;
        wide_max_y = 0;
        wide_min_x = NUM_COLOANE;
        wide_min_y = NUM_RANDURI;
        // varianta pozitivista
        for (int col_=1; col_< NUM_COLOANE; col_++) {
            for (int rand_=1; rand_< NUM_RANDURI; rand_++) {
                if (grafGeneral.degreeOf(gridPuncte[col_][rand_])>=1) {
                    // exista o legatura catre un vecin din grafGeneral
                    // pentru inspreapta columCitita mai este rand - 1, la fel, la stanga mai este rand -1
                    adaugalegaturaGrafHintShadow(col_, rand_,-1,-1);
                    adaugalegaturaGrafHintShadow(col_, rand_,-1,0);
                    adaugalegaturaGrafHintShadow(col_, rand_,-1,1);
                    adaugalegaturaGrafHintShadow(col_, rand_,0,-1);
                    adaugalegaturaGrafHintShadow(col_, rand_,0,1);
                    adaugalegaturaGrafHintShadow(col_, rand_,1,-1);
                    adaugalegaturaGrafHintShadow(col_, rand_,1,0);
                    adaugalegaturaGrafHintShadow(col_, rand_,1,1);
                }
            }
        }
        //special cases from the border
        // unde e PERETE facem adaugalegaturaGrafHintShadow_PERETE de pe randul al doilea
        //Mijloc stan - nord
        if(grafGeneral.degreeOf(gridPuncte[NUM_COLOANE / 2][0]) >= 1){
            // When the middle of the top goal line is touched, its lines along the goal line and
            // down into the field, and the posts' lines down, are offered.
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2,0, -1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2,0, 0,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2,0, 1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2,0, 1,0);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2,0, -1,0);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 -1,0, -1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 -1,0, 0,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 +1,0, 1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 +1,0, 0,1);
        }
        //Mijloc sud
        if(grafGeneral.degreeOf(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI]) >= 1){
            // Mirrors the north set of offsets, anchored on row NUM_RANDURI and going up.
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2, NUM_RANDURI, -1,-1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2, NUM_RANDURI, 0,-1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2, NUM_RANDURI, 1,-1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2, NUM_RANDURI, 1,0);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2, NUM_RANDURI, -1,0);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 -1, NUM_RANDURI, -1,-1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 -1, NUM_RANDURI, 0,-1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 + 1, NUM_RANDURI, 1,-1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 + 1, NUM_RANDURI, 0,-1);
        }
        //linii orizontale
        for (int col_=1; col_< NUM_COLOANE; col_++) {
            //linia stan primul rand
            // if-urile sunt verificari ca sa nu traca pe langa
            if(grafGeneral.degreeOf(gridPuncte[col_][1]) >= 1){
                // Along the top row, each touched point on row 1 opens the lines out of the
                // touched border points beside it; columns 2 and 6 also add the diagonal from (0,
                // 1) or (8, 1).
                if (grafGeneral.degreeOf(gridPuncte[col_ - 1][0]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1,0, -1,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1,0, 0,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1,0, 1,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1,0, -1,0);
                    //TODO - sunt dubluri nu mai introduc - rm la radacini
                    if (col_ == 2)
                        adaugalegaturaGrafHintShadow_PERETE(col_-2,1, 1,1);
                }
                if (grafGeneral.degreeOf(gridPuncte[col_][0]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_,0, -1,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_,0, 0,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_,0, 1,1);
                }
             adaugalegaturaGrafHintShadow_PERETE(col_ - 1,0, 1,0);
                adaugalegaturaGrafHintShadow_PERETE(col_ + 1,0, -1,0);
                if (grafGeneral.degreeOf(gridPuncte[col_ + 1][0]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1,0, -1,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1,0, 0,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1,0, 1,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1,0, 1,0);
                    if (col_ == (NUM_COLOANE - 2))
                        adaugalegaturaGrafHintShadow_PERETE(col_+2,1, -1,1);
                }
            }
            //linia sud
            if(grafGeneral.degreeOf(gridPuncte[col_][NUM_RANDURI - 1]) >= 1){
                // Same pattern along row 10, with the lines going up into row 9.
                if (grafGeneral.degreeOf(gridPuncte[col_ - 1][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1, NUM_RANDURI,-1,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1, NUM_RANDURI,0,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1, NUM_RANDURI,1,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1, NUM_RANDURI,-1,0);
                    if (col_ == 2)
                        adaugalegaturaGrafHintShadow_PERETE(col_-2, NUM_RANDURI - 1,1,-1);
                }
                if (grafGeneral.degreeOf(gridPuncte[col_][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_,NUM_RANDURI,-1,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_,NUM_RANDURI,0,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_,NUM_RANDURI,1,-1);
                }
                // primele if-uri verifica tot calea traiectoriei, aceste if-uri in continuare doar verifica ultima gaura ramasa din trasee
                adaugalegaturaGrafHintShadow_PERETE(col_ - 1, NUM_RANDURI,1,0);
                adaugalegaturaGrafHintShadow_PERETE(col_ + 1, NUM_RANDURI, -1, 0);
                if (grafGeneral.degreeOf(gridPuncte[col_ + 1][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1, NUM_RANDURI,-1,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1, NUM_RANDURI,0,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1, NUM_RANDURI,1,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1, NUM_RANDURI,1,0);
                    if (col_ == (NUM_COLOANE - 2)) {
                        adaugalegaturaGrafHintShadow_PERETE(col_ + 2, NUM_RANDURI - 1, -1,-1);
                    }
                }
            }
        }
        //linii verticale
        for (int rand_ = 1; rand_ < NUM_RANDURI; rand_++) {
            //linie vest
            if (grafGeneral.degreeOf(gridPuncte[1][rand_]) >= 1){// doar exista muchii daca degreeOf(gridPuncte[1][rand_]) >= 1
                // On the side borders, a touched point in column 1 or 7 opens the lines from the
                // three border points beside it; rows 2 and 8 add one more diagonal next to the
                // corners.
                adaugalegaturaGrafHintShadow_PERETE(0,rand_ - 1,1,-1);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_ - 1,1,0);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_ - 1,1,1);
                //dublura la radacini nu o mai fac
                if (rand_ == 2) {
                    adaugalegaturaGrafHintShadow_PERETE(1,rand_-2,1,1);
                }
                adaugalegaturaGrafHintShadow_PERETE(0,rand_,1,-1);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_, 1, 0);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_, 1, 1);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_+1,1,-1);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_+1, 1, 0);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_+1, 1, 1);
                if (rand_ == (NUM_RANDURI - 2)) {
                    adaugalegaturaGrafHintShadow_PERETE(1,rand_+2,1,-1);
                }
            }
            //linie est
            if (grafGeneral.degreeOf(gridPuncte[NUM_COLOANE - 1][rand_]) >= 1) {// doar exista muchii daca exista grafGeneral.degreeOf(gridPuncte[NUM_COLOANE - 1][rand_]) >= 1
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_ - 1,-1,-1);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_ - 1,-1,0);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_ - 1,-1,1);
                //dublura la radacini nu o mai fac
                if (rand_ == 2) {
                    adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE - 1,rand_-2,-1,1);
                }
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_,-1,-1);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_, -1, 0);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_, -1, 1);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_+1,-1,-1);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_+1, -1, 0);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_+1, -1, 1);
                if (rand_ == (NUM_RANDURI - 2)) {
                    adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE - 1,rand_+2,-1,-1);
                }
            }
        }
    }

    /**
     * Rebuilds grafShadow for the computer search with the same pattern as the hint version:
     * touched interior points first, then the goal middles, the top and bottom rows and the side
     * columns.
     */
    private void prepareGrafShadow_onlyVecini(){

        stergeGrafShadow();
        wide_max_x = 0;
        wide_max_y = 0;
        wide_min_x = NUM_COLOANE;
        wide_min_y = NUM_RANDURI;

        for (int x = 1;x < NUM_COLOANE; x++) {
            for (int y = 1; y < NUM_RANDURI; y++) {
                if (grafGeneral.degreeOf(gridPuncte[x][y]) >= 1) {
                    adaugalegaturaGrafShadow(x, y, -1, -1);
                    adaugalegaturaGrafShadow(x, y, -1, 0);
                    adaugalegaturaGrafShadow(x, y, -1, 1);
                    adaugalegaturaGrafShadow(x, y, 0, -1);
                    adaugalegaturaGrafShadow(x, y, 0, 1);
                    adaugalegaturaGrafShadow(x, y, 1, -1);
                    adaugalegaturaGrafShadow(x, y, 1, 0);
                    adaugalegaturaGrafShadow(x, y, 1, 1);
                }
            }
        }
        //centru poarta de jos:
        if (grafGeneral.degreeOf(gridPuncte[NUM_COLOANE / 2][0]) >= 1){
            // Touched middle of the row-0 goal line: its own lines and the posts' lines into row 1
            // are offered.
            int x = NUM_COLOANE / 2;
            int y = 0;
            adaugalegaturaGrafShadow_PERETE(x, y, -1, 1);
            adaugalegaturaGrafShadow_PERETE(x, y, 0, 1);
            adaugalegaturaGrafShadow_PERETE(x, y, 1, 1);
            adaugalegaturaGrafShadow_PERETE(x, y, 1, 0);
            adaugalegaturaGrafShadow_PERETE(x, y, -1, 0);
            adaugalegaturaGrafShadow_PERETE(x - 1, y, -1, 1);
            adaugalegaturaGrafShadow_PERETE(x - 1, y, 0, 1);
            adaugalegaturaGrafShadow_PERETE(x + 1, y, 1, 1);
            adaugalegaturaGrafShadow_PERETE(x + 1, y, 0, 1);
        }

        //centru poarta de sus:
        if (grafGeneral.degreeOf(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI]) >= 1){
            // Mirror of the row-0 block: the links go up, to row NUM_RANDURI - 1.
            int x = NUM_COLOANE / 2;
            int y = NUM_RANDURI;
            adaugalegaturaGrafShadow_PERETE(x, y, -1, -1);
            adaugalegaturaGrafShadow_PERETE(x, y, 0, -1);
            adaugalegaturaGrafShadow_PERETE(x, y, 1, -1);
            adaugalegaturaGrafShadow_PERETE(x, y, 1, 0);
            adaugalegaturaGrafShadow_PERETE(x, y, -1, 0);
            adaugalegaturaGrafShadow_PERETE(x - 1, y, -1, -1);
            adaugalegaturaGrafShadow_PERETE(x - 1, y, 0, -1);
            adaugalegaturaGrafShadow_PERETE(x + 1, y, 1, -1);
            adaugalegaturaGrafShadow_PERETE(x + 1, y, 0, -1);
        }
        //for all others:

        for (int i=1;i<NUM_COLOANE;i++){
            //border at row 0:
            if (grafGeneral.degreeOf(gridPuncte[i][1]) >= 1) {
                // Same border pattern as in prepareGrafHintShadow_onlyVecini, written into
                // grafShadow.
                if (grafGeneral.degreeOf(gridPuncte[i-1][0]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i - 1, 0, -1, 1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, 0, 0, 1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, 0, 1, 1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, 0, -1, 0);
                    if (i == 2) {
                        adaugalegaturaGrafShadow_PERETE(i - 2, 1, 1, 1);
                    }
                }
                if (grafGeneral.degreeOf(gridPuncte[i][0]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i, 0, -1, 1);
                    adaugalegaturaGrafShadow_PERETE(i, 0, 0, 1);
                    adaugalegaturaGrafShadow_PERETE(i, 0, 1, 1);
                }
                adaugalegaturaGrafShadow_PERETE(i - 1, 0, 1, 0);
                adaugalegaturaGrafShadow_PERETE(i + 1, 0, -1, 0);
                if (grafGeneral.degreeOf(gridPuncte[i+1][0]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i + 1, 0, -1, 1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, 0, 0, 1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, 0, 1, 1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, 0, 1, 0);
                    if (i == NUM_COLOANE-2) {
                        adaugalegaturaGrafShadow_PERETE(i + 2, 1, -1, 1);
                    }
                }
            }
            //border at row NUM_RANDURI:
            if (grafGeneral.degreeOf(gridPuncte[i][NUM_RANDURI-1]) >= 1) {
                if (grafGeneral.degreeOf(gridPuncte[i-1][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i - 1, NUM_RANDURI, -1, -1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, NUM_RANDURI, 0, -1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, NUM_RANDURI, 1, -1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, NUM_RANDURI, -1, 0);
                    if (i == 2) {
                        adaugalegaturaGrafShadow_PERETE(i - 2, NUM_RANDURI-1, 1, -1);
                    }
                }
                if (grafGeneral.degreeOf(gridPuncte[i][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i, NUM_RANDURI, -1, -1);
                    adaugalegaturaGrafShadow_PERETE(i, NUM_RANDURI, 0, -1);
                    adaugalegaturaGrafShadow_PERETE(i, NUM_RANDURI, 1, -1);
                }
                adaugalegaturaGrafShadow_PERETE(i - 1, NUM_RANDURI, 1, 0);
                adaugalegaturaGrafShadow_PERETE(i + 1, NUM_RANDURI, -1, 0);
                if (grafGeneral.degreeOf(gridPuncte[i+1][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i + 1, NUM_RANDURI, -1, -1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, NUM_RANDURI, 0, -1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, NUM_RANDURI, 1, -1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, NUM_RANDURI, 1, 0);
                    if (i == NUM_COLOANE-2) {
                        adaugalegaturaGrafShadow_PERETE(i + 2, NUM_RANDURI-1, -1, -1);
                    }
                }
            }
        }
        //left border:
        for (int j = 1; j < NUM_RANDURI;j++){
            if (grafGeneral.degreeOf(gridPuncte[1][j]) >= 1) {
                adaugalegaturaGrafShadow_PERETE(0, j-1, 1, -1);
                adaugalegaturaGrafShadow_PERETE(0, j-1, 1, 0);
                adaugalegaturaGrafShadow_PERETE(0, j-1, 1, 1);
                if (j == 2){
                    adaugalegaturaGrafShadow_PERETE(1, j - 2, 1, 1);
                }
                adaugalegaturaGrafShadow_PERETE(0, j, 1, -1);
                adaugalegaturaGrafShadow_PERETE(0, j, 1, 0);
                adaugalegaturaGrafShadow_PERETE(0, j, 1, 1);
                adaugalegaturaGrafShadow_PERETE(0, j + 1, 1, -1);
                adaugalegaturaGrafShadow_PERETE(0, j + 1, 1, 0);
                adaugalegaturaGrafShadow_PERETE(0, j + 1, 1, 1);
                if (j == NUM_RANDURI-2){
                    adaugalegaturaGrafShadow_PERETE(1, j + 2, 1, -1);
                }

            }
            //right border:
            if (grafGeneral.degreeOf(gridPuncte[NUM_COLOANE - 1][j]) >= 1) {
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j-1, -1, -1);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j-1, -1, 0);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j-1, -1, 1);
                if (j == 2) {
                    adaugalegaturaGrafShadow_PERETE(NUM_COLOANE-1, j - 2, -1, 1);
                }
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j, -1, -1);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j, -1, 0);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j, -1, 1);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j + 1, -1, -1);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j + 1, -1, 0);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j + 1, -1, 1);
                if (j == NUM_RANDURI-2){
                    adaugalegaturaGrafShadow_PERETE(NUM_COLOANE-1, j + 2, -1, -1);
                }
            }
        }
    }


    /**
     * Computer turn: rebuilds the free-line graph, then for each untouched point in the widened
     * box that a free line reaches, takes the Dijkstra path from the ball, cuts it to a legal
     * move, adds loops if the level allows and keeps it when the compare rules prefer it. With no
     * move player 1 wins; otherwise the chosen path is animated.
     */
    private void playComputer(){
        isComputerThinking = true;
        currentTime = System.currentTimeMillis();
        // The first toast appears only if more than 120 ms passed since the OK tap set
        // startComputerTime.
        if (currentTime - startComputerTime > 120){
            startComputerTime = currentTime;
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.computer_thinking), Toast.LENGTH_SHORT).show();
        }
        prepareGrafShadow_onlyVecini();
        stergeGrafCurent();
        stergeGrafCurentPotential();

        // Clamping the box to columns 1 to 7 and rows 1 to 9 keeps the widening by one inside the
        // grid; e.g. wide_min_x 0 becomes 1 and the scan starts at column 0.
        if (wide_min_x == 0)
            wide_min_x = 1;
        if (wide_max_x == NUM_COLOANE)
            wide_max_x = NUM_COLOANE - 1;
        if (wide_min_y == 0)
            wide_min_y = 1;
        if (wide_max_y == NUM_RANDURI)
            wide_max_y = NUM_RANDURI - 1;

        // Rows are scanned from row 10 upward and columns right to left; with equal scores the
        // order and the random ties decide which move survives.
        for (int y = wide_max_y + 1; y >= wide_min_y - 1; y--){
            for (int x = wide_max_x + 1; x >= wide_min_x - 1; x--){
                // A target needs a free line into it and no committed line, so the move can end
                // there.
                if (!grafShadow.edgesOf(gridPuncte[x][y]).isEmpty() && grafGeneral.edgesOf(gridPuncte[x][y]).isEmpty()) {
                    currentTime = System.currentTimeMillis();
                    if (currentTime - startComputerTime > 1250){
                        startComputerTime = currentTime;
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.computer_thinking), Toast.LENGTH_SHORT).show();
                    }
                    // The weights make Dijkstra prefer paths that cross already touched points and
                    // enter as few fresh points as possible.
                    updateGrafCurentPotential(DijkstraShortestPath.findPathBetween(grafShadow, mingePozitie, gridPuncte[x][y]));
                    // Loops are added only from level 3 up.
                    if (prefLevel >= 3)
                        updateGrafCurentPotential_cuBucle();
                    if (comparaGrafCurentPotential_cu_GrafCurent()) {
                        moveGrafCurentPotential_in_GrafCurent();
                    }
                }
            }
            // The goal path is tried once, when the scan reaches row 9, which happens only when
            // the box reaches at least row 8.
            if (y == NUM_RANDURI-1){//ultima linie ii portita de gol
                updateGrafCurentPotential(DijkstraShortestPath.findPathBetween(grafShadow, mingePozitie, punctGol));
                if (prefLevel >= 3)
                    updateGrafCurentPotential_cuBucle();
                if (comparaGrafCurentPotential_cu_GrafCurent()) {
                    moveGrafCurentPotential_in_GrafCurent();
                }
            }
        }
        // The chosen move is drawn into mCurrLine, which is also the animation path.
        updateCurrLine();//computer move
        // No candidate means the computer cannot move: player 1 wins, with results stored only in
        // a computer game.
        if (mingePozitieCurenta == null) {
            mListener.onTerenFotbalGeek(1000);
            if (isAgainstComputer) {
                myResults.setPlayer1Won(getContext());
                myResults.setMoves(getContext(), movesPlayer1);
                myResults.setLongestPath(getContext(),currMovements);
                myResults.showRezultate("playComputer");
                pushAccomplishments();
            }
            hasToPrepareNextPlayer = false;
            hasWon = true;
        }
        else{
            // The ball field jumps to the end at once; only the icon follows the animation.
            mingePozitie = mingePozitieCurenta;//computer move trebuie setat
            mMeasure = new PathMeasure(mCurrLine, false);
            mLenght = mMeasure.getLength();
            mPhasetwo = mLenght;
            // Forward animation from 0 to the path length at 500 ms per square; e.g. a path 2.5
            // squares long takes 1250 ms.
            mObjectAnimatorTwo = ObjectAnimator.ofFloat(TerenFotbalGeek.this, "phasetwo", 0.0F, mLenght);
            mDurationTwo = (int)(mLenght / dimensiunePatrat * 500.0F);
            mObjectAnimatorTwo.setDuration(mDurationTwo);
            mObjectAnimatorTwo.start();
            updatePathsTwoPhaseLocked();
            mObjectAnimatorTwo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The turn is not committed here; the player's next touch, undo, hint or cheat
                    // start does it through prepareNextPlayer.
                    hasToPrepareNextPlayer = true;//computer move
                    // Reaching punctGol ends the game as a computer win.
                    if (mingePozitie == punctGol){
                        mListener.onTerenFotbalGeek(1020);
                        myResults.setComputerWon(getContext());
                        myResults.setLongestPath(getContext(), currMovements);
                        myResults.showRezultate("onAnimationEnd");
                        pushAccomplishments();
                        hasToPrepareNextPlayer = false;
                        hasWon = true;
                        setComputerMoves(++movesComputer);
                    }
                    isComputerThinking = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

	
	/**
	 * Shows player 1 a suggested move: searches grafHintShadow the way the computer searches,
	 * aiming at punctAutoGol, and draws the best move as a line of arrows. With no move at the
	 * very start it suggests a random line from the centre; later, no move means the computer
	 * wins.
	 */
	public void hintComputer() {
		if (hasToPrepareNextPlayer == true) {
			prepareNextPlayer();
			hasToPrepareNextPlayer = false;
		}
		
		
		if (isComputerThinking != true && isPlayer1 == true && hasWon == false) {
			
			isComputerThinking = true;
			// Clears the own-goal flag, which is shared with the computer search.
			mingePozitieCurentaInAutoGol = false;
	    	List<DefaultWeightedEdge> mCalePotential_Player1 = null;
			
			// Vecinii, adica grafHintShadow
			prepareGrafHintShadow_onlyVecini();

		
			// Curata graful calculat anterior de hint
			stergeGrafHintCurent();
			stergeGrafHintCurentPotential();
			
		    if (wide_min_x == 0) {
		    	wide_min_x = 1;
		    }	    	
		    if (wide_max_x == NUM_COLOANE) {
		    	wide_max_x = (NUM_COLOANE-1);
		    }
		    if (wide_min_y == 0) {
		    	wide_min_y = 1;
		    }	    	
		    if (wide_max_y == NUM_RANDURI) {
		    	wide_max_y = (NUM_RANDURI-1);
		    }
		   
		    // Cauta drumuri catre nodurile libere si pastreaza drumul cel mai bun
			for (int j = (wide_max_y + 1); j >= (wide_min_y-1); j--) {
				for (int i = (wide_max_x + 1); i >= (wide_min_x-1); i--) {
					if (grafHintShadow.edgesOf(gridPuncte[i][j]).isEmpty() == false && grafGeneral.edgesOf(gridPuncte[i][j]).isEmpty() == true) {
						// Stie deja ca este free in grafGeneral
						mCalePotential_Player1 = DijkstraShortestPath.findPathBetween(grafHintShadow, mingePozitie, gridPuncte[i][j]);

						// Aduce calea in grafHintCurentPotential
						updateGrafHintCurentPotential(mCalePotential_Player1);
						if (comparaGrafHintCurentPotential_cu_GrafHintCurent() == true) {
							// E mai bun, deci fa shift in grafHintCurent
							moveGrafHintCurentPotential_in_GrafHintCurent();
						}
					}
					
				}
				// Adauga calea catre autogol
				if (j == 1) {
					// The top goal is tried once, when the scan reaches row 1, which happens only
					// when the box reaches row 2.
					mCalePotential_Player1 = DijkstraShortestPath.findPathBetween(grafHintShadow, mingePozitie, punctAutoGol);			    
					updateGrafHintCurentPotential(mCalePotential_Player1);
					if (comparaGrafHintCurentPotential_cu_GrafHintCurent() == true) {
						// E mai bun, deci fa shift in grafHintCurent
						moveGrafHintCurentPotential_in_GrafHintCurent();
					}
				}
			}
			
			// No hint found: at the start the ball's point has no committed lines, so the search
			// finds no target, and a random line from (4, 5) to column 3, 4 or 5 of row 4 is
			// suggested instead.
			if (mingePozitieCurenta == null) {
				// inceputul
				if (movesComputer == 0 && movesPlayer1 == 0) {
					stergeGrafHintCurent();
					grafHintCurent.removeEdge(gridPuncte[(NUM_COLOANE/2)][(NUM_RANDURI/2)], gridPuncte[(NUM_COLOANE/2-1)][(NUM_RANDURI/2-1)]);
					grafHintCurent.removeEdge(gridPuncte[(NUM_COLOANE/2)][(NUM_RANDURI/2)], gridPuncte[(NUM_COLOANE/2)][(NUM_RANDURI/2-1)]);
					grafHintCurent.removeEdge(gridPuncte[(NUM_COLOANE/2)][(NUM_RANDURI/2)], gridPuncte[(NUM_COLOANE/2+1)][(NUM_RANDURI/2-1)]);
					grafHintCurent.addEdge(gridPuncte[(NUM_COLOANE/2)][(NUM_RANDURI/2)], gridPuncte[(NUM_COLOANE/2)+ (mRandomGenerator.nextInt(3)-1)][(NUM_RANDURI/2-1)]);
				} else {
					// Nu mai exista nicio mutare: castiga computerul
					mListener.onTerenFotbalGeek(1001);
					
					myResults.setComputerWon(getContext());
					myResults.setLongestPath(getContext(), currMovements);
					myResults.showRezultate("hintMove");
					
					pushAccomplishments();
					hasToPrepareNextPlayer = false;
					hasWon = true;
				
				}
			}
			// The path is drawn before the graph is cleared, so the hint stays visible.
			updateCurrHintLine();

			// Prepare next hint current graph
			if (!hasWon) {
				stergeGrafHintCurent();
				// The whole hint shows at once: a dash as long as the path with phase 0 covers all
				// of it, and arrows are stamped along it.
				mMeasure = new PathMeasure(mCurrHintLine, false);
				mLenght = mMeasure.getLength();
				
				float mCurrHintPhase = 0;
		    	// Arrow spacing is square * (3 - 2√2), about 0.17 of a square or 23 px for 135 px
		    	// squares, and the first arrow starts square * (3√2 - 4), about 0.24 of a square
		    	// or 33 px, along the path.
		    	float mPathDashPathEffect_Advance = (float)(dimensiunePatrat*(3-2*Math.sqrt(2)));
		    	float mPathDashPathEffect_Initial_Adv = (float)(dimensiunePatrat*(3*Math.sqrt(2)-4));
		    	DashPathEffect mPathEffect_Curr = new DashPathEffect(new float[] {mLenght, mLenght}, mCurrHintPhase);
		    	PathDashPathEffect mPathDashPathEffect_Curr = new PathDashPathEffect(makeConvexArrow(mPathDashPathEffect_Advance, dimensiunePatrat/6), mPathDashPathEffect_Initial_Adv, 0, PathDashPathEffect.Style.ROTATE);
		    	// ComposePathEffect applies the dash first and then stamps the arrows on what
		    	// remains.
		    	ComposePathEffect mPathComposePathEffect_Curr = new ComposePathEffect(mPathDashPathEffect_Curr, mPathEffect_Curr);
		    	mPaintTwo.setPathEffect(mPathComposePathEffect_Curr);
		    	// Touches are released only when a hint was drawn; after a win hasWon keeps them
		    	// blocked anyway.
		    	isComputerThinking = false;
		    	invalidate();
			}
		}	    	
	}
	
	
	/**
	 * Ends the current turn: commits its lines and loops to grafGeneral, keeps coins on touched
	 * points as collected, records the turn for undo, checks whether the next side can still move,
	 * updates counters and flips the turn, telling the host with 2 or 3.
	 */
	private void prepareNextPlayer() {
		
		// Pregateste grafUndo al jucatorului curent
		if (isPlayer1 == true) {
			stergeGrafUndoPlayer1();
		} else {
			stergeGrafUndoComputer();
			
		}

		// Copiaza graful curent in grafGeneral si in graful undo
		for (DefaultEdge i : grafCurent.edgeSet()) {
			
			grafGeneral.addEdge(grafCurent.getEdgeSource(i), grafCurent.getEdgeTarget(i));
			grafGeneral.addEdge(grafCurent.getEdgeTarget(i), grafCurent.getEdgeSource(i));
			// Loops starting at this edge's source are committed with it as three separate lines.
			for (int j = 0; j < numBucle; j++) {
				if (currBucle[j].startBucla.column == grafCurent.getEdgeSource(i).column && currBucle[j].startBucla.row == grafCurent.getEdgeSource(i).row) {
					grafGeneral.addEdge(currBucle[j].startBucla, gridPuncte[currBucle[j].startBucla.column+currBucle[j].x1][currBucle[j].startBucla.row+currBucle[j].y1]);
					grafGeneral.addEdge(gridPuncte[currBucle[j].startBucla.column+currBucle[j].x1][currBucle[j].startBucla.row+currBucle[j].y1], gridPuncte[currBucle[j].startBucla.column+currBucle[j].x2][currBucle[j].startBucla.row+currBucle[j].y2]);
					grafGeneral.addEdge(gridPuncte[currBucle[j].startBucla.column+currBucle[j].x2][currBucle[j].startBucla.row+currBucle[j].y2], currBucle[j].startBucla);
					
				} 
			}

			// Any coin flag on a touched point becomes 2, collected.
			if (grafCurent.getEdgeTarget(i).getHasCoin() != 0) {
				grafCurent.getEdgeTarget(i).setHasCoin(2);
			}
			if (grafCurent.getEdgeSource(i).getHasCoin() != 0) {
				grafCurent.getEdgeSource(i).setHasCoin(2);
			}
			
			
			// Update the current undo graf 
			if (isPlayer1 == true) {
				// Player 1's lines go to grafUndoPlayer1 together with the ball position for
				// doUndo; the other side's lines and loops go to grafUndoComputer.
				grafUndoPlayer1.addEdge(grafCurent.getEdgeSource(i), grafCurent.getEdgeTarget(i));
				grafUndoPlayer1.addEdge(grafCurent.getEdgeTarget(i), grafCurent.getEdgeSource(i));
				mingePozitieUndo = mingePozitie;
		    
			} else {
				grafUndoComputer.addEdge(grafCurent.getEdgeSource(i), grafCurent.getEdgeTarget(i));
				grafUndoComputer.addEdge(grafCurent.getEdgeTarget(i), grafCurent.getEdgeSource(i));
				// The loop count is copied, and each loop is saved at the same index it has in
				// currBucle.
				numUndoBucle = numBucle;
				for (int j = 0; j < numBucle; j++) {
						if (currBucle[j].startBucla.column == grafCurent.getEdgeSource(i).column && currBucle[j].startBucla.row == grafCurent.getEdgeSource(i).row) {
							grafUndoComputer.addEdge(currBucle[j].startBucla, gridPuncte[currBucle[j].startBucla.column+currBucle[j].x1][currBucle[j].startBucla.row+currBucle[j].y1]);
							grafUndoComputer.addEdge(gridPuncte[currBucle[j].startBucla.column+currBucle[j].x1][currBucle[j].startBucla.row+currBucle[j].y1], gridPuncte[currBucle[j].startBucla.column+currBucle[j].x2][currBucle[j].startBucla.row+currBucle[j].y2]);
							grafUndoComputer.addEdge(gridPuncte[currBucle[j].startBucla.column+currBucle[j].x2][currBucle[j].startBucla.row+currBucle[j].y2], currBucle[j].startBucla);
							currUndoBucle[j].setCoordinates(currBucle[j].startBucla, currBucle[j].x1, currBucle[j].y1, currBucle[j].x2, currBucle[j].y2);
						} 
				}
				
			}
			
		}

		// Jocul se termina daca din pozitia mingii nu se mai poate ajunge la niciun nod liber si nici in poarta
		boolean mIsEndOfGame_FinalCoin = true;
		
        
		// Varianta Player1
		if (isPlayer1 == true) {
			// After player 1's turn, the next side must be able to reach an untouched point or
			// punctGol on grafShadow; otherwise player 1 has won.
			prepareGrafShadow_onlyVecini();
			
		    if (wide_min_x == 0) {
		    	wide_min_x = 1;
		    }	    	
		    if (wide_max_x == NUM_COLOANE) {
		    	wide_max_x = (NUM_COLOANE-1);
		    }
		    if (wide_min_y == 0) {
		    	wide_min_y = 1;
		    }	    	
		    if (wide_max_y == NUM_RANDURI) {
		    	wide_max_y = (NUM_RANDURI-1);
		    }
			// Both loops stop at the first reachable untouched point.
			for (int j = (wide_max_y + 1); j >= (wide_min_y-1) && mIsEndOfGame_FinalCoin == true; j--) {
				for (int i = (wide_max_x + 1); i >= (wide_min_x-1) && mIsEndOfGame_FinalCoin == true; i--) {
					if (grafShadow.edgesOf(gridPuncte[i][j]).isEmpty() == false && grafGeneral.edgesOf(gridPuncte[i][j]).isEmpty() == true && DijkstraShortestPath.findPathBetween(grafShadow, mingePozitie, gridPuncte[i][j]) != null) {
						mIsEndOfGame_FinalCoin = false;
					}
				}
			}

				if (DijkstraShortestPath.findPathBetween(grafShadow, mingePozitie, punctGol) != null) {
					mIsEndOfGame_FinalCoin = false;
				}
			
			
		// Varianta computer
		} else {
			// After the other side's turn, player 1 must reach an untouched point on grafShadow or
			// punctAutoGol on grafHintShadow.
			prepareGrafShadow_onlyVecini();
			
			
		    if (wide_min_x == 0) {
		    	wide_min_x = 1;
		    }	    	
		    if (wide_max_x == NUM_COLOANE) {
		    	wide_max_x = (NUM_COLOANE-1);
		    }
		    if (wide_min_y == 0) {
		    	wide_min_y = 1;
		    }	    	
		    if (wide_max_y == NUM_RANDURI) {
		    	wide_max_y = (NUM_RANDURI-1);
		    }
			for (int j = (wide_max_y + 1); j >= (wide_min_y-1) && mIsEndOfGame_FinalCoin == true; j--) {
				for (int i = (wide_max_x + 1); i >= (wide_min_x-1) && mIsEndOfGame_FinalCoin == true; i--) {
					if (grafShadow.edgesOf(gridPuncte[i][j]).isEmpty() == false && grafGeneral.edgesOf(gridPuncte[i][j]).isEmpty() == true && DijkstraShortestPath.findPathBetween(grafShadow, mingePozitie, gridPuncte[i][j]) != null) {
						mIsEndOfGame_FinalCoin = false;
					}
				}
			}
			
			prepareGrafHintShadow_onlyVecini();

				if (DijkstraShortestPath.findPathBetween(grafHintShadow, mingePozitie, punctAutoGol) != null) {
					mIsEndOfGame_FinalCoin = false;
				}
			
		}

		
		if (mIsEndOfGame_FinalCoin == true) {
			// Code 1000 when the side after player 1 is stuck, 1001 when player 1 is stuck;
			// results are stored only in a computer game for the first case.
			if (isPlayer1 == true) {
				mListener.onTerenFotbalGeek(1000);
				if (isAgainstComputer == true) {
					myResults.setPlayer1Won(getContext());
					myResults.setMoves(getContext(), movesPlayer1);
				}
				hasWon = true;
			} else {
				mListener.onTerenFotbalGeek(1001);
				myResults.setComputerWon(getContext());
				hasWon = true;
			}
		}
		
		// Move counters rise only for turns that did not end the game.
		if (!hasWon) {
			if (isPlayer1 == true) {
				movesPlayer1++;
				setPlayer1Moves(movesPlayer1);
			} else {
				movesComputer++;
				setComputerMoves(movesComputer);
			}
		} 
		
		// Update some stuff after everything	
		stergeGrafCurent();
		// The committed lines now show in mStaticLine and the current line is cleared.
		mCurrLine.reset();
		updateStaticLine();
        updateComputerLine(null);
		invalidate();
		
		// Player 1's turn is saved for doUndo: its length and the visited points up to and
		// including the last one.
		if (isPlayer1 == true) {
			currUndoMovements = currMovements;
			for (int i =0; i <= currMovements; i++) {
				currUndoPuncteAtinse[i] = currPuncteAtinse[i];
			}
			myResults.setLongestPath(getContext(), currMovements);
			myResults.showRezultate("prepareNextPlayer");
			pushAccomplishments();
		}
		// The next turn starts with no lines and no loops, from the ball's point.
		currMovements = 0;
		numBucle = 0;
		numBuclePotentiale = 0;
		currPuncteAtinse[0] = mingePozitie;

		// The turn flips here; code 2 tells the host that player 1 moves next, code 3 the other
		// side.
		isPlayer1 = !isPlayer1;
		mingePozitieCurentaInAutoGol = false;
		
		if (isPlayer1 == true) {
			mListener.onTerenFotbalGeek(2);
		} else {
			mListener.onTerenFotbalGeek(3);
		}
	}
	
	
	
	/**
	 * Takes back the newest line of the turn: removes it from grafCurent, returns a coin collected
	 * on the ball's point if no line touches it any more, steps the ball back to the previous
	 * visited point and shows OK/Cancel there if the turn could end.
	 */
	private void removeGrafCurentLastLine() {
		// Nothing to take back at the start of a turn.
		if (currMovements == 0) return;
		grafCurent.removeEdge(mingePozitie,    currPuncteAtinse[currMovements-1]);
		grafCurent.removeEdge(currPuncteAtinse[currMovements-1], mingePozitie);
		// revine monezile daca e cazul
						if (mingePozitie.getHasCoin() == 2 && (isNodLiber(gridPuncte[mingePozitie.column][mingePozitie.row]) == true)) {
							// The coin goes back into the first free icon slot, its flag returns
							// to 1 and the stored total drops by one.
							pozitioneazaCoin(mingePozitie.getX(), mingePozitie.getY(), 3);
							gridPuncte[mingePozitie.column][mingePozitie.row].setHasCoin(1);
							myResults.removeCoin(getContext());
							setMyCoinsNumber(myResults.getAllCoins());

						}			

		
		// Update current line, fara shadow line
		updateCurrLine();
		currMovements = currMovements - 1;
		// Back at the start, the next final point again counts as the first one.
		if (currMovements == 0) isFirstNodFinal = true;
		mingePozitie = currPuncteAtinse[currMovements];
		pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());
		mCurrMiniLine.reset();
		if (isNodFinal(mingePozitie) == true && currMovements != 0) {
			pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());
			// Landing on a final point brings back the icons and takes one off the additional-move
			// count.
			if (currMovements >= 1) {
				mAdditionalMove--;
			}
		}
		
	}
	
	
	
	/**
	 * Draws every grafShadow edge as its own segment into mShadowLine, which onDraw paints red.
	 */
	private void updateShadowLine() {
		Set<DefaultWeightedEdge> mShadow = grafShadow.edgeSet();
		mShadowLine.reset();
		for (DefaultWeightedEdge i: mShadow) {
			mShadowLine.moveTo(grafShadow.getEdgeSource(i).coordX, grafShadow.getEdgeSource(i).coordY);
			mShadowLine.lineTo(grafShadow.getEdgeTarget(i).coordX, grafShadow.getEdgeTarget(i).coordY);
		}
	}
	
	
	/**
	 * Same drawing for grafHintShadow, into the same path.
	 */
	private void updateHintShadowLine() {
		Set<DefaultWeightedEdge> mShadow = grafHintShadow.edgeSet();
		mShadowLine.reset();
		
		
		for (DefaultWeightedEdge i: mShadow) {
			mShadowLine.moveTo(grafHintShadow.getEdgeSource(i).coordX, grafHintShadow.getEdgeSource(i).coordY);
			mShadowLine.lineTo(grafHintShadow.getEdgeTarget(i).coordX, grafHintShadow.getEdgeTarget(i).coordY);
		}
	}	
	
	
	/**
	 * Draws grafCurent as one connected line: a single moveTo at the first edge, then a lineTo per
	 * edge target, which depends on the edge set keeping insertion order with each edge added from
	 * the previous end. A loop starting at an edge's source is drawn inline before that edge, out
	 * to its two corners and back.
	 */
	private void updateCurrLine() {
		Set<DefaultEdge> miLine = grafCurent.edgeSet();
		mCurrLine.reset();
		int cnt = 0;
		for (DefaultEdge i: miLine) {
			if (cnt == 0) {
				mCurrLine.moveTo(grafCurent.getEdgeSource(i).coordX, grafCurent.getEdgeSource(i).coordY);
			}
			for (int j = 0; j < numBucle; j++) {
				if (currBucle[j].startBucla.column == grafCurent.getEdgeSource(i).column && currBucle[j].startBucla.row == grafCurent.getEdgeSource(i).row) {
					mCurrLine.lineTo(gridPuncte[currBucle[j].startBucla.column+currBucle[j].x1][currBucle[j].startBucla.row+currBucle[j].y1].coordX, gridPuncte[currBucle[j].startBucla.column+currBucle[j].x1][currBucle[j].startBucla.row+currBucle[j].y1].coordY);
					mCurrLine.lineTo(gridPuncte[currBucle[j].startBucla.column+currBucle[j].x2][currBucle[j].startBucla.row+currBucle[j].y2].coordX, gridPuncte[currBucle[j].startBucla.column+currBucle[j].x2][currBucle[j].startBucla.row+currBucle[j].y2].coordY);
					mCurrLine.lineTo(gridPuncte[currBucle[j].startBucla.column][currBucle[j].startBucla.row].coordX, gridPuncte[currBucle[j].startBucla.column][currBucle[j].startBucla.row].coordY);
				} 
			}
			mCurrLine.lineTo(grafCurent.getEdgeTarget(i).coordX, grafCurent.getEdgeTarget(i).coordY);
			cnt++;
		}
	}

	/**
	 * Each marked addition is drawn as its own segment.
	 */
	private void updateCheatAddLine() {
		Set<DefaultEdge> miLine = grafCheatAdd.edgeSet();
		mCheatAddLine.reset();
		for (DefaultEdge i: miLine) {
			mCheatAddLine.moveTo(grafCheatAdd.getEdgeSource(i).coordX, grafCheatAdd.getEdgeSource(i).coordY);
			mCheatAddLine.lineTo(grafCheatAdd.getEdgeTarget(i).coordX, grafCheatAdd.getEdgeTarget(i).coordY);
		}
	}

	/**
	 * Each marked removal is drawn as its own segment.
	 */
	private void updateCheatRemoveLine() {
		Set<DefaultEdge> miLine = grafCheatRemove.edgeSet();
		mCheatRemoveLine.reset();
		for (DefaultEdge i: miLine) {
			mCheatRemoveLine.moveTo(grafCheatRemove.getEdgeSource(i).coordX, grafCheatRemove.getEdgeSource(i).coordY);
			mCheatRemoveLine.lineTo(grafCheatRemove.getEdgeTarget(i).coordX, grafCheatRemove.getEdgeTarget(i).coordY);
		}
	}


    /**
     * Updates the mUndoLine instance variable Path based on grafUndoComputer instance variable.
     */
    private void updateUndoLine() {
        // The first edge gives the only moveTo; when an edge's source starts a saved loop, the
        // loop is drawn and offsetUndo skips the next three edges, which prepareNextPlayer added
        // right after that edge as the loop's sides.
        Set<DefaultEdge> set = grafUndoComputer.edgeSet();
        int counter = 0, offsetUndo = 0;

        mUndoLine.reset();

        for (DefaultEdge d:set) {
            if (counter == 0)
                mUndoLine.moveTo(grafUndoComputer.getEdgeSource(d).coordX,
                                grafUndoComputer.getEdgeSource(d).coordY);
            if(offsetUndo == 0) {
                for (int j = 0; j < numUndoBucle; j++) {
                    if (currUndoBucle[j].startBucla.column == grafUndoComputer.getEdgeSource(d).column &&
                            currUndoBucle[j].startBucla.row == grafUndoComputer.getEdgeSource(d).row) {
                        mUndoLine.lineTo(gridPuncte[currUndoBucle[j].startBucla.column + currUndoBucle[j].x1][currUndoBucle[j].startBucla.row + currUndoBucle[j].y1].coordX,
                                gridPuncte[currUndoBucle[j].startBucla.column + currUndoBucle[j].x1][currUndoBucle[j].startBucla.row + currUndoBucle[j].y1].coordY);
                        mUndoLine.lineTo(gridPuncte[currUndoBucle[j].startBucla.column + currUndoBucle[j].x2][currUndoBucle[j].startBucla.row + currUndoBucle[j].y2].coordX,
                                gridPuncte[currUndoBucle[j].startBucla.column + currUndoBucle[j].x2][currUndoBucle[j].startBucla.row + currUndoBucle[j].y2].coordY);
                        mUndoLine.lineTo(gridPuncte[currUndoBucle[j].startBucla.column][currUndoBucle[j].startBucla.row].coordX,
                                gridPuncte[currUndoBucle[j].startBucla.column][currUndoBucle[j].startBucla.row].coordY);
                        offsetUndo += 3;
                    }
                }
                mUndoLine.lineTo(grafUndoComputer.getEdgeTarget(d).coordX,
                        grafUndoComputer.getEdgeTarget(d).coordY);
            } else
                    offsetUndo--;
            counter++;
        }
    }

    /**
     * Updates the mCurrHintLine instance variable Path based on grafHintCurent instance variable.
     */
    private void updateCurrHintLine() {
        // Draws the hint as one line from the first edge's source through each edge target in
        // insertion order.
        Set<DefaultEdge> set = grafHintCurent.edgeSet();
        int counter = 0;

        mCurrHintLine.reset();

        for (DefaultEdge d:set) {
            if(counter == 0)
                mCurrHintLine.moveTo(grafHintCurent.getEdgeSource(d).coordX, grafHintCurent.getEdgeSource(d).coordY);
            mCurrHintLine.lineTo(grafHintCurent.getEdgeTarget(d).coordX, grafHintCurent.getEdgeTarget(d).coordY);
            counter++;
        }
    }

    /**
     * Updates the mStaticLine instance variable Path based on grafGeneral instance variable.
     */
    private void updateStaticLine() {
        // Each committed line is a separate segment; loops still listed in currBucle are drawn at
        // a matching source, and after prepareNextPlayer resets numBucle they show only as the
        // committed lines they became.
        Set<DefaultEdge> set = grafGeneral.edgeSet();
        mStaticLine.reset();

        for (DefaultEdge d:set) {
            mStaticLine.moveTo(grafGeneral.getEdgeSource(d).coordX, grafGeneral.getEdgeSource(d).coordY);

            for(int j = 0; j < numBucle; j++) {
                if(currBucle[j].startBucla.column == grafGeneral.getEdgeSource(d).column &&
                   currBucle[j].startBucla.row == grafGeneral.getEdgeSource(d).row) {
                    mStaticLine.lineTo(gridPuncte[currBucle[j].startBucla.column + currBucle[j].x1][currBucle[j].startBucla.row + currBucle[j].y1].coordX,
                            gridPuncte[currBucle[j].startBucla.column + currBucle[j].x1][currBucle[j].startBucla.row + currBucle[j].y1].coordY);
                    mStaticLine.lineTo(gridPuncte[currBucle[j].startBucla.column + currBucle[j].x2][currBucle[j].startBucla.row + currBucle[j].y2].coordX,
                            gridPuncte[currBucle[j].startBucla.column + currBucle[j].x2][currBucle[j].startBucla.row + currBucle[j].y2].coordY);
                     mStaticLine.lineTo(gridPuncte[currBucle[j].startBucla.column][currBucle[j].startBucla.row].coordX,
                            gridPuncte[currBucle[j].startBucla.column][currBucle[j].startBucla.row].coordY);
                }
            }

            mStaticLine.lineTo(grafGeneral.getEdgeTarget(d).coordX, grafGeneral.getEdgeTarget(d).coordY);
        }
    }

    /**
     * Updates the mAutoGolLine instance variable Path based on grafShadowAutoGol instance variable.
     */
    private void updateAutoGolLine() {
        // Each edge of grafShadowAutoGol is its own segment.
        Set<DefaultWeightedEdge> set = grafShadowAutoGol.edgeSet();
        mAutoGolLine.reset();

        for (DefaultWeightedEdge d:set) {
            mAutoGolLine.moveTo(grafShadowAutoGol.getEdgeSource(d).coordX, grafShadowAutoGol.getEdgeSource(d).coordY);
            mAutoGolLine.lineTo(grafShadowAutoGol.getEdgeTarget(d).coordX, grafShadowAutoGol.getEdgeTarget(d).coordY);
        }
    }

    /**
     * Hadles onPress event for the "ball".
     *
     * @param x (X position of the finger).
     * @param y (Y position of the finger).
     * @return: void.
     */
    private void touchStart(float x, float y) {
        // Press handler: a pending computer turn is committed first; then, when the ball may stop
        // or in bypass, the press is checked against Cancel, which takes back the last line, and
        // OK, which ends the turn and, against the computer, starts its move at once.
        if(hasToPrepareNextPlayer == true) {
            prepareNextPlayer();
            hasToPrepareNextPlayer = false;
        }

        mCurrMiniLine.reset();

        if(isNodFinal(mingePozitie) || isBypass) {
            switch ( validate_OK_Cancel(x, y) ) {
                case 1:
                    hideOKCancel();
                    invalidate();
                    removeGrafCurentLastLine();
                    break;
                case 2:
                    // OK: hand the turn over to the next player
                    startComputerTime = System.currentTimeMillis();

                    hideOKCancel();
                    postInvalidate();
                    mCurrHintLine.reset();
                    // Ends the turn; isPlayer1 flips inside, so the test below sees the next side.
                    prepareNextPlayer();
                    postInvalidate();

                    hasToPrepareNextPlayer = false;

                    // The computer's search runs inside this touch event; only its animation runs
                    // later.
                    if (isAgainstComputer && !isPlayer1 && !hasWon) {
                        playComputer();
                    }
            }
        }
    }


    /**
     * Hadles onPress event for the "cheat mode".
     *
     * @param x (X position of the finger).
     * @param y (Y position of the finger).
     * @return: void.
     */
    private void touchCheatStart(float x, float y) {
        // Snaps the finger to the nearest grid point by rounding; with 135 px squares, x = 200
        // gives 200 / 136 = 1 with 64 px left, less than half a square, so column 1, while x = 210
        // leaves 74 px and moves to column 2.
        int xPoz = (int)((x - LEFT_PADDING)/(dimensiunePatrat+1));
        int yPoz = (int)((y - TOP_PADDING)/(dimensiunePatrat+1));

        if(x - LEFT_PADDING - xPoz * (dimensiunePatrat+1) > dimensiunePatrat / 2) {
            xPoz ++;
        }

        if(y - TOP_PADDING - yPoz * (1 + dimensiunePatrat) > dimensiunePatrat / 2) {
            yPoz ++;
        }

        // Both indices are clamped to the grid, columns 0..8 and rows 0..10.
        if (xPoz < 0) xPoz = 0;
        // Indices are clamped to columns 0 to 8 and rows 0 to 10.
        if (xPoz > NUM_COLOANE) xPoz = NUM_COLOANE;
        if (yPoz < 0) yPoz = 0;
        if (yPoz > NUM_RANDURI) yPoz = NUM_RANDURI;

        cheatPozitie = gridPuncte[xPoz][yPoz];

        // Pressing the ball itself in a computer game switches to bypass, so the gesture moves the
        // ball instead of editing lines.
        if(cheatPozitie == mingePozitie) {
            if (isAgainstComputer) isBypass = true;
        }
    }

    /**
     * Checks if the "ball" is moving from the current position to one of the other 8 neighbors.
     *
     * @param xbias (-1, 0 or +1; Positive numbers means right/down; negative numbers means left/up).
     * @param ybias (-1, 0 or +1; Positive numbers means right/down; negative numbers means left/up).
     * @param x (X position of the finger.
     * @param y (Y position of the finger).
     * @return true if a line was added or removed.
     */
    private boolean touchAddRemoveLine(int xbias, int ybias, float x, float y) {
        // A neighbour outside the grid gives nothing to do.
        if( mingePozitie.column + xbias < 0 ||
            mingePozitie.column + xbias > NUM_COLOANE ||
            mingePozitie.row    + ybias < 0 ||
            mingePozitie.row    + ybias > NUM_RANDURI )
            return false;

        // The finger must be within 0.3 of a square of the neighbour on both axes.
        if( (Math.abs(gridPuncte[ mingePozitie.column + xbias ][ mingePozitie.row + ybias ].getX() - x) <= dimensiunePatrat * TOUCH_TOLERANCE_BALL_MOVE) &
            (Math.abs(gridPuncte[ mingePozitie.column + xbias ][ mingePozitie.row + ybias ].getY() - y) <= dimensiunePatrat * TOUCH_TOLERANCE_BALL_MOVE)) {

            // if there is no line between the two points add the line
            if( (grafGeneral.getEdge(gridPuncte[mingePozitie.column][mingePozitie.row],
                                     gridPuncte[mingePozitie.column + xbias][mingePozitie.row + ybias] ) == null) &
                (grafCurent.getEdge(gridPuncte[mingePozitie.column][mingePozitie.row],
                                    gridPuncte[mingePozitie.column + xbias][mingePozitie.row + ybias] ) == null)) {

                // A new line needs a pair with no committed and no current line; the ball moves on
                // and is recorded as the next visited point.
                grafCurent.addEdge(gridPuncte[mingePozitie.column][mingePozitie.row],
                        gridPuncte[mingePozitie.column + xbias][mingePozitie.row + ybias]);

                mingePozitie = gridPuncte[mingePozitie.column + xbias][mingePozitie.row + ybias];
                // A grid of 9 by 11 points has 338 straight and diagonal neighbour pairs, well
                // under the 792 entries of currPuncteAtinse.
                currPuncteAtinse[++currMovements] = mingePozitie;

                updateCurrLine();

                // counts additional moves after the first one
                if(currMovements > 1 && !isFirstNodFinal)
                    mAdditionalMove++;

                // if arriving at a final node, move the "ball" exactly in that position
                if( isNodFinal(mingePozitie) ) {
                    // On a final point the ball snaps to it and OK/Cancel appear; otherwise the
                    // icon follows the finger with a short line from the point.
                    pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());
                    pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());

                    mCurrMiniLine.reset();
                    isFirstNodFinal = false;

                } else {
                    pozitioneaza_PozaMinge(x, y);
                    mCurrMiniLine.reset();
                    mCurrMiniLine.moveTo(mingePozitie.getX(),
                                         mingePozitie.getY());
                    mCurrMiniLine.lineTo(x, y);
                }

                // A coin on an uncollected point, flag 1, is hidden, flagged 2 and added to the
                // stored total.
                if(mingePozitie.getHasCoin() == 1) {
                    hideCoin(mingePozitie);
                    mingePozitie.setHasCoin(2);

                    myResults.addCoin(getContext());
                    setMyCoinsNumber(myResults.getAllCoins());
                }
                return true;
            }

            // moving back to the previous point removes the last line
            if( currMovements > 0 &&
                currPuncteAtinse[currMovements - 1].column == mingePozitie.column + xbias &&
                currPuncteAtinse[currMovements - 1].row    == mingePozitie.row + ybias ) {

                // Both end orders are removed, though the undirected graph treats them as one
                // edge.
                grafCurent.removeEdge(mingePozitie, currPuncteAtinse[currMovements - 1]);
                grafCurent.removeEdge(currPuncteAtinse[currMovements - 1], mingePozitie);

                updateCurrLine();

                // The coin goes back only if no line touches the point any more.
                if(mingePozitie.getHasCoin() == 2 && isNodLiber(gridPuncte[mingePozitie.column][mingePozitie.row])){
                    pozitioneazaCoin(mingePozitie.getX(),
                                     mingePozitie.getY(),
                                     3);
                    gridPuncte[mingePozitie.column][mingePozitie.row].setHasCoin(1);

                    myResults.removeCoin(getContext());
                    setMyCoinsNumber(myResults.getAllCoins());
                }

                if ( --currMovements == 0 )
                    isFirstNodFinal = true;

                mingePozitie = gridPuncte[mingePozitie.column + xbias][mingePozitie.row + ybias];

                // After stepping back, the line that counted as additional comes off the count.
                if (currMovements >= 1 && !isFirstNodFinal)
                    mAdditionalMove--;

                if ( isNodFinal(mingePozitie) && currMovements != 0 ) {
                    pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());
                    pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());
                    mCurrMiniLine.reset();

                } else {
                    pozitioneaza_PozaMinge(x, y);
                    mCurrMiniLine.reset();
                    mCurrMiniLine.moveTo(mingePozitie.getX(),
                            mingePozitie.getY());
                    mCurrMiniLine.lineTo(x, y);
                }
                return true;
            }

        }

        return false;
    }

    /**
     * Checks if the "cheat mode" line is moving from the current position to one of the other 8 neighbors.
     *
     * @param xBias (-1, 0 or +1; Positive numbers means right/down; negative numbers means left/up).
     * @param yBias (-1, 0 or +1; Positive numbers means right/down; negative numbers means left/up).
     * @param x (X position of the finger.
     * @param y (Y position of the finger).
     * @return: boolean.
     */
    private boolean touchCheatAddRemoveLine(int xBias, int yBias, float x, float y) {
        // check if the bias does not lead outside the grid
        if( cheatPozitie.column + xBias < 0 ||
            cheatPozitie.column + xBias > NUM_COLOANE ||
            cheatPozitie.row    + yBias < 0 ||
            cheatPozitie.row    + yBias > NUM_RANDURI )
            return false;

        // Same neighbour test as for ball moves, measured from the cheat point.
        if( (Math.abs(gridPuncte[ cheatPozitie.column + xBias ][ cheatPozitie.row + yBias ].getX() - x) <= dimensiunePatrat * TOUCH_TOLERANCE_BALL_MOVE) &
            (Math.abs(gridPuncte[ cheatPozitie.column + xBias ][ cheatPozitie.row + yBias ].getY() - y) <= dimensiunePatrat * TOUCH_TOLERANCE_BALL_MOVE)) {

            // test for border cases
            if  ( (cheatPozitie.column          == 0 && (cheatPozitie.column + xBias) == 0) |
                  (cheatPozitie.column          == NUM_COLOANE && (cheatPozitie.column + xBias) == NUM_COLOANE))
                return false;
            // Lines along the side borders are refused, and along the top or bottom row too unless
            // one end is the middle column 4; e.g. (3, 0) to (4, 0) may be edited but (1, 0) to
            // (2, 0) may not.
            if  ( ((cheatPozitie.row            == 0 && (cheatPozitie.row + yBias) == 0) |
                   (cheatPozitie.row            == NUM_RANDURI && (cheatPozitie.row + yBias) == NUM_RANDURI)) &&
                  (cheatPozitie.column          != NUM_COLOANE / 2) && (cheatPozitie.column + xBias != NUM_COLOANE / 2))
                return false;


            // if there is no line between the two points in cheats graphs
            if (grafCheatAdd.getEdge(   gridPuncte[cheatPozitie.column][cheatPozitie.row],
                                        gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias])==null &
                grafCheatRemove.getEdge(gridPuncte[cheatPozitie.column][cheatPozitie.row],
                                        gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias])==null ) {

                // A pair with no pending mark is marked for adding if it is free and for removal
                // if it is a committed line; the cheat point moves to the other end.
                if(grafGeneral.getEdge( gridPuncte[cheatPozitie.column][cheatPozitie.row],
                                        gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias]) == null) { // in case of an add and no line is available between the nodes on the general graf
                    grafCheatAdd.addEdge(gridPuncte[cheatPozitie.column][cheatPozitie.row],
                            gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias]);

                    updateCheatAddLine();
                } else {                                                                                                                                  // in case of a remove and  the nodes exist on the general graf
                    grafCheatRemove.addEdge(gridPuncte[cheatPozitie.column][cheatPozitie.row],
                            gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias]);

                    updateCheatRemoveLine();
                }
                cheatPozitie = gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias];


                mCheatMiniLine.reset();
                mCheatMiniLine.moveTo(cheatPozitie.getX(),
                        cheatPozitie.getY());
                mCheatMiniLine.lineTo(x, y);

                return true;
            } else { // the line already exists, either on the cheatAdd graf or cheatRemove graf before the touch event
                // A pair already marked loses its mark, whichever list held it, and the cheat
                // point still moves on, so a stroke can be retraced.
                if(grafCheatAdd.getEdge(    gridPuncte[cheatPozitie.column][cheatPozitie.row],
                                            gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias]) != null) // in case of a previous add
                {
                    grafCheatAdd.removeEdge(gridPuncte[cheatPozitie.column][cheatPozitie.row],
                            gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias]);
                    grafCheatAdd.removeEdge(gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias],
                            gridPuncte[cheatPozitie.column][cheatPozitie.row]);

                    updateCheatAddLine();
                    cheatPozitie = gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias];
                } else { // in case of a previous remove
                    grafCheatRemove.removeEdge( gridPuncte[cheatPozitie.column][cheatPozitie.row],
                                                gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias] );
                    grafCheatRemove.removeEdge( gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias],
                                                gridPuncte[cheatPozitie.column][cheatPozitie.row]);

                    updateCheatRemoveLine();
                    cheatPozitie = gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias];
                }

                mCheatMiniLine.reset();
                mCheatMiniLine.moveTo(cheatPozitie.getX(),
                        cheatPozitie.getY());
                mCheatMiniLine.lineTo(x, y);

                return true;
            }
        }
        return false;
    }


    /**
     * Hadles onMove event for the "ball".
     *
     * @param x (X position of the finger).
     * @param y (Y position of the finger).
     * @return: void.
     */
    private void touchMove(float x, float y) {
        // Press or drag handler for the ball: neighbours are tried clockwise starting from the
        // left, and the first one under the finger adds or removes a line; otherwise the icon and
        // a short line follow the finger and a goal is checked.
        float dx = Math.abs(x - mingePozitie.getX());
        float dy = Math.abs(y - mingePozitie.getY());

        /**************************** TRAVEL ******************************************/

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {

            if( touchAddRemoveLine(-1, 0, x, y) ) return;
            if( touchAddRemoveLine(-1, -1, x, y) ) return;
            if( touchAddRemoveLine(0, -1, x, y) ) return;
            if( touchAddRemoveLine(+1, -1, x, y) ) return;
            if( touchAddRemoveLine(+1, 0, x, y) ) return;
            if( touchAddRemoveLine(+1, +1, x, y) ) return;
            if( touchAddRemoveLine(0, +1, x, y) ) return;
            if( touchAddRemoveLine(-1, +1, x, y) ) return;

            mCurrMiniLine.reset();
            mCurrMiniLine.moveTo(mingePozitie.getX(), mingePozitie.getY());
            mCurrMiniLine.lineTo(x, y);
            pozitioneaza_PozaMinge(x, y);

            /**************************** WIN ******************************************/

            if (mingePozitie.row == 0   && !isNodFinal(mingePozitie) && (mingePozitie.column == NUM_COLOANE / 2 ||
                                                                         mingePozitie.column == NUM_COLOANE / 2 + 1 ||
                                                                         mingePozitie.column == NUM_COLOANE / 2 - 1)) {

                // Goal for player 1: the ball stands on row 0 at columns 3 to 5 and cannot stop
                // there, and the finger is a third of the ball radius above the goal line and that
                // far from a post's x position; e.g. with a 45 px radius a finger 130 px from the
                // middle is 5 px from a post and is refused. Cheat mode blocks the goal.
                if (Math.abs((dimensiunePatrat - Math.abs(gridPuncte[NUM_COLOANE/2][0].coordX - x))) >= mingeRadius / 3
                    && (TOP_PADDING - y) >= mingeRadius / 3
                    && isPlayer1
                    && !isGrayScale) {

                        mListener.onTerenFotbalGeek(1010);
                        hasWon = true;
                        if (isAgainstComputer) {
                            myResults.setPlayer1Won(getContext());
                            setPlayer1Moves(++movesPlayer1);
                            myResults.setMoves(getContext(), movesPlayer1);
                            // The longest path counts the shot into the goal as one more line.
                            myResults.setLongestPath(getContext(), currMovements + 1);

                            myResults.showRezultate("touchMove");
                            pushAccomplishments();
                        }
                        return;
                }
            }


            /**************************** PLAYER 2 WON ******************************************/

            if ( !isAgainstComputer && mingePozitie.row == NUM_RANDURI && !isNodFinal(mingePozitie) && (mingePozitie.column == NUM_COLOANE / 2 ||
                                                                                                        mingePozitie.column == NUM_COLOANE / 2 + 1 ||
                                                                                                        mingePozitie.column == NUM_COLOANE / 2 - 1)) {

                // Goal for player 2 in a two-player game: the mirror test below row 10, reported
                // with code 1030 and no stored results.
                if ( Math.abs((dimensiunePatrat - Math.abs(gridPuncte[NUM_COLOANE/2][0].coordX - x))) >= mingeRadius / 3 &&
                     y >= (TOP_PADDING + NUM_RANDURI * dimensiunePatrat + mingeRadius / 3)
                     && !isPlayer1) {
                    mListener.onTerenFotbalGeek(1030);
                    hasWon = true;
                }
            }
        }
    }

    /**
     * Hadles onMove event for the "cheat mode".
     * @param x (X position of the finger).
     * @param y (Y position of the finger).
     * @return: void.
     */
    private void touchCheatMove(float x, float y) {
        // Distances are measured from the ball, not from the cheat point.
        float dx = Math.abs(x - mingePozitie.getX());
        float dy = Math.abs(y - mingePozitie.getY());

        /**************************** Cheat TRAVEL ******************************************/

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {

            // Same neighbour order as for ball moves.
            if( touchCheatAddRemoveLine(-1, 0, x, y) ) return;
            if( touchCheatAddRemoveLine(-1, -1, x, y) ) return;
            if( touchCheatAddRemoveLine(0, -1, x, y) ) return;
            if( touchCheatAddRemoveLine(+1, -1, x, y) ) return;
            if( touchCheatAddRemoveLine(+1, 0, x, y) ) return;
            if( touchCheatAddRemoveLine(+1, +1, x, y) ) return;
            if( touchCheatAddRemoveLine(0, +1, x, y) ) return;
            if( touchCheatAddRemoveLine(-1, +1, x, y) ) return;

            // no line was changed; in bypass mode the ball follows the finger instead
            if (!isBypass) {
                mCheatMiniLine.reset();
                mCheatMiniLine.moveTo(cheatPozitie.getX(), cheatPozitie.getY());
                mCheatMiniLine.lineTo(x, y);
            } else
                if (isAgainstComputer) {
                    mCurrMiniLine.reset();
                    mCurrMiniLine.moveTo(mingePozitie.getX(), mingePozitie.getY());
                    mCurrMiniLine.lineTo(x, y);
                    pozitioneaza_PozaMinge(x, y);
                }
        }
    }

    /**
     * Handles onLeave event by the "ball".
     *
     * @param: void.
     * @param: void.
     */
    private void touchUp() {
        // Release: the icon snaps back to the ball's point, OK/Cancel show only for player 1 on a
        // final point, and bypass ends.
        mCurrMiniLine.reset();
        pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());

        if(isNodFinal(mingePozitie) && (isPlayer1)) {
            pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());
        } else {
            hideOKCancel();
        }

        // returns the game to the "not bypassed" state
        isBypass = false;
    }

    /**
     * Handles onLeave event in "cheat mode".
     *
     * @param: void.
     * @param: void.
     */
    private void touchCheatUp() {
        // Release in cheat mode: the finger line goes and bypass ends.
        mCheatMiniLine.reset();
        isBypass = false;
    }


    /**
     * Routes touches: nothing is handled after a win or while the computer works; cheat mode
     * without bypass goes to the cheat handlers, cheat mode in a two-player game is ignored, and
     * everything else, including bypass, goes to the ball handlers.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = 0f;
        float y = 0f;
        int actionMask = MotionEventCompat.getActionMasked(event);

        // Returning true still consumes the event, so the gesture goes no further.
        if (hasWon || isComputerThinking) return true;


        x = event.getX();
        y = event.getY();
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
                    // A press also acts as the first drag step, but only on this side's turn and
                    // only while the ball may not yet stop.
                    touchStart(x, y);
                    if (!hasWon) {
                        if (!isAgainstComputer || isPlayer1) {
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
                    // Drags and releases are ignored while the ball stands on a final point, so
                    // only a press on OK or Cancel can act.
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

    /**
     * Reports only swipes toward the lower right: √3 is tan 60°, so √3 * dY <= dX means at most
     * 30° below horizontal, √3 * dX <= dY means within 30° of vertical, and anything between is
     * diagonal. Other directions show nothing.
     */
    public void detectSwipe()
    {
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

    /**
     * Getter and setter for the phasetwo property, which ObjectAnimator finds by these names.
     */
    public float getPhasetwo() {
        return mPhasetwo;
    }

    /**
     * Each animation frame restyles the path, moves the ball icon and asks for a redraw.
     */
    public void setPhasetwo(float phase) {
        mPhasetwo = phase;


        updatePathsTwoPhaseLocked();
        invalidate();
    }

    /**
     * Styles mPaintTwo so only the first mPhasetwo pixels of the animated path show, as a row of
     * arrows, and puts the ball icon at that distance along the path.
     */
    private void updatePathsTwoPhaseLocked() {
        final float length = (float) (dimensiunePatrat * (3 - Math.sqrt(2) * 2));
        final float morph_length = (float) (dimensiunePatrat * (Math.sqrt(2) * 3 - 4));

        final Path p = makeConvexArrow(length, dimensiunePatrat / 6);

        final float[] intervals = new float[]{mLenght, mLenght};
        // With on and off intervals both equal to the path length and phase L - t, only the first
        // t pixels are drawn; e.g. L = 300 and t = 100 give phase 200, so 100 px on and the rest
        // off.
        final float phase = mLenght - mPhasetwo;

        // Arrow size and spacing are the same as for the hint.
        PathDashPathEffect pathDashEffect = new PathDashPathEffect(p, morph_length, 0, PathDashPathEffect.Style.ROTATE);
        DashPathEffect dashEff = new DashPathEffect(intervals, phase);

        ComposePathEffect feffect = new ComposePathEffect(pathDashEffect, dashEff);

        mPaintTwo.setPathEffect(feffect);


        float[] xm=new float[2];
        // Needs mMeasure to be set; the position at distance mPhasetwo becomes the ball icon's
        // centre.
        mMeasure.getPosTan(mPhasetwo, xm, null);

        pozitioneaza_PozaMinge(xm[0],xm[1]);

        // ascunde monedele acoperite de minge

        for (int k = 0; k < 3; k++) {
            // A coin whose icon lies entirely inside the ball's bounds is hidden; its coin flag is
            // not changed here.
            if(mingeIcon.getBounds().contains(coinIcon[k].getBounds())) {
                hideCoin(k);
            }
        }

    }

    /**
     * Arrow pointing along +x and centred on the path: the head starts at length - length / 3.5
     * and the tail has a notch length / 3.5 deep; e.g. length 23.2 puts the head at 16.6 and the
     * notch at 6.6.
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

    /**
     * Composes each frame on colorBitmap: background, grid, committed lines, shadow lines,
     * computer line, current line, hint, undo path, ball, OK/Cancel and coins, then copies it to
     * the screen, greyed in cheat mode with the current line, ball and cheat edits drawn over it
     * in colour.
     */
    protected void onDraw(Canvas canvas) {
         // In cheat mode the background is opaque so the greyed frame has a solid base; otherwise
         // it is transparent.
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

        // Player 1's line uses the plain paint, while the other side's uses mPaintTwo, whose path
        // effect, from the last animation or hint, shows only the part already animated.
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

        // All three icons are drawn; those not placed have empty bounds and show nothing.
        if (isPlayer1 && isNodFinal(mingePozitie) && !hasWon) {
            smallOK.draw(BitmapCanvas);
            smallOK_invers.draw(BitmapCanvas);
            smallCancel.draw(BitmapCanvas);
        }else if (!isAgainstComputer && isNodFinal(mingePozitie) && !hasWon){
            smallOK.draw(BitmapCanvas);
            smallOK_invers.draw(BitmapCanvas);
            smallCancel.draw(BitmapCanvas);
        }


        for (int k = 0; k < 3; k++) {
            coinIcon[k].draw(BitmapCanvas);
        }


        // toGrayscale builds a new bitmap on every frame in cheat mode.
        if (isGrayScale) {
            canvas.drawBitmap(toGrayscale(colorBitmap), 0, 0, mBitmapPaint);

            // Player 1's current line and ball are drawn again in colour over the grey frame.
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


    /**
     * setSaturation(0) turns the matrix into a grey mix of red, green and blue with alpha kept,
     * and the copy is drawn through it.
     */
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


    /**
     * Saves results, tells the host with 4 when any played or won counter is positive and always
     * with 5, then reloads the results; it needs a listener to be set.
     */
    private void pushAccomplishments() {

        myResults.saveLocal(getContext());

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

}
