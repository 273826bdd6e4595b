/*
 * Covers the Offers hub and the APIOffers list, whose onCreate ends with a LinkageError, by
 * calling their callbacks by hand afterwards. TabSetup.onGrouped fills the static
 * Offers.offersByType and the pager's tabs. Closing an older hub must leave the map a newer one
 * stored. An ApiOffersCallback row, once laid out and clicked, opens Surf with the row's url.
 * Home's static balance and preferences are set before each test.
 */
package app.dalvavia.com.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.helper.Surf;
import app.referral.CacheStore;

/** D1/D3: the offers hub and the offer lists; their loads stop at ServerConfig's hidden table (HS). */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void ready() {
        CacheStore.initialized = true;
        Home.balance = "10";
        // A test-only preferences file opened with mode 0, the private mode.
        Home.preferences = app.getSharedPreferences("test", 0);
    }

    /**
     * Runs only create, not setup, since create already throws; the activity is returned so its
     * callbacks can be called.
     */
    private static <T extends android.app.Activity> T createStoppingAtHs(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        assertThrows(LinkageError.class, controller::create);
        return controller.get();
    }

    /**
     * Returns a list holding one row built from alternating keys and values.
     */
    private static ArrayList<HashMap<String, String>> rows(String... keyValues) {
        HashMap<String, String> row = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put(keyValues[i], keyValues[i + 1]);
        }
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(row);
        return list;
    }

    @Test
    public void offerTabsFollowTheReply() {
        Offers offers = createStoppingAtHs(Offers.class);
        HashMap<String, ArrayList<HashMap<String, String>>> grouped = new HashMap<>();
        grouped.put("offer_sdk", rows("name", "youmi", "title", "Youmi"));
        // One group, offer_sdk, gives two adapter pages, and the first tab is labelled with the
        // string resource of the same name.
        new TabSetup(offers).onGrouped(grouped);
        assertEquals(grouped, Offers.offersByType);
        assertEquals(2, offers.viewPager.getAdapter().getItemCount());
        TabLayout tabs = offers.findViewById(R.id.tabs);
        assertEquals(offers.getString(R.string.offer_sdk), tabs.getTabAt(0).getText().toString());
        // The SDK grid reads the user id, which stops at ConfigStore's hidden table (HS).
        assertThrows(Throwable.class, () -> new OSdk().new SdkOffersAdapter(offers));
    }

    @Test
    public void closingAnOlderOffersScreenKeepsTheOffersOfTheOpenOne() {
        // Built first, so it is the older hub; the newer one's TabSetup then stores grouped.
        ActivityController<Offers> older = Robolectric.buildActivity(Offers.class);
        assertThrows(LinkageError.class, older::create);
        HashMap<String, ArrayList<HashMap<String, String>>> grouped = new HashMap<>();
        new TabSetup(createStoppingAtHs(Offers.class)).onGrouped(grouped);
        // Its create stopped at the hidden load, so it is destroyed by its own onDestroy.
        older.get().onDestroy();
        // assertSame rather than assertEquals: the map must be the very instance the open hub
        // stored, so the older hub's onDestroy neither cleared nor replaced it.
        assertSame(grouped, Offers.offersByType);
    }

    @Test
    public void apiOfferRowOpensItsPage() {
        APIOffers screen = createStoppingAtHs(APIOffers.class);
        new ApiOffersCallback(screen).onList(rows("title", "T", "desc", "D", "url", "http://127.0.0.1/o"));
        // Laid out at exactly 1000 by 1000 so the row view exists before it is clicked.
        layOut(screen.recyclerView);
        screen.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The row's url travels as the "url" extra of the Surf intent.
        assertEquals(Surf.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/o", next.getStringExtra("url"));
    }

    private static void layOut(android.view.View view) {
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 1000, 1000);
    }
}
