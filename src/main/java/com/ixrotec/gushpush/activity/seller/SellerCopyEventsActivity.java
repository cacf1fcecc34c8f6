package com.ixrotec.gushpush.activity.seller;

import android.os.Bundle;
import android.widget.TextView;

import com.ixrotec.gushpush.R;

/**
 * Copy an event: the event form filled from the copy menu's extras (no links, no category), saved
 * as a new event. Opened without extras it is the empty form that adds an event
 * (SellerAddEventFragment).
 */
public class SellerCopyEventsActivity extends SellerEditEventsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        create = true;
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.formtitle)).setText(getIntent().hasExtra("event_name") ? "Copy Event" : "Add Event");
        // No category comes with the extras, so every box starts unchecked.
        categorycoupon = "";
    }
}
