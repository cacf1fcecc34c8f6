package com.ixrotec.gushpush.activity.seller;

import androidx.appcompat.app.AppCompatActivity;

public class SellerCopyEventsActivity extends AppCompatActivity {
}
