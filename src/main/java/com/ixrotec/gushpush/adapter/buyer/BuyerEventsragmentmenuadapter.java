/*
 * Fills a RecyclerView with buyer event cards. Each card shows the title, the coming, not-coming
 * and view counts, the start and end dates, coming-status icons and an image loaded with Glide.
 * Tapping a card posts the row's event ID to the events-count endpoint while a blocking progress
 * dialog shows. A success answer has its dates reformatted and opens the event detail screen with
 * the server's fields plus the row's status, ID and image. The adapter reads its rows from
 * dataSet, which setFilter can replace.
 */
package com.ixrotec.gushpush.adapter.buyer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.EventsDetailsActivityBuyer;
import com.ixrotec.gushpush.model.buyer.DataModelEventsBuyer;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyerEventsragmentmenuadapter extends RecyclerView.Adapter<BuyerEventsragmentmenuadapter.MyViewHolder>{

    Context context;
   /**
    * The constructor keeps the caller's list itself, not a copy, until setFilter swaps in a new
    * list. Binding, click handlers and getItemCount all read whichever list is current.
    */
   private ArrayList<DataModelEventsBuyer>dataSet;

    public BuyerEventsragmentmenuadapter(Context context,ArrayList<DataModelEventsBuyer> data) {
        this.context = context;
        this.dataSet = data;
    }

    /**
     * Looks up each child view once when a row is inflated, so binding a recycled row only sets
     * values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name,start,end,liketxt,disliketxt,count;
        ImageView imageView,like,dislike;
        LinearLayout mainlay;

        public MyViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            start = itemView.findViewById(R.id.start);
            end = itemView.findViewById(R.id.end);
            imageView = itemView.findViewById(R.id.imageView);
            liketxt = itemView.findViewById(R.id.liketxt);
            disliketxt = itemView.findViewById(R.id.disliketxt);
            like = itemView.findViewById(R.id.like);
            dislike = itemView.findViewById(R.id.dislike);
            count = itemView.findViewById(R.id.count);
            // The whole card is the tap target that starts the detail request.
            mainlay = itemView.findViewById(R.id.mainlayevents);


        }
    }

    @Override
    public BuyerEventsragmentmenuadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false applies the parent's layout params,
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eventssadapter_layout, parent, false);


        return new BuyerEventsragmentmenuadapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final BuyerEventsragmentmenuadapter.MyViewHolder holder, final int listPosition) {

        // Parses the server's 24-hour format and shows the date and a 12-hour time on separate
        // lines. For example, 14:30:00 becomes the date, a newline, then "02:30 PM". Formats use
        // the device's default locale and time zone. A date that does not parse is shown as the
        // server sent it, with no time line.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startTemp = null;
        Date endTemp = null;
        try {
            // If the start value fails to parse, the end is never tried and both stay null. If
            // only the end fails, the start is still formatted.
            startTemp = inputFormat.parse(dataSet.get(listPosition).getStartDateTime());
            endTemp = inputFormat.parse(dataSet.get(listPosition).getEndDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputFormat2 = new SimpleDateFormat("hh:mm a");
        String startDate = startTemp == null ? dataSet.get(listPosition).getStartDateTime() : outputFormat.format(startTemp);
        String endDate = endTemp == null ? dataSet.get(listPosition).getEndDateTime() : outputFormat.format(endTemp);
        String start = startTemp == null ? "" : outputFormat2.format(startTemp);
        String end = endTemp == null ? "" : outputFormat2.format(endTemp);


        holder.name.setText(dataSet.get(listPosition).getTitle());
        holder.liketxt.setText(dataSet.get(listPosition).getTotalComing());
        holder.disliketxt.setText(dataSet.get(listPosition).getTotalNotComing());
        holder.count.setText(dataSet.get(listPosition).getTotalViews());
        holder.start.setText(startDate + "\n" + start);
        holder.end.setText(endDate + "\n" + end);


        // Every branch sets both icons because a recycled holder would otherwise keep the previous
        // row's images. "1" marks coming, "2" marks not coming, and any other value shows both
        // icons off.
        if (dataSet.get(listPosition).getComingStatus().equals("1")) {
            holder.like.setImageResource(R.drawable.ic_comingtrue);
            holder.dislike.setImageResource(R.drawable.ic_notcomingfalse);
        }
        else if(dataSet.get(listPosition).getComingStatus().equals("2")){
            holder.like.setImageResource(R.drawable.ic_comingfalse);
            holder.dislike.setImageResource(R.drawable.ic_notcomingtrue);
        }
        else{
            holder.like.setImageResource(R.drawable.ic_comingfalse);
            holder.dislike.setImageResource(R.drawable.ic_notcomingfalse);
        }

        // The image URL is the URLs.Imageurl prefix joined to the row's file name. The placeholder
        // shows until the load finishes.
        Glide.with(context).load(URLs.Imageurl + dataSet.get(listPosition).getCouponEventImage()).placeholder(R.drawable.defaultbg).into(holder.imageView);

        // The listener captures listPosition, and the index is read from dataSet again when the
        // request body is built and when the answer arrives. The row used is whichever one sits at
        // that index at that time.
        holder.mainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ProgressDialog pDialog = new ProgressDialog(context);
                // Showing progress dialog before making http request
                pDialog.setMessage("Loading...");
                pDialog.show();
                // Back and outside taps cannot close the dialog. It is closed when the answer or the
                // error arrives.
                pDialog.setCancelable(false);

                // Volley calls both listeners on the main thread, so they can dismiss the dialog,
                // show toasts and start activities directly.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.Events_Count, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        pDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The flag value is not used, but reading it still throws
                            // JSONException when the key is missing, which sends control to the
                            // catch block.
                            jsonObject.getString("flag");
                            String info = jsonObject.getString("info");
                            String title = jsonObject.getString("Title");
                            String start = jsonObject.getString("StartDateTime");
                            String end = jsonObject.getString("EndDateTime");
                            String descr = jsonObject.getString("Detail");
                            String venue = jsonObject.getString("Venue");
                            String youtube = jsonObject.getString("YoutubeLink");

                            // Success is decided only by an exact match on this info text. Any
                            // other info message is shown to the user as a toast instead.
                            if (info.equals("Event View SuccessFully.")) {
                                Date startTemp = null;
                                Date endTemp = null;

                                // Dates are parsed with the same pattern and fallback rules as the
                                // list cells. A failed start parse leaves both dates unparsed.
                                SimpleDateFormat inputFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    startTemp = inputFormat2.parse(start);
                                    endTemp = inputFormat2.parse(end);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // The detail screen gets date and time on one line, "dd/MM/yyyy
                                // hh:mm a", unlike the two-line list cells. A date that does not
                                // parse is sent as the server gave it.
                                SimpleDateFormat outputFormat2 = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                                String startDate2 = startTemp == null ? start : outputFormat2.format(startTemp);
                                String endDate2 = endTemp == null ? end : outputFormat2.format(endTemp);

                                Intent intent = new Intent(context, EventsDetailsActivityBuyer.class);
                                intent.putExtra("name", title);
                                intent.putExtra("datestart", startDate2);
                                intent.putExtra("dateend", endDate2);
                                intent.putExtra("desc",descr);
                                intent.putExtra("venue",venue);
                                intent.putExtra("youtube",youtube);
                                // Status, ID and image come from the list row, not the server
                                // answer, so the detail screen shows the status the list had when
                                // tapped.
                                intent.putExtra("intrested",dataSet.get(listPosition).getComingStatus());
                                intent.putExtra("eventid",dataSet.get(listPosition).getID());
                                intent.putExtra("image",dataSet.get(listPosition).getCouponEventImage());
                                context.startActivity(intent);
                                // Redraws every row after the detail screen is launched.
                                notifyDataSetChanged();


                            } else {
                                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shows the raw response body when it is not JSON or lacks any of the
                            // read keys.
                            Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closes the dialog on network or HTTP errors too, since it cannot be
                        // cancelled by the user.
                        pDialog.dismiss();
                        Toast.makeText(context, "Some Error Occured", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        // Volley sends these pairs as a form-encoded POST body; EventID is the
                        // only field.
                        Map<String, String> params = new HashMap<>();

                        params.put("EventID", dataSet.get(listPosition).getID());

                        return params;
                    }
                };

                // Adding the request starts it in the background, so onClick returns at once while
                // the dialog stays up.
                RequestQueue requestQueue = AppRequestQueue.get(context);
                requestQueue.add(stringRequest);
            }
        });


    }

    @Override
    public int getItemCount() {

        // Counts the current dataSet, so an empty list shows no rows.
        return dataSet.size();
    }

    /**
     * Copies newList into a fresh list, so later changes to the caller's list do not reach the
     * adapter. Then every row is rebound.
     */
    public void setFilter(ArrayList<DataModelEventsBuyer> newList){
        dataSet = new ArrayList<>();
        dataSet.addAll(newList);
        notifyDataSetChanged();
    }



}
