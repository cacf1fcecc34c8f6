/*
 * Feeds a seller's events into RecyclerView rows: rows are inflated once into MyViewHolder and
 * filled on each bind from the list entry at that position. The bind turns the stored start and
 * end timestamps into a date line and a 12-hour time line, shows the coming, not-coming and view
 * totals, loads the image with Glide and shows an inactive label for events not marked active.
 * Tapping a row's more icon records the row in selectedpos. It then opens a menu whose handler
 * reads that field to open the edit, details or copy screen with the event's fields as extras.
 */
package com.ixrotec.gushpush.adapter.seller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.seller.EventsDetailsActivity;
import com.ixrotec.gushpush.activity.seller.SellerCopyEventsActivity;
import com.ixrotec.gushpush.activity.seller.SellerEditEventsActivity;
import com.ixrotec.gushpush.model.seller.DataModelEventsSeller;
import com.ixrotec.gushpush.utils.URLs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SellerEventsfragmentmenuadapter extends RecyclerView.Adapter<SellerEventsfragmentmenuadapter.MyViewHolder> {

    /**
     * Held by reference as passed in, not copied; every bind and menu action reads events from it
     * by position.
     */
    private ArrayList<DataModelEventsSeller> dataSet;
    Context context;
    /**
     * Shared by all rows: each tap on a more icon overwrites it, and the menu handler opened by
     * that tap reads the event from it when an item is chosen.
     */
    int selectedpos;
    String start,end;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name,start,end,liketxt,disliketxt,count,inactive;
        LinearLayout mainlay;
        ImageView imageView,more;


        public MyViewHolder(View itemView) {
            super(itemView);

            this.name=itemView.findViewById(R.id.name);
            this.start=itemView.findViewById(R.id.start);
            this.end=itemView.findViewById(R.id.end);
            this.imageView=itemView.findViewById(R.id.imageView);
            this.liketxt=itemView.findViewById(R.id.liketxt);
            this.disliketxt=itemView.findViewById(R.id.disliketxt);
            this.count=itemView.findViewById(R.id.count);
            this.mainlay=itemView.findViewById(R.id.mainlayevents);
            this.more = itemView.findViewById(R.id.more);
            this.inactive = itemView.findViewById(R.id.inactive);
        }
    }

    public SellerEventsfragmentmenuadapter(Context context,ArrayList<DataModelEventsSeller> data) {
        this.context=context;
        this.dataSet = data;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sellereventssadapter_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        // Stored timestamps are expected as yyyy-MM-dd HH:mm:ss on a 24-hour clock. The start is
        // parsed first, so if it throws, the end is never attempted and both fall back to their
        // raw strings.
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsed = null,parsedstart = null;
        try {
            parsedstart = sourceFormat.parse(dataSet.get(listPosition).getStartDateTime());
            parsed= sourceFormat.parse(dataSet.get(listPosition).getEndDateTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat datefor = new SimpleDateFormat("dd/MM/yyyy");
        // hh:mm a gives a 12-hour clock with a marker, e.g. a stored time of 18:30:00 becomes
        // 06:30 PM; because no Locale is passed, the marker text follows the device's default
        // locale.
        SimpleDateFormat timefor = new SimpleDateFormat("hh:mm a");
        // A time the pattern can't read is shown as it came, with no time line.
        String datestart = parsedstart == null ? dataSet.get(listPosition).getStartDateTime() : datefor.format(parsedstart);
        String dateend = parsed == null ? dataSet.get(listPosition).getEndDateTime() : datefor.format(parsed);
        String timestart = parsedstart == null ? "" : timefor.format(parsedstart);
        String timeend = parsed == null ? "" : timefor.format(parsed);


        holder.name.setText(dataSet.get(listPosition).getTitle());
        // The coming and not-coming totals fill the like and dislike labels, and the view total
        // fills count, all as the model returns them.
        holder.liketxt.setText(dataSet.get(listPosition).getTotalComing());
        holder.disliketxt.setText(dataSet.get(listPosition).getTotalNotComing());
        holder.count.setText(dataSet.get(listPosition).getTotalViews());
        // Date and time share one view, split by a newline.
        holder.start.setText(datestart+"\n"+timestart);
        holder.end.setText(dateend+"\n"+timeend);

        Glide.with(context).load(URLs.Imageurl+dataSet.get(listPosition).getCouponEventImage())
                .placeholder(R.drawable.defaultbg).into(holder.imageView);

        // Only status "1" hides the inactive label; it is set in both branches so a recycled row
        // doesn't keep the previous event's visibility.
        if (dataSet.get(listPosition).getActiveStatus().equals("1")){
            holder.inactive.setVisibility(View.GONE);
        }
        else {
            holder.inactive.setVisibility(View.VISIBLE);
        }


        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records this row so the menu handler below, which reads selectedpos, acts on the
                // event whose icon was tapped.
                selectedpos=listPosition;
                PopupMenu popup = new PopupMenu(context, holder.more);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.event_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.edit_event:

                                // Edit hands the stored timestamps over unformatted, together with
                                // venue, description, status, image name, video link and category.
                                Intent i = new Intent(context, SellerEditEventsActivity.class);
                                i.putExtra("CouponEventID",dataSet.get(selectedpos).getID());
                                i.putExtra("event_name",dataSet.get(selectedpos).getTitle());
                                i.putExtra("eventstartdate",dataSet.get(selectedpos).getStartDateTime());
                                i.putExtra("eventenddate",dataSet.get(selectedpos).getEndDateTime());
                                i.putExtra("venue",dataSet.get(selectedpos).getVenue());
                                i.putExtra("eventdescription",dataSet.get(selectedpos).getDetail());
                                i.putExtra("activestatus",dataSet.get(selectedpos).getActiveStatus());
                                i.putExtra("image",dataSet.get(selectedpos).getCouponEventImage());
                                i.putExtra("youtube",dataSet.get(selectedpos).getYoutubeLink());
                                i.putExtra("category",dataSet.get(listPosition).getBusinessCategoryID());
                                context.startActivity(i);

                                return true;
                            case R.id.view_event:


                                // The details screen gets date and time in one string, dd/MM/yyyy
                                // hh:mm a, so a start at 18:30:00 carries 06:30 PM after its date;
                                // unreadable values again go through as stored.
                                SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date parsed = null,parsedstart = null;
                                try {
                                    parsedstart = sourceFormat.parse(dataSet.get(listPosition).getStartDateTime());
                                    parsed= sourceFormat.parse(dataSet.get(listPosition).getEndDateTime());

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat datefor = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                                String datestart = parsedstart == null ? dataSet.get(listPosition).getStartDateTime() : datefor.format(parsedstart);
                                String dateend = parsed == null ? dataSet.get(listPosition).getEndDateTime() : datefor.format(parsed);

                                // The extra keys here (name, datestart, desc, eventid and others)
                                // differ from those of the edit and copy intents and have to match
                                // what the details screen reads.
                                Intent intent=new Intent(context, EventsDetailsActivity.class);
                                intent.putExtra("name",dataSet.get(selectedpos).getTitle());
                                intent.putExtra("datestart",datestart);
                                intent.putExtra("dateend",dateend);
                                intent.putExtra("desc",dataSet.get(selectedpos).getDetail());
                                intent.putExtra("venue",dataSet.get(selectedpos).getVenue());
                                intent.putExtra("youtube",dataSet.get(selectedpos).getYoutubeLink());
                                intent.putExtra("eventid",dataSet.get(selectedpos).getID());
                                intent.putExtra("image",dataSet.get(selectedpos).getCouponEventImage());
                                context.startActivity(intent);

                                return true;
                            case R.id.copy_event:

                                // Copy sends the same keys as edit, minus youtube and category.
                                Intent intentcopy = new Intent(context,SellerCopyEventsActivity.class);
                                intentcopy.putExtra("CouponEventID",dataSet.get(selectedpos).getID());
                                intentcopy.putExtra("event_name",dataSet.get(selectedpos).getTitle());
                                intentcopy.putExtra("eventstartdate",dataSet.get(selectedpos).getStartDateTime());
                                intentcopy.putExtra("eventenddate",dataSet.get(selectedpos).getEndDateTime());
                                intentcopy.putExtra("venue",dataSet.get(selectedpos).getVenue());
                                intentcopy.putExtra("eventdescription",dataSet.get(selectedpos).getDetail());
                                intentcopy.putExtra("activestatus",dataSet.get(selectedpos).getActiveStatus());
                                intentcopy.putExtra("image",dataSet.get(selectedpos).getCouponEventImage());
                                context.startActivity(intentcopy);

                                return true;

                        }
                        // Any other item id returns false, leaving the click unconsumed.
                        return false;
                    }
                });

                //displaying the popup
                popup.show();
            }
        });



    }

    @Override
    public int getItemCount() {
        // Row count is the list size at the moment RecyclerView asks; an empty list shows no rows.
        return dataSet.size();
    }



}
