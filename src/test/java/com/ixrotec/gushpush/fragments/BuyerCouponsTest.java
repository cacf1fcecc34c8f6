/*
 * Exercises the buyer's coupon screens end to end: each test creates sellers and coupons by
 * posting straight to the local API server, logs a buyer in last so the session holds that buyer,
 * starts BuyerMainActivity, then taps through rows, dialogs and bottom navigation while waitFor
 * idles the main looper for Volley's answers. Rows are found by text among the RecyclerView's
 * attached children, and list contents are read from the fragment's static data. The server keeps
 * its records for the whole run, so names and titles carry the suffix n to keep tests apart;
 * filters and FileProvider's cache are reset before each test.
 */
package com.ixrotec.gushpush.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotec.gushpush.AppTest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.activity.buyer.BuyerSingleSellerCouponList;
import com.ixrotec.gushpush.adapter.buyer.BuyerCouponsSingleSellertadapter;
import com.ixrotec.gushpush.adapter.buyer.BuyerCouponsfragmentmenuadapter;
import com.ixrotec.gushpush.adapter.buyer.BuyerFavouriteCouponsadapter;
import com.ixrotec.gushpush.adapter.buyer.BuyerUsedCouponsadapter;
import com.ixrotec.gushpush.fragments.buyer.BuyerCouponsFragment;
import com.ixrotec.gushpush.fragments.buyer.BuyerPaymentFragment;
import com.ixrotec.gushpush.model.buyer.DataModelCoupons;
import com.ixrotec.gushpush.utils.URLs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buyer's coupons: list and filters, favourites, redeem, one seller's coupons, used coupons. */
@RunWith(RobolectricTestRunner.class)
public class BuyerCouponsTest extends AppTest {
    /**
     * Taken from the nanosecond clock, so two tests are unlikely to share a suffix; names such as
     * "Alpha" + n then match only this test's records.
     */
    private final String n = String.valueOf(System.nanoTime() % 1_000_000_000L);

    @Before
    public void noFilters() throws Exception {
        // These filters are static and outlive an activity, so a filter set by one test would
        // narrow the next test's list; the string "null" is the value this setup uses for no
        // filter.
        BuyerMainActivity.start = BuyerMainActivity.expire = BuyerMainActivity.selectedcategory = "null";
        // FileProvider keeps each authority's folders for the process; each test has a new cache folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map inside FileProvider, reached by reflection; clearing it
        // makes the next share rebuild its paths for this test's cache folder.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * User type "2" registers a seller; the seller's name doubles as business name, and the
     * returned UserID is what coupons are posted under.
     */
    private static String seller(String name, String city, String category) throws Exception {
        return loggedIn("2", name, city, category).getString("UserID");
    }

    /**
     * Start is today plus startsIn days and end ten days after that, both as dd/MM/yyyy: startsIn
     * 60 gives a start 60 days out and an end 70 days out. redeem is sent as AllowedRedeemTimes,
     * and the answer's CouponEventID is returned.
     */
    private static String coupon(String seller, String title, String category, int startsIn, String redeem) throws Exception {
        DateTimeFormatter dmy = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        return post(URLs.Add_Coupon, "UserID", seller, "CouponEvent", "1", "Title", title, "Detail", "About " + title,
                "StartDateTime", LocalDate.now().plusDays(startsIn).format(dmy),
                "EndDateTime", LocalDate.now().plusDays(startsIn + 10).format(dmy),
                "AllowedRedeemTimes", redeem, "BusinessCategory", category).getString("CouponEventID");
    }

    /** Logs a buyer in last (the session keeps the last user), paid only through the session. */
    private static BuyerMainActivity buyer(String city, boolean paid) throws Exception {
        loggedIn("1", "Buyer", city, "");
        if (paid) {
            // Only the stored session changes, under PaidStatus in the UserSession preferences;
            // commit writes at once, before the activity reads the session.
            RuntimeEnvironment.getApplication().getSharedPreferences("UserSession", 0).edit()
                    .putString("PaidStatus", "true").commit();
        }
        return start(BuyerMainActivity.class, null);
    }

    /**
     * Empty until the fragment has loaded its data, so waits on titles() simply keep polling.
     */
    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        if (BuyerCouponsFragment.data != null) {
            for (DataModelCoupons c : BuyerCouponsFragment.data) titles.add(c.getTitle());
        }
        return titles;
    }

