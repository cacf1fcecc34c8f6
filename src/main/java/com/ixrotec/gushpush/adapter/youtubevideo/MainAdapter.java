/*
 * Shows each string of an array as one row of the platform's single-line list item. On bind, the
 * link is trimmed, displayed, and given a click listener. The listener sends an ACTION_VIEW intent
 * through the stored activity and falls back to a toast when no app can handle it.
 */
package com.ixrotec.gushpush.adapter.youtubevideo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row per YouTube link. A tap hands the link to the system to open; the player is not part
 * of the app.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {

    /**
     * Each entry may carry surrounding whitespace; it is trimmed at bind time, both for display
     * and for the intent.
     */
    private String[] dataSet;
    Activity activity;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView link;

        public MyViewHolder(View itemView) {
            super(itemView);
            // text1 is the only text view in android.R.layout.simple_list_item_1, which
            // onCreateViewHolder inflates.
            this.link = itemView.findViewById(android.R.id.text1);
        }
    }

    public MainAdapter(Activity activity, String[] data) {
        this.activity = activity;
        this.dataSet = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        final String link = dataSet[listPosition].trim();
        holder.link.setText(link);
        // Set again on every bind, so a recycled holder's old listener is replaced by one that
        // captures this row's link.
        holder.link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "No app can open this link.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.length;
    }
}
