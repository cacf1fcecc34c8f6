package com.ixrotec.gushpush.activity.seller;

import android.os.Bundle;
import android.widget.TextView;

import com.ixrotec.gushpush.R;

/**
 * Copy a coupon: the form of SellerEditCouponActivity filled from the copy menu's extras (the
 * saving comes as "savedamount", no category), saved as a new coupon; the original stays. Opened
 * without extras it is the empty form that adds a coupon (SellerAddCouponsFragment).
 */
public class SellerCopyCouponActivity extends SellerEditCouponActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        create = true;
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.formtitle)).setText(getIntent().hasExtra("coupon_name") ? "Copy Coupon" : "Add Coupon");
        // No category comes with the extras, so every box starts unchecked.
        categorycoupon = "";
        savedamount.setText(getIntent().getStringExtra("savedamount"));
    }
}
