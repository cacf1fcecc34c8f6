/*
 * Robolectric tests of the buyer's events screens, run against the server that the AppTest post
 * helper reaches. Each test first posts sellers and items through seller and add, then opens
 * BuyerMainActivity through events, or opens the details activity directly, and waits for rows to
 * show. The start, expire and category filters are static fields of BuyerMainActivity, so
 * clearFilters resets them after every test. Every title ends with a per-test tag, so a text
 * lookup only matches items that this test created.
 */
package com.ixrotec.gushpush.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrotec.gushpush.AppTest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.activity.buyer.EventsDetailsActivityBuyer;
import com.ixrotec.gushpush.adapter.buyer.ViewPagerAdapter;
import com.ixrotec.gushpush.fragments.buyer.BuyerEventsFragment;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The buyer's events: list, filters, search, and one event's details and images. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BuyerEventsTest extends AppTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own tag from
     * newNumber().
     */
    private final String tag = newNumber();

    /**
     * The filter fields are static and outlive the activity. Setting them back to the string
     * "null" stops one test's date or category choice from narrowing the next test's list.
     */
    @After
    public void clearFilters() {
        BuyerMainActivity.start = BuyerMainActivity.expire = BuyerMainActivity.selectedcategory = "null";
    }

    /**
     * Logs in a user of type "2" named Host in the given city, with the given comma-separated
     * category ids, and answers the UserID that add needs.
     */
    static String seller(String city, String categories) throws Exception {
        return loggedIn("2", "Host", city, categories).getString("UserID");
    }

    /** Adds an item (kind "2" event) of the seller starting in days days; answers its id. */
    static String add(String seller, String kind, String title, String category, int days, String... more) throws Exception {
        // The start is at 10:00 on today plus days, and the end is at 18:00 the day after. With
        // days 0 the event starts today, which the details test checks as "Start : dd/mm/yyyy
        // 10:00 AM".
        LocalDate day = LocalDate.now().plusDays(days);
        // The form alternates keys and values. Detail and Venue are derived from the title, so the
        // details test can look for "About " + title and "Hall " + title.
        String[] form = {"UserID", seller, "CouponEvent", kind, "Title", title, "BusinessCategory", category,
                "StartDateTime", day + " 10:00:00", "EndDateTime", day.plusDays(1) + " 18:00:00",
                "Detail", "About " + title, "Venue", "Hall " + title, "YoutubeLink", "https://youtu.be/" + title.length()};
        // The extra pairs in more go after the defaults, so a test can add keys such as
        // ActiveStatus or the image fields without touching the other calls.
        String[] all = Arrays.copyOf(form, form.length + more.length);
        System.arraycopy(more, 0, all, form.length, more.length);
        // The CouponEventID from the answer is what the details screen must report as its eventid.
        return post(URLs.Add_Coupon, all).getString("CouponEventID");
    }

    /**
     * Logs in a buyer of type "1" after any sellers were made, starts the main screen without an
     * intent and switches to the events tab.
     */
    static BuyerMainActivity events(String city) throws Exception {
        loggedIn("1", "Buyer", city, "");
        BuyerMainActivity main = start(BuyerMainActivity.class, null);
        main.findViewById(R.id.nav_events).performClick();
        return main;
    }

    static RecyclerView list(BuyerMainActivity main) {
        return main.findViewById(R.id.events_recycler_view);
    }

    /**
     * Only children the RecyclerView has laid out are searched, which is why the class runs with
     * the tall h2000dp qualifier. The first match is clicked, and a missing text fails with "no "
     * + text.
     */
    static void click(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void listShowsTheCitysLiveEventsNarrowedBySearchCategoryDateAndCity() throws Exception {
        String jazz = "Jazz " + tag, expo = "Expo " + tag, gala = "Gala " + tag, far = "Far " + tag;
        // City "3" has a seller with categories 1 and 3. Jazz (cat 1, today), Expo (cat 3, today)
        // and Gala (cat 1, 40 days on) should list; Closed (ActiveStatus 0), Deal (kind "1") and
        // Far (city "4") should not.
        String seller = seller("3", "1,3");
        add(seller, "2", jazz, "1", 0);
        add(seller, "2", expo, "3", 0);
        add(seller, "2", gala, "1", 40);
        add(seller, "2", "Closed " + tag, "1", 0, "ActiveStatus", "0");
        add(seller, "1", "Deal " + tag, "1", 0);
        add(seller("4", "1"), "2", far, "1", 0);
        BuyerMainActivity main = events("3");
        // The list loads asynchronously, so the test waits for one known row before checking the
        // others straight away.
        waitFor(() -> shows(list(main), jazz));
        assertTrue(shows(list(main), expo) && shows(list(main), gala));
        assertFalse(shows(list(main), "Closed " + tag) || shows(list(main), "Deal " + tag) || shows(list(main), far));

        SearchView search = main.findViewById(R.id.searchview);
        // An upper-case query still finds Expo, which shows the search ignores case; false sets
        // the text without submitting.
        search.setQuery(expo.toUpperCase(), false);
        waitFor(() -> !shows(list(main), jazz));
        assertTrue(shows(list(main), expo));
        // The query is cleared so that only the category chosen next narrows the list.
        search.setQuery("", false);

        RecyclerView categories = main.findViewById(R.id.categorrecyclerview);
        waitFor(() -> shows(categories, "Restaurants"));
        // Restaurants must be category 1: it keeps Jazz and Gala and drops Expo, which is category
        // 3.
        click(categories, "Restaurants");
        waitFor(() -> !shows(list(main), expo));
        assertTrue(shows(list(main), jazz) && shows(list(main), gala));

        // Submitting the settings dialog with its defaults applies a date range that drops Gala,
        // 40 days away, but keeps today's Jazz.
        BuyerMainActivity.settings.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitFor(() -> shows(list(main), jazz) && !shows(list(main), gala));

        // The city dialog needs CityData, which arrives by its own request, so the test waits for
        // it before opening the dialog.
        waitFor(() -> !BuyerMainActivity.CityData.isEmpty());
        BuyerMainActivity.cityname.performClick();
        Dialog city = ShadowDialog.getLatestDialog();
        ((TextView) city.findViewById(R.id.textInputEditTextCity)).setText("Mumbai");
        city.findViewById(R.id.Enter).performClick();
        // The test expects Mumbai to select the far seller's city "4", so Far appears, Jazz from
        // city "3" goes, and the toolbar shows the new name.
        waitFor(() -> shows(list(main), far));
        assertFalse(shows(list(main), jazz));
        assertEquals("Mumbai", BuyerMainActivity.cityname.getText().toString());

        // A row whose dates are not in the server's pattern shows them as sent.
        JSONObject odd = new JSONObject();
        // The row carries each listed key with the value "0", so that only the two dates differ
        // from a plain row.
        for (String key : ("ID UserId CouponEvent Title StartDateTime EndDateTime Detail AllowedRedeemTimes TotalComing TotalNotComing CouponEventImage YoutubeLink TotalViews "
                + "BusinessCategoryID BusinessName Venue ActiveStatus ApprovedStatus IsActive IsDelete CreatedBy CreatedDatetime UpdatedBy UpdatedDateTime ComingStatus").split(" ")) {
            odd.put(key, "0");
        }
        // An empty start and an end in a day/month/year form are passed to parseJsonData directly,
        // with main as its context.
        BuyerEventsFragment.parseJsonData(new JSONArray().put(odd.put("StartDateTime", "").put("EndDateTime", "31/12/2026 6 PM")), main);
        waitFor(() -> shows(list(main), "31/12/2026 6 PM"));

        // Categories that cannot load say so.
        offline(() -> {
            // With the network off, submitting the settings dialog makes the category request
            // fail, and the screen answers with this toast.
            BuyerMainActivity.settings.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
            waitFor(() -> "Some Error Occured".equals(toast()));
        });
    }

    @Test
    public void openingAnEventCountsAViewAndShowsItsDetailsAndImages() throws Exception {
        String fair = "Fair " + tag;
        // Only Fair gets an image: ImageFlag "1" with three base64-encoded bytes. Talk has none,
        // which matters for the second screen below.
        String id = add(seller("2", "6"), "2", fair, "6", 0,
                "ImageFlag", "1", "CouponEventImage", Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}));
        String talk = add(seller("2", "6"), "2", "Talk " + tag, "6", 0);
        BuyerMainActivity main = events("2");
        waitFor(() -> shows(list(main), fair));
        offline(() -> {
            // The first click, made offline, must end in the error toast with the progress dialog
            // closed; the click after it, online, opens the details.
            click(list(main), fair);
            waitFor(() -> "Some Error Occured".equals(toast()) && !ShadowDialog.getLatestDialog().isShowing());
        });
        click(list(main), fair);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // A second event's screen opened on top, before the first one's images answer, keeps to
        // its own cover and images.
        AppRequestQueue.get(main).stop();
        EventsDetailsActivityBuyer details = next(main, EventsDetailsActivityBuyer.class);
        // eventid is static and the second screen overwrites it, so it is checked before other
        // starts.
        assertEquals(id, EventsDetailsActivityBuyer.eventid);
        EventsDetailsActivityBuyer other = start(EventsDetailsActivityBuyer.class, new Intent(RuntimeEnvironment.getApplication(), EventsDetailsActivityBuyer.class)
                .putExtra("eventid", talk).putExtra("image", ""));
        AppRequestQueue.get(main).start();

        View screen = details.getWindow().getDecorView();
        // The regex turns today's yyyy-mm-dd into dd/mm/yyyy, the form the details screen uses,
        // followed by the 10:00 start as "10:00 AM".
        String day = LocalDate.now().toString().replaceAll("(\\d+)-(\\d+)-(\\d+)", "$3/$2/$1");
        for (String text : new String[]{fair, "About " + fair, "Hall " + fair, "https://youtu.be/", "Start : " + day + " 10:00 AM"}) {
            assertTrue(text, shows(screen, text));
        }
        ViewPagerAdapter cover = (ViewPagerAdapter) ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter();
        // The cover pager holds the single stored image, which the server names with a .jpg ending
        // although raw bytes were sent.
        assertEquals(1, cover.getCount());
        assertTrue(cover.dataSet.get(0).endsWith(".jpg"));
        RecyclerView images = details.findViewById(R.id.coupon_recycler_view);
        // The wait needs both results: one image in the first screen, and "No Data Found." in the
        // second, imageless one.
        waitFor(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 1
                && shows(other.getWindow().getDecorView(), "No Data Found."));
        // Once pending callbacks have run, the second screen's image list must still have no
        // adapter, so the first screen's late answer went to the first screen only.
        settle();
        assertTrue(images.isShown() && ((RecyclerView) other.findViewById(R.id.coupon_recycler_view)).getAdapter() == null);
        assertEquals("2", post(URLs.Events_Count, "EventID", id).getString("TotalViews"));
    }

    @Test
    public void eventWithoutImagesShowsNoDataFound() throws Exception {
        String id = add(seller("1", "1"), "2", "Talk " + tag, "1", 0);
        // The screen is started directly, with an empty image extra, so no list or view count is
        // involved.
        EventsDetailsActivityBuyer details = start(EventsDetailsActivityBuyer.class,
                new Intent(RuntimeEnvironment.getApplication(), EventsDetailsActivityBuyer.class).putExtra("eventid", id).putExtra("image", ""));
        waitFor(() -> shows(details.getWindow().getDecorView(), "No Data Found."));
    }
}
