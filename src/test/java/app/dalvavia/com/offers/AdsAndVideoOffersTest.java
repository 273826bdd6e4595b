/*
 * Exercises offer screens and ad flows whose setup ends early with a LinkageError at a named
 * class. Each screen is built up to that stop, and the test then feeds its callbacks by hand. The
 * PPV test goes from the Offers hub through PPVOffers to a PPV page and its WebViewClient. The
 * video test drives Yt's retry and claim dialogs through YtRequestCallback. The ad test shows a
 * rewarded ad from Wheel's button and an interstitial when Confetti is destroyed. Home and
 * CacheStore statics are set before each test, and the ad statics are reset after it.
 */
package app.dalvavia.com.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mintsoft.mintlib.PPV;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.RewardedLoadCallback;
import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.games.JigsawTest;
import app.dalvavia.com.games.Wheel;
import app.dalvavia.com.helper.Confetti;
import app.listeners.AdsListener;
import app.listeners.ClickDispatcher;
import app.referral.CacheStore;
import callbacks.YtRequestCallback;
import listeners.ScreenClickListener;

/** D4, D5, D7: PPV offers and page (HS), video offer claim (HS), rewarded and interstitial ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndVideoOffersTest {
    @Before
    public void ready() {
        // Both are static, so each test starts from the same values.
        CacheStore.initialized = true;
        Home.balance = "10";
    }

    @After
    public void noAds() {
        // Resets the statics the ad test sets, so later tests in the same process see ads off and
        // no interstitial.
        Home.adsEnabled = false;
        Home.interstitial = null;
    }

    /**
     * Runs setup until it throws the LinkageError, and checks with JigsawTest.assertStops that it
     * stopped at hiddenClass. It returns the half-created activity so the test can call its
     * callbacks directly.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent, String hiddenClass) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        JigsawTest.assertStops(assertThrows(LinkageError.class, controller::setup), hiddenClass);
        return controller.get();
    }

    /**
     * Builds one row from alternating key and value arguments; row("title", "T") maps title to T.
     * An odd count makes pairs[i + 1] run past the end of the array.
     */
    private static HashMap<String, String> row(String... pairs) {
        HashMap<String, String> row = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) row.put(pairs[i], pairs[i + 1]);
        return row;
    }

    /** The hub's onCreate stops at its load before binding its buttons: run the listener a button gets. */
    private static Intent fromOffers(View.OnClickListener binding, Offers offers) {
        // Passes null as the clicked view, since the hub never bound a button; the started intent
        // is then read from the hub's shadow.
        binding.onClick(null);
        return shadowOf(offers).getNextStartedActivity();
    }

    @Test
    public void ppvOfferOpensItsPageWhichAsksForTheReward() {
        Offers offers = open(Offers.class, null, "ServerConfig");
        // The ScreenClickListener made with 18 starts PPVOffers, whose setup in turn stops at
        // OffersCallback.
        PPVOffers list = open(PPVOffers.class, fromOffers(new ScreenClickListener(offers, 18), offers), "OffersCallback");
        new ApiOffersCallback(list).onList(new ArrayList<>(List.of(row("title", "T", "url", "http://127.0.0.1/p"))));
        // Measure and layout make the RecyclerView create its first row view; without them
        // getChildAt(0) would have nothing to click.
        list.recyclerView.measure(1000, 1000);
        list.recyclerView.layout(0, 0, 1000, 1000);
        list.recyclerView.getChildAt(0).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(PPV.class.getName(), page.getComponent().getClassName());
        PPV ppv = Robolectric.buildActivity(PPV.class, page).setup().get();
        // The WebView is reached as the first child of the loading view's parent.
        WebView web = (WebView) ((ViewGroup) ppv.loadingView.getParent()).getChildAt(0);
        assertEquals("http://127.0.0.1/p", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageStarted shows the loading view. onPageFinished hides it and sets pageLoaded before
        // its reward request stops at PpvRequest, as the asserts after the throw show.
        client.onPageStarted(web, "http://127.0.0.1/p", null);
        assertEquals(View.VISIBLE, ppv.loadingView.getVisibility());
        JigsawTest.assertStops(assertThrows(LinkageError.class,
                () -> client.onPageFinished(web, "http://127.0.0.1/p")), "PpvRequest");
        assertEquals(View.GONE, ppv.loadingView.getVisibility());
        assertTrue(ppv.pageLoaded);
    }

    @Test
    public void videoOfferClaimsTheRewardOfItsPrefix() {
        Offers offers = open(Offers.class, null, "ServerConfig");
        Yt yt = open(Yt.class, fromOffers(new ClickDispatcher(offers, 18), offers), "OffersCallback");
        // An error reply (code -9) shows the retry dialog. The list reply then sets prefix from
        // its row and hides the waiting dialog.
        new YtRequestCallback(yt).onError(-9, "offline");
        assertTrue(yt.retryDialog.isShowing());
        new YtRequestCallback(yt).onList(new ArrayList<>(List.of(row("prefix", "v1"))));
        assertEquals("v1", yt.prefix);
        assertFalse(yt.dialog.isShowing());
        // Clicking claim shows the waiting dialog again before the request stops at ServerRequest,
        // as the assertion below shows.
        JigsawTest.assertStops(assertThrows(LinkageError.class,
                yt.findViewById(R.id.claim)::performClick), "ServerRequest");
        assertTrue(yt.dialog.isShowing());
    }

    @Test
    public void rewardedAdShowsOnceFromTheGameButtonAndInterstitialOnConfettiClose() {
        // Ads on, with a unit id; the fab starts GONE and becomes visible only after
        // RewardedLoadCallback.onAdLoaded.
        Home.adsEnabled = true;
        Home.rewardedAdUnitId = "unit";
        Wheel wheel = open(Wheel.class, null, "ServerConfig");
        FloatingActionButton fab = wheel.findViewById(R.id.fab_sw);
        assertEquals(View.GONE, fab.getVisibility());
        OnUserEarnedRewardListener[] shown = new OnUserEarnedRewardListener[1];
        // A stub RewardedAd records the listener it is shown with instead of showing anything.
        new RewardedLoadCallback(wheel, fab).onAdLoaded(new RewardedAd() {
            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                shown[0] = listener;
            }
        });
        assertEquals(View.VISIBLE, fab.getVisibility());
        // One click shows the ad with an AdsListener, clears GlobalAds.rewardedAd and hides the
        // fab, so there is no ad left for a second click.
        fab.performClick();
        assertTrue(shown[0] instanceof AdsListener);
        assertNull(GlobalAds.rewardedAd);
        assertEquals(View.GONE, fab.getVisibility());

        Activity[] interstitialOn = new Activity[1];
        // A stub interstitial records the activity it is shown on.
        Home.interstitial = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                interstitialOn[0] = activity;
            }
        };
        Intent won = new Intent().putExtra("text", "You won 5");
        // Destroying Confetti after setup must show the interstitial on that same Confetti
        // instance.
        Confetti confetti = Robolectric.buildActivity(Confetti.class, won).setup().destroy().get();
        assertEquals(confetti, interstitialOn[0]);
    }
}
