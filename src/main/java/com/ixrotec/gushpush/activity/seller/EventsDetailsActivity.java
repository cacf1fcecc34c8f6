package com.ixrotec.gushpush.activity.seller;

import androidx.appcompat.app.AppCompatActivity;

public class EventsDetailsActivity extends AppCompatActivity {
    public static String youtube;
}
