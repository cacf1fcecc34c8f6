package com.ixrotec.gushpush.adapter.buyer;

import android.content.Context;

import com.ixrotec.gushpush.fragments.buyer.BuyerCouponsFragment;
import com.ixrotec.gushpush.model.JsonBusinessCategory;

import java.util.ArrayList;

/**
 * Horizontal category chips for the coupons screen: the events screen's chips, whose tap reloads
 * the coupon list instead of the event list.
 */
public class BuyerCouponCategorySelectionadapter extends BuyerEventCategorySelectionadapter {

    public BuyerCouponCategorySelectionadapter(Context context, ArrayList<JsonBusinessCategory> data) {
        super(context, data);
    }

    @Override
    void refresh() {
        BuyerCouponsFragment.Refreshrecyclerview(context);
    }
}
