/*
 * Shows notices in a RecyclerView, alternating between two row backgrounds. Each bind reformats
 * the notice's creation timestamp into a date and a 12-hour time, sets the description, and plays
 * a pop animation on both texts.
 */
package com.ixrotec.gushpush.adapter.buyer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.model.buyer.DataModelNotice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BuyerNoticeboadadapter extends RecyclerView.Adapter<BuyerNoticeboadadapter.MyViewHolder> {

    private ArrayList<DataModelNotice> dataSet;
    Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView date, content;
        LinearLayout mainlay;

        public MyViewHolder(View itemView) {
            super(itemView);

             this.date = itemView.findViewById(R.id.date);
             this.content = itemView.findViewById(R.id.content);
             this.mainlay = itemView.findViewById(R.id.mainlaycoupons);

        }
    }

    public BuyerNoticeboadadapter(Context applicationContext, ArrayList<DataModelNotice> data) {

        this.context = applicationContext;
        this.dataSet = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noticeboardadapter_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        //Background color change itemview
        if (listPosition % 2 == 0) {

            holder.mainlay.setBackgroundResource(R.drawable.noticebg1);

        } else {

            holder.mainlay.setBackgroundResource(R.drawable.noticebg2);

        }

        //Animation
        Animation zoomIn = AnimationUtils.loadAnimation(context,
                R.anim.pop);

        // The input must be year-month-day with 24-hour time. The output shows day/month/year,
        // then hours, minutes and an AM/PM marker. If parsing fails, the date text and its
        // animation are skipped and the holder keeps its earlier date.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createdDate = null;
        try {
            createdDate = input.parse(dataSet.get(listPosition).getCreatedDate());                 // parse input
            SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat output1 = new SimpleDateFormat("hh:mm a");
            String date = output.format(createdDate);
            String time = output1.format(createdDate);// format output
            holder.date.setText(date+" "+time);
            holder.date.startAnimation(zoomIn);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.content.setText(dataSet.get(listPosition).getDescription());
        holder.content.startAnimation(zoomIn);

        holder.mainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
