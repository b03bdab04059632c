/*
 * Checks sign-in to the game service and how achievements, leaderboards and results reach it.
 * Sign-in is driven by answering, with an account name or a cancel, the activity the app starts
 * for a result. The service's record of achievement steps, unlocks and scores is read from a
 * shared preferences file, so each test can see what was sent. Tests relaunch the activity or
 * cycle its lifecycle to show that the account, the automatic sign-in setting and waiting results
 * outlive one activity.
 */
package com.syvilix.live.footballforgeeks;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameServiceTest extends AppTest {
    @Before
    public void setUp() {
        prefs().edit().putInt("Level", 2).commit();
        launch();
    }

    /** The service's store of achievements and scores. */
    private static SharedPreferences service() {
        // Keys pair a kind, either steps, unlocked or score, with the achievement or leaderboard
        // name.
        return RuntimeEnvironment.getApplication().getSharedPreferences("stand-in games", Context.MODE_PRIVATE);
    }

    /** Answers the account picker the app started, with an account or with none. */
    private void answerSignIn(String account) {
        // Takes the next activity started for a result, which must be the sign-in request.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", picker.intent.getAction());
        Intent answer = account == null ? null : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account);
        // A name is returned as RESULT_OK with the account-name extra; null is returned as
        // RESULT_CANCELED with no data.
        shadowOf(activity).receiveResult(picker.intent, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        idle();
    }

    private void signInFromOptions(String account) {
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        click(activity.mFragmentOnePlayer, R.id.btn_op_google);
        answerSignIn(account);
    }

    private void openGame() {
        click(activity.mFragmentOnePlayer, R.id.btn_start);
        // Opens the game from the one-player options, so callers must already be on that screen.
        noCoins();
    }

    @Test
    public void signInShowsTheNameAndSignOffBringsYouBack() {
        signInFromOptions("Ana");
        // After sign-in, the options button offers sign off and the game shows the account's name
        // in place of You.
        assertTrue(activity.isSignedIn());
        assertEquals("Sign off", text(activity.mFragmentOnePlayer, R.id.btn_op_google));
        openGame();
        assertEquals("Ana", text(activity.mFragmentGame, R.id.linear_bottom_you_label));

        click(activity.mFragmentGame, R.id.game_main_menu);
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        // A second press of the same button signs off, and the next game shows You again.
        click(activity.mFragmentOnePlayer, R.id.btn_op_google);
        assertFalse(activity.isSignedIn());
        assertEquals("Sign in", text(activity.mFragmentOnePlayer, R.id.btn_op_google));
        openGame();
        assertEquals("You", text(activity.mFragmentGame, R.id.linear_bottom_you_label));
    }

    @Test
    public void aCancelledSignInSaysSoAndStaysSignedOut() {
        signInFromOptions(null);
        // A cancelled picker shows a toast and leaves the button offering sign in.
        assertEquals("Sign-in cancelled.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isSignedIn());
        assertEquals("Sign in", text(activity.mFragmentOnePlayer, R.id.btn_op_google));
    }

    @Test
    public void achievementsAndLeaderboardsAskForSignInThenOpen() {
        // Pressing achievements while signed out first starts sign-in; after the answer, the
        // achievements screen is started.
        click(activity.mFragmentMainMenu, R.id.txt_mm_achievements);
        answerSignIn("Ana");
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // the achievements screen stops the app; back from it, the player is still signed in
        controller.pause().stop().start().resume();
        // The lifecycle round trip is the app leaving for the achievements screen and coming back.
        // Leaderboards then open without a new sign-in.
        idle();
        click(activity.mFragmentMainMenu, R.id.img_mm_leaderboards);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // a later start, without automatic sign-in, keeps the account and opens them at once
        launch();
        // A fresh activity still holds the account, so achievements pressed on the game screen
        // open at once.
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        openGame();
        click(activity.mFragmentGame, R.id.game_achievements);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The stored click count reads 3 after this test's three presses of achievement and
        // leaderboard buttons.
        assertEquals(3, prefs().getInt(ActivitatePrincipala.PREFERENCE_GOOGLE_CLICKS, 0));
    }

    @Test
    public void manyClicksTurnOnAutomaticSignIn() {
        // 21 presses of the achievements image set the automatic sign-in flag; one picker is then
        // answered.
        for (int i = 0; i < 21; i++) {
            click(activity.mFragmentMainMenu, R.id.img_mm_achievements);
        }
        assertTrue(prefs().getBoolean(ActivitatePrincipala.PREFERENCE_GOOGLE_CLICKS_AUTO, false));
        answerSignIn("Ana");

        // the next start signs in silently: the name is on the game screen at once
        launch();
        // On the next start the app signs in without a picker, so the account's name is already on
        // the game screen.
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        openGame();
        assertEquals("Ana", text(activity.mFragmentGame, R.id.linear_bottom_you_label));

        // stopping the activity keeps the sign-in
        controller.pause().stop();
        assertTrue(activity.isSignedIn());
    }

    @Test
    public void resultsWaitWhileSignedOutAndAreSentAfterSignIn() {
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        openGame();
        scoreUpperGoal();
        // While signed out, a won game sends nothing and is kept locally as one played game
        // waiting to be sent.
        assertTrue(service().getAll().isEmpty());
        rezultate stats = new rezultate();
        stats.loadLocal(activity);
        assertEquals(1, stats.played_games);

        click(activity.mFragmentGameOver, R.id.go_btn_ok);
        click(activity.mFragmentGame, R.id.game_main_menu);
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        click(activity.mFragmentOnePlayer, R.id.btn_op_google);
        answerSignIn("Ana");
        openGame();

        // Once signed in, the waiting result is sent by the time the next game opens. It adds one
        // step to each of three achievements and sets leaderboard scores of 1 game, 1 win, a
        // 6-line path and 1 for quickest.
        assertEquals(1, service().getInt("steps achievement_learner", 0));
        assertEquals(1, service().getInt("steps achievement_proficient", 0));
        assertEquals(1, service().getInt("steps achievement_beginner", 0));
        assertEquals(1, service().getLong("score leaderboard_players", 0));
        assertEquals(1, service().getLong("score leaderboard_winners", 0));
        assertEquals(6, service().getLong("score leaderboard_runners", 0));
        assertEquals(1, service().getLong("score leaderboard_quickest", 0));
        stats.loadLocal(activity);
        // Results that have been sent are cleared from the local waiting counters.
        assertEquals(0, stats.played_games);
        assertEquals(0, stats.wins);
        assertEquals(0, stats.moves_to_win);

        // a later start keeps the account: the next game's results are sent at its end
        launch();
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        openGame();
        scoreUpperGoal();
        // The account is kept across a restart, so this second win is sent when the game ends,
        // taking the learner steps to 2.
        assertEquals(2, service().getInt("steps achievement_learner", 0));
    }

    @Test
    public void streaksUnlockAtTheLevelsTheCodeNames() {
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        // Two presses from normal go to difficult and then wrap around to easy.
        click(activity.mFragmentOnePlayer, R.id.btn_op_level);
        click(activity.mFragmentOnePlayer, R.id.btn_op_level);
        assertEquals("Easy", text(activity.mFragmentOnePlayer, R.id.btn_op_level));
        click(activity.mFragmentOnePlayer, R.id.btn_op_google);
        answerSignIn("Ana");
        openGame();
        for (int game = 0; game < 3; game++) {
            scoreUpperGoal();
            click(activity.mFragmentGameOver, R.id.go_btn_ok);
            noCoins();
        }
        // at the easy level three wins in a row unlock nothing
        assertEquals(3, service().getInt("steps achievement_beginner", 0));
        assertFalse(service().getBoolean("unlocked achievement_apprentice", false));

        click(activity.mFragmentGame, R.id.game_main_menu);
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        // One press from easy selects normal. Three more wins there unlock the apprentice
        // achievement but not genius or geek.
        click(activity.mFragmentOnePlayer, R.id.btn_op_level);
        openGame();
        for (int game = 0; game < 3; game++) {
            scoreUpperGoal();
            click(activity.mFragmentGameOver, R.id.go_btn_ok);
            noCoins();
        }
        assertTrue(service().getBoolean("unlocked achievement_apprentice", false));
        assertFalse(service().getBoolean("unlocked achievement_genius", false));
        assertFalse(service().getBoolean("unlocked achievement_geek", false));
    }
}
