package com.ixrotec.gushpush.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.adapter.buyer.ViewPagerAdapter;
import com.ixrotec.gushpush.fragments.buyer.BuyerImagesFragment;

import java.util.ArrayList;

/**
 * One event as the buyer sees it, from the extras the events list sends: its details, the
 * buyer's coming status, the cover image and, through BuyerImagesFragment, the event's images.
 */
public class EventsDetailsActivityBuyer extends AppCompatActivity {
    /** The event whose images BuyerImagesFragment fetches. */
    public static String eventid;
    TextView name, datestart, dateend, desc, venue, youtube;
    ImageView like, dislike;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_details_buyer);

        name = findViewById(R.id.name);
        datestart = findViewById(R.id.datestart);
        dateend = findViewById(R.id.dateend);
        desc = findViewById(R.id.desc);
        venue = findViewById(R.id.venue);
        youtube = findViewById(R.id.youtube);
        like = findViewById(R.id.like);
        dislike = findViewById(R.id.dislike);
        viewPager = findViewById(R.id.viewPager);

        Intent intent = getIntent();
        name.setText(intent.getStringExtra("name"));
        datestart.setText("Start : " + intent.getStringExtra("datestart"));
        dateend.setText("End : " + intent.getStringExtra("dateend"));
        desc.setText(intent.getStringExtra("desc"));
        venue.setText(intent.getStringExtra("venue"));
        youtube.setText(intent.getStringExtra("youtube"));

        // As in the events list: "1" coming, "2" not coming, anything else neither.
        String intrested = intent.getStringExtra("intrested");
        like.setImageResource("1".equals(intrested) ? R.drawable.ic_comingtrue : R.drawable.ic_comingfalse);
        dislike.setImageResource("2".equals(intrested) ? R.drawable.ic_notcomingtrue : R.drawable.ic_notcomingfalse);

        ArrayList<String> images = new ArrayList<>();
        images.add(intent.getStringExtra("image"));
        viewPager.setAdapter(new ViewPagerAdapter(this, images));

        // Set before the fragment's view is created, as it reads it there.
        eventid = intent.getStringExtra("eventid");
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, new BuyerImagesFragment()).commit();
    }
}
