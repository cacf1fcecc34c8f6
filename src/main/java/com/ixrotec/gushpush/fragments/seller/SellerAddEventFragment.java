package com.ixrotec.gushpush.fragments.seller;

import android.content.Intent;
import android.os.Bundle;

import com.ixrotec.gushpush.activity.seller.SellerCopyEventsActivity;

/**
 * Add an event: opens the event form empty (SellerCopyEventsActivity without extras, which
 * creates a new event) over My events, which is what shows when the form is left.
 */
public class SellerAddEventFragment extends SellerViewEventsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivity(new Intent(getActivity(), SellerCopyEventsActivity.class));
        }
    }
}