    /**
     * Only rows the RecyclerView has laid out are searched, and the whole row view is returned so
     * its buttons can be tapped.
     */
    private static View row(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.coupon_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Searches the list by business name and answers the coupon's row. */
    private static View find(BuyerMainActivity main, String business, String title) {
        // The coupon must be in the loaded data before searching; the search then has to bring its
        // row on screen.
        waitFor(() -> titles().contains(title));
        BuyerCouponsFragment.searchview.setQuery(business, false);
        waitFor(() -> row(main, title) != null);
        return row(main, title);
    }

    private static Dialog dialogWith(int id) {
        // Waits for a dialog that holds the view, because the latest dialog can still be a
        // request's progress dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The QR share just sent: a PNG in the app's cache, passed as a content Uri of the app's FileProvider. */
    private static void sharedQrPng(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each share is checked once.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.ixrotec.gushpush.fileprovider", stream.getAuthority());
        // A non-empty file shows the QR image was written before it was shared.
        assertTrue(new File(activity.getCacheDir(), "QRCode.png").length() > 0);
    }

    /** Taps while the network is down: the progress dialog closes and a toast says so. */
    private static void failsOffline(View tap) throws Exception {
        offline(() -> {
            // Reset inside the offline step, so a toast from before cannot satisfy the wait.
            ShadowToast.reset();
            tap.performClick();
            waitFor(() -> toast() != null);
            assertEquals("Some Error Occured", toast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the request's progress dialog
        });
    }

    private static void refresh(Activity main) throws Exception {
        // Reads the private listener by reflection and calls onRefresh directly, as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swiperefresh))).onRefresh();
    }

    @Test
    public void listShowsTheCitysLiveCouponsAndNarrowsByCategoryDateSearchAndCity() throws Exception {
        // Sellers a and b are in city 2 and c in city 3; b's category is 2, the others' 1.
        String a = seller("Alpha" + n, "2", "1"), b = seller("Beta" + n, "2", "2"), c = seller("Gamma" + n, "3", "1");
        String food = "Food " + n, later = "Later " + n, dress = "Dress " + n, away = "Away " + n;
        coupon(a, food, "1", 0, "2");
        // Same seller and category as food, but starting in 60 days.
        coupon(a, later, "1", 60, "2");
        coupon(b, dress, "2", 0, "2");
        coupon(c, away, "1", 0, "2");
        BuyerMainActivity main = buyer("2", false);
        waitFor(() -> titles().containsAll(List.of(food, later, dress)));
        // away belongs to a seller in another city, so the buyer's city keeps it out.
        assertFalse(titles().contains(away));

        RecyclerView strip = main.findViewById(R.id.categorrecyclerview);
        waitFor(() -> strip.getChildCount() > 2);
        // Choosing the third entry leaves dress but drops food; the first entry brings food back.
        strip.getChildAt(2).performClick();   // All, Restaurants, Fashion
        waitFor(() -> !titles().contains(food));
        assertTrue(titles().contains(dress));
        strip.getChildAt(0).performClick();
        waitFor(() -> titles().contains(food));

        BuyerMainActivity.settings.performClick();
        // Submitting the filter dialog as it opens drops the coupon that starts in 60 days and
        // keeps those starting today.
        dialogWith(R.id.submit).findViewById(R.id.submit).performClick();
        waitFor(() -> !titles().contains(later));
        assertTrue(titles().containsAll(List.of(food, dress)));

        // The search text is lower case while the business name starts with a capital, so the
        // search must ignore case; it also hides dress, which belongs to another business.
        assertEquals(food, ((TextView) find(main, "alpha" + n, food).findViewById(R.id.name)).getText().toString());
        assertNull(row(main, dress));

        BuyerMainActivity.cityname.performClick();
        Dialog city = dialogWith(R.id.Enter);
        ((TextView) city.findViewById(R.id.textInputEditTextCity)).setText("Vadodara");
        // After another city is chosen by name, the list reloads with that city's coupon away and
        // without food, and the header shows the new name.
        city.findViewById(R.id.Enter).performClick();
        waitFor(() -> titles().contains(away));
        assertFalse(titles().contains(food));
        assertEquals("Vadodara", BuyerMainActivity.cityname.getText().toString());
    }

    @Test
    public void favouriteShowsUnderFavouritesAndRemovingTheLastEmptiesThem() throws Exception {
        String title = "Fav " + n;
        coupon(seller("Fav" + n, "2", "1"), title, "1", 0, "2");
        BuyerMainActivity main = buyer("2", false);
        find(main, "Fav" + n, title).findViewById(R.id.favouritelay).performClick();
        // Tapping favouritelay sends the favourite, and the entry's flag turns "1" once the answer
        // is in.
        waitFor(() -> BuyerCouponsFragment.data.get(titles().indexOf(title)).getIsFavorite().equals("1"));

        main.findViewById(R.id.nav_favourites).performClick();
        waitFor(() -> row(main, title) != null);
        row(main, title).findViewById(R.id.favouritelay).performClick();
        // Removing the only favourite from the Favourites tab leaves the empty-state view showing
        // while the title stays Favourites.
        waitFor(() -> main.findViewById(R.id.norecord).getVisibility() == View.VISIBLE);
        assertEquals("Favourites", BuyerMainActivity.toolbattxtbuyer.getText().toString());
    }

    @Test
    public void paidUserGetsQrCodesUntilTheAllowedRedemptionsAreUsed() throws Exception {
        String title = "Qr " + n;
        // With allowed redemptions "1", the first redeem gives a QR code and the second is
        // refused.
        coupon(seller("Qr" + n, "2", "1"), title, "1", 0, "1");
        BuyerMainActivity main = buyer("2", true);
        View row = find(main, "Qr" + n, title);
        row.findViewById(R.id.redeem).performClick();
        Dialog qr = dialogWith(R.id.imgqr);
        assertEquals(title, ((TextView) qr.findViewById(R.id.couponname)).getText().toString());
        qr.findViewById(R.id.whatsapp).performClick();
        sharedQrPng(main);

        row.findViewById(R.id.redeem).performClick();
        waitFor(() -> toast() != null);
        assertEquals("All QR Code Already Used", toast());

        // After a refresh the row shows the coupon as used, with a used count of 1.
        refresh(main);
        waitFor(() -> row(main, title) != null && shows(row(main, title), "Already Used"));
        assertEquals("1", ((TextView) row(main, title).findViewById(R.id.used)).getText().toString());
        waitFor(() -> networkThreads() == 4);   // one app-wide queue, however many requests
    }

    @Test
    public void unpaidUserGetsThePaymentPromptAndAnUnpaidPaymentScreen() throws Exception {
        String title = "Pay " + n;
        coupon(seller("Pay" + n, "2", "1"), title, "1", 0, "2");
        BuyerMainActivity main = buyer("2", false);
        find(main, "Pay" + n, title).findViewById(R.id.redeem).performClick();
        payAndStayUnpaid(main);
        assertEquals("Payment", BuyerMainActivity.toolbattxtbuyer.getText().toString());
    }

    private static void payAndStayUnpaid(AppCompatActivity activity) {
        // android.R.id.message tells the AlertDialog prompt apart from progress dialogs.
        AlertDialog prompt = (AlertDialog) dialogWith(android.R.id.message);
        assertEquals("Please Make the Payment!", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button swaps BuyerPaymentFragment into the frame container.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof BuyerPaymentFragment);
        activity.findViewById(R.id.pay).performClick();
        // The pay button only toasts; the session's PaidStatus stays "false".
        assertTrue(toast().contains("unpaid"));
        assertEquals("false", BuyerMainActivity.session.getUser().getPaidStatus());
    }

    @Test
    public void aCouponsSellerListsOnlyTheirCouponsAndOffersPaymentThere() throws Exception {
        String s = seller("Solo" + n, "2", "1"), mine = "Mine " + n, other = "Other " + n;
        // Allowed redemptions "3" is what the details dialog later shows as the available count.
        coupon(s, mine, "1", 0, "3");
        coupon(seller("Else" + n, "2", "1"), other, "1", 0, "3");
        BuyerMainActivity main = buyer("2", false);
        find(main, "Solo" + n, mine).findViewById(R.id.couponlay).performClick();
        BuyerSingleSellerCouponList list = next(main, BuyerSingleSellerCouponList.class);
        waitFor(() -> shows(list.findViewById(R.id.coupon_recycler_view), mine));
        // The other seller's coupon, in the same city and category, stays off this screen.
        assertFalse(shows(list.findViewById(R.id.coupon_recycler_view), other));

        list.findViewById(R.id.coupondetails).performClick();
        Dialog details = dialogWith(R.id.availablecouponcount);
        assertEquals("3", ((TextView) details.findViewById(R.id.availablecouponcount)).getText().toString());
        details.findViewById(R.id.redeem).performClick();
        payAndStayUnpaid(list);
    }

    @Test
    public void usedCouponsListTheCouponsTheBuyerHadCodesFor() throws Exception {
        String s = seller("Used" + n, "2", "1"), used = "Used " + n, unused = "Unused " + n;
        String id = coupon(s, used, "1", 0, "2");
        coupon(s, unused, "1", 0, "2");
        BuyerMainActivity main = buyer("2", true);
        // A QR code fetched straight from the server is what makes this coupon count as used for
        // the buyer.
        post(URLs.GenerateQR, "UserID", BuyerMainActivity.user.getUserID(), "CouponId", id);
        main.findViewById(R.id.nav_used).performClick();
        waitFor(() -> row(main, used) != null);
        // The same seller's unused coupon is not listed.
        assertNull(row(main, unused));
        assertEquals("1", ((TextView) row(main, used).findViewById(R.id.used)).getText().toString());
        assertEquals("Used Coupons", BuyerMainActivity.toolbattxtbuyer.getText().toString());

        // A used coupon's redeem shows its QR code again, and it can be shared the same way.
        row(main, used).findViewById(R.id.redeem).performClick();
        dialogWith(R.id.imgqr).findViewById(R.id.whatsapp).performClick();
        sharedQrPng(main);
    }

    @Test
    public void whileOfflineEachRequestClosesItsDialogAndSaysSo() throws Exception {
        String s = seller("Off" + n, "2", "1"), title = "Off " + n;
        String id = coupon(s, title, "1", 0, "3");
        BuyerMainActivity main = buyer("2", true);
        String user = BuyerMainActivity.user.getUserID();
        // A favourite and a QR code made beforehand also put the coupon into the Favourites and
        // Used lists, so each tab has a row to tap offline.
        post(URLs.sendFavourite, "UserID", user, "CouponID", id, "IsFavourite", "1");
        post(URLs.GenerateQR, "SellerID", s, "UserID", user, "CouponId", id);
        View row = find(main, "Off" + n, title);
        failsOffline(row.findViewById(R.id.favouritelay));
        failsOffline(row.findViewById(R.id.redeem));

        // Each tab is loaded while online, then its row's buttons are tapped offline.
        for (int nav : new int[] {R.id.nav_favourites, R.id.nav_used}) {
            main.findViewById(nav).performClick();
            waitFor(() -> row(main, title) != null);
            failsOffline(row(main, title).findViewById(R.id.favouritelay));
            failsOffline(row(main, title).findViewById(R.id.redeem));
        }
        row(main, title).findViewById(R.id.couponlay).performClick();
        BuyerSingleSellerCouponList list = next(main, BuyerSingleSellerCouponList.class);
        waitFor(() -> shows(list.findViewById(R.id.coupon_recycler_view), title));
        list.findViewById(R.id.coupondetails).performClick();
        failsOffline(dialogWith(R.id.availablecouponcount).findViewById(R.id.redeem));

        // Whole screens: the favourites list, and the coupons list with its categories and cities.
        failsOffline(main.findViewById(R.id.nav_favourites));
        offline(() -> {
            ShadowToast.reset();
            main.findViewById(R.id.nav_coupons).performClick();
            // Each of the three failing requests toasts, so the wait is for the third before the
            // fragment's dialog is checked.
            waitFor(() -> ShadowToast.shownToastCount() == 3);
            assertEquals("Some Error Occured", toast());
            assertFalse(BuyerCouponsFragment.dialog.isShowing());
        });
    }

    @Test
    public void adaptersConvertTodatePadsDayAndMonthAndKeepsTextThatIsNoDate() {
        for (UnaryOperator<String> convert : List.<UnaryOperator<String>>of(BuyerCouponsfragmentmenuadapter::ConvertTodate,
                BuyerFavouriteCouponsadapter::ConvertTodate, BuyerUsedCouponsadapter::ConvertTodate,
                BuyerCouponsSingleSellertadapter::ConvertTodate)) {
            // A single-digit day and month gain a leading zero, and text that is not a date comes
            // back unchanged, for each of the four adapters.
            assertEquals("05/03/2026", convert.apply("5/3/2026"));
            assertEquals("soon", convert.apply("soon"));
        }
    }

    @Test
    public void aCouponNotYetStartedShowsComingSoonAndSendsNothing() throws Exception {
        String title = "Soon " + n;
        // Starts three days from today.
        coupon(seller("Soon" + n, "2", "1"), title, "1", 3, "2");
        BuyerMainActivity main = buyer("2", true);
        View row = find(main, "Soon" + n, title);
        assertTrue(shows(row, "Coming Soon"));
        Dialog before = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.redeem).performClick();
        settle();
        // No new dialog, no toast, and the server holds no used coupon for the buyer, so tapping
        // redeem sent nothing.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(toast());
        // Posts with no pairs, so the body is empty; the user id is already in the address.
        assertEquals("No Data Found.", post(URLs.Buyerused_coupon + BuyerMainActivity.user.getUserID()).getString("info"));
    }

    @Test
    public void aCityWithNoCouponsShowsNoDataFound() throws Exception {
        // No test creates coupons or events in city 5.
        BuyerMainActivity main = buyer("5", false);
        TextView norecord = main.findViewById(R.id.norecord);
        // The empty-state view appears only after the list's answer arrives.
        waitFor(() -> norecord.getVisibility() == View.VISIBLE);
        assertEquals("No Data Found.", norecord.getText().toString());
    }
}
