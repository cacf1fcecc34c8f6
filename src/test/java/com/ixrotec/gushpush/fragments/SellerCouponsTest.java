/*
 * Robolectric tests of the seller's coupon screens, run against the server reached through the
 * AppTest helpers. seller sets up a logged-in seller with items and opens the main screen. fill,
 * date, menu, row and after drive the add, edit and copy forms, and item reads back what the
 * server stored. SellerEventsTest imports these static helpers too, so their behaviour is shared
 * by both classes. Each test acts through the screens and then checks both the shown rows and the
 * server's copy of the item.
 */
package com.ixrotec.gushpush.fragments;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixrotec.gushpush.AppTest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.seller.SellerCopyCouponActivity;
import com.ixrotec.gushpush.activity.seller.SellerEditCouponActivity;
import com.ixrotec.gushpush.activity.seller.SellerMainActivity;
import com.ixrotec.gushpush.utils.URLs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Seller coupons: add, edit, copy, details, used coupons, and the form's rules. */
@RunWith(RobolectricTestRunner.class)
public class SellerCouponsTest extends AppTest {

    /**
     * Logs a seller in (category 1) with the storage permissions its forms ask for, posts its
     * items (start date, title) to the server, live with an image, and opens the main screen.
     */
    static SellerMainActivity seller(String update, String... items) throws Exception {
        // The permissions go on the application shadow before any activity starts, so the image
        // picking in the forms does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        String id = loggedIn("2", "Mira Sweets", "1", "1").getString("UserID");
        // Items come in pairs of date and title, so an odd count throws. A date beginning "20",
        // such as "2030-03-05 10:30:00", posts kind "2", an event; "01/03/2030" posts kind "1", a
        // coupon.
        for (int i = 0; i < items.length; i += 2) {
            // The link field holds two comma-separated links and a trailing comma; the events test
            // expects exactly two link rows from it.
            post(URLs.Add_Coupon, "UserID", id, "CouponEvent", items[i].startsWith("20") ? "2" : "1", "Title", items[i + 1], "Detail", "Masala chai",
                    "StartDateTime", items[i], "EndDateTime", items[i], "YoutubeLink", "https://y.tu/a,https://y.tu/b,",
                    "Venue", "Hall A", "AllowedRedeemTimes", "3", "BusinessCategory", "1", "ActiveStatus", "1",
                    "ImageFlag", "1", "CouponEventImage", Base64.getEncoder().encodeToString(png()));
        }
        // update is null for the coupon tests; SellerEventsTest passes "Event" and expects the
        // screen to open on My Events.
        return start(SellerMainActivity.class, new Intent().putExtra("update", update));
    }

    static byte[] png() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 ARGB bitmap compressed as PNG gives real image bytes that the form and the server
        // can take.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The seller's item with this title, as the server holds it. */
    static JSONObject item(String title) throws Exception {
        // Lists the coupons of the seller in SellerMainActivity.user. The loop has no bound, so a
        // title that is missing ends in a JSONException from getJSONObject, not in a null.
        JSONArray items = post(URLs.View_Coupon + SellerMainActivity.user.getUserID()).getJSONObject("Data").getJSONArray("CouponList");
        for (int i = 0; ; i++) {
            if (items.getJSONObject(i).getString("Title").equals(title)) {
                return items.getJSONObject(i);
            }
        }
    }

    /** The activity the screen starts next, once it has started one. */
    static <T extends Activity> T after(Activity from, Class<T> cls) {
        // Waits until the screen has started an activity, then hands that intent to next for the
        // given class.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    static View row(Activity main, int list, String title) {
        RecyclerView rows = main.findViewById(list);
        // The rows load asynchronously, so the wait comes first. The scan can then run without a
        // bound, because a child showing the title exists.
        waitFor(() -> shows(rows, title));
        for (int i = 0; ; i++) {
            if (shows(rows.getChildAt(i), title)) {
                return rows.getChildAt(i);
            }
        }
    }

