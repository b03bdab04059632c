/*
 * Checks the features that cost coins in a game against the computer: the hint, undo and the
 * booster, all priced against the balance of 50 that a first start grants. Each test opens the
 * game at the normal level and clears the field's random coins, so only the features change the
 * balance. The balance is read both from the stored results and from the game screen's counter.
 * The infinite-coins subscription is set directly on the results store to show that the features
 * are then free.
 */
package com.syvilix.live.footballforgeeks;

import android.graphics.Path;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoinFeaturesTest extends AppTest {
    @Before
    public void openGame() {
        openComputerGame();
        noCoins();
    }

    private FragmentGame game() {
        return activity.mFragmentGame;
    }

    private void playerThenComputer() {
        // The player draws one line to the free point (4,4) and taps OK above right to hand over
        // the turn. The 20 seconds let the computer's animated reply finish, so a hint or undo
        // then acts on a position where both sides have moved.
        drag(4, 5, 4, 4);
        tapOkCancel(4, 4, true, false);
        wait(20);
    }

    private void subscribe() {
        // Turns on infinite coins in the app's stored results, so the features pressed after this
        // charge nothing.
        new rezultate().setSubscriptionToInfiniteCoins(71, RuntimeEnvironment.getApplication());
    }

    /** Adds a line by touch while the board is gray. */
    private void cheatLine(int c1, int r1, int c2, int r2) {
        // Touches down on the first point, then moves and lifts on the second with no points
        // between, so exactly one line is drawn.
        touch(MotionEvent.ACTION_DOWN, x(c1), y(r1));
        touch(MotionEvent.ACTION_MOVE, x(c2), y(r2));
        touch(MotionEvent.ACTION_UP, x(c2), y(r2));
    }

    private int boosterImage() {
        // Reads which drawable resource the booster button was last given, so its on and off
        // states can be told apart by resource id.
        return shadowOf(((ImageView) game().getView().findViewById(R.id.game_booster)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aHintCostsTwoCoinsAndDrawsThePath() {
        playerThenComputer();
        click(game(), R.id.game_hint);
        // 50 - 2 = 48: the stored balance and the screen counter must both drop by the hint price.
        assertEquals(48, coins());
        assertEquals("48", text(game(), R.id.game_coins_number));
        assertEquals("Hint: 2 coins used", ShadowToast.getTextOfLatestToast());
        // The hint draws its suggested path into the board's hint line, so that line must not be
        // empty.
        assertFalse(((Path) field("mCurrHintLine")).isEmpty());

        subscribe();
        click(game(), R.id.game_hint);
        // The balance stays 48 after a second hint, because the subscription makes the hint free.
        assertEquals(48, coins());
    }

    @Test
    public void undoCostsTwoCoinsAndTakesTheMovesBack() {
        playerThenComputer();
        punct computerEnd = ball();
        click(game(), R.id.game_undo);
        wait(20);
        // Undo takes the computer's reply off the board: the ball is back on the player's end
        // point (4,4), and the computer's end point has no used lines left.
        assertEquals(48, coins());
        assertEquals("Undo: 2 coins used", ShadowToast.getTextOfLatestToast());
        assertSame(point(4, 4), ball());
        assertEquals(0, board().grafGeneral.degreeOf(computerEnd));

        // with infinite coins it is free: the line of the move in progress goes
        subscribe();
        click(game(), R.id.game_undo);
        assertEquals(48, coins());
        // This free undo takes back the player's own line (4,5)-(4,4), so the ball returns to the
        // start point.
        assertSame(point(4, 5), ball());
    }

    @Test
    public void tooFewCoinsOpensTheMessageAndTheStoreRefreshesIt() {
        // One coin is below the price of 2, so the hint is refused and nothing is charged.
        setCoins(1);
        click(game(), R.id.game_hint);
        assertEquals(1, coins());
        assertTrue(activity.mFragmentMessage.isVisible());
        assertEquals("You need 2 coins to use this feature. You have only 1 coins", text(activity.mFragmentMessage, R.id.msg_label));
        click(activity.mFragmentMessage, R.id.msg_btn_back);
        assertFalse(activity.mFragmentMessage.isAdded());

        // Undo with one coin opens the same message, and its OK leads to the store instead of just
        // closing.
        click(game(), R.id.game_undo);
        click(activity.mFragmentMessage, R.id.msg_txt_ok);
        assertTrue(activity.mFragmentBuyCoins.isVisible());
        // Coins bought in the store raise the balance to 101. Leaving the store must refresh the
        // game's counter and close the message.
        setCoins(101);
        click(activity.mFragmentBuyCoins, R.id.btn_back);
        assertEquals("You can now use this feature.", ShadowToast.getTextOfLatestToast());
        assertEquals("101", text(game(), R.id.game_coins_number));
        assertFalse(activity.mFragmentMessage.isAdded());
    }

    @Test
    public void theBoosterChecksOutCancelsAndUses() {
        // nothing changed: a second press cancels
        click(game(), R.id.game_booster);
        // The first press turns the board gray for editing and switches the button image to its on
        // state.
        assertTrue(board().getIsGrayScale());
        assertEquals(R.drawable.btn_booster_on, boosterImage());
        click(game(), R.id.game_booster);
        assertFalse(board().getIsGrayScale());
        assertEquals("Booster off", ShadowToast.getTextOfLatestToast());

        // an added line and an extra move cost 10 + 50: more than the 50 coins
        drag(4, 5, 4, 4);
        // The move to (4,4) is made before the booster starts. Only the changes made while the
        // board is gray are charged: the line (2,2)-(2,3) and the move to (4,3).
        click(game(), R.id.game_booster);
        cheatLine(2, 2, 2, 3);
        drag(4, 4, 4, 3);
        assertEquals(2, board().currMovements);
        click(game(), R.id.game_booster);
        FragmentCheckout checkout = activity.mFragmentCheckout;
        assertTrue(checkout.isVisible());
        assertEquals("1", text(checkout, R.id.ck_label_add_lines_calcul_mv));
        assertEquals("0", text(checkout, R.id.ck_label_rm_lines_calcul_mv));
        assertEquals("1", text(checkout, R.id.ck_label_extra_moves_calcul_mv));
        // The checkout lists 1 added line at 10 and 1 extra move at 50, so the total is 10 + 50 =
        // 60. With 50 coins the player needs 60 - 50 = 10 more, so the button reads Buy.
        assertEquals("10", text(checkout, R.id.ck_label_rm_lines_calcul_pr));
        assertEquals("50", text(checkout, R.id.ck_label_extra_moves_9_coins));
        assertEquals("60", text(checkout, R.id.ck_label_total_9_coins));
        assertEquals("50", text(checkout, R.id.ck_label_you_have_9_coins));
        assertEquals("10", text(checkout, R.id.ck_label_you_need_9_coins));
        assertEquals("Buy", text(checkout, R.id.ck_txt_ok));

        // buy opens the store; coming back updates the figures
        click(checkout, R.id.ck_btn_ok);
        assertTrue(activity.mFragmentBuyCoins.isVisible());
        setCoins(150);
        click(activity.mFragmentBuyCoins, R.id.btn_back);
        // With 150 coins, 150 - 60 leaves nothing to buy, so the button turns to Use.
        assertEquals("150", text(checkout, R.id.ck_label_you_have_9_coins));
        assertEquals("0", text(checkout, R.id.ck_label_you_need_9_coins));
        assertEquals("Use", text(checkout, R.id.ck_txt_ok));

        // back keeps the gray board, cancel undoes the booster
        click(checkout, R.id.ck_btn_back);
        // Back only closes the checkout; the gray board and its changes stay until the player
        // cancels.
        assertFalse(checkout.isAdded());
        assertTrue(board().getIsGrayScale());
        click(game(), R.id.game_booster);
        click(checkout, R.id.ck_btn_cancel);
        assertFalse(board().getIsGrayScale());
        assertEquals(R.drawable.btn_booster_off, boosterImage());
        // Cancel removes the added line and the extra move, puts the ball back on (4,4) and
        // charges nothing.
        assertNull(board().grafGeneral.getEdge(point(2, 2), point(2, 3)));
        assertSame(point(4, 4), ball());
        assertEquals(150, coins());

        // use spends the total and applies the changes
        click(game(), R.id.game_booster);
        cheatLine(2, 2, 2, 3);
        click(game(), R.id.game_booster);
        // This time only the added line is new, so the total is 10, and using it takes 150 down to
        // 140.
        assertEquals("10", text(checkout, R.id.ck_label_total_9_coins));
        click(checkout, R.id.ck_txt_ok);
        assertEquals(140, coins());
        assertEquals("140", text(game(), R.id.game_coins_number));
        assertFalse(board().getIsGrayScale());
        assertEquals(R.drawable.btn_booster_off, boosterImage());
        assertNotNull(board().grafGeneral.getEdge(point(2, 2), point(2, 3)));
    }

    @Test
    public void infiniteCoinsApplyTheBoosterWithoutCheckout() {
        subscribe();
        click(game(), R.id.game_booster);
        cheatLine(2, 2, 2, 3);
        click(game(), R.id.game_booster);
        // With infinite coins the second press applies the line at once. No checkout opens, the
        // board leaves gray mode and the balance stays 50.
        assertFalse(activity.mFragmentCheckout.isAdded());
        assertFalse(board().getIsGrayScale());
        assertNotNull(board().grafGeneral.getEdge(point(2, 2), point(2, 3)));
        assertEquals(50, coins());
    }
}
