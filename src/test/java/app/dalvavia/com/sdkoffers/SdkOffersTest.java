/*
 * Opens each offer-wall screen with a "user" extra of u1 and an "info" map. It checks that the
 * screen starts its SDK's own wall activity, shows a toast, or finishes. open runs setup and then
 * idles the main looper so posted work runs. started drains every activity the application
 * started. The roulax tests add a consent step through Privacy, where the result code decides
 * whether the wall opens. CacheStore and Home.preferences are set before each test, and some
 * screens write a marker into CacheStore.
 */
package app.dalvavia.com.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alrebex.RContextProvider;
import com.alrebex.OfferWallTest;
import com.alrebex.ow.core.bean.AreaDomain;
import com.alrebex.ow.core.cache.repository.AreaDomainRepository;
import com.alrebex.ow.mvp.view.activity.OfferWallActivity;
import com.veldavex.sdk.ui.activity.VeldaVexWallActivity;

import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.helper.Privacy;
import app.referral.CacheStore;
import io.adjoe.sdk.AdjoeActivity;

/** D2: each SDK screen, opened as OSdk opens it ("user", "info"), starts its wall through its SDK. */
@RunWith(RobolectricTestRunner.class)
public class SdkOffersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void ready() {
        CacheStore.initialized = true;
        Home.preferences = app.getSharedPreferences("test", 0);
    }

    /**
     * info holds alternating keys and values, put into the HashMap sent as the "info" extra.
     * Idling the main looper after setup lets posted callbacks start their walls before the test
     * looks.
     */
    private Activity open(Class<? extends Activity> screen, String... info) {
        HashMap<String, String> data = new HashMap<>();
        for (int i = 0; i < info.length; i += 2) {
            data.put(info[i], info[i + 1]);
        }
        Intent intent = new Intent(app, screen).putExtra("user", "u1").putExtra("info", data);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Pops started intents from the application's shadow until it returns null. Each call
     * therefore returns only the starts since the previous call and leaves the queue empty.
     */
    private List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void youmiOpensItsWall() {
        Activity screen = open(youmi.class, "name", "youmi");
        assertTrue(started().contains(YoumiOffersWallActivity.class.getName()));
        // Opening youmi stores "1" under the key youmi in CacheStore.
        assertEquals("1", CacheStore.get("youmi"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void roulaxAsksConsentThenOpensTheWall() throws Exception {
        // Registers the SDK's content provider and seeds its area-domain cache with the local test
        // server's base URL, using the latest possible update time.
        Robolectric.setupContentProvider(RContextProvider.class);
        AreaDomain domain = new AreaDomain();
        domain.setId("rx_area_domain");
        domain.setDomain(OfferWallTest.Companion.getServer().base());
        domain.setUpdateTime(Long.MAX_VALUE);
        AreaDomainRepository.INSTANCE.addOrUpdateAreaDomain(domain);
        Activity screen = open(roulax.class, "app_id", "app1", "unit_id", "ow_unit");
        // roulax first starts Privacy for a result, before any wall.
        Intent consent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Privacy.class.getName(), consent.getComponent().getClassName());
        Privacy page = Robolectric.buildActivity(Privacy.class, consent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.privacy_web)).getLastLoadedUrl();
        try (InputStream html = app.getAssets().open(url.replace("file:///android_asset/", ""))) {
            assertTrue(new String(html.readAllBytes()).contains("<h1>Privacy Policy</h1>"));
        }
        // Result code 8 counts as consent: the flag rlx is saved in preferences. The test then
        // waits until the screen finishes before looking for OfferWallActivity.
        shadowOf(screen).receiveResult(consent, 8, null);
        assertTrue(Home.preferences.getBoolean("rlx", false));
        OfferWallTest.Companion.waitFor("wall", screen::isFinishing);
        assertTrue(started().contains(OfferWallActivity.class.getName()));
    }

    @Test
    public void roulaxClosesWithoutConsent() {
        Activity screen = open(roulax.class, "app_id", "app1");
        // Result code 9 from the consent page finishes the screen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 9, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wallSdksOpenTheirWallOrSayWhyNot() {
        // adjoe and veldavex start their walls. The five screens below each end by finishing, and
        // the test waits for them in turn.
        open(adjoe.class, "sdk_hash", "h1");
        open(veldavex.class, "app_id", "a1", "app_secret", "s1");
        List<String> walls = started();
        assertTrue(walls.contains(AdjoeActivity.class.getName()));
        assertTrue(walls.contains(VeldaVexWallActivity.class.getName()));
        Activity[] noFill = {
                open(adcolony.class, "app_id", "a1", "zone_id", "z1"),
                open(unityads.class, "game_id", "g1", "placement", "p1"),
                open(applovin.class, "ad_unit", "r1"),
                open(ironsrc_c.class, "app_key", "k1"),
                open(adgatemedia.class, "wall_code", "w1")};
        for (Activity screen : noFill) {
            OfferWallTest.Companion.waitFor(screen.getClass().getSimpleName(), screen::isFinishing);
        }
        // ironsrc_c stores "1" under ironsrc, the adgatemedia toast names its wall code w1, and
        // one of the others shows "No fill".
        assertEquals("1", CacheStore.get("ironsrc"));
        assertTrue(ShadowToast.showedToast("Error: Offer wall w1 is not available"));
        assertTrue(ShadowToast.showedToast("No fill"));
    }
}
