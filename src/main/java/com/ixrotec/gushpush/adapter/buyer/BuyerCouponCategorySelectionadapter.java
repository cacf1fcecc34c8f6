package com.ixrotec.gushpush.adapter.buyer;

import android.content.Context;
import android.view.View;

import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.fragments.buyer.BuyerCouponsFragment;
import com.ixrotec.gushpush.model.JsonBusinessCategory;

import java.util.ArrayList;

/**
 * Horizontal category chips for the coupons screen: the events screen's chips, whose tap reloads
 * the coupon list instead of the event list.
 */
public class BuyerCouponCategorySelectionadapter extends BuyerEventCategorySelectionadapter {
    private ArrayList<JsonBusinessCategory> dataSet;

    public BuyerCouponCategorySelectionadapter(Context context, ArrayList<JsonBusinessCategory> data) {
        super(context, data);
        this.dataSet = data;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        super.onBindViewHolder(holder, listPosition);
        holder.mainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mainlay.setBackgroundResource(R.drawable.categoryshapeselect);
                holder.name.setTextColor(context.getResources().getColor(R.color.white));
                if (listPosition == 0) {
                    BuyerMainActivity.selectedcategory = "null";
                } else {
                    BuyerMainActivity.selectedcategory = dataSet.get(listPosition).getId() + "";
                }
                notifyDataSetChanged();
                BuyerCouponsFragment.Refreshrecyclerview(context);
            }
        });
    }
}
