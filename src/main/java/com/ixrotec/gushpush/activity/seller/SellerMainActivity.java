/*
 * Hosts the seller's screens in one frame. onCreate loads the saved user from SessionManager into
 * static fields, wires the four navigation views to onClick, and then calls onClick itself to show
 * the first screen. onClick maps the tapped view's id to a new fragment, and setFragment swaps
 * that fragment into R.id.frame. The top bar views are static so that fragments can reach them
 * through the class.
 */
package com.ixrotec.gushpush.activity.seller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.fragments.seller.SellerEditProfileFragment;
import com.ixrotec.gushpush.fragments.seller.SellerUsedCouponsFragment;
import com.ixrotec.gushpush.fragments.seller.SellerViewCouponsFragment;
import com.ixrotec.gushpush.fragments.seller.SellerViewEventsFragment;
import com.ixrotec.gushpush.helpers.SessionManager;
import com.ixrotec.gushpush.model.User;

/**
 * The seller's main screen: a top bar (title and the add button that the list fragments take
 * over) above R.id.frame, and a row that opens each seller screen. The extra "update" picks the
 * screen shown when another screen returns here: "Coupon", "Event", or "Buyer" (the profile).
 */
public class SellerMainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in each onCreate, so these always point at the most recently created instance's
     * views.
     */
    public static TextView toolbattxt, addevent;
    public static SessionManager session;
    public static User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(this);
        // A snapshot taken once per onCreate; later SessionManager writes are not reflected here
        // until the activity is created again.
        user = session.getUser();
        setContentView(R.layout.activity_seller_main);
        // Both bar views must be found before the first onClick below, because the profile branch
        // writes to them.
        toolbattxt = findViewById(R.id.toolbattxt);
        addevent = findViewById(R.id.addevent);
        findViewById(R.id.nav_coupons).setOnClickListener(this);
        findViewById(R.id.nav_events).setOnClickListener(this);
        findViewById(R.id.nav_used).setOnClickListener(this);
        findViewById(R.id.nav_profile).setOnClickListener(this);
        String update = getIntent().getStringExtra("update");
        if ("Event".equals(update)) {
            onClick(findViewById(R.id.nav_events));
        } else if ("Buyer".equals(update)) {
            onClick(findViewById(R.id.nav_profile));
        } else {
            onClick(findViewById(R.id.nav_coupons));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_coupons) {
            setFragment(new SellerViewCouponsFragment());
        } else if (id == R.id.nav_events) {
            setFragment(new SellerViewEventsFragment());
        } else if (id == R.id.nav_used) {
            setFragment(new SellerUsedCouponsFragment());
        } else if (id == R.id.nav_profile) {
            toolbattxt.setText("Edit Profile");
            addevent.setVisibility(View.GONE);
            setFragment(new SellerEditProfileFragment());
        }
    }

    /**
     * Each call replaces whatever is in the frame, without adding to the back stack, so Back does
     * not return to the previous screen. commit() is asynchronous, so the fragment attaches
     * shortly after this returns.
     */
    private void setFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }
}
