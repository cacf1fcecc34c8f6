/*
 * Robolectric tests of the seller's event screens, reusing the SellerCouponsTest helpers. Because
 * fill and time both take the event copy form, SellerCopyEventsActivity works as both kinds of
 * form. addForm opens an empty event form from My Events, fills the dates, times and venue, and
 * presses create without waiting. Each test then checks either the refusal or the screen that
 * comes next.
 */
package com.ixrotec.gushpush.fragments;

import static com.ixrotec.gushpush.fragments.SellerCouponsTest.after;
import static com.ixrotec.gushpush.fragments.SellerCouponsTest.error;
import static com.ixrotec.gushpush.fragments.SellerCouponsTest.fill;
import static com.ixrotec.gushpush.fragments.SellerCouponsTest.menu;
import static com.ixrotec.gushpush.fragments.SellerCouponsTest.row;
import static com.ixrotec.gushpush.fragments.SellerCouponsTest.seller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotec.gushpush.AppTest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.seller.EventsDetailsActivity;
import com.ixrotec.gushpush.activity.seller.SellerCopyEventsActivity;
import com.ixrotec.gushpush.activity.seller.SellerEditEventsActivity;
import com.ixrotec.gushpush.activity.seller.SellerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Seller events: add, edit, view with its links, copy, and the end-before-start rule. */
@RunWith(RobolectricTestRunner.class)
public class SellerEventsTest extends AppTest {

    /**
     * The minute is always 30 and hour is on a 24-hour clock, so 19 shows as 07:30 PM and 1 as
     * 01:30 AM.
     */
    static void time(SellerEditEventsActivity form, int view, int hour) {
        form.findViewById(view).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the empty event form from My events and fills it, both days in March 2030. */
    static SellerCopyEventsActivity addForm(int startDay, int startHour, int endDay, int endHour) throws Exception {
        // The "Event" extra opens My Events, and the toolbar title confirms it before add is
        // pressed.
        SellerMainActivity main = seller("Event");
        waitFor(() -> SellerMainActivity.toolbattxt.getText().toString().equals("My Events"));
        SellerMainActivity.addevent.performClick();
        SellerCopyEventsActivity form = after(main, SellerCopyEventsActivity.class);
        fill(form, "Garba night", startDay, endDay, true);
        time(form, R.id.eventstarttime, startHour);
        time(form, R.id.eventendtime, endHour);
        ((EditText) form.findViewById(R.id.venue)).setText("Town hall");
        // The form is returned straight after the click, so the caller can check either an error
        // on it or the screen it starts.
        form.findViewById(R.id.createcoupon).performClick();
        return form;
    }

    @Test
    public void addedEventShowsItsStartAndEndInMyEvents() throws Exception {
        // A start on day 5 at 19:30 and an end on day 6 at 01:30 cross midnight, and each shows as
        // a date and a time on two lines.
        SellerCopyEventsActivity form = addForm(5, 19, 6, 1);
        SellerMainActivity back = after(form, SellerMainActivity.class);
        View event = row(back, R.id.events_recycler_view, "Garba night");
        assertTrue(shows(event, "05/03/2030\n07:30 PM"));
        assertTrue(shows(event, "06/03/2030\n01:30 AM"));
    }

    @Test
    public void eventEndingBeforeItsStartOnTheSameDayIsRefused() throws Exception {
        // On the same day, an end at 18:30 before a start at 19:30 gets the same message as an end
        // date before the start date.
        SellerCopyEventsActivity form = addForm(5, 19, 5, 18);
        assertEquals("End date cannot be before the start date", error(form, R.id.textInputLayoutcoupon_EndDate));
    }

    @Test
    public void eventIsEditedViewedWithOneRowPerLinkAndCopied() throws Exception {
        // The date begins with "20", so seller() posts this item as an event.
        SellerMainActivity main = seller("Event", "2030-03-05 10:30:00", "Food fair");
        row(main, R.id.events_recycler_view, "Food fair").findViewById(R.id.more).performClick();
        // In an event's more menu, entry 0 edits, entry 1 views and entry 2 copies.
        menu(0);
        SellerEditEventsActivity edit = next(main, SellerEditEventsActivity.class);
        EditText venue = edit.findViewById(R.id.venue);
        assertEquals("Hall A", venue.getText().toString());
        venue.setText("Hall B");
        edit.findViewById(R.id.createcoupon).performClick();
        SellerMainActivity edited = after(edit, SellerMainActivity.class);

        row(edited, R.id.events_recycler_view, "Food fair").findViewById(R.id.more).performClick();
        menu(1);
        EventsDetailsActivity details = next(edited, EventsDetailsActivity.class);
        assertTrue(shows(details.findViewById(R.id.venue), "Hall B"));
        assertTrue(shows(details.findViewById(R.id.datestart), "05/03/2030 10:30 AM"));
        RecyclerView links = details.findViewById(R.id.rv_video);
        // Two link rows come from the two comma-separated links; the trailing comma adds none.
        waitFor(() -> links.getChildCount() == 2);
        // The second row opens an ACTION_VIEW intent for the second link.
        links.getChildAt(1).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://y.tu/b", open.getDataString());

        row(edited, R.id.events_recycler_view, "Food fair").findViewById(R.id.more).performClick();
        menu(2);
        SellerCopyEventsActivity copy = next(edited, SellerCopyEventsActivity.class);
        // The copy gets its own title and day 7 for both dates, and must appear as a new row.
        fill(copy, "Food fair 2", 7, 7, true);
        copy.findViewById(R.id.createcoupon).performClick();
        row(after(copy, SellerMainActivity.class), R.id.events_recycler_view, "Food fair 2");
    }
}
