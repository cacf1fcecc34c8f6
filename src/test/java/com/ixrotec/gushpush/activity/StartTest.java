/*
 * Drives the start screens through their UI under Robolectric against the local API server: a role
 * is picked on StartActivity, LoginActivity either links to the registration form or sends the
 * number, and OtpActivity checks the code the server printed to its log. Each step waits for a
 * started activity, a finishing activity or a toast, because answers come back through the main
 * looper only while it is idled. Both full paths end on the role's main screen; the other tests
 * check the refusals.
 */
package com.ixrotec.gushpush.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrotec.gushpush.AppTest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.activity.buyer.RegistrationBuyerActivity;
import com.ixrotec.gushpush.activity.seller.RegistrationSellerActivity;
import com.ixrotec.gushpush.activity.seller.SellerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start path: launcher, registration, login by number and the one-time code. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /**
     * Any act other than "Buyer" taps the seller button; LoginActivity is built from the intent
     * the start screen asked for, so it gets whatever extras that intent carries.
     */
    private LoginActivity login(String act) {
        StartActivity start = start(StartActivity.class, null);
        start.findViewById(act.equals("Buyer") ? R.id.buyer : R.id.seller).performClick();
        return next(start, LoginActivity.class);
    }

    /**
     * Only types and taps; callers do their own waiting, since the login request answers later.
     */
    private void logIn(LoginActivity login, String number) {
        ((EditText) login.findViewById(R.id.textInputEditTextPhoneno)).setText(number);
        login.findViewById(R.id.appCompatButtonLogin).performClick();
    }

    /** Registers through the login's link and logs in with the printed code. */
    private OtpActivity registerAndLogIn(String act, Class<? extends RegistrationBuyerActivity> registration) throws Exception {
        LoginActivity login = login(act);
        login.findViewById(R.id.textViewLinkRegister).performClick();
        RegistrationBuyerActivity form = next(login, registration);
        String number = newNumber();
        ((EditText) form.findViewById(R.id.textInputEditTextName)).setText("Asha " + act);
        ((EditText) form.findViewById(R.id.textInputEditTextPhoneno)).setText(number);
        AutoCompleteTextView city = form.findViewById(R.id.textInputEditTextCity);
        // The city field gets its adapter only once the city list has arrived, so the test waits
        // for it before typing the city.
        waitFor(() -> city.getAdapter() != null);
        city.setText("Surat");
        if (act.equals("Seller")) {
            LinearLayout categories = form.findViewById(R.id.categorylay);
            // The category boxes are added from a server answer; the seller test later expects
            // this first checked box to be stored as category "1".
            waitFor(() -> categories.getChildCount() > 0);
            ((CheckBox) categories.getChildAt(0)).setChecked(true);
        }
        form.findViewById(R.id.register).performClick();
        // Success shows as the form finishing, which returns to the login screen still held in
        // login.
        waitFor(form::isFinishing);

        logIn(login, number);
        // Peeking leaves the intent in place, so next() can still take it and check its class.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        OtpActivity otp = next(login, OtpActivity.class);
        ((EditText) otp.findViewById(R.id.otp)).setText(printedCode(number));
        otp.findViewById(R.id.verify).performClick();
        // Returns once OtpActivity has asked for the main screen; the caller checks which one.
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        return otp;
    }

    @Test
    public void buyerRegistersAndLogsInToCoupons() throws Exception {
        BuyerMainActivity main = next(registerAndLogIn("Buyer", RegistrationBuyerActivity.class), BuyerMainActivity.class);
        assertEquals("Coupons", BuyerMainActivity.toolbattxtbuyer.getText().toString());
        assertEquals("Asha Buyer", BuyerMainActivity.user.getName());
        // The city name is filled in by a later answer, so it is awaited rather than asserted at
        // once.
        waitFor(() -> BuyerMainActivity.cityname.getText().toString().equals("Surat"));
    }

    @Test
    public void sellerRegistersAndLogsInToMyCoupons() throws Exception {
        next(registerAndLogIn("Seller", RegistrationSellerActivity.class), SellerMainActivity.class);
        assertEquals("My Coupons", SellerMainActivity.toolbattxt.getText().toString());
        assertEquals("Asha Seller", SellerMainActivity.user.getBusinessName());
        assertEquals("1", SellerMainActivity.user.getBusinessCategory());
        // Every request of registration and login went through one queue.
        waitFor(() -> networkThreads() == 4);
    }

    @Test
    public void nineDigitNumberIsRefusedWithoutARequest() {
        LoginActivity login = login("Buyer");
        // Nine digits fail the local check; settle lets any request that might have gone out
        // finish, so the missing toast and started activity show none was sent.
        logIn(login, "987654321");
        settle();
        assertEquals("Enter Valid Mobile No",
                ((TextView) login.findViewById(R.id.textInputEditTextPhoneno)).getError().toString());
        assertNull(toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String number = newNumber();
        String server = System.getProperty("gushpush.server");
        post(server + "Registration", "Name", "Ravi", "BusinessName", "", "BusinessCategory", "",
                "MobileNo", number, "CityID", "1", "UserType", "1");
        LoginActivity login = login("Buyer");
        logIn(login, number);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        OtpActivity otp = next(login, OtpActivity.class);
        String code = printedCode(number);
        ((EditText) otp.findViewById(R.id.otp)).setText(code.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.verify).performClick();
        waitFor(() -> toast() != null);
        assertEquals("Invalid OTP.", toast());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void unknownNumberGetsTheServersMessage() {
        LoginActivity login = login("Seller");
        logIn(login, newNumber());
        waitFor(() -> toast() != null);
        assertEquals("Mobile No Not Registered.", toast());
        // The login request's progress dialog must be dismissed as well.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
