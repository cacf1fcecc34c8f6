package com.ixrotec.gushpush.fragments.seller;

import android.content.Intent;
import android.os.Bundle;

import com.ixrotec.gushpush.activity.seller.SellerCopyCouponActivity;

/**
 * Add a coupon: opens the coupon form empty (SellerCopyCouponActivity without extras, which
 * creates a new coupon) over My coupons, which is what shows when the form is left.
 */
public class SellerAddCouponsFragment extends SellerViewCouponsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivity(new Intent(getActivity(), SellerCopyCouponActivity.class));
        }
    }
}
