/*
 * Robolectric tests of the seller's profile form, checked on screen and against the server.
 * openProfile waits until the categories, the area suggestions, the stored city and the stored
 * position have all been filled in, so edits go into a loaded form. Endpoints that URLs does not
 * name are reached by appending their names to the server system property. After a save, the tests
 * read the stored profile back from KycImage, and one test also logs in again, to see that the new
 * values persist.
 */
package com.ixrotec.gushpush.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixrotec.gushpush.AppTest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.seller.SellerMainActivity;
import com.ixrotec.gushpush.activity.seller.SellerMapActivity;
import com.ixrotec.gushpush.fragments.seller.SellerEditProfileFragment;
import com.ixrotec.gushpush.model.User;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The seller's profile: stored values, map position, save, and the form's refusals. */
@RunWith(RobolectricTestRunner.class)
public class SellerProfileTest extends AppTest {
    /**
     * Endpoint names such as "KycImage?UserID=" are appended to this value directly.
     */
    private final String server = System.getProperty("gushpush.server");

    /** Opens the profile from the seller's main screen once its stored values and lists arrived. */
    private SellerMainActivity openProfile() {
        // The caller must log a seller in first, because the main screen is started without an
        // intent.
        SellerMainActivity main = start(SellerMainActivity.class, null);
        main.findViewById(R.id.nav_profile).performClick();
        // The string "null,null" is the position shown while none is stored.
        waitFor(() -> main.findViewById(R.id.categorylay) != null
                && ((LinearLayout) main.findViewById(R.id.categorylay)).getChildCount() > 0
                && ((AutoCompleteTextView) main.findViewById(R.id.textInputEditTextArea)).getAdapter() != null
                && shows(main.findViewById(R.id.textInputEditTextCity), "Ahmedabad")
                && shows(main.findViewById(R.id.sellerlatlong), "null,null"));
        return main;
    }

    private void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void sellerChangesProfileAndPosition() throws Exception {
        JSONObject seller = loggedIn("2", "Asha Store", "1", "1");
        SellerMainActivity main = openProfile();
        set(main, R.id.textInputEditTextName, "Asha Sweets");
        set(main, R.id.textInputEditTextArea, "Satellite");
        LinearLayout categories = main.findViewById(R.id.categorylay);
        // The seller was made with category 1, so the first box starts checked. Swapping it for
        // the third box must store BusinessCategory "3".
        assertTrue(((CheckBox) categories.getChildAt(0)).isChecked());
        ((CheckBox) categories.getChildAt(0)).setChecked(false);
        ((CheckBox) categories.getChildAt(2)).setChecked(true);
        // The pancard choice is saved as KYCDocTypeID "2".
        main.findViewById(R.id.pancard).performClick();

        main.findViewById(R.id.imgseller).performClick();
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(main.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(SellerCouponsTest.png()));
        // The picker intent the screen started is answered with the registered image URI. The
        // started intents are then cleared, so the later peek only sees the map and the restart.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.map).performClick();
        SellerMapActivity map = next(main, SellerMapActivity.class);
        // The map screen starts at the unset position, takes the typed coordinates, finishes on
        // done and passes "23.03,72.51" back to the form.
        assertTrue(shows(map.findViewById(R.id.position), "null,null"));
        set(map, R.id.latitude, "23.03");
        set(map, R.id.longitude, "72.51");
        map.findViewById(R.id.done).performClick();
        assertTrue(map.isFinishing());
        assertTrue(shows(main.findViewById(R.id.sellerlatlong), "23.03,72.51"));

        main.findViewById(R.id.update).performClick();
        // A successful update starts SellerMainActivity again, and the toolbar stays on Edit
        // Profile.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        SellerMainActivity again = next(main, SellerMainActivity.class);
        assertEquals("Edit Profile", SellerMainActivity.toolbattxt.getText().toString());
        User user = SellerMainActivity.user;
        assertEquals("Asha Sweets", user.getBusinessName());
        assertEquals("3", user.getBusinessCategory());
        assertEquals(seller.getString("MobileNo"), user.getMobileNo());

        // KycImage answers the stored profile; its first Data entry holds the area, the position,
        // the document type and the image name.
        JSONObject kyc = post(server + "KycImage?UserID=" + user.getUserID()).getJSONArray("Data").getJSONObject(0);
        assertEquals("Satellite", kyc.getString("AreaName"));
        assertEquals("23.03", kyc.getString("Latitude"));
        assertEquals("72.51", kyc.getString("Longitude"));
        assertEquals("2", kyc.getString("KYCDocTypeID"));
        assertEquals(user.getUserImage(), kyc.getString("UserImage"));
        assertTrue(user.getUserImage().endsWith(".jpg"));
        // The stored MobileNo carries two leading characters that the login number does not, so
        // they are cut off before logging in again.
        String number = user.getMobileNo().substring(2);
        post(server + "Login", "MobileNo", number, "UserType", "2");
        JSONObject relogged = post(server + "VerifyOTP", "UserID", user.getUserID(), "OTP", printedCode(number))
                .getJSONObject("Data");
        assertEquals("Asha Sweets", relogged.getString("BusinessName"));
        assertEquals("3", relogged.getString("BusinessCategory"));
        // The restarted screen loads the saved area and position into its own form.
        waitFor(() -> shows(again.findViewById(R.id.textInputEditTextArea), "Satellite")
                && shows(again.findViewById(R.id.sellerlatlong), "23.03,72.51"));
    }

