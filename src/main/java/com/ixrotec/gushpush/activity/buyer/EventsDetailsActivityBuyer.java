package com.ixrotec.gushpush.activity.buyer;

import androidx.appcompat.app.AppCompatActivity;

public class EventsDetailsActivityBuyer extends AppCompatActivity {
    public static String eventid;
}
