package com.syvilix.live.footballforgeeks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreTest extends AppTest {
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    private void bought(String sku, int state) {
        activity.onPurchasesUpdated(OK, Collections.singletonList(new Purchase(sku, "token-" + sku, state, false)));
        idle();
    }

    private Object banner(androidx.fragment.app.Fragment screen) {
        return screen.getView().findViewById(R.id.adViewContainer).getTag();
    }

    @Test
    public void everyItemOfTheStoreAsksBillingWhichIsUnavailable() {
        launch();
        assertNotNull(banner(activity.mFragmentMainMenu));
        click(activity.mFragmentMainMenu, R.id.img_mm_buy_coins);
        FragmentBuyCoins store = activity.mFragmentBuyCoins;
        assertEquals("You have 50 coins", text(store, R.id.bc_label));
        assertEquals("Billing unavailable", text(store, R.id.txt_hundred_coins_price));
        assertEquals("Billing unavailable", text(store, R.id.txt_thousand_coins_price));
        for (int id : new int[] {R.id.rel_hundred_coins, R.id.txt_buy_five_hundred, R.id.linear_thousand, R.id.txt_infinite_coins_price}) {
            ShadowToast.reset();
            click(store, id);
            assertEquals("Billing unavailable - no store on this device", ShadowToast.getTextOfLatestToast());
        }
        click(store, R.id.txt_back);
        assertFalse(store.isAdded());
        assertTrue(activity.mFragmentMainMenu.isVisible());
    }

    @Test
    public void boughtCoinsShowInTheStoreAndOnTheGameScreen() {
        launch();
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        click(activity.mFragmentOnePlayer, R.id.btn_start);
        click(activity.mFragmentGame, R.id.game_coins);
        bought("ztst_hundred_pack_coins", Purchase.PurchaseState.PURCHASED);
        assertEquals(150, coins());
        assertEquals("You have 150 coins", text(activity.mFragmentBuyCoins, R.id.bc_label));
        bought("ztst_five_hundred_pack_coins", Purchase.PurchaseState.PENDING);
        assertEquals(150, coins());
        click(activity.mFragmentBuyCoins, R.id.btn_back);
        assertEquals("150", text(activity.mFragmentGame, R.id.game_coins_number));
    }

    @Test
    public void infiniteCoinsAreKeptAndAnsweredAlready() {
        launch();
        click(activity.mFragmentMainMenu, R.id.txt_mm_buy_coins);
        bought("ztst_infinite_coins", Purchase.PurchaseState.PURCHASED);
        assertEquals("Thank you! Your coins are now infinite.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("You have infinite coins", text(activity.mFragmentBuyCoins, R.id.bc_label));
        click(activity.mFragmentBuyCoins, R.id.txt_infinite);
        assertEquals("You already have infinite coins.", ShadowToast.getTextOfLatestToast());

        launch();
        click(activity.mFragmentMainMenu, R.id.txt_mm_buy_coins);
        assertEquals("You have infinite coins", text(activity.mFragmentBuyCoins, R.id.bc_label));
    }

    @Test
    public void noAdsStopsBannersAndInterstitials() {
        launch();
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        bought("ztst_thousand_pack_coins", Purchase.PurchaseState.PURCHASED);
        assertEquals("Thank you!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(activity.mFragmentOnePlayer, R.id.btn_back);
        assertNull(banner(activity.mFragmentMainMenu));
        click(activity.mFragmentMainMenu, R.id.img_mm_buy_coins);
        click(activity.mFragmentBuyCoins, R.id.txt_thousand_coins);
        assertEquals("You already have No Ads.", ShadowToast.getTextOfLatestToast());

        // the sponsor stays away at once: about, a new game, the end of a game
        ShadowToast.reset();
        click(activity.mFragmentBuyCoins, R.id.btn_back);
        click(activity.mFragmentMainMenu, R.id.btn_mm_about);
        click(activity.mFragmentAbout, R.id.img_ab_watch);
        click(activity.mFragmentAbout, R.id.btn_back);
        click(activity.mFragmentMainMenu, R.id.btn_mm_one_player);
        click(activity.mFragmentOnePlayer, R.id.btn_start);
        click(activity.mFragmentGame, R.id.game_new);
        assertEquals(1, ShadowToast.shownToastCount());
        noCoins();
        scoreUpperGoal();
        ShadowToast.reset();
        click(activity.mFragmentGameOver, R.id.go_btn_ok);
        assertEquals(0, ShadowToast.shownToastCount());

        // the next start loads no interstitial: the sponsor stays away
        launch();
        ShadowToast.reset();
        click(activity.mFragmentMainMenu, R.id.btn_mm_about);
        click(activity.mFragmentAbout, R.id.img_ab_watch);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void ownedPurchasesAreRestoredByTheQuery() {
        launch();
        activity.onQueryPurchasesResponse(OK, java.util.Arrays.asList(
                new Purchase("ztst_thousand_pack_coins", "a", Purchase.PurchaseState.PURCHASED, true),
                new Purchase("ztst_infinite_coins", "b", Purchase.PurchaseState.PENDING, false)));
        idle();
        assertEquals(23, prefs().getInt(ActivitatePrincipala.PREFERENCE_NO_ADS, 1));
        click(activity.mFragmentMainMenu, R.id.img_mm_buy_coins);
        assertEquals("You have 50 coins", text(activity.mFragmentBuyCoins, R.id.bc_label));
    }
}
