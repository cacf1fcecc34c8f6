package com.ixrotec.gushpush.activity.buyer;

import androidx.appcompat.app.AppCompatActivity;

public class BuyerSingleSellerCouponList extends AppCompatActivity {
}
