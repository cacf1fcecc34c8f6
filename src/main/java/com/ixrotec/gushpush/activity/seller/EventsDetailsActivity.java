/*
 * Shows one of the seller's events from the extras sent by the view menu. The extras must be
 * present. The single image is shown in a one-page ViewPager, and the YouTube links are passed to
 * SellerVideoFragment in R.id.videoframe through the static youtube field.
 */
package com.ixrotec.gushpush.activity.seller;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.adapter.buyer.ViewPagerAdapter;
import com.ixrotec.gushpush.fragments.seller.SellerVideoFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An event as its seller sees it: the view menu's extras, the event's image through
 * ViewPagerAdapter, and a row per YouTube link (SellerVideoFragment reads the static youtube).
 */
public class EventsDetailsActivity extends AppCompatActivity {
    /**
     * Static, so SellerVideoFragment can read it without arguments. It holds the last event
     * opened.
     */
    public static String youtube;
    TextView name, datestart, dateend, desc, venue;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_details);
        name = findViewById(R.id.name);
        datestart = findViewById(R.id.datestart);
        dateend = findViewById(R.id.dateend);
        desc = findViewById(R.id.desc);
        venue = findViewById(R.id.venue);
        viewPager = findViewById(R.id.viewpager);

        Bundle extras = getIntent().getExtras();
        name.setText(extras.getString("name"));
        datestart.setText("Start : " + extras.getString("datestart"));
        dateend.setText("End : " + extras.getString("dateend"));
        desc.setText(extras.getString("desc"));
        venue.setText(extras.getString("venue"));
        // The image is wrapped in a one-item list, so the pager always has one page.
        viewPager.setAdapter(new ViewPagerAdapter(this, new ArrayList<>(Arrays.asList(extras.getString("image")))));
        // Set before the transaction is committed. The commit runs later, so the fragment sees
        // this event's links when it builds its view.
        youtube = extras.getString("youtube");
        getSupportFragmentManager().beginTransaction().replace(R.id.videoframe, new SellerVideoFragment()).commit();
    }
}
