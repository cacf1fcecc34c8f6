/*
 * Robolectric tests of two buyer screens, the notice board and the pay-for-your-friend form. open
 * logs a buyer into city "1" and switches tabs by the given navigation id. pay fills both fields
 * and presses pay, and error reads the message of a TextInputLayout. The form checks the number
 * first: the agent code is only flagged once the number passes.
 */
package com.ixrotec.gushpush.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixrotec.gushpush.AppTest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The buyer's notice board and pay for your friend form. */
@RunWith(RobolectricTestRunner.class)
public class BuyerNoticeAndPayTest extends AppTest {

    /**
     * The nav id chooses the fragment, for example R.id.nav_notice or R.id.nav_payfriend.
     */
    static BuyerMainActivity open(int nav) throws Exception {
        loggedIn("1", "Buyer", "1", "");
        BuyerMainActivity main = start(BuyerMainActivity.class, null);
        main.findViewById(nav).performClick();
        return main;
    }

    @Test
    public void noticeBoardListsTheNoticesNewestFirst() throws Exception {
        BuyerMainActivity main = open(R.id.nav_notice);
        // The static toolbar title changes when the fragment is shown, so it marks that the notice
        // board is in place.
        waitFor(() -> BuyerMainActivity.toolbattxtbuyer.getText().toString().equals("Notice Board"));
        RecyclerView list = main.findViewById(R.id.coupon_recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        // The newest notice comes first, with its time shown as dd/mm/yyyy hh:mm AM/PM.
        assertTrue(shows(list.getChildAt(0), "01/03/2024 06:45 PM"));
        assertTrue(shows(list.getChildAt(0), "down for maintenance"));
        assertTrue(shows(list.getChildAt(1), "festival offers"));
    }

    /** Fills the form and presses pay. */
    static void pay(BuyerMainActivity main, String number, String agent) {
        ((EditText) main.findViewById(R.id.usernumber)).setText(number);
        ((EditText) main.findViewById(R.id.agentcode)).setText(agent);
        main.findViewById(R.id.pay).performClick();
    }

    /**
     * getError answers null when no error is shown, which is what the assertNull checks rely on.
     */
    static CharSequence error(BuyerMainActivity main, int layout) {
        return ((TextInputLayout) main.findViewById(layout)).getError();
    }

    @Test
    public void payForYourFriendFlagsAnEmptyNumberThenAnEmptyAgentCode() throws Exception {
        BuyerMainActivity main = open(R.id.nav_payfriend);
        waitFor(() -> main.findViewById(R.id.pay) != null);
        pay(main, "", "");
        // With both fields empty, only the number is flagged.
        assertEquals("Enter the mobile number", error(main, R.id.textInputLayoutusernumber).toString());
        assertNull(error(main, R.id.textInputLayoutagentcode));
        // Ten digits pass, so the number's error clears and the empty agent code is flagged next.
        pay(main, "9876543210", "");
        assertNull(error(main, R.id.textInputLayoutusernumber));
        assertEquals("Enter the agent code", error(main, R.id.textInputLayoutagentcode).toString());
    }

    @Test
    public void nineCharacterNumberIsNotValid() throws Exception {
        BuyerMainActivity main = open(R.id.nav_payfriend);
        waitFor(() -> main.findViewById(R.id.pay) != null);
        // Nine digits are refused even with an agent code present.
        pay(main, "987654321", "AG7");
        assertEquals("Enter Valid Mobile No", error(main, R.id.textInputLayoutusernumber).toString());
    }
}
