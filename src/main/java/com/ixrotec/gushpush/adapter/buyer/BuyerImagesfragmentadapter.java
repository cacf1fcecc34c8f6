/*
 * Binds a list of event image paths to a grid or list of image views, one image per row. Each row
 * loads the shared image base URL plus the row's path through Glide.
 */
package com.ixrotec.gushpush.adapter.buyer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.model.buyer.DataModelEventImages;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

public class BuyerImagesfragmentadapter extends RecyclerView.Adapter<BuyerImagesfragmentadapter.MyViewHolder> {

    private ArrayList<DataModelEventImages> dataSet;
    Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mainlay;
        ImageView eventimages;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.mainlay = itemView.findViewById(R.id.mainlaycoupons);
            this.eventimages = itemView.findViewById(R.id.eventimages);

        }
    }

    /**
     * Keeps the caller's list itself, so changes to that list appear only after the owner notifies
     * the adapter.
     */
    public BuyerImagesfragmentadapter(Context applicationContext, ArrayList<DataModelEventImages> data) {

        this.context = applicationContext;
        this.dataSet = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.buyerimagesadapter_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        // No placeholder is set, so the view stays empty until Glide finishes loading, and stays
        // empty if the load fails.
        Glide.with(context).load(URLs.Imageurl+dataSet.get(listPosition).getImgurl()).into(holder.eventimages);

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
