/*
 * Displays the seller's redeemed coupons in a RecyclerView. Each holder looks up its three text
 * views once. onBindViewHolder fills them from the model at that position, and the row count
 * follows the list's size.
 */
package com.ixrotec.gushpush.adapter.seller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.model.seller.DataModelUsedCouponsSeller;

import java.util.ArrayList;

/**
 * Binds the seller's coupons that buyers have redeemed: title, how many QR codes were used and
 * the validity.
 */
public class SellerUsedCouponsfragmentmenuadapter extends RecyclerView.Adapter<SellerUsedCouponsfragmentmenuadapter.MyViewHolder> {

    /**
     * Holds the caller's list itself rather than a copy, so a later change to that list needs a
     * notify call on the adapter before the rows update.
     */
    private ArrayList<DataModelUsedCouponsSeller> dataSet;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name, usedtotal, startdate;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.usedtotal = itemView.findViewById(R.id.usedtotal);
            this.startdate = itemView.findViewById(R.id.startdate);
        }
    }

    public SellerUsedCouponsfragmentmenuadapter(Context context, ArrayList<DataModelUsedCouponsSeller> data) {
        this.dataSet = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sellerusedcouponsadapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        holder.name.setText(dataSet.get(listPosition).getTitle());
        // A QRUsed value of "3" is shown as "Used : 3".
        holder.usedtotal.setText("Used : " + dataSet.get(listPosition).getQRUsed());
        // Joins both stored date strings unchanged, for example start A and end B appear as
        // "Validity : A To B".
        holder.startdate.setText("Validity : " + dataSet.get(listPosition).getStartDateTime() + " To " + dataSet.get(listPosition).getEndDateTime());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
