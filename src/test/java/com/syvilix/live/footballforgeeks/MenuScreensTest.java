/*
 * Walks the menu screens of a freshly launched activity: the main menu, the one- and two-player
 * options, how to play, about, more games and exit. Each test presses buttons as a player would
 * and checks labels, the shared preferences the screens write, toasts and the intents they start.
 * Where an outside app would be needed, Robolectric's activity checking and a registered resolver
 * make the app fall back to a web page.
 */
package com.syvilix.live.footballforgeeks;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuScreensTest extends AppTest {
    @Before
    public void setUp() {
        launch();
    }

    @Test
    public void startShowsMainMenuGrantsCoinsAndStoresUnavailablePrices() {
        assertTrue(activity.mFragmentMainMenu.isVisible());
        assertEquals("One player", text(activity.mFragmentMainMenu, R.id.btn_mm_one_player));
        // A first start grants 50 coins. With no billing service, every price preference holds
        // Billing unavailable.
        assertEquals(50, coins());
        for (String key : new String[] {ActivitatePrincipala.PREFERENCE_100_COINS_PRICE, ActivitatePrincipala.PREFERENCE_500_COINS_PRICE,
                ActivitatePrincipala.PREFERENCE_1000_COINS_PRICE, ActivitatePrincipala.PREFERENCE_INFINITE_COINS_PRICE,
                ActivitatePrincipala.PREFERENCE_NO_ADS_PRICE}) {
            assertEquals("Billing unavailable", prefs().getString(key, ""));
        }

        // the grant comes once: a second start keeps the balance
        setCoins(0);
        // A second launch over a balance of 0 leaves it at 0, so the 50-coin grant is not given
        // again.
        launch();
        assertEquals(0, coins());
    }

    @Test
    public void onePlayerFieldTogglesLevelCyclesAndBothAreKept() {
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        FragmentOnePlayer options = activity.mFragmentOnePlayer;
        // With no stored choice, the field starts as European and the level as Easy.
        assertEquals("European", text(options, R.id.btn_op_field));
        assertEquals("Easy", text(options, R.id.btn_op_level));

        click(options, R.id.btn_op_field);
        assertEquals("American", text(options, R.id.btn_op_field));
        // The field is stored as 2 for American. The level is stored as 1 for Easy, 2 for Normal
        // and 3 for Difficult, and cycles back to Easy after Difficult.
        assertEquals(2, prefs().getInt("Football Type OP", 1));
        click(options, R.id.btn_op_level);
        assertEquals("Normal", text(options, R.id.btn_op_level));
        click(options, R.id.btn_op_level);
        assertEquals("Difficult", text(options, R.id.btn_op_level));
        assertEquals(3, prefs().getInt("Level", 1));

        click(options, R.id.btn_back);
        assertTrue(activity.mFragmentMainMenu.isVisible());
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        // Reopening the options shows the stored choices.
        assertEquals("American", text(options, R.id.btn_op_field));
        assertEquals("Difficult", text(options, R.id.btn_op_level));

        click(options, R.id.btn_op_level);
        assertEquals("Easy", text(options, R.id.btn_op_level));
        // The default of 0 shows that the 1 was actually written rather than read back as a
        // default.
        assertEquals(1, prefs().getInt("Level", 0));
        click(options, R.id.btn_op_field);
        assertEquals("European", text(options, R.id.btn_op_field));
    }

    @Test
    public void twoPlayerNamesAreKeptAndANewNameResetsBothScores() {
        // The scores are preset so the test can see whether a name change clears them.
        prefs().edit().putInt("Player Up Score", 3).putInt("Player Down Score", 4).commit();
        click(activity.mFragmentMainMenu, R.id.btn_mm_two_players);
        FragmentTwoPlayers options = activity.mFragmentTwoPlayers;
        assertEquals("Player1", text(options, R.id.et_tp_player1name));

        // a change of letter case alone keeps the scores
        ((EditText) options.getView().findViewById(R.id.et_tp_player1name)).setText("PLAYER1");
        // Back saves the names. A name that differs only in letter case keeps Player Up Score at
        // 3.
        click(options, R.id.btn_back);
        assertEquals("PLAYER1", prefs().getString("Player1 Name", ""));
        assertEquals(3, prefs().getInt("Player Up Score", 0));

        click(activity.mFragmentMainMenu, R.id.btn_mm_two_players);
        assertEquals("PLAYER1", text(options, R.id.et_tp_player1name));
        ((EditText) options.getView().findViewById(R.id.et_tp_player2name)).setText("Ana");
        click(options, R.id.btn_tp_field);
        assertEquals("American", text(options, R.id.btn_tp_field));
        assertEquals(2, prefs().getInt("Football Type TP", 1));
        // A different second name resets both scores, and the -1 defaults show that 0 was actually
        // written.
        click(options, R.id.btn_back);
        assertEquals("Ana", prefs().getString("Player2 Name", ""));
        assertEquals(0, prefs().getInt("Player Up Score", -1));
        assertEquals(0, prefs().getInt("Player Down Score", -1));

        click(activity.mFragmentMainMenu, R.id.btn_mm_two_players);
        assertEquals("American", text(options, R.id.btn_tp_field));
    }

    @Test
    public void howToPlayPagesWrapAndTheVideoOpens() {
        click(activity.mFragmentMainMenu, R.id.btn_mm_how_to_play);
        FragmentHowToPlay help = activity.mFragmentHowToPlay;
        // The first page shows question q0, out of 12 pages.
        assertEquals(activity.getString(R.string.q0), text(help, R.id.htp_question));
        assertEquals("12", text(help, R.id.htp_options_all_pages));

        // Previous on page 1 wraps to page 12, whose answer is a11: page n shows the question and
        // answer numbered n - 1.
        click(help, R.id.htp_options_previous);
        assertEquals("12", text(help, R.id.htp_options_current_page));
        assertEquals(activity.getString(R.string.a11), text(help, R.id.htp_answer));
        // Two presses of next go from page 12 to 1 and then to 2.
        click(help, R.id.htp_options_next);
        click(help, R.id.htp_options_next);
        assertEquals("2", text(help, R.id.htp_options_current_page));
        assertEquals(activity.getString(R.string.q1), text(help, R.id.htp_question));

        // The video button starts a view intent aimed at the video app's package.
        click(help, R.id.btn_start);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("com.google.android.youtube", video.getPackage());
        // no video app: the video's web page opens instead
        shadowOf(activity.getApplication()).checkActivities(true);
        // With activity checking on, only intents that have a registered resolver start. The one
        // registered is the same address with no package, so the text link falls back to the web
        // page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, video.getData()), new ResolveInfo());
        click(help, R.id.txt_start);
        video = shadowOf(activity).getNextStartedActivity();
        assertEquals("https", video.getData().getScheme());
        assertEquals(null, video.getPackage());

        click(help, R.id.btn_back);
        assertTrue(activity.mFragmentMainMenu.isVisible());
    }

    @Test
    public void aboutBuysRatesSharesAndShowsTheSponsor() {
        click(activity.mFragmentMainMenu, R.id.btn_mm_about);
        FragmentAbout about = activity.mFragmentAbout;

        click(about, R.id.txt_ab_buy_coins);
        assertTrue(activity.mFragmentBuyCoins.isVisible());
        click(activity.mFragmentBuyCoins, R.id.btn_back);
        assertFalse(activity.mFragmentBuyCoins.isAdded());

        click(about, R.id.img_ab_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser, and the send intent inside it carries text ending in the app's
        // store id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.syvilix.live.footballforgeeks"));

        click(about, R.id.img_ab_rate);
        // Rate first aims at the store app through a market address.
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        // no store app: the store's web page opens instead
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.syvilix.live.footballforgeeks"));
        // Only the store's https page is registered, so with checking on, the second rate link
        // opens that page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        click(about, R.id.txt_ab_rate);
        assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        ShadowToast.reset();
        // Watch shows exactly one toast, counted after the reset.
        click(about, R.id.txt_ab_watch);
        assertEquals(1, ShadowToast.shownToastCount());

        click(about, R.id.txt_back);
        assertTrue(activity.mFragmentMainMenu.isVisible());
    }

    @Test
    public void moreGamesShowsTheSponsorThenItsScreen() {
        ShadowToast.reset();
        click(activity.mFragmentMainMenu, R.id.btn_mm_more_games);
        // More games shows one toast and then its own screen, and back returns to the main menu.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(activity.mFragmentMoreGames.isVisible());
        click(activity.mFragmentMoreGames, R.id.btn_back);
        assertTrue(activity.mFragmentMainMenu.isVisible());
    }

    @Test
    public void exitShowsTheSponsorAndFinishes() {
        ShadowToast.reset();
        // Exit shows one toast and then finishes the activity.
        click(activity.mFragmentMainMenu, R.id.txt_mm_exit);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
    }
}
