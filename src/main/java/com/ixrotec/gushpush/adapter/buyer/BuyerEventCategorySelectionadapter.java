/*
 * Shows business categories as selectable chips for the events screen. The highlighted chip is the
 * one whose ID matches the static BuyerMainActivity.selectedcategory, or the first chip when that
 * value is the string "null". A tap writes the chip's ID, or "null" for the first chip, back to
 * that static field. It then rebinds every chip so only the new choice stays highlighted and asks
 * BuyerEventsFragment to reload its list. The selection therefore lives in shared static state
 * rather than in the adapter.
 */
package com.ixrotec.gushpush.adapter.buyer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.fragments.buyer.BuyerEventsFragment;
import com.ixrotec.gushpush.model.JsonBusinessCategory;

import java.util.ArrayList;

/**
 * Renders the category chips and records the chosen category in BuyerMainActivity's static field.
 */
public class BuyerEventCategorySelectionadapter extends RecyclerView.Adapter<BuyerEventCategorySelectionadapter.MyViewHolder> {
    private ArrayList<JsonBusinessCategory> dataSet;
    Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CardView mainlay;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.mainlay= itemView.findViewById(R.id.mainlaycoupons);
        }
    }

    /**
     * Keeps a reference to the caller's list. setFragment additionally needs this context to be a
     * BuyerMainActivity.
     */
    public BuyerEventCategorySelectionadapter(Context context,ArrayList<JsonBusinessCategory> data) {
        this.context=context;
        this.dataSet = data;
    }

    @Override
    public BuyerEventCategorySelectionadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.buyereventadaptercategory_layout, parent, false);

        return new BuyerEventCategorySelectionadapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        final TextView name = holder.name;

        // "null" means no category is chosen, so the first entry is shown as selected
        if(BuyerMainActivity.selectedcategory.equals("null")){
            if(listPosition== 0){
                name.setText(dataSet.get(listPosition).getCategory());
                holder.mainlay.setBackgroundResource(R.drawable.categoryshapeselect);
                name.setTextColor(context.getResources().getColor(R.color.white));
            }
            else{
                name.setText(dataSet.get(listPosition).getCategory());
                holder.mainlay.setBackgroundResource(R.drawable.categoryshape);
                name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        else {
            // The ID is turned into a string for the comparison, so an ID of 7 matches a selection
            // of "7".
            if (BuyerMainActivity.selectedcategory.equals(dataSet.get(listPosition).getId() + "")) {
                name.setText(dataSet.get(listPosition).getCategory());
                holder.mainlay.setBackgroundResource(R.drawable.categoryshapeselect);
                name.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                name.setText(dataSet.get(listPosition).getCategory());
                holder.mainlay.setBackgroundResource(R.drawable.categoryshape);
                name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }


        holder.mainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the tapped chip right away. The rebind below then redraws every chip
                // from the new selection.
                holder.mainlay.setBackgroundResource(R.drawable.categoryshapeselect);
                name.setTextColor(context.getResources().getColor(R.color.white));
                // The first entry stands for no chosen category and is stored as "null" rather
                // than as its ID.
                if(listPosition==0) {
                    BuyerMainActivity.selectedcategory = "null";
                }else {
                    BuyerMainActivity.selectedcategory = dataSet.get(listPosition).getId() + "";
                }
                // Rebinding every chip clears the highlight from the previously chosen one.
                notifyDataSetChanged();
                refresh();
            }
        });
    }

    /** Reloads the list these chips filter; the coupons screen's chips reload the coupons. */
    void refresh() {
        BuyerEventsFragment.Refreshrecyclerview(context);
    }

    /**
     * Replaces the content of R.id.frame without adding to the back stack. The context must be a
     * BuyerMainActivity, or the cast throws ClassCastException.
     */
    public void setFragment(Fragment fragment)
    {
        FragmentManager fragmentManager = ((BuyerMainActivity)context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();
    }


    @Override
    public int getItemCount() {

        // The chip count is the size of the list passed to the constructor.
        return dataSet.size();
    }
}
