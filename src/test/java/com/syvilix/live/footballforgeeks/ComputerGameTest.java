/*
 * Plays against the computer at the normal level through the real screens and checks the board's
 * rules. A move ends on a free point, bounces on a used point, and is refused on a used line or
 * along a side line; a goal or a blocked opponent ends the game. Moves are made by touch, and the
 * board's private grid and line graphs are read or pre-filled to set up positions quickly. Results
 * are checked in the shared preferences and in the stats file that the results class keeps.
 */
package com.syvilix.live.footballforgeeks;

import android.content.Context;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ObjectInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ComputerGameTest extends AppTest {
    /**
     * Direction steps as column and row changes, tried by playTurn in this order: straight up
     * first, then the up diagonals, sideways, the down diagonals, and straight down last. Because
     * the first step goes up, playTurn aims at the goal on row 0.
     */
    static final int[][] UP = {{0, -1}, {-1, -1}, {1, -1}, {-1, 0}, {1, 0}, {-1, 1}, {1, 1}, {0, 1}};

    @Before
    public void openGame() {
        openComputerGame();
    }

    private FragmentGame game() {
        return activity.mFragmentGame;
    }

    @Test
    public void aGameAgainstTheComputerPlaysToTheGameOverDialog() {
        assertEquals("You", text(game(), R.id.linear_bottom_you_label));
        assertEquals("50", text(game(), R.id.game_coins_number));
        assertEquals("0", text(game(), R.id.linear_top_computer_unitati));
        assertNotNull(((ImageView) game().getView().findViewById(R.id.computer_gate)).getDrawable());
        assertTrue(game().getView().findViewById(R.id.game_new).getWidth() > 20);
        // The number of lines the board starts with; it is compared after a new game to show the
        // board is back at that start.
        int walls = board().grafGeneral.edgeSet().size();

        assertTrue(playTurn(UP));
        punct playerEnd = ball();
        tapOkCancel(playerEnd.column, playerEnd.row, true, false);
        // After OK the turn passes to the computer, and the 20 seconds let its animated reply run
        // out.
        assertFalse(board().isPlayer1);
        wait(20);
        assertTrue(ball() != playerEnd);
        assertTrue(board().getPhasetwo() > 0);

        // Plays up to 60 more turns, each a player move followed by OK and the computer's reply,
        // until the game-over screen shows. Every turn must find a move.
        for (int turn = 0; turn < 60 && !activity.mFragmentGameOver.isAdded(); turn++) {
            assertTrue(playTurn(UP));
            if (!activity.mFragmentGameOver.isAdded()) {
                tapOkCancel(ball().column, ball().row, true, false);
                wait(20);
            }
        }
        assertTrue(activity.mFragmentGameOver.isVisible());
        int you = prefs().getInt("You Score", 0), computer = prefs().getInt("Computer Score", 0);
        // One game ends with exactly one goal, so the two stored scores add up to 1.
        assertEquals(1, you + computer);
        assertEquals(computer + "", text(game(), R.id.linear_top_computer_unitati));
        assertEquals(you + "", text(activity.mFragmentGameOver, R.id.go_scor_me_unitati));
        rezultate stats = new rezultate();
        stats.loadLocal(activity);
        assertEquals(1, stats.all_played_games);

        // back keeps the board, the game screen's new game starts a new one
        punct end = ball();
        // Back closes the dialog but leaves the ball where the game ended. The game screen's new
        // game then puts the ball back on the start point (4,5).
        click(activity.mFragmentGameOver, R.id.go_btn_back);
        assertFalse(activity.mFragmentGameOver.isAdded());
        assertSame(end, ball());
        click(game(), R.id.game_new);
        assertSame(point(4, 5), ball());
        assertEquals(walls, board().grafGeneral.edgeSet().size());
    }

    @Test
    public void aMoveEndsOnAFreePointAndCancelTakesItBack() {
        drag(4, 5, 4, 4);
        assertSame(point(4, 4), ball());
        assertEquals(1, board().currMovements);
        // (4,4) has no used line, so the move ends there after one line.
        assertTrue(isFinal());
        tapOkCancel(4, 4, false, false);
        assertSame(point(4, 5), ball());
        assertEquals(0, board().currMovements);
    }

    @Test
    public void aUsedPointBouncesAndAUsedLineIsRefused() {
        // Gives (4,4) a used line so that it bounces, and makes (4,5)-(3,5) a used line.
        board().grafGeneral.addEdge(point(4, 4), point(5, 4));
        board().grafGeneral.addEdge(point(4, 5), point(3, 5));
        drag(4, 5, 3, 5);
        // Drawing the used line again is refused: the ball stays put and no movement is counted.
        assertSame(point(4, 5), ball());
        assertEquals(0, board().currMovements);

        drag(4, 5, 4, 4);
        // Landing on the used point (4,4) does not end the move, so a second line to (4,3)
        // follows.
        assertFalse(isFinal());
        drag(4, 4, 4, 3);
        assertEquals(2, board().currMovements);
        assertTrue(isFinal());
    }

    @Test
    public void theWallsHold() {
        // Lines down from (1,5), (2,5) and (3,5) make those points used. The ball therefore
        // bounces along row 5 to the side line, four lines in all.
        for (int c = 1; c <= 3; c++) {
            board().grafGeneral.addEdge(point(c, 5), point(c, 6));
        }
        drag(4, 5, 3, 5, 2, 5, 1, 5, 0, 5);
        assertSame(point(0, 5), ball());
        // A drag along the side line from (0,5) to (0,4) is refused: the ball stays and the count
        // stays at 4.
        drag(0, 5, 0, 4);
        assertSame(point(0, 5), ball());
        assertEquals(4, board().currMovements);
    }

    @Test
    public void scoringInTheUpperGoalWinsAndOkStartsANewBoard() {
        // A stored score of 122 becomes 123 after the goal, which needs the hundreds field.
        prefs().edit().putInt("You Score", 122).commit();
        scoreUpperGoal();

        assertTrue(activity.mFragmentGameOver.isVisible());
        assertEquals("You scored a goal!", text(activity.mFragmentGameOver, R.id.go_label));
        assertEquals(123, prefs().getInt("You Score", 0));
        assertEquals("3", text(game(), R.id.linear_bottom_you_unitati));
        // three digits: the hundreds field shows beside the tens and units
        assertTrue(activity.mFragmentGameOver.getView().findViewById(R.id.go_scor_me_sute).isShown());
        assertEquals("123", text(activity.mFragmentGameOver, R.id.go_scor_me_sute)
                + text(activity.mFragmentGameOver, R.id.go_scor_me_zeci) + text(activity.mFragmentGameOver, R.id.go_scor_me_unitati));
        rezultate stats = new rezultate();
        stats.loadLocal(activity);
        assertEquals(1, stats.all_wins);
        assertEquals(1, stats.wins_in_a_row);
        // The longest path of 6 follows the five lines up column 4 plus the shot over the goal
        // line.
        assertEquals(6, stats.longest_path);

        click(activity.mFragmentGameOver, R.id.go_btn_ok);
        assertFalse(activity.mFragmentGameOver.isAdded());
        // OK starts a new board: the ball is on the start point and the next move counts from 1.
        assertSame(point(4, 5), ball());
        drag(4, 5, 4, 4);
        assertEquals(1, board().currMovements);
    }

    @Test
    public void aComputerLeftWithoutMovesLoses() {
        // Every line is used except those at (4,4). With the rest of the field full, the computer
        // cannot complete a move after the player's OK. The game-over screen then reads No moves
        // and the player's score becomes 1.
        fillFieldBut(point(4, 4));
        drag(4, 5, 4, 4);
        tapOkCancel(4, 4, true, false);
        assertTrue(activity.mFragmentGameOver.isVisible());
        assertEquals("No moves", text(activity.mFragmentGameOver, R.id.go_txt_heading));
        assertEquals(1, prefs().getInt("You Score", 0));
    }

    @Test
    public void aCoinIsCollectedAndGivenBack() {
        // A coin on (4,4) adds 1 to the balance when the ball lands there, and cancelling the move
        // takes it back off.
        point(4, 4).setHasCoin(1);
        drag(4, 5, 4, 4);
        assertEquals(51, coins());
        assertEquals("51", text(game(), R.id.game_coins_number));
        tapOkCancel(4, 4, false, false);
        assertEquals(50, coins());
        assertEquals("50", text(game(), R.id.game_coins_number));
    }

    @Test
    public void theStatsFileKeepsItsValuesXoredAndTheBestRecords() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        rezultate stats = new rezultate();
        stats.setPlayer1Won(context);
        // The stats keep the best records: the lowest moves to win (25 of 30, 25 and 40) and the
        // longest path (7 of 7 and 3).
        stats.setMoves(context, 30);
        stats.setMoves(context, 25);
        stats.setMoves(context, 40);
        stats.setLongestPath(context, 7);
        stats.setLongestPath(context, 3);

        rezultate read = new rezultate();
        read.loadLocal(context);
        assertEquals(1, read.all_played_games);
        assertEquals(25, read.moves_to_win);
        assertEquals(7, read.longest_path);
        // The file's first int is the played-games count XORed with the constant in the assertion,
        // so the raw file does not hold the count as a plain number.
        try (ObjectInputStream raw = new ObjectInputStream(context.openFileInput("system79"))) {
            assertEquals(1 ^ 7137317, raw.readInt());
        }
    }
}
