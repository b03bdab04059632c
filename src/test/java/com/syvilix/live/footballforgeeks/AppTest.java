package com.syvilix.live.footballforgeeks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the real activity and acts on it as a player: clicks on views, drags on the board. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<ActivitatePrincipala> controller;
    protected ActivitatePrincipala activity;

    protected void launch() {
        controller = Robolectric.buildActivity(ActivitatePrincipala.class).setup();
        activity = controller.get();
        idle();
    }

    /** Starts a game against the computer at the normal level, which plays the same way each time. */
    protected void openComputerGame() {
        prefs().edit().putInt("Level", 2).commit();
        launch();
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        click(activity.mFragmentOnePlayer, R.id.btn_start);
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Defaults", Context.MODE_PRIVATE);
    }

    protected static int coins() {
        rezultate r = new rezultate();
        r.loadLocal(RuntimeEnvironment.getApplication());
        return r.getAllCoins();
    }

    protected static void setCoins(int coins) {
        rezultate r = new rezultate();
        Context c = RuntimeEnvironment.getApplication();
        r.loadLocal(c);
        r.removeAllCoins(r.getAllCoins(), c);
        r.addAllCoins(coins, c);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the board's animations run to their end. */
    protected static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    protected static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    // The board, reached through the game screen the player opened.

    protected TerenFotbalGeek board() {
        return activity.findViewById(R.id.base_game_layout);
    }

    protected float square() {
        return board().widthTF / 8;
    }

    /** Screen position of a grid point: the board's rows start below a band of 3/4 square. */
    protected float x(int column) {
        return column * square();
    }

    protected float y(int row) {
        return (int) (3.0f * square() / 4.0f + 0.5f) + row * square();
    }

    protected void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        board().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    /** Drags the ball through the given points, column and row pairs, in one gesture. */
    protected void drag(int fromColumn, int fromRow, int... path) {
        touch(MotionEvent.ACTION_DOWN, x(fromColumn), y(fromRow));
        for (int i = 0; i < path.length; i += 2) {
            touch(MotionEvent.ACTION_MOVE, x(path[i]), y(path[i + 1]));
        }
        touch(MotionEvent.ACTION_UP, x(path[path.length - 2]), y(path[path.length - 1]));
    }

    /** Taps OK (above right of the ball) or cancel (above left), or below for the second player. */
    protected void tapOkCancel(int column, int row, boolean ok, boolean below) {
        float offset = square() / 3.0f + 2 * square() / 9.0f;
        float x = x(column) + (ok != below ? offset : -offset);
        float y = y(row) + (below ? offset : -offset);
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** The board's state, read as the screen shows it. */
    protected Object field(String name) {
        try {
            java.lang.reflect.Field f = TerenFotbalGeek.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(board());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected punct ball() {
        return (punct) field("mingePozitie");
    }

    protected punct point(int column, int row) {
        return ((punct[][]) field("gridPuncte"))[column][row];
    }

    /**
     * Plays one move: tries the neighbours in the given order of directions, follows bounces,
     * takes a line back where it leads nowhere, and stops on a point that ends the move.
     * Returns false when no move is possible.
     */
    protected boolean playTurn(int[][] directions) {
        return playTurn(directions, null);
    }

    private boolean playTurn(int[][] directions, punct previous) {
        punct from = ball();
        int goalRow = directions[0][1] < 0 ? 0 : 10;
        if (from.row == goalRow && Math.abs(from.column - 4) <= 1 && !isFinal()) {
            shoot(goalRow);
            if (activity.mFragmentGameOver.isAdded()) {
                return true;
            }
        }
        for (int[] d : directions) {
            if (previous != null && from.column + d[0] == previous.column && from.row + d[1] == previous.row) {
                continue;
            }
            int before = board().currMovements;
            drag(from.column, from.row, from.column + d[0], from.row + d[1]);
            if (board().currMovements > before) {
                if (isFinal() || activity.mFragmentGameOver.isAdded() || playTurn(directions, from)) {
                    return true;
                }
                drag(ball().column, ball().row, from.column, from.row);
            }
        }
        return false;
    }

    /** From the start point, the player bounces up column 4 over used points and scores. */
    protected void scoreUpperGoal() {
        for (int r = 1; r <= 4; r++) {
            board().grafGeneral.addEdge(point(4, r), point(3, r));
        }
        board().grafGeneral.addEdge(point(4, 0), point(3, 1));
        drag(4, 5, 4, 4, 4, 3, 4, 2, 4, 1, 4, 0);
        shoot(0);
    }

    /** Marks every line of the field used, but those at the given point. */
    protected void fillFieldBut(punct free) {
        for (int c = 0; c <= 8; c++) {
            for (int r = 0; r <= 10; r++) {
                for (int[] d : new int[][] {{1, 0}, {0, 1}, {1, 1}, {1, -1}}) {
                    int c2 = c + d[0], r2 = r + d[1];
                    if (c2 <= 8 && r2 >= 0 && r2 <= 10 && point(c, r) != free && point(c2, r2) != free) {
                        board().grafGeneral.addEdge(point(c, r), point(c2, r2));
                    }
                }
            }
        }
    }

    /** Takes the randomly placed coins off the field. */
    protected void noCoins() {
        for (int c = 0; c <= 8; c++) {
            for (int r = 0; r <= 10; r++) {
                point(c, r).setHasCoin(0);
            }
        }
    }

    /** Drags the ball from a goal-mouth point over the goal line, but not over a post. */
    protected void shoot(int goalRow) {
        punct from = ball();
        touch(MotionEvent.ACTION_DOWN, x(from.column), y(goalRow));
        touch(MotionEvent.ACTION_MOVE, (x(from.column) + x(4)) / 2, y(goalRow) + (goalRow == 0 ? -square() : square()) / 2);
    }

    protected boolean isFinal() {
        punct b = ball();
        return board().grafGeneral.degreeOf(b) == 0 && board().grafCurent.degreeOf(b) == 1;
    }
}
