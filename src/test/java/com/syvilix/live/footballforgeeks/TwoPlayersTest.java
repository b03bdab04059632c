package com.syvilix.live.footballforgeeks;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TwoPlayersTest extends AppTest {
    static final int[][] UP = ComputerGameTest.UP;
    static final int[][] DOWN = {{0, 1}, {-1, 1}, {1, 1}, {-1, 0}, {1, 0}, {-1, -1}, {1, -1}, {0, -1}};

    @Before
    public void openGame() {
        launch();
        click(activity.mFragmentMainMenu, R.id.btn_mm_two_players);
        ((EditText) activity.mFragmentTwoPlayers.getView().findViewById(R.id.et_tp_player1name)).setText("Ana");
        ((EditText) activity.mFragmentTwoPlayers.getView().findViewById(R.id.et_tp_player2name)).setText("Bob");
        ShadowToast.reset();
        click(activity.mFragmentTwoPlayers, R.id.btn_start);
    }

    /** The player to move: the bottom one (Bob) moves up, the top one (Ana) down. */
    private void move() {
        boolean bottom = board().isPlayer1;
        assertTrue(playTurn(bottom ? UP : DOWN));
        if (!activity.mFragmentGameOver.isAdded()) {
            tapOkCancel(ball().column, ball().row, true, !bottom);
        }
    }

    private int labelColor(int id) {
        return ((TextView) activity.mFragmentGame.getView().findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void twoPlayersTakeTurnsToTheGameOverDialog() {
        assertEquals("Ana", text(activity.mFragmentGame, R.id.linear_top_computer_label));
        assertEquals("Bob", text(activity.mFragmentGame, R.id.linear_bottom_you_label));
        String starter = board().isPlayer1 ? "Bob" : "Ana";
        assertEquals(starter + " moves first", ShadowToast.getTextOfLatestToast());
        int moving = board().isPlayer1 ? R.id.linear_bottom_you_label : R.id.linear_top_computer_label;
        assertTrue(labelColor(moving) != Color.WHITE);

        for (int turn = 0; turn < 80 && !activity.mFragmentGameOver.isAdded(); turn++) {
            boolean before = board().isPlayer1;
            move();
            if (!activity.mFragmentGameOver.isAdded()) {
                assertTrue(before != board().isPlayer1);
            }
        }
        assertTrue(activity.mFragmentGameOver.isVisible());
        int up = prefs().getInt("Player Up Score", 0), down = prefs().getInt("Player Down Score", 0);
        assertEquals(1, up + down);
        assertTrue(text(activity.mFragmentGameOver, R.id.go_label).contains(up == 1 ? "Ana" : "Bob"));
        assertEquals("Ana", text(activity.mFragmentGameOver, R.id.go_me_name));
        assertEquals(up + "", text(activity.mFragmentGameOver, R.id.go_scor_me_unitati));

        punct end = ball();
        click(activity.mFragmentGameOver, R.id.go_btn_back);
        assertSame(end, ball());
    }

    private void bottomPlayerMovesFirst() {
        if (!board().isPlayer1) {
            drag(4, 5, 3, 6);
            tapOkCancel(3, 6, true, true);
        }
        assertTrue(board().isPlayer1);
    }

    /** Marks the points of the ball's column used up to the goal, then drags the ball over them and in. */
    private void scoreDownTheColumn(int goalRow) {
        punct start = ball();
        int step = goalRow == 0 ? -1 : 1;
        int[] path = new int[2 * Math.abs(goalRow - start.row)];
        for (int r = start.row + step, i = 0; r != goalRow + step; r += step, i += 2) {
            board().grafGeneral.addEdge(point(start.column, r), point(start.column - 1, r == goalRow ? r - step : r));
            path[i] = start.column;
            path[i + 1] = r;
        }
        drag(start.column, start.row, path);
        shoot(goalRow);
    }

    @Test
    public void eachGoalCountsForItsPlayer() {
        bottomPlayerMovesFirst();
        scoreDownTheColumn(0);
        assertTrue(activity.mFragmentGameOver.isVisible());
        assertEquals("Goal! Bob scored. Well done, Bob!", text(activity.mFragmentGameOver, R.id.go_label));
        assertEquals(1, prefs().getInt("Player Down Score", 0));
        click(activity.mFragmentGameOver, R.id.go_btn_ok);

        // the top player scores in the lower goal
        if (board().isPlayer1) {
            drag(4, 5, 5, 4);
            tapOkCancel(5, 4, true, false);
        }
        scoreDownTheColumn(10);
        assertTrue(activity.mFragmentGameOver.isVisible());
        assertEquals("Goal! Ana scored. Well done, Ana!", text(activity.mFragmentGameOver, R.id.go_label));
        assertEquals(1, prefs().getInt("Player Up Score", 0));
    }

    @Test
    public void noMovesCountsForTheOtherPlayer() {
        bottomPlayerMovesFirst();
        punct start = ball();
        punct target = point(start.column - 1, start.row - 1);
        fillFieldBut(target);
        drag(start.column, start.row, target.column, target.row);
        tapOkCancel(target.column, target.row, true, false);
        assertTrue(activity.mFragmentGameOver.isVisible());
        assertEquals("Bob won\nNo moves left for Ana", text(activity.mFragmentGameOver, R.id.go_label));
        assertEquals(1, prefs().getInt("Player Down Score", 0));
    }

    @Test
    public void hintAndUndoAreRefused() {
        click(activity.mFragmentGame, R.id.game_hint);
        assertEquals("There is no hint in a two-player game.", ShadowToast.getTextOfLatestToast());
        click(activity.mFragmentGame, R.id.game_undo);
        assertEquals("There is no undo in a two-player game.", ShadowToast.getTextOfLatestToast());
        assertEquals(50, coins());
        assertFalse(activity.mFragmentMessage.isAdded());
    }
}
