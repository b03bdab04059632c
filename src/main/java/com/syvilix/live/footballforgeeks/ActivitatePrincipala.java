/*
 * Runs the whole game from one activity. It creates every screen fragment once, swaps or overlays
 * them in a single container, and receives each screen's button taps and the board view's events
 * as integer ids, which it routes to navigation, sign-in, ads, scoring and purchases. State is
 * shared through the "Defaults" SharedPreferences file, the mOutbox counters object and the
 * fragment fields. onCreate sets up fragments, preferences, ads and billing; onStart signs in
 * silently when allowed and onStop drops the game-service clients. Purchase results come back
 * through onPurchasesUpdated, and owned purchases are replayed through queryPurchases once billing
 * connects.
 */
package com.syvilix.live.footballforgeeks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing each screen's Listener lets every fragment report taps as ids to its matching
 * onXxxPressedButton method here. Implementing the two billing listeners routes both new purchases
 * and the owned-purchase query back into this class, so every decision that spans screens is made
 * in this activity.
 */
public class ActivitatePrincipala extends FragmentActivity
        implements FragmentAbout.Listener, FragmentBuyCoins.Listener,
        FragmentGame.Listener, FragmentHowToPlay.Listener,
        FragmentMainMenu.Listener, FragmentOnePlayer.Listener, FragmentTwoPlayers.Listener, 
        FragmentMessage.Listener, FragmentGameOver.Listener,  FragmentCheckout.Listener,
        FragmentMoreGames.Listener, TerenFotbalGeek.Listener, PurchasesUpdatedListener,
        PurchasesResponseListener {

    /**
     * Keys in the "Defaults" preferences file. Every method reopens that file by name with mode 0
     * instead of keeping one SharedPreferences instance, so a value written in one handler is read
     * back fresh in the next.
     */
    public final static String PREFERENCE_FOOTBALL_TYPE_OP = "Football Type OP";
    public final static String PREFERENCE_FOOTBALL_TYPE_TP = "Football Type TP";
    /**
     * Tap counter for the achievements and leaderboard buttons, saved on every tap. It survives
     * restarts and drives the switch to automatic sign-in once it passes NUM_GOOGLE_CLICKS.
     */
    public final static String PREFERENCE_GOOGLE_CLICKS = "Google Clicks";

    /**
     * Boolean set to true once the tap counter passes NUM_GOOGLE_CLICKS while
     * PREFERENCE_AUTO_SIGNIN is 0; onCreate then enables silent sign-in at start. Nothing in this
     * class sets it back to false.
     */
    public final static String PREFERENCE_GOOGLE_CLICKS_AUTO = "Google Clicks Auto";
    public final static String PREFERENCE_EXTRA_HEIGHT = "Extra Height";
    /**
     * Read as an int, and only the value 1 enables automatic sign-in. This class never writes it,
     * so its default of 0 leaves the decision to the tap-counter flag.
     */
    public final static String PREFERENCE_AUTO_SIGNIN = "Auto Signin";
    /**
     * A value of 1, which is also the default, means a game against the computer; any other value
     * selects the two-player branches in onTerenFotbalGeek. onConnected fetches the player's
     * display name only when this is 1.
     */
    public final static String PREFERENCE_PLAYERS_NUMBER = "Players number";
    /**
     * Two-player names, falling back to "Player1" and "Player2" when unset; they are spliced into
     * the game-over messages of two-player rounds.
     */
    public final static String PREFERENCE_PLAYER1_NAME = "Player1 Name";
    public final static String PREFERENCE_PLAYER2_NAME = "Player2 Name";

    /**
     * Price strings. Each starts as the billing_unavailable text written by onCreate and is
     * replaced by the store price when querySkuDetails succeeds. The ad tips compare the no-ads
     * price against that text to decide whether a price can be quoted.
     */
    public final static String PREFERENCE_100_COINS_PRICE = "Price for 100 COINS";
    public final static String PREFERENCE_500_COINS_PRICE = "Price for 500 COINS";
    public final static String PREFERENCE_1000_COINS_PRICE = "Price for 1000 COINS";
    public final static String PREFERENCE_INFINITE_COINS_PRICE = "Price for INFINITE COINS";
    public final static String PREFERENCE_NO_ADS_PRICE = "Price for No Ads";
    /**
     * Read with a default of 1. The value 1 keeps ads on; any other value makes onCreate set
     * mShowAds to false. The purchase handlers write values other than 1, so ads stay off after a
     * restart.
     */
    public final static String PREFERENCE_NO_ADS = "No Ads";

    /**
     * Running round scores for both modes. onTerenFotbalGeek increments exactly one of them per
     * finished round and commits it before calling updateScore on the game screen.
     */
    public final static String PREFERENCE_COMPUTER_SCORE = "Computer Score";
    public final static String PREFERENCE_YOU_SCORE = "You Score";
    public final static String PREFERENCE_PLAYER_UP_SCORE = "Player Up Score";
    public final static String PREFERENCE_PLAYER_DOWN_SCORE = "Player Down Score";

    /**
     * Coin costs of the paid game features; PRICE_HINT and PRICE_UNDO are quoted in the
     * insufficient-coins messages built in onGamePressedButton.
     */
    public final static int PRICE_UNDO = 2;
    public final static int PRICE_HINT = 2;
    public final static int PRICE_ADD = 10;
    public final static int PRICE_DELETE = 10;
    public final static int PRICE_ADDITIONAL = 50;
    /**
     * Tap threshold. The auto sign-in flag is set on the first tap that pushes mGoogleClicks above
     * 20, and onCreate clamps a stored counter above 200 down to twice this value.
     */
    public final static int NUM_GOOGLE_CLICKS = 20;

    public final static String PREFERENCE_LEVEL = "Level";
    /**
     * Difficulty level from preferences, default 1. pushAchivements reads it again before it gates
     * the wins-in-a-row unlocks, so the value in effect at that moment is the one used.
     */
    private  int prefLevel;

    private FirebaseAnalytics mFirebaseAnalytics;

    // Client used to sign in with Google APIs
    private GoogleSignInClient mGoogleSignInClient;

    // Client variables
    private AchievementsClient mAchievementsClient;
    /**
     * The three game-service clients are non-null only between onConnected and onDisconnected.
     * Callers test isSignedIn, which looks at the last signed-in account rather than at these
     * fields.
     */
    private LeaderboardsClient mLeaderboardsClient;
    private PlayersClient mPlayersClient;

    // request codes we use when invoking an external activity
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request codes for startActivityForResult. onActivityResult matches RC_SIGN_IN to finish
     * sign-in and the other two to the closing of the achievements and leaderboards screens.
     */
    private static final int RC_LEADERBOARDS = 9010;
    private static final int RC_ACHIEVEMENTS = 9020;
    /**
     * Player name from the game service, or "YOU" when that lookup fails; it is pushed into the
     * labels of the game and game-over screens.
     */
    private String mDisplayName = "";
    /**
     * Decided once in onCreate from preferences and read in onStart to decide whether to attempt a
     * silent sign-in.
     */
    private boolean mAutoStartSignInFlow = false;
    private boolean mSignInClicked = false;
    /**
     * Set after a sign-out tap and cleared by signInClicked. While it is set, a repeated sign-out
     * tap skips both the sign-out call and its toast.
     */
    private boolean mSignOutClicked = false;
    /**
     * In-memory copy of PREFERENCE_GOOGLE_CLICKS. Each achievements or leaderboard tap
     * pre-increments it and writes it back at once.
     */
    private int mGoogleClicks = 0;
    /**
     * Starts true and is settled in onCreate from PREFERENCE_NO_ADS. A no-ads purchase clears it
     * immediately, and every place that shows an ad checks it together with the loaded ad.
     */
    private boolean mShowAds = true;
    /**
     * Which control asked for sign-in: 0 is the one-player screen button, 1 and 2 are the
     * main-menu achievements and leaderboards buttons, 10 and 20 are the same buttons on the game
     * screen, and -1 means no request yet. onConnected acts on it and then sets 100, which matches
     * no case.
     */
    private int mSignInSource = -1;
    /**
     * Which screen opened the buy-coins overlay: 0 about, 1 game, 2 main menu, 3 checkout, 4
     * insufficient-coins message. The overlay's back button uses it to refresh the screen
     * underneath.
     */
    private int mBuyCoinsSource = -1;
    
    /**
     * One preloaded interstitial for each place an ad is shown. A slot is null until its load
     * succeeds, after a failed load, and from dismissal until the reload finishes; every show call
     * is guarded by a null check.
     */
    private InterstitialAd mInterstitialAd_Exit;
    private InterstitialAd mInterstitialAd_Download;
    private InterstitialAd mInterstitialAd_Game_Over;
    private InterstitialAd mInterstitialAd_More_Games;

    /**
     * Game counters and coin balance shared by scoring, achievements and purchases. Handlers call
     * loadLocal on it before reading getAllCoins.
     */
    private rezultate mOutbox = new rezultate();
    /**
     * Best longest_path submitted during this activity's lifetime. It starts at 0 on each
     * creation, so the first positive path after a restart is submitted again.
     */
    private int mLongestPath = 0;

    /**
     * Each fragment is created once in onCreate, and the same instance is re-added or swapped into
     * fragment_container on every visit.
     */
    FragmentMainMenu mFragmentMainMenu;
    FragmentOnePlayer mFragmentOnePlayer;
    FragmentTwoPlayers mFragmentTwoPlayers;
    FragmentGame mFragmentGame;
    FragmentHowToPlay mFragmentHowToPlay;
    FragmentMessage mFragmentMessage;
    FragmentGameOver mFragmentGameOver;
    FragmentMoreGames mFragmentMoreGames;
    FragmentBuyCoins mFragmentBuyCoins;
    FragmentAbout mFragmentAbout;
    FragmentCheckout mFragmentCheckout;
    /**
     * Set only when the game screen reports event 1001. The table-reset paths in
     * onGamePressedButton and onGameOverPressedButton dereference it, so that event must arrive
     * before any reset.
     */
    TerenFotbalGeek tfg;
    /**
     * Store product ids. Purchases are matched against them through the first sku of each
     * purchase, and prices through the sku of each details entry.
     */
    private final String SKU_100_PACK="ztst_hundred_pack_coins";
    private final String SKU_500_PACK="ztst_five_hundred_pack_coins";
    private final String SKU_1000_PACK="ztst_thousand_pack_coins1";
    private final String SKU_INFINITE_PACK="ztst_infinite_coins";
    private final String SKU_NO_ADS="ztst_thousand_pack_coins";
    /**
     * Built and connected in initializeBilling during onCreate. buyCoins, consumePurchase,
     * acknowledgePurchase and queryPurchases all use this single client.
     */
    private BillingClient billingClient;
    /**
     * Restored from mOutbox when billing setup fails, and set to true when the infinite pack is
     * bought or found among owned purchases.
     */
    boolean mSubscribedToInfiniteCoins=false;

    /**
     * Order of setup: fragments and their listeners, the first screen, the sign-in client,
     * preference reads, placeholder prices, starting coins, ad SDKs, billing and finally
     * interstitial preloads. Billing and ad loads come last, and their callbacks arrive later on
     * top of the state set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The layout supplies fragment_container, which every screen change in this class targets.
        setContentView(R.layout.activitate_principala);

        // Create the fragments and register this activity as their listener.
        mFragmentAbout = new FragmentAbout();
        mFragmentBuyCoins = new FragmentBuyCoins();
        mFragmentGame = new FragmentGame();
        mFragmentHowToPlay = new FragmentHowToPlay();
        mFragmentMainMenu = new FragmentMainMenu();
        mFragmentOnePlayer = new FragmentOnePlayer();
        mFragmentTwoPlayers = new FragmentTwoPlayers();
        mFragmentMessage = new FragmentMessage();
        mFragmentGameOver = new FragmentGameOver();
        mFragmentCheckout = new FragmentCheckout();
        mFragmentMoreGames = new FragmentMoreGames();

        // Listeners are attached before the first fragment is added, so the menu's first tap
        // already reaches this activity.
        mFragmentAbout.setListener(this);
        mFragmentBuyCoins.setListener(this);
        mFragmentGame.setListener(this);
        mFragmentHowToPlay.setListener(this);
        mFragmentMainMenu.setListener(this);
        mFragmentOnePlayer.setListener(this);
        mFragmentTwoPlayers.setListener(this);
        mFragmentMessage.setListener(this);
        mFragmentGameOver.setListener(this);
        mFragmentCheckout.setListener(this);
        mFragmentMoreGames.setListener(this);

        // start with the main menu
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mFragmentMainMenu, null).commit();

        // Create the client used to sign in
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        // restore the previous automatic sign-in preference and google clicks counter, and check for no ads
        SharedPreferences prefs = getSharedPreferences("Defaults", 0);
        // Auto sign-in is on when PREFERENCE_AUTO_SIGNIN is 1, or when it is 0 and the tap-counter
        // flag is set. For example, a value of 0 with the flag true enables it, while a value of 2
        // with the flag true does not.
        if(prefs.getInt(PREFERENCE_AUTO_SIGNIN, 0) == 1) {
            mAutoStartSignInFlow = true;
        }
        if(prefs.getInt(PREFERENCE_AUTO_SIGNIN, 0) == 0 && prefs.getBoolean(PREFERENCE_GOOGLE_CLICKS_AUTO, false))
        {
            mAutoStartSignInFlow = true;
        }
        // Restores the tap counter; the level is read here as well, with a default of 1.
        mGoogleClicks = prefs.getInt(PREFERENCE_GOOGLE_CLICKS, 0);
        prefLevel = prefs.getInt(PREFERENCE_LEVEL, 1);
        // Clamps only the in-memory copy. A stored 250 becomes 40 here, and the next achievements
        // or leaderboard tap writes 41 back.
        if(mGoogleClicks > 200) {
            mGoogleClicks = NUM_GOOGLE_CLICKS * 2;
        }
        // Any stored value except 1 disables ads; a missing key counts as 1.
        if(prefs.getInt(PREFERENCE_NO_ADS, 1) == 1) {
            mShowAds = true;
        }
        else
            {
            mShowAds = false;
        }

        // Each price key that is still empty gets the billing_unavailable text, so later
        // comparisons against that text work before the store has answered. One editor serves all
        // five keys, and each write commits on its own.
        SharedPreferences.Editor editor = prefs.edit();
        if(prefs.getString(PREFERENCE_100_COINS_PRICE, "").isEmpty()) {
            editor.putString(PREFERENCE_100_COINS_PRICE, getString(R.string.billing_unavailable));
            editor.commit();
        }
        if(prefs.getString(PREFERENCE_500_COINS_PRICE, "").isEmpty()) {
            editor.putString(PREFERENCE_500_COINS_PRICE, getString(R.string.billing_unavailable));
            editor.commit();
        }
        if(prefs.getString(PREFERENCE_1000_COINS_PRICE, "").isEmpty()) {
            editor.putString(PREFERENCE_1000_COINS_PRICE, getString(R.string.billing_unavailable));
            editor.commit();
        }
        if(prefs.getString(PREFERENCE_INFINITE_COINS_PRICE, "").isEmpty()) {
            editor.putString(PREFERENCE_INFINITE_COINS_PRICE, getString(R.string.billing_unavailable));
            editor.commit();
        }
        if(prefs.getString(PREFERENCE_NO_ADS_PRICE, "").isEmpty()) {
            editor.putString(PREFERENCE_NO_ADS_PRICE, getString(R.string.billing_unavailable));
            editor.commit();
        }

        // load the saved results and grant the 50 starting coins if eligible
        mOutbox.loadLocal(getBaseContext());
        // The 50 starting coins are granted only when isGetting50Coins allows it and the balance
        // is exactly 0, so a player who already holds coins gets nothing.
        if (mOutbox.isGetting50Coins(getBaseContext())) {
            if (mOutbox.getAllCoins() == 0) {
                mOutbox.addAllCoins(50, getBaseContext());
            }
        }

        // Initialize the ad SDKs
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The Mobile Ads completion listener is empty, so the ad loads below do not wait for it;
        // the Audience Network SDK is initialized alongside.
        AudienceNetworkAds.initialize(this);

        // Connects billing; prices and owned purchases arrive later through its callbacks.
        initializeBilling();

        // Interstitials are preloaded only if ads were enabled at start. A later no-ads purchase
        // leaves loaded ads in place but clears mShowAds, which blocks their display.
        if(mShowAds) {
            loadAd_Download();
            loadAd_Exit();
            loadAd_Game_Over();
            loadAd_More_Games();
        }
    }

    /**
     * Preloads the exit interstitial into mInterstitialAd_Exit. The load is asynchronous:
     * onAdLoaded stores the ad and attaches a dismissal callback that starts the next load.
     */
    public void loadAd_Exit() {
        // Load a new ad
        AdRequest adRequest =  new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.ad_unit_id_admob_interstitial_exit), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd_Exit = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        mInterstitialAd_Exit = null;

                        // Clearing the slot and loading again keeps one fresh ad ready for the
                        // next exit.
                        loadAd_Exit();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load clears the slot and nothing here retries, so the slot stays null
                // until loadAd_Exit runs again.
                mInterstitialAd_Exit = null;
            }
        });
    }

    /**
     * Same preload cycle as loadAd_Exit, for the ad shown when the about screen's close button is
     * pressed.
     */
    public void loadAd_Download() {
        // Load a new ad
        AdRequest adRequest =  new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.ad_unit_id_admob_interstitial_download), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd_Download = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        mInterstitialAd_Download = null;

                        // Reloads after dismissal so the next close tap can show an ad.
                        loadAd_Download();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // After a failed load the slot stays null until loadAd_Download runs again.
                mInterstitialAd_Download = null;
            }
        });
    }

    /**
     * Same preload cycle, for the ad shown when a game is reset from the game screen or from the
     * game-over overlay.
     */
    public void loadAd_Game_Over() {
        // Load a new ad
        AdRequest adRequest =  new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.ad_unit_id_admob_interstitial_game_over), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd_Game_Over = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        mInterstitialAd_Game_Over = null;

                        loadAd_Game_Over();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // After a failed load the slot stays null until loadAd_Game_Over runs again.
                mInterstitialAd_Game_Over = null;
            }
        });
    }

    /**
     * Same preload cycle, for the ad shown before switching to the more-games screen.
     */
    public void loadAd_More_Games() {
        // Load a new ad
        AdRequest adRequest =  new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.ad_unit_id_admob_interstitial_more_games), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd_More_Games = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        mInterstitialAd_More_Games = null;

                        loadAd_More_Games();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // After a failed load the slot stays null until loadAd_More_Games runs again.
                mInterstitialAd_More_Games = null;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // a remembered account gets its clients back, as automatic sign-in does
        if (mAutoStartSignInFlow || isSignedIn()) {
            // Runs on every start, not only the first, because onStop clears the three clients;
            // otherwise isSignedIn could report true while the client fields are null.
            signInSilently();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the clients here pairs with the silent sign-in in onStart; the labels fall back
        // to the generic "you" text until a name is fetched again.
        onDisconnected();
    }

    /**
     * Forgets the game-service clients and restores the default player label on both game screens.
     * It does not sign the account out, so isSignedIn can still be true afterwards.
     */
    private void onDisconnected() {
        mAchievementsClient = null;
        mLeaderboardsClient = null;
        mPlayersClient = null;
        mFragmentGame.setPlayerLabel(this.getString(R.string.you));
        mFragmentGameOver.setPlayerLabel(this.getString(R.string.you));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the three clients for the signed-in account, then resumes whichever control requested
     * sign-in according to mSignInSource, and finally fetches the player's display name in
     * single-player mode.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);

        // continue with the action that asked for the sign-in
        switch(mSignInSource)
        {
            // Sign-in from the one-player screen: its button is switched to sign-off and a toast
            // confirms the sign-in.
            case 0:
                if(mFragmentOnePlayer != null) {
                    mFragmentOnePlayer.setSignoff();
                }
                Toast.makeText(this,"Signed in", Toast.LENGTH_SHORT).show();
                break;

            // Achievements were requested from the main menu (1) or the game screen (10), so they
            // are opened now that the client exists.
            case 1:
            case 10:
                if(isSignedIn()) {
                    mAchievementsClient.getAchievementsIntent()
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startActivityForResult(intent, RC_ACHIEVEMENTS);
                                }
                            });
                }
                break;
            // Leaderboards were requested from the main menu (2) or the game screen (20), so they
            // are opened now that the client exists.
            case 2:
            case 20:
                if(isSignedIn()) {
                    mLeaderboardsClient.getAllLeaderboardsIntent()
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startActivityForResult(intent, RC_LEADERBOARDS);
                                }
                            });
                }
                break;
            default:
                break;
        }
        // Marks the pending request as handled, so a later silent sign-in from onStart does not
        // reopen achievements or leaderboards.
        mSignInSource = 100;

        SharedPreferences prefs = this.getSharedPreferences( "Defaults", 0);
        // Only single-player mode replaces the player label with the account name; in two-player
        // mode the labels keep their current text.
        if(prefs.getInt(PREFERENCE_PLAYERS_NUMBER,1) == 1) {
            mPlayersClient.getCurrentPlayer()
                    .addOnCompleteListener(new OnCompleteListener<Player>() {
                        @Override
                        public void onComplete(Task<Player> task) {
                            String displayName;
                            if (task.isSuccessful()) {
                                displayName = task.getResult().getDisplayName();
                            } else {
                                Exception e = task.getException();
                                handleException(e, ActivitatePrincipala.this.getString(R.string.players_exception));
                                // Fallback label when the name lookup fails, shown after
                                // handleException has displayed the error dialog.
                                displayName = "YOU";
                            }
                            mDisplayName = displayName;
                            mFragmentGame.setPlayerLabel(mDisplayName);
                            mFragmentGameOver.setPlayerLabel(mDisplayName);
                        }
                    });
        }
    }

    /**
     * Completes interactive sign-in for RC_SIGN_IN. After the achievements or leaderboards screen
     * closes, it refreshes the display name when mSignInSource names a game-screen request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> result = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // getResult throws ApiException when sign-in did not succeed; the exception's
                // status code selects the toast text below.
                GoogleSignInAccount account = result.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                String message;
                switch (apiException.getStatusCode()) {
                    case GoogleSignInStatusCodes.SIGN_IN_CANCELLED:
                        message = this.getString(R.string.sign_in_cancelled);
                        break;
                    case GoogleSignInStatusCodes.SIGN_IN_FAILED:
                        message = this.getString(R.string.sign_in_failed);
                        break;
                    case GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS:
                        message = this.getString(R.string.sign_in_in_progress);
                        break;
                    default:
                        message = this.getString(R.string.signin_other_error);
                        break;
                }

                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                // A failed or cancelled sign-in clears any clients left over from before, so the
                // fields agree with the failure.
                onDisconnected();
            }
        }
        if ((requestCode == RC_ACHIEVEMENTS) || (requestCode == RC_LEADERBOARDS)) {
            // The name is refreshed only while mSignInSource holds 10 or 20, and mPlayersClient
            // must be non-null at that point.
            if((mSignInSource == 10) || (mSignInSource == 20)) {
                // get the name (needed for achievements AND leaderboards sign-in)
                mPlayersClient.getCurrentPlayer()
                        .addOnCompleteListener(new OnCompleteListener<Player>() {
                            @Override
                            public void onComplete(Task<Player> task) {
                                String displayName;
                                if (task.isSuccessful()) {
                                    displayName = task.getResult().getDisplayName();
                                } else {
                                    Exception e = task.getException();
                                    handleException(e, ActivitatePrincipala.this.getString(R.string.players_exception));
                                    displayName = "YOU";
                                }
                                mDisplayName = displayName;
                                mFragmentGame.setPlayerLabel(mDisplayName);
                                mFragmentGameOver.setPlayerLabel(mDisplayName);
                            }
                        });
            }
        }
    }

    /**
     * Records the requesting control, re-enables the sign-out tap and launches the interactive
     * sign-in screen; the outcome arrives in onActivityResult.
     */
    private void signInClicked(int buttonType) {
        mSignInSource = buttonType;
        mSignOutClicked = false;
        startSignInIntent();
    }

    /**
     * The result is delivered to onActivityResult under RC_SIGN_IN.
     */
    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Tries to restore the last account without UI. Success goes through onConnected, so a pending
     * mSignInSource is also acted on; failure clears the clients. The listener is bound to this
     * activity, so it is dropped if the activity stops first.
     */
    private void signInSilently() {
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            onConnected(task.getResult());
                        } else {
                            onDisconnected();
                        }
                    }
                });
    }

    /**
     * Signs out only when an account is remembered and no sign-out tap is recorded. The flag is
     * set in every case, so repeated taps do nothing until signInClicked clears it. The labels and
     * toast update at once, before the sign-out task completes.
     */
    private void signOutClicked() {
        if (isSignedIn()) {
            if(!mSignOutClicked) {
                mSignInClicked = false;
                signOut();
                mFragmentGame.setPlayerLabel(this.getString(R.string.you));
                mFragmentGameOver.setPlayerLabel(this.getString(R.string.you));
                Toast.makeText(this,"Signed-off", Toast.LENGTH_SHORT).show();
            }
        }
        mSignOutClicked = true;
    }

    /**
     * Asks the client to sign out and clears the game-service clients once that task completes; it
     * returns at once when no account is remembered.
     */
    private void signOut() {
        if (!isSignedIn()) {
            return;
        }

        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        onDisconnected();
                    }
                });
    }

    /**
     * Looks only at the last signed-in account, so it can be true while the client fields are
     * null, for example between onStop and the next successful silent sign-in.
     */
    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Replaces the container's content with newFrag unless newFrag is already added, so pressing
     * the button of the screen already shown does nothing.
     */
    void switchToFragment(Fragment newFrag) {
            FragmentTransaction transaction;
        if (!newFrag.isAdded()) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, newFrag);
            transaction.commit();
            getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Adds the message overlay on top of the current screen instead of replacing it. The text is
     * set only when the overlay is newly added, so a second complaint while one is showing is
     * dropped; the OK label is set only when is_OK is true.
     */
    void startComplain(String msg, boolean is_OK) {
            FragmentTransaction transaction;
        if (!mFragmentMessage.isAdded()) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, mFragmentMessage);
            transaction.commit();
            getFragmentManager().executePendingTransactions();
            mFragmentMessage.setLabel(msg);
            if(is_OK)
                {
                    mFragmentMessage.setOK(this.getString(R.string.ok));
                }
        }
    }

    /**
     * Removes the message overlay; it is called from the continue button and after coins are
     * bought from the message.
     */
    void stopComplain() {
        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(mFragmentMessage);
        transaction.commit();
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Unlike startComplain, the body and heading are set before the added check, so a game-over
     * overlay that is already showing receives the new text.
     */
    void startGameOver(String msg_body, String msg_title) {
            FragmentTransaction transaction;
        mFragmentGameOver.setLabel(msg_body);
        mFragmentGameOver.setHeading(msg_title);
        if (!mFragmentGameOver.isAdded()) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, mFragmentGameOver);
            transaction.commit();
            getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Removes the game-over overlay; the game screen underneath was added earlier and never
     * replaced, so it is visible again.
     */
    void stopGameOver() {
        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(mFragmentGameOver);
        transaction.commit();
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Adds the checkout overlay once; its contents are set beforehand by setMovements in
     * onGamePressedButton.
     */
    void startCheckout() {
        FragmentTransaction transaction;
        if (!mFragmentCheckout.isAdded()) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, mFragmentCheckout);
            transaction.commit();
            getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Removes the checkout overlay; each checkout button path calls this before refreshing the
     * coin view.
     */
    void stopCheckout() {
        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(mFragmentCheckout);
        transaction.commit();
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Records the invoker even when the overlay is already showing, so the latest caller decides
     * what the back button refreshes.
     */
    void startBuyCoins(int invoker) {
        FragmentTransaction transaction;
        mBuyCoinsSource = invoker;
        if (!mFragmentBuyCoins.isAdded()) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, mFragmentBuyCoins);
            transaction.commit();
            getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Removes the buy-coins overlay; onBuyCoinsPressedButton then refreshes the screen named by
     * mBuyCoinsSource.
     */
    void stopBuyCoins() {
        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(mFragmentBuyCoins);
        transaction.commit();
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Shows a modal dialog for a failed game-service call. status is the ApiException code, or 0
     * for any other exception type.
     */
    private void handleException(Exception e, String details) {
        int status = 0;

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            status = apiException.getStatusCode();
        }

        // The status_exception_error format receives the details text, the status number and the
        // exception itself, in that order.
        String message = getString(R.string.status_exception_error, details, status, e);

        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    /**
     * About screen: buy coins opens the overlay with source 0, close shows the download
     * interstitial when one is ready and ads are on, and back returns to the main menu.
     */
    @Override
    public void onAboutPressedButton(int id) {
        SharedPreferences prefs = this.getSharedPreferences("Defaults", 0);
        switch (id) {
            case 1: // BUY COINS
                startBuyCoins(0);
                break;

            case 2: // close button
                if (mInterstitialAd_Download != null && mShowAds) {
                    mInterstitialAd_Download.show(ActivitatePrincipala.this);

                    // Math.random() returns a value in [0, 1), so this branch is taken about half
                    // the time; otherwise a no-ads tip is shown.
                    if(Math.random() <= 0.5) {
                        Toast.makeText(this, this.getString(R.string.click_on_sponsor), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // When the stored price still equals the billing_unavailable placeholder,
                        // the tip omits the price; otherwise the store price is inserted between
                        // the tip parts.
                        if (prefs.getString(PREFERENCE_NO_ADS_PRICE, this.getString(R.string.billing_unavailable)).equals(this.getString(R.string.billing_unavailable)))
                            Toast.makeText(this, this.getString(R.string.no_ads_tip1) + this.getString(R.string.no_ads_tip3), Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(this, this.getString(R.string.no_ads_tip1) + this.getString(R.string.no_ads_tip2) + prefs.getString(PREFERENCE_NO_ADS_PRICE, this.getString(R.string.billing_unavailable)) + this.getString(R.string.no_ads_tip3), Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case 100: // Back button
                switchToFragment(mFragmentMainMenu);
                break;

            default:
                break;
        }
    }
    /**
     * Buy-coins overlay: product buttons start a purchase whose result arrives in
     * onPurchasesUpdated, and back closes the overlay and refreshes the screen that opened it.
     */
    @Override
    public void onBuyCoinsPressedButton(int id) {
        switch (id) {
            case 1: // 100 COIN PACK
                buyCoins(SKU_100_PACK);
                break;

            case 5: // 500 COIN PACK
                buyCoins(SKU_500_PACK);
                break;

            // Id 10 buys the product that onPurchasesUpdated treats as the no-ads purchase.
            case 10: // no-ads product
                buyCoins(SKU_NO_ADS);
                break;

            case 99: // Infinite pack button
                buyCoins(SKU_INFINITE_PACK);
                break;

            case 100: // Back button
                stopBuyCoins();
                // The refresh depends on the opener recorded by startBuyCoins; for sources 2 and 0
                // nothing is refreshed.
                switch(mBuyCoinsSource)
                {
                    case 1:
                        // opened from the game screen
                        mOutbox.loadLocal(this.getBaseContext());
                        mFragmentGame.setCoinsView(mOutbox.getAllCoins());
                        break;

                    case 2:
                        break;

                    case 3:
                        // opened from checkout
                        mOutbox.loadLocal(this.getBaseContext());
                        mFragmentCheckout.updateView(mOutbox.getAllCoins());
                        break;

                    // Reloads and shows the balance, shows the you_can_now_use_feature toast, and
                    // also removes the message overlay that opened this one.
                    case 4:
                        // opened from the insufficient coins message
                        mOutbox.loadLocal(this.getBaseContext());
                        mFragmentGame.setCoinsView(mOutbox.getAllCoins());
                        Toast.makeText(this, this.getString(R.string.you_can_now_use_feature), Toast.LENGTH_SHORT).show();
                        stopComplain();
                        break;

                    case 0:
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Game screen events: ids 1 and 2 open game-service screens or start sign-in, 3 opens
     * checkout, 4 resets the table, 5 opens buy-coins, 6 goes back, 7 and 8 report too few coins,
     * and 1001 announces that the board view exists.
     */
    @Override
    public void onGamePressedButton(int id) {
        SharedPreferences prefs = this.getSharedPreferences("Defaults", 0);
        SharedPreferences.Editor editor = prefs.edit();
        switch (id) {
            case 1: // Google achievements
                // The tap is counted and saved before the signed-in test, so taps that lead to
                // sign-in also count.
                editor.putInt(PREFERENCE_GOOGLE_CLICKS, ++mGoogleClicks);
                editor.commit();
                    if(isSignedIn()) {
                        // open Achievements
                        mAchievementsClient.getAchievementsIntent()
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, RC_ACHIEVEMENTS);
                                    }
                                });
                    }
                    else
                    {
                        signInClicked(10);
                        // after enough clicks, sign in automatically on every start
                        if((prefs.getInt(PREFERENCE_AUTO_SIGNIN, 0) == 0) && (mGoogleClicks > NUM_GOOGLE_CLICKS) &&
                                (!prefs.getBoolean(PREFERENCE_GOOGLE_CLICKS_AUTO, false))) {
                            // The flag is written on the first tap that leaves the counter above
                            // NUM_GOOGLE_CLICKS while auto sign-in is 0. For example, with 20
                            // stored taps the next tap makes 21, sets the flag, and the next
                            // onCreate enables silent sign-in.
                            editor.putBoolean(PREFERENCE_GOOGLE_CLICKS_AUTO, true);
                            editor.commit();
                        }
                    }
                break;

            case 2: // Google leaderboard
                editor.putInt(PREFERENCE_GOOGLE_CLICKS, ++mGoogleClicks);
                editor.commit();
                    if(isSignedIn()) {
                        // open Leaderboards
                        mLeaderboardsClient.getAllLeaderboardsIntent()
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, RC_LEADERBOARDS);
                                    }
                                });
                    }
                    else
                    {
                        signInClicked(20);
                        // after enough clicks, sign in automatically on every start
                        if((prefs.getInt(PREFERENCE_AUTO_SIGNIN, 0) == 0) && (mGoogleClicks > NUM_GOOGLE_CLICKS) &&
                                (!prefs.getBoolean(PREFERENCE_GOOGLE_CLICKS_AUTO, false))) {
                            editor.putBoolean(PREFERENCE_GOOGLE_CLICKS_AUTO, true);
                            editor.commit();
                        }
                    }
                break;

            case 3: // "Checkout" scene
                // The board view is looked up by id, and its getCheatAddLines, getCheatRemoveLines
                // and getCheatAdditionalMove values are handed to checkout before the overlay is
                // added.
                TerenFotbalGeek tfgv = ((TerenFotbalGeek) this.findViewById(R.id.base_game_layout));
                mFragmentCheckout.setMovements(tfgv.getCheatAddLines(), tfgv.getCheatRemoveLines(), tfgv.getCheatAdditionalMove());
                startCheckout();
                break;

            case 4: // show the ad, then reset the table
                if (mInterstitialAd_Game_Over != null && mShowAds) {
                    mInterstitialAd_Game_Over.show(ActivitatePrincipala.this);

                    if(Math.random() <= 0.5) {
                        Toast.makeText(this, this.getString(R.string.click_on_sponsor), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if (prefs.getString(PREFERENCE_NO_ADS_PRICE, this.getString(R.string.billing_unavailable)).equals(this.getString(R.string.billing_unavailable)))
                            Toast.makeText(this, this.getString(R.string.no_ads_tip1) + this.getString(R.string.no_ads_tip3), Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(this, this.getString(R.string.no_ads_tip1) + this.getString(R.string.no_ads_tip2) + prefs.getString(PREFERENCE_NO_ADS_PRICE, this.getString(R.string.billing_unavailable)) + this.getString(R.string.no_ads_tip3), Toast.LENGTH_LONG).show();
                    }
                }
                // The reset reuses the tfg captured at event 1001 with its stored width and
                // height, then redraws and re-highlights according to tfg.isPlayer1 after init.
                tfg.init(this.getBaseContext());
                tfg.initOnSizeChanged(tfg.widthTF, tfg.heightTF);
                tfg.invalidate();
                if(mFragmentGame != null)
                    mFragmentGame.highlightPlayer1(tfg.isPlayer1);
                break;

            case 5: // buy coins
                startBuyCoins(1);
                break;

            case 6: // back to the main menu
                switchToFragment(mFragmentMainMenu);
                break;

            case 7: // insufficient coins
                mOutbox.loadLocal(this.getBaseContext());
                // The message quotes PRICE_HINT and the freshly loaded balance, for example a need
                // of 2 coins against a balance of 1; passing false leaves the OK label unset.
                startComplain(
                        this.getString(R.string.you_need_small) + " " + PRICE_HINT + " " + this.getString(R.string.coins) + " " +
                                this.getString(R.string.to_use_this_feature) +
                                this.getString(R.string.you_have_only) + " " + mOutbox.getAllCoins() + " " + this.getString(R.string.coins),
                        false);
                break;

            case 8: // insufficient coins
                mOutbox.loadLocal(this.getBaseContext());
                // Same message built with PRICE_UNDO. Both prices are 2, so the two texts differ
                // only if these constants differ.
                startComplain(
                        this.getString(R.string.you_need_small) + " " + PRICE_UNDO + " " + this.getString(R.string.coins) + " " +
                                this.getString(R.string.to_use_this_feature) +
                                this.getString(R.string.you_have_only) + " " + mOutbox.getAllCoins() + " " + this.getString(R.string.coins),
                        false);
                break;

            case 1001: // game view ready: attach the listener and refresh turn, leaderboards and achievements
                // Captures the board view and registers this activity as its listener, then
                // replays events through onTerenFotbalGeek: the turn highlight (2 or 3), a
                // leaderboard push (4) and an achievements check (5).
                tfg = (TerenFotbalGeek) this.findViewById(R.id.base_game_layout);
                tfg.setListener(this);
                if(tfg.isPlayer1)
                    onTerenFotbalGeek(2);
                else
                    onTerenFotbalGeek(3);
                onTerenFotbalGeek(4);
                onTerenFotbalGeek(5);
                break;

            default:
                break;
        }
    }

    @Override
    public void onHowToPlayPressedButton(int id) {
        switch (id) {
            case 100: // Back button
                switchToFragment(mFragmentMainMenu);
                break;

            default:
                break;
        }
    }

    /**
     * Main menu: ids 1 to 4 switch screens, 5 opens buy-coins with source 2, 6 and 7 open
     * game-service screens or sign in, 8 exits and 9 opens the more-games screen.
     */
    @Override
    public void onMainMenuPressedButton(int id) {
        SharedPreferences prefs = this.getSharedPreferences("Defaults", 0);
        SharedPreferences.Editor editor = prefs.edit();
        switch (id) {
            case 1: // Standalone player
                switchToFragment(mFragmentOnePlayer);
                break;

            case 2: // Two players on same device
                switchToFragment(mFragmentTwoPlayers);
                break;

            case 3: // How to play
                switchToFragment(mFragmentHowToPlay);
                break;

            case 4: // About
                switchToFragment(mFragmentAbout);
                break;

            case 5: // Buy more coins...
                startBuyCoins(2);
                break;

            case 6: // Google Achievements
                // Counted and saved before the signed-in test, as on the game screen; only the
                // sign-in source differs (1 here).
                editor.putInt(PREFERENCE_GOOGLE_CLICKS, ++mGoogleClicks);
                editor.commit();
                    if(isSignedIn()) {
                        // open Achievements
                        mAchievementsClient.getAchievementsIntent()
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, RC_ACHIEVEMENTS);
                                    }
                                });
                    }
                    else
                    {
                        signInClicked(1);
                        // after enough clicks, sign in automatically on every start
                        if((prefs.getInt(PREFERENCE_AUTO_SIGNIN, 0) == 0) && (mGoogleClicks > NUM_GOOGLE_CLICKS) &&
                                (!prefs.getBoolean(PREFERENCE_GOOGLE_CLICKS_AUTO, false))) {
                            // Same auto sign-in rule as on the game screen: the first tap above
                            // NUM_GOOGLE_CLICKS while auto sign-in is 0 sets the flag.
                            editor.putBoolean(PREFERENCE_GOOGLE_CLICKS_AUTO, true);
                            editor.commit();
                        }
                    }
                break;

            case 7: // Google leaderboard
                editor.putInt(PREFERENCE_GOOGLE_CLICKS, ++mGoogleClicks);
                editor.commit();
                    if(isSignedIn()) {
                        // open Leaderboards
                        mLeaderboardsClient.getAllLeaderboardsIntent()
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, RC_LEADERBOARDS);
                                    }
                                });
                    }
                    else
                    {
                        signInClicked(2);
                        // after enough clicks, sign in automatically on every start
                        if((prefs.getInt(PREFERENCE_AUTO_SIGNIN, 0) == 0) && (mGoogleClicks > NUM_GOOGLE_CLICKS) &&
                                (!prefs.getBoolean(PREFERENCE_GOOGLE_CLICKS_AUTO, false))) {
                            editor.putBoolean(PREFERENCE_GOOGLE_CLICKS_AUTO, true);
                            editor.commit();
                        }
                    }
                break;

            case 8: // Exit
                    // The exit interstitial is shown only when it is loaded and ads are on; the
                    // tip choice follows the same half-and-half rule as the other ad sites.
                    if (mInterstitialAd_Exit != null && mShowAds) {
                        mInterstitialAd_Exit.show(ActivitatePrincipala.this);

                        if(Math.random() <= 0.5) {
                            Toast.makeText(this, this.getString(R.string.click_on_sponsor), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            if (prefs.getString(PREFERENCE_NO_ADS_PRICE, this.getString(R.string.billing_unavailable)).equals(this.getString(R.string.billing_unavailable)))
                                Toast.makeText(this, this.getString(R.string.no_ads_tip1) + this.getString(R.string.no_ads_tip3), Toast.LENGTH_LONG).show();
                            else
                                Toast.makeText(this, this.getString(R.string.no_ads_tip1) + this.getString(R.string.no_ads_tip2) + prefs.getString(PREFERENCE_NO_ADS_PRICE, this.getString(R.string.billing_unavailable)) + this.getString(R.string.no_ads_tip3), Toast.LENGTH_LONG).show();
                        }
                    }
                    // finish is called right after the ad request, whether or not an ad was shown.
                    finish();
                break;

            case 9: // More games
                    if (mInterstitialAd_More_Games != null && mShowAds) {
                        mInterstitialAd_More_Games.show(ActivitatePrincipala.this);

                        if(Math.random() <= 0.5) {
                            Toast.makeText(this, this.getString(R.string.click_on_sponsor), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            if (prefs.getString(PREFERENCE_NO_ADS_PRICE, this.getString(R.string.billing_unavailable)).equals(this.getString(R.string.billing_unavailable)))
                                Toast.makeText(this, this.getString(R.string.no_ads_tip1) + this.getString(R.string.no_ads_tip3), Toast.LENGTH_LONG).show();
                            else
                                Toast.makeText(this, this.getString(R.string.no_ads_tip1) + this.getString(R.string.no_ads_tip2) + prefs.getString(PREFERENCE_NO_ADS_PRICE, this.getString(R.string.billing_unavailable)) + this.getString(R.string.no_ads_tip3), Toast.LENGTH_LONG).show();
                        }
                    }
                    // The switch runs whether or not an ad was shown.
                    switchToFragment(mFragmentMoreGames);
                break;

            default:
                break;
        }
    }

    @Override
    public void onOnePlayerPressedButton(int id) {
        switch (id) {
            case 1: // New game
                switchToFragment(mFragmentGame);
                break;

            case 2: // Sign in
                // The same button toggles. If an account is remembered it signs out; otherwise it
                // starts interactive sign-in with source 0, which makes onConnected switch the
                // button and show a toast.
                if(isSignedIn()) {
                    signOutClicked();
                }
                else
                {
                    signInClicked(0);
                }
                break;

            case 100: // Back button
                switchToFragment(mFragmentMainMenu);
                break;

            default:
                break;
        }
    }

    /**
     * Starting from this screen uses the same mFragmentGame instance as the one-player screen; the
     * mode comes from PREFERENCE_PLAYERS_NUMBER, which this class only reads.
     */
    @Override
    public void onTwoPlayersPressedButton(int id) {
        switch (id) {
            case 1: // Start new game
                switchToFragment(mFragmentGame);
                break;

            case 100: // Back button
                switchToFragment(mFragmentMainMenu);
                break;

            default:
                break;
        }
    }

    /**
     * Message overlay: buy coins opens the buy-coins overlay with source 4, so its back button
     * also removes this message; continue removes it directly.
     */
    @Override
    public void onMessagePressedButton(int id) {
        switch (id) {
            case 1: // buy coins
                startBuyCoins(4);
                break;

            case 100: // continue button
                stopComplain();
                break;

            default:
                break;
        }
    }

    /**
     * Game-over overlay: id 1 shows the game-over interstitial when ready, resets the board,
     * re-highlights the starting player and removes the overlay; id 100 removes it and leaves the
     * board as it is.
     */
    @Override
    public void onGameOverPressedButton(int id) {
        SharedPreferences prefs = this.getSharedPreferences("Defaults", 0);

        switch (id) {
            case 1: // ad + reset table
                if (mInterstitialAd_Game_Over != null && mShowAds) {
                    mInterstitialAd_Game_Over.show(ActivitatePrincipala.this);

                    if(Math.random() <= 0.5) {
                        Toast.makeText(this, this.getString(R.string.click_on_sponsor), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if (prefs.getString(PREFERENCE_NO_ADS_PRICE, this.getString(R.string.billing_unavailable)).equals(this.getString(R.string.billing_unavailable)))
                            Toast.makeText(this, this.getString(R.string.no_ads_tip1) + this.getString(R.string.no_ads_tip3), Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(this, this.getString(R.string.no_ads_tip1) + this.getString(R.string.no_ads_tip2) + prefs.getString(PREFERENCE_NO_ADS_PRICE, this.getString(R.string.billing_unavailable)) + this.getString(R.string.no_ads_tip3), Toast.LENGTH_LONG).show();
                    }
                }
                // Same reset sequence as event 4 of the game screen; it needs tfg from event 1001.
                tfg.init(this.getBaseContext());
                tfg.initOnSizeChanged(tfg.widthTF, tfg.heightTF);
                tfg.invalidate();
                if(mFragmentGame != null)
                    mFragmentGame.highlightPlayer1(tfg.isPlayer1);
                stopGameOver();
                // fall through: the overlay is removed once more below

            case 100: // continue button - without reseting table
                stopGameOver();
                break;

            default:
                break;
        }
    }

    /**
     * Board events: 1 refreshes the coin view, 2 and 3 set the turn highlight, 4 and 5 push
     * game-service results, and the ids from 1000 up end a round by adding a point, storing it and
     * showing the game-over overlay.
     */
    @Override
    public void onTerenFotbalGeek(int id) {
        SharedPreferences prefs = this.getSharedPreferences( "Defaults", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Every score and name is read at the start of each event, including events that do not
        // use them; a round-ending case pre-increments exactly one local and writes it back.
        int playersNumber = prefs.getInt(PREFERENCE_PLAYERS_NUMBER, 1);
        int computerScore = prefs.getInt(PREFERENCE_COMPUTER_SCORE, 0);
        int youScore = prefs.getInt(PREFERENCE_YOU_SCORE, 0);
        int playerUpScore = prefs.getInt(PREFERENCE_PLAYER_UP_SCORE, 0);
        int playerDownScore = prefs.getInt(PREFERENCE_PLAYER_DOWN_SCORE, 0);
        String player1Name = prefs.getString(PREFERENCE_PLAYER1_NAME, "Player1");
        String player2Name = prefs.getString(PREFERENCE_PLAYER2_NAME, "Player2");
        switch (id) {
            case 1: // Coins have been collected
                mOutbox.loadLocal(this.getBaseContext());
                mFragmentGame.setCoinsView(mOutbox.getAllCoins());
                break;

            case 2: // Player turn -> UP/RIGHT
                mFragmentGame.highlightPlayer1(true);
                break;

            case 3: // Player turn -> DOWN/LEFT
                mFragmentGame.highlightPlayer1(false);
                break;

            case 4: // Submit leaderboard scores
                pushLeaderboards_checkCloud();
                break;

            case 5: // Check for achievements
                pushAchivements();
                break;

            case 1000: // No moves for the computer / upper player
                // In single-player mode a computer with no move gives the user a point, so a
                // stored 3 becomes 4. In two-player mode the lower player gets the point and the
                // message names player 2 as the winner.
                if(playersNumber == 1) { // Single player - User scores
                    editor.putInt(PREFERENCE_YOU_SCORE, ++youScore);
                    startGameOver(this.getString(R.string.no_moves_computer), this.getString(R.string.no_moves));
                }
                else { // Two players - lower player scores
                    editor.putInt(PREFERENCE_PLAYER_DOWN_SCORE, ++playerDownScore);
                    startGameOver(player2Name + " " + this.getString(R.string.won) + "\n" + this.getString(R.string.no_moves_two_players) + player1Name, this.getString(R.string.no_moves));
                }
                // Committed before updateScore, so the game screen refreshes after the new value
                // is stored.
                editor.commit();
                mFragmentGame.updateScore();
                break;

            case 1001: // No moves for the user / lower player
                // Mirror of case 1000: with no move for the user, the point goes to the computer,
                // or with two players to the upper player, who is named from player 1.
                if(playersNumber == 1) { // Single player - Computer scores
                    editor.putInt(PREFERENCE_COMPUTER_SCORE, ++computerScore);
                    startGameOver(this.getString(R.string.no_moves_you), this.getString(R.string.no_moves));
                }
                else { // Two players - upper player scores
                    editor.putInt(PREFERENCE_PLAYER_UP_SCORE, ++playerUpScore);
                    startGameOver(player1Name + " " + this.getString(R.string.won) + "\n" + this.getString(R.string.no_moves_two_players) + player2Name, this.getString(R.string.no_moves));
                }
                editor.commit();
                mFragmentGame.updateScore();
                break;

            // Single player credits the user; two players credit the lower player, who is named
            // from player 2 in the goal message.
            case 1010: // goal for the user / lower player
                if(playersNumber == 1) { // Single player - User scores
                    editor.putInt(PREFERENCE_YOU_SCORE, ++youScore);
                    startGameOver(this.getString(R.string.gol_you), this.getString(R.string.gool));
                }
                else { // Two players - lower player scores
                    editor.putInt(PREFERENCE_PLAYER_DOWN_SCORE, ++playerDownScore);
                    startGameOver(this.getString(R.string.gol_two_players_1) + player2Name + this.getString(R.string.gol_two_players_2) + player2Name + this.getString(R.string.gol_two_players_3), this.getString(R.string.gool));
                }
                editor.commit();
                mFragmentGame.updateScore();
                break;

            case 1020: // goal for the computer / upper player
                if(playersNumber == 1) { // Single player - Computer scores
                    editor.putInt(PREFERENCE_COMPUTER_SCORE, ++computerScore);
                    startGameOver(this.getString(R.string.gol_computer), this.getString(R.string.gool));
                }
                else { // Two players - upper player scores
                    editor.putInt(PREFERENCE_PLAYER_UP_SCORE, ++playerUpScore);
                    startGameOver(this.getString(R.string.gol_two_players_1) + player1Name + this.getString(R.string.gol_two_players_2) + player1Name + this.getString(R.string.gol_two_players_3), this.getString(R.string.gool));
                }
                editor.commit();
                mFragmentGame.updateScore();
                break;

            // Credits the upper player whatever the players-number preference is, unlike case
            // 1020, and uses the same message as 1020's two-player branch.
            case 1030: // goal for the upper player
                    editor.putInt(PREFERENCE_PLAYER_UP_SCORE, ++playerUpScore);
                    startGameOver(this.getString(R.string.gol_two_players_1) + player1Name + this.getString(R.string.gol_two_players_2) + player1Name + this.getString(R.string.gol_two_players_3), this.getString(R.string.gool));
                editor.commit();
                mFragmentGame.updateScore();
                break;

            default:
                break;
        }
    }

    /**
     * Checkout overlay: cancel and apply close it, reload the balance, turn the booster off and
     * tell the board to undo or apply; buy-coins opens the buy-coins overlay with source 3;
     * continue only closes it and refreshes the balance.
     */
    @Override
    public void onCheckoutPressedButton(int id) {
        // The board view is looked up on every tap, including the buy-coins and continue taps that
        // do not use it.
        TerenFotbalGeek tfgv = ((TerenFotbalGeek) this.findViewById(R.id.base_game_layout));
        switch (id) {
            case 2: // cancel
                stopCheckout();
                mOutbox.loadLocal(this.getBaseContext());
                mFragmentGame.setCoinsView(mOutbox.getAllCoins());
                mFragmentGame.setBoosterOff();
                tfgv.doCheatCancel();
                break;

            case 10: // buy coins button
                startBuyCoins(3);
                break;

            case 11: // apply button
                stopCheckout();
                mOutbox.loadLocal(this.getBaseContext());
                mFragmentGame.setCoinsView(mOutbox.getAllCoins());
                mFragmentGame.setBoosterOff();
                tfgv.doCheatOK();
                break;

            case 100: // continue button - without reseting table
                stopCheckout();
                mOutbox.loadLocal(this.getBaseContext());
                mFragmentGame.setCoinsView(mOutbox.getAllCoins());
                break;

            default:
                break;
        }
    }

    @Override
    public void onMoreGamesPressedButton(int id) {
        switch (id) {
            case 100: // Back button
                switchToFragment(mFragmentMainMenu);
                break;

            default:
                break;
        }
    }

    /**
     * Submits the played-games and wins leaderboards. Local counts are first added to buffers that
     * are saved locally; each buffer is then added to the player's current leaderboard score and
     * cleared once that total is submitted.
     */
    public void pushLeaderboards_checkCloud() {
        mOutbox.loadLocal(this.getApplicationContext());
        // Without a signed-in account or a leaderboards client, the counters are only passed to
        // showRezultate and nothing is submitted.
        if (!isSignedIn() || mLeaderboardsClient == null) {
            // no Google Play Games
            mOutbox.showRezultate("pushLeaderboards_checkCloud");
            return;
        }
//--------------------------------------------------------------------------------------------------
// played games counter
        mOutbox.buffer_all_played_games += mOutbox.played_games;
        // The buffer is saved before the asynchronous lookup; the callback below works on a
        // separate rezultate loaded with loadLocal, not on mOutbox.
        mOutbox.saveLocalAllBufferPlayedGames(this.getApplicationContext());
        mOutbox.showRezultate("pushLeaderboards_checkCloud_pi");

        // Reads this player's all-time public score on the played-games board; success continues
        // in the callback below, and failure is ignored.
        mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(this.getString(R.string.leaderboard_players),
                LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(
                        this, new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                            @Override
                            public void onSuccess(AnnotatedData<LeaderboardScore> scoreAnnotatedData) {
                                rezultate outbox = new rezultate();
                                outbox.loadLocal(getApplicationContext());

                                if (scoreAnnotatedData != null) { // score may be null
                                    if (scoreAnnotatedData.get() != null) { // or not yet submitted
                                        // Example: a stored score of 40 and a buffer of 3 submit
                                        // 43, after which the buffer is set to zero and saved.
                                        outbox.all_played_games = (int) scoreAnnotatedData.get().getRawScore() + outbox.buffer_all_played_games;
                                        mLeaderboardsClient.submitScoreImmediate(ActivitatePrincipala.this.getString(R.string.leaderboard_players), outbox.all_played_games);
                                        outbox.buffer_all_played_games = 0;
                                        outbox.saveLocalAllBufferPlayedGames(getApplicationContext());
                                        outbox.showRezultate("pushLeaderboards_checkCloud_pf");
                                    }
                                    else {
                                        // With no existing score, the loaded all_played_games
                                        // total is submitted as it is and the buffer is left
                                        // untouched.
                                        mLeaderboardsClient.submitScoreImmediate(ActivitatePrincipala.this.getString(R.string.leaderboard_players), outbox.all_played_games);
                                    }
                                }
                                else {
                                    mLeaderboardsClient.submitScoreImmediate(ActivitatePrincipala.this.getString(R.string.leaderboard_players), outbox.all_played_games);
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                            }
                        });
//--------------------------------------------------------------------------------------------------
// most wins counter
        mOutbox.buffer_all_wins += mOutbox.wins;
        // Wins follow the same buffer-then-submit steps on the winners board. The two lookups run
        // independently, so their callbacks may finish in either order.
        mOutbox.saveLocalAllBufferWins(this.getApplicationContext());
//--------------------------------------------------------------------------------------------------
// all wins counter report
        mOutbox.showRezultate("pushLeaderboards_checkCloud_wi");

        mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(this.getString(R.string.leaderboard_winners),
                LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(
                        this, new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                            @Override
                            public void onSuccess(AnnotatedData<LeaderboardScore> scoreAnnotatedData) {
                                rezultate outbox = new rezultate();
                                outbox.loadLocal(getApplicationContext());

                                if (scoreAnnotatedData != null) { // score may be null
                                    if (scoreAnnotatedData.get() != null) { // or not yet submitted
                                        // Example: a score of 10 plus 2 buffered wins submits 12
                                        // and clears the buffer.
                                        outbox.all_wins = (int) scoreAnnotatedData.get().getRawScore() + outbox.buffer_all_wins;
                                        mLeaderboardsClient.submitScoreImmediate(ActivitatePrincipala.this.getString(R.string.leaderboard_winners), outbox.all_wins);
                                        outbox.buffer_all_wins = 0;
                                        outbox.saveLocalAllBufferWins(getApplicationContext());
                                        outbox.showRezultate("pushLeaderboards_checkCloud_pf");
                                    }
                                    else {
                                        mLeaderboardsClient.submitScoreImmediate(ActivitatePrincipala.this.getString(R.string.leaderboard_winners), outbox.all_wins);
                                    }
                                }
                                else {
                                    mLeaderboardsClient.submitScoreImmediate(ActivitatePrincipala.this.getString(R.string.leaderboard_winners), outbox.all_wins);
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                            }
                        });
    }

    /**
     * Turns locally counted progress into achievement steps and leaderboard entries, zeroing each
     * counter once it is sent and saving whatever remains at the end.
     */
    public void pushAchivements() {
        mOutbox.loadLocal(this.getBaseContext());
        // The level is read again so that the unlock tiers below use the value stored at this
        // moment.
        prefLevel = getSharedPreferences("Defaults", 0).getInt(PREFERENCE_LEVEL, 1);
        // Without an account nothing is sent, and the counters stay as loaded.
        if (!isSignedIn()) {
            // no Google Play Games
            mOutbox.showRezultate("pushAchivements");
            return;
        }

//--------------------------------------------------------------------------------------------------
// Check played counter
        if(mOutbox.played_games > 0) {
            // Both played-games achievements advance by the same count. The wins and streak checks
            // below run only when at least one game was played since the last push.
            mAchievementsClient.increment(this.getString(R.string.achievement_learner), mOutbox.played_games);
            mAchievementsClient.increment(this.getString(R.string.achievement_proficient), mOutbox.played_games);
            mOutbox.played_games = 0;

        //--------------------------------------------------------------------------------------------------
        // wins counter + wins in a row based achievements
            if(mOutbox.wins > 0) {
                mAchievementsClient.increment(this.getString(R.string.achievement_beginner), mOutbox.wins);
                mAchievementsClient.increment(this.getString(R.string.achievement_expert), mOutbox.wins);
                mOutbox.wins = 0;
            }  // condition

            // check for "Apprentice" Achievement
            if(mOutbox.wins_in_a_row >= 3) {
                // The streak tiers nest: 3 in a row at level 2 or above unlocks apprentice, 5
                // unlocks genius, and 50 at level 3 unlocks geek. For example, a streak of 6 at
                // level 2 unlocks the first two only. The streak counter is not reset here.
                if(prefLevel >= 2) {
                    mAchievementsClient.unlock(this.getString(R.string.achievement_apprentice));

                    if(mOutbox.wins_in_a_row >= 5) {
                        if(prefLevel >= 2) {
                            mAchievementsClient.unlock(this.getString(R.string.achievement_genius));

                            if(mOutbox.wins_in_a_row >= 50) {
                                if(prefLevel >= 3) {
                                    mAchievementsClient.unlock(this.getString(R.string.achievement_geek));
                                }  // level
                            }  // wins in a row
                        }  // level
                    }  // wins in a row
                }  // level
            }  // wins in a row
        }  // condition end

        // Collected coins advance both collector achievements by the same amount, then the counter
        // is set to zero.
        if(mOutbox.coins_collected > 0) {
            mAchievementsClient.increment(this.getString(R.string.achievement_collector), mOutbox.coins_collected);
            mAchievementsClient.increment(this.getString(R.string.achievement_treasurer), mOutbox.coins_collected);
            mOutbox.coins_collected = 0;
        }

        // Submitted only when it beats the best path sent during this activity's lifetime; a
        // shorter path stays in mOutbox and is saved with the other counters.
        if(mOutbox.longest_path > mLongestPath) {
            mLeaderboardsClient.submitScoreImmediate(this.getString(R.string.leaderboard_runners), mOutbox.longest_path);
            mLongestPath = mOutbox.longest_path;
            mOutbox.longest_path = 0;
        }

        // Any positive move count to win is submitted, and the counter is then set to zero.
        if(mOutbox.moves_to_win > 0) {
            mLeaderboardsClient.submitScoreImmediate(this.getString(R.string.leaderboard_quickest), mOutbox.moves_to_win);
            mOutbox.moves_to_win = 0;
        }
//--------------------------------------------------------------------------------------------------
// Save the remaining counters
        mOutbox.saveLocalAchivements(this.getBaseContext());
    }

    /**
     * Creates the billing client with this activity as the purchase listener and with pending
     * purchases enabled, then connects; on success it fetches prices and replays owned purchases.
     */
    public void initializeBilling() {

        billingClient  = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // A freshly built client is not ready, so the connection is started here.
        if (!billingClient.isReady()) {

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    if(responseCode ==  BillingClient.BillingResponseCode.OK) {
                        querySkuDetails();
                        queryPurchases();
                    }
                    else
                    {
                        // When setup fails, the infinite-coins state comes from the value stored
                        // in mOutbox instead of from the store.
                        mSubscribedToInfiniteCoins=mOutbox.isSubscribedToInfiniteCoins();
                    }
                }

                // No reconnection is attempted from this callback.
                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }
    /**
     * Looks up one product and, if the store answers OK with details, launches the purchase screen
     * for it. The result arrives in onPurchasesUpdated, and errors become a toast with the store's
     * debug message.
     */
    public void buyCoins(String SKU) {

        List<String> skuList = new ArrayList<> ();
        skuList.add(SKU);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if(billingResult == null)
                        {
                            return;
                        }
                        int responseCode = billingResult.getResponseCode();
                        String debugMessage = billingResult.getDebugMessage();
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.OK:
                                if(skuDetailsList == null)
                                {
                                    return;
                                }
                                // Only one sku was requested, so the first details entry is the
                                // product to buy.
                                SkuDetails skuDetails = skuDetailsList.get(0);
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();
                                launchBillingFlow(ActivitatePrincipala.this, billingFlowParams);
                                break;
                            // Both groups of error codes show the same billing_unavailable toast;
                            // any other code shows nothing.
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                            case BillingClient.BillingResponseCode.ERROR:
                                Toast.makeText(ActivitatePrincipala.this, ActivitatePrincipala.this.getString(R.string.billing_unavailable) + " - " + debugMessage, Toast.LENGTH_SHORT).show();
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                Toast.makeText(ActivitatePrincipala.this, ActivitatePrincipala.this.getString(R.string.billing_unavailable) + " - " + debugMessage, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }

    /**
     * Returns the immediate launch code only; the purchase outcome itself is delivered later to
     * onPurchasesUpdated.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        int responseCode = billingResult.getResponseCode();
        return responseCode;
    }

    /**
     * Handles a finished purchase flow. Only the first purchase in the list is examined, and only
     * when the result is OK and its state is PURCHASED.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                   @Nullable List<Purchase> purchases) {
        if(billingResult == null)
        {
            return;
        }
        int responseCode = billingResult.getResponseCode();
        SharedPreferences prefs = this.getSharedPreferences("Defaults", 0);
        SharedPreferences.Editor editor = prefs.edit();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            Purchase purchase = purchases.get(0);
            // A purchase in any other state stops here without a grant; processPurchases handles
            // it on a later start if it is PURCHASED by then.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                return;
            }

            // handle purchased item
            if(purchase.getSkus().get(0).equals(SKU_100_PACK)) {
                // use up this sku
                consumePurchase(purchase.getPurchaseToken());
                // add coins
                mOutbox.addAllCoins (100,getApplicationContext());
            }
            else if(purchase.getSkus().get(0).equals(SKU_500_PACK)) {
                // use up this sku
                consumePurchase(purchase.getPurchaseToken());
                // add coins
                mOutbox.addAllCoins (500,getApplicationContext());
            }
            else if(purchase.getSkus().get(0).equals(SKU_1000_PACK)) {
                // use up this sku
                consumePurchase(purchase.getPurchaseToken());
                // add coins
                mOutbox.addAllCoins (1000,getApplicationContext());
            }
            else if(purchase.getSkus().get(0).equals(SKU_INFINITE_PACK)) {
                // acknowledge this sku
                acknowledgePurchase(purchase.getPurchaseToken());
                // Sets the flag, stores the subscription value and shows a thank-you dialog. The
                // purchase is acknowledged rather than consumed, so it stays owned.
                mSubscribedToInfiniteCoins=true;
                mOutbox.setSubscriptionToInfiniteCoins(71,getBaseContext());
                new AlertDialog.Builder(this)
                        .setMessage(this.getString(R.string.thank_you_infinite))
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
            // A separate if, not part of the chain above, handles the no-ads product.
            if (purchase.getSkus().get(0).equals(SKU_NO_ADS)) {
                // acknowledge this sku
                acknowledgePurchase(purchase.getPurchaseToken());
                // Any value other than 1 disables ads on the next start; mShowAds is also cleared
                // now, so the current ad sites stop showing.
                editor.putInt (PREFERENCE_NO_ADS, 73);
                editor.commit();
                mShowAds=false;
                new AlertDialog.Builder(this)
                        .setTitle(this.getString(R.string.thank_you_no_ads_title))
                        .setMessage(this.getString(R.string.thank_you_no_ads_message))
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
            // Refreshes the buy-coins overlay's label after any purchase that reached this point.
            mFragmentBuyCoins.updateLabel();
        }
    }

    /**
     * Acknowledges a non-consumable purchase; the result listener is empty, so the outcome of the
     * acknowledgement is not reported here.
     */
    public void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    }
                });
    }

    /**
     * Consumes a coin pack so it can be bought again; the result listener is empty.
     */
    public void consumePurchase(String purchaseToken) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
            }
        };
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Asks for owned one-time purchases; the answer arrives in onQueryPurchasesResponse on this
     * activity.
     */
    public void queryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this);
    }

    // The caller implements the interface and is notified when the query is complete.
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // Owned purchases go through the same kinds of grants as new ones.
        processPurchases(list);
    }

    /**
     * Replays owned purchases at billing setup. Coin packs still owned are credited and consumed,
     * and the infinite and no-ads products restore their state and are acknowledged if that has
     * not happened yet.
     */
    private void processPurchases(List<Purchase> purchases) {
        SharedPreferences prefs = this.getSharedPreferences("Defaults", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Every purchase in the list is checked; entries that are not PURCHASED are skipped, and
        // each purchase is matched by its first sku.
        for (int pos=0;(pos<purchases.size());++pos) {
            if (purchases.get(pos).getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            switch (purchases.get(pos).getSkus().get(0)) {
                case SKU_100_PACK:
                    // Coins are credited before consumption is requested, so a pack found here is
                    // granted on this start even though consumption finishes asynchronously.
                    mOutbox.addAllCoins(100, getApplicationContext());
                    consumePurchase(purchases.get(pos).getPurchaseToken());
                    break;
                case SKU_500_PACK:
                    mOutbox.addAllCoins (500,getApplicationContext());
                    consumePurchase(purchases.get(pos).getPurchaseToken());
                    break;
                case SKU_1000_PACK:
                    mOutbox.addAllCoins (1000,getApplicationContext());
                    consumePurchase(purchases.get(pos).getPurchaseToken());
                    break;
                // Restores the flag and the stored subscription value; acknowledgement is
                // requested only when the store reports it missing.
                case SKU_INFINITE_PACK:
                    mSubscribedToInfiniteCoins=true;
                    mOutbox.setSubscriptionToInfiniteCoins(71,getBaseContext());
                    if(!purchases.get(pos).isAcknowledged()) {
                        acknowledgePurchase(purchases.get(pos).getPurchaseToken());
                    }
                    break;
                // Stores a value other than 1 and clears mShowAds, with the same effect as in
                // onPurchasesUpdated but without a dialog.
                case SKU_NO_ADS:
                    editor.putInt (PREFERENCE_NO_ADS, 23);
                    editor.commit();

                    mShowAds=false;
                    if(!purchases.get(pos).isAcknowledged()) {
                        acknowledgePurchase(purchases.get(pos).getPurchaseToken());
                    }
                    break;
                default:
                    break;
            }
        }
        // The label is refreshed once, after the whole list has been processed.
        mFragmentBuyCoins.updateLabel();
    }

    /**
     * Fetches prices for the listed products and stores each returned price under its preference
     * key, replacing the placeholder written in onCreate; any response other than OK leaves the
     * stored prices unchanged.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add(SKU_100_PACK);
        skuList.add(SKU_500_PACK);
        skuList.add(SKU_NO_ADS);
        skuList.add(SKU_INFINITE_PACK);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(skuList)
                .build();
        billingClient.querySkuDetailsAsync(params,
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        if(billingResult == null)
                        {
                            return;
                        }
                        SharedPreferences prefs = ActivitatePrincipala.this.getSharedPreferences("Defaults", 0);
                        SharedPreferences.Editor editor = prefs.edit();
                        int responseCode = billingResult.getResponseCode();
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.OK:
                                if(skuDetailsList == null)
                                {
                                    return;
                                }
                                // Each returned entry is matched by sku, so a product the store
                                // does not return keeps its previous price string.
                                for (int pos=0;(pos<skuDetailsList.size());++pos) {
                                    String skuDetails_sku = skuDetailsList.get(pos).getSku();
                                    String skuDetails_price = skuDetailsList.get(pos).getPrice();
                                    switch (skuDetails_sku) {
                                        case SKU_INFINITE_PACK:
                                            editor.putString(PREFERENCE_INFINITE_COINS_PRICE, skuDetails_price);
                                            editor.commit();
                                            break;
                                        case SKU_100_PACK:
                                            editor.putString(PREFERENCE_100_COINS_PRICE, skuDetails_price);
                                            editor.commit();
                                            break;
                                        case SKU_500_PACK:
                                            editor.putString(PREFERENCE_500_COINS_PRICE, skuDetails_price);
                                            editor.commit();
                                            break;
                                        case SKU_1000_PACK:
                                            editor.putString(PREFERENCE_1000_COINS_PRICE, skuDetails_price);
                                            editor.commit();
                                            break;
                                        case SKU_NO_ADS:
                                            editor.putString(PREFERENCE_NO_ADS_PRICE, skuDetails_price);
                                            editor.commit();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}
