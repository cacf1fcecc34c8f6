package com.ixrotec.gushpush.adapter.seller;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SellerUsedCouponsfragmentmenuadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SellerUsedCouponsfragmentmenuadapter(android.content.Context context, java.util.ArrayList<com.ixrotec.gushpush.model.seller.DataModelUsedCouponsSeller> data) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