    @Test
    public void failedRequestsAreToldAndTheStoredPinCodeIsKept() throws Exception {
        String id = loggedIn("2", "Pin Store", "1", "1").getString("UserID");
        // The pin code is stored directly on the server, so the test can check that a later save
        // through the form keeps it.
        post(server + "Seller_EditProfile", "UserID", id, "PinCode", "380015");
        // A fresh start: no city or area list has arrived yet.
        SellerEditProfileFragment.CityData = null;
        SellerEditProfileFragment.AreaData = null;
        SellerMainActivity main = start(SellerMainActivity.class, null);
        offline(() -> {
            main.findViewById(R.id.nav_profile).performClick();
            waitFor(() -> "Some Error Occured".equals(toast()));
            settle();
        });
        // With no city loaded, update is refused with the city error.
        main.findViewById(R.id.update).performClick();
        assertEquals(main.getString(R.string.error_message_city),
                ((TextInputLayout) main.findViewById(R.id.textInputLayoutCity)).getError().toString());

        SellerMainActivity again = openProfile();
        set(again, R.id.textInputEditTextArea, "Satellite");
        // The toast record is reset so that the next check sees only the toast from the failed
        // update.
        ShadowToast.reset();
        offline(() -> {
            again.findViewById(R.id.update).performClick();
            // The wait ends when the progress dialog has been dismissed after the failed request.
            waitFor(() -> shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
        });
        assertEquals("Some Error Occured", toast());
        again.findViewById(R.id.update).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        // The saved profile still holds the pin code posted at the start.
        assertEquals("380015", post(server + "KycImage?UserID=" + id).getJSONArray("Data").getJSONObject(0).getString("PinCode"));
    }

    @Test
    public void shortNumberAndUnknownAreaAreRefused() throws Exception {
        loggedIn("2", "Ravi Store", "1", "1");
        SellerMainActivity main = openProfile();
        set(main, R.id.textInputEditTextArea, "Adajan"); // an area of Surat, not of Ahmedabad
        set(main, R.id.buyerphoneno, "987654321");
        main.findViewById(R.id.update).performClick();
        assertEquals("Enter Valid Mobile No", ((EditText) main.findViewById(R.id.buyerphoneno)).getError().toString());

        set(main, R.id.buyerphoneno, newNumber());
        main.findViewById(R.id.update).performClick();
        // A valid number moves the check on to the area, which must belong to the selected city.
        assertEquals(main.getString(R.string.error_message_area),
                ((TextInputLayout) main.findViewById(R.id.textInputLayoutArea)).getError().toString());
        // After pending work has run, there is no toast and no new screen, so the area refusal
        // stopped the save.
        settle();
        assertNull(toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