    /** Clicks the item of the popup menu shown last. */
    static void menu(int item) {
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, item, 0);
    }

    static void date(Activity form, int view, int day) {
        form.findViewById(view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 is March; only the day changes between calls.
        picker.updateDate(2030, 2, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Fills the form, the dates as days of March 2030, category 1 checked or not. */
    static void fill(SellerEditCouponActivity form, String title, int startDay, int endDay, boolean category) {
        ((EditText) form.findViewById(R.id.coupon_name)).setText(title);
        // Each date goes through its own picker dialog, so the start must be set before the end
        // opens its dialog.
        date(form, R.id.couponstartdate, startDay);
        date(form, R.id.couponenddate, endDay);
        ((EditText) form.findViewById(R.id.coupondescription)).setText("On all sweets");
        ((EditText) form.findViewById(R.id.redeemcount)).setText("5");
        LinearLayout categories = form.findViewById(R.id.categorylay);
        // The seller from seller() has the one category 1, so a single checkbox appears once the
        // category list has arrived.
        waitFor(() -> categories.getChildCount() == 1);
        ((CheckBox) categories.getChildAt(0)).setChecked(category);
    }

    static String error(Activity form, int layout) {
        // String.valueOf turns a missing error into "null", so callers can compare strings without
        // a null check.
        return String.valueOf(((TextInputLayout) form.findViewById(layout)).getError());
    }

    @Test
    public void addedCouponWithImageIsLiveInMyCoupons() throws Exception {
        SellerMainActivity main = seller(null);
        // addevent is a static button on SellerMainActivity that opens the empty
        // SellerCopyCouponActivity.
        SellerMainActivity.addevent.performClick();
        SellerCopyCouponActivity form = after(main, SellerCopyCouponActivity.class);
        fill(form, "Diwali offer", 5, 9, true);
        // The content URI is backed by the PNG bytes, and onActivityResult is called with request
        // code 1 to stand for the picker's answer.
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        // Picking an image turns the live switch on by itself.
        assertTrue(((Switch) form.findViewById(R.id.switch1)).isChecked());
        form.findViewById(R.id.createcoupon).performClick();

        SellerMainActivity back = after(form, SellerMainActivity.class);
        // March 5 and 9 are shown as dd/MM/yyyy in the row's validity line.
        assertTrue(shows(row(back, R.id.coupon_recycler_view, "Diwali offer"), "Validity : 05/03/2030 To 09/03/2030"));
        JSONObject coupon = item("Diwali offer");
        assertEquals("1", coupon.getString("ActiveStatus"));
        // The image is stored under a name ending in .jpg.
        assertTrue(coupon.getString("CouponEventImage").endsWith(".jpg"));
    }

    @Test
    public void couponIsShownEditedAndCopied() throws Exception {
        SellerMainActivity main = seller(null, "01/03/2030", "Tea for two");
        // The discount view shows the server's Approxsaving value as it is.
        assertEquals(item("Tea for two").getString("Approxsaving"),
                ((TextView) row(main, R.id.coupon_recycler_view, "Tea for two").findViewById(R.id.discount)).getText().toString());
        row(main, R.id.coupon_recycler_view, "Tea for two").findViewById(R.id.more).performClick();
        // Entry 0 of a coupon's more menu opens a dialog showing the item's Detail.
        menu(0);
        assertEquals("Masala chai", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.details)).getText().toString());

        row(main, R.id.coupon_recycler_view, "Tea for two").findViewById(R.id.edit).performClick();
        SellerEditCouponActivity edit = next(main, SellerEditCouponActivity.class);
        LinearLayout categories = edit.findViewById(R.id.categorylay);
        // The edit form fills its category box and live switch after it opens, so the test waits
        // for both before it saves.
        waitFor(() -> categories.getChildCount() == 1 && ((CheckBox) categories.getChildAt(0)).isChecked());
        Switch live = edit.findViewById(R.id.switch1);
        waitFor(live::isChecked);
        ((EditText) edit.findViewById(R.id.coupon_name)).setText("Tea for three");
        edit.findViewById(R.id.createcoupon).performClick();
        SellerMainActivity edited = after(edit, SellerMainActivity.class);
        // The edit keeps the coupon live under its new title.
        assertEquals("1", item("Tea for three").getString("ActiveStatus"));

        row(edited, R.id.coupon_recycler_view, "Tea for three").findViewById(R.id.more).performClick();
        // Entry 1 opens the copy form, prefilled with the current title before fill changes it.
        menu(1);
        SellerCopyCouponActivity copy = next(edited, SellerCopyCouponActivity.class);
        assertEquals("Tea for three", ((EditText) copy.findViewById(R.id.coupon_name)).getText().toString());
        fill(copy, "Tea for four", 2, 3, true);
        Switch copyLive = copy.findViewById(R.id.switch1);
        waitFor(copyLive::isChecked);
        // Turning the switch off makes the copy inactive, which the server stores as ActiveStatus
        // "2".
        copyLive.setChecked(false);
        copy.findViewById(R.id.createcoupon).performClick();
        SellerMainActivity copied = after(copy, SellerMainActivity.class);
        row(copied, R.id.coupon_recycler_view, "Tea for four");
        assertEquals("2", item("Tea for four").getString("ActiveStatus"));
        // The copy is a new item, so the edited coupon stays listed beside it.
        assertTrue(shows(copied.findViewById(R.id.frame), "Tea for three"));
    }

    @Test
    public void redeemedCouponIsUnderUsedCoupons() throws Exception {
        SellerMainActivity main = seller(null, "01/03/2030", "Free laddoo");
        // A buyer of type "1" is registered directly on the server with a fresh number.
        String buyer = post(URLs.Registration, "Name", "Ravi", "MobileNo", newNumber(), "CityID", "1", "UserType", "1")
                .getString("UserID");
        String coupon = item("Free laddoo").getString("ID");
        // The test expects this one GenerateQR call for the buyer and the coupon to show as "Used
        // : 1".
        post(URLs.GenerateQR, "UserID", buyer, "CouponId", coupon);
        main.findViewById(R.id.nav_used).performClick();
        waitFor(() -> SellerMainActivity.toolbattxt.getText().toString().equals("Used Coupons"));
        View used = row(main, R.id.coupon_recycler_view, "Free laddoo");
        assertTrue(shows(used, "Used : 1"));
        assertTrue(shows(used, "Validity : 01/03/2030 To 01/03/2030"));
    }

    @Test
    public void formRefusesBadDatesNoCategoryAndLiveWithoutImage() throws Exception {
        SellerMainActivity main = seller(null);
        // Add is pressed from the Used Coupons tab, so the form also opens from there.
        main.findViewById(R.id.nav_used).performClick();
        waitFor(() -> SellerMainActivity.toolbattxt.getText().toString().equals("Used Coupons"));
        SellerMainActivity.addevent.performClick();
        SellerCopyCouponActivity form = after(main, SellerCopyCouponActivity.class);
        Switch live = form.findViewById(R.id.switch1);
        // The switch refuses to turn on while no image is picked, and says so in a toast.
        live.setChecked(true);
        assertFalse(live.isChecked());
        assertEquals("Select Image For Status Live", toast());

        // Start day 9 and end day 5 trip the end-date rule.
        fill(form, "Late offer", 9, 5, true);
        form.findViewById(R.id.createcoupon).performClick();
        assertEquals("End date cannot be before the start date", error(form, R.id.textInputLayoutcoupon_EndDate));

        // With the dates correct, an unchecked category is the next refusal.
        fill(form, "Late offer", 5, 9, false);
        form.findViewById(R.id.createcoupon).performClick();
        assertEquals("Select at least one category", error(form, R.id.textInputLayoutcategory));
        // After pending work has run, no activity may have started, so the refusals stopped the
        // save.
        settle();
        assertNull(shadowOf(form).getNextStartedActivity());

        fill(form, "Late offer", 5, 9, true);
        // With the dates and category valid, only the failed request stops the save: a toast and
        // no new screen.
        offline(() -> {
            form.findViewById(R.id.createcoupon).performClick();
            waitFor(() -> "Some Error Occured".equals(toast()));
        });
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
