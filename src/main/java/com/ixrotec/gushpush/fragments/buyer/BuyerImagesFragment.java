/*
 * Lists the entries of one event's multiple-image list in a two-column grid. onCreateView sets up
 * the recycler view and queues a Volley GET keyed by the event ID that EventsDetailsActivityBuyer
 * keeps in a static field. The listener shows the no-record label when the server reports no data,
 * and otherwise passes Data.MultipleImageList to parseJsonData, which builds the model list and
 * attaches the adapter. No progress indicator is shown, and the views live in instance fields.
 */
package com.ixrotec.gushpush.fragments.buyer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.EventsDetailsActivityBuyer;
import com.ixrotec.gushpush.adapter.buyer.BuyerImagesfragmentadapter;
import com.ixrotec.gushpush.model.buyer.DataModelEventImages;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyerImagesFragment extends Fragment {
   /**
    * Shown in place of the grid when the server reports no data, the list is empty or loading
    * fails.
    */
   TextView   norecord;
    private RecyclerView recyclerView;
    private ArrayList<DataModelEventImages> data;
    public BuyerImagesFragment() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_images, container,false);

        norecord = view.findViewById(R.id.norecord);
        recyclerView = view.findViewById(R.id.coupon_recycler_view);
        // Lets the recycler view skip re-measuring itself when adapter contents change, which
        // holds only while its size comes from the layout rather than the item count.
        recyclerView.setHasFixedSize(true);
        // two-column vertical grid
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // EventsDetailsActivityBuyer.eventid must be set before this view is created; it is
        // appended as-is, so an ID of 7 requests URLs.MultipleImageGet + "7".
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLs.MultipleImageGet + EventsDetailsActivityBuyer.eventid, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String Status = response.getString("info");

                            // Exact match only; the same text is then displayed. Any other info
                            // value is treated as success and must come with
                            // Data.MultipleImageList.
                            if (Status.equals("No Data Found.")){
                                norecord.setText(Status);
                                norecord.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }else {
                                norecord.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                                JSONObject js = response.getJSONObject("Data");
                                JSONArray images = js.getJSONArray("MultipleImageList");
                                data = parseJsonData(images);
                            }

                        } catch (Exception e) {
                            // Catches a missing or mistyped key in the response; the label keeps
                            // its layout text since setText is skipped.
                            norecord.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the grid is hidden with no message to the user.
                norecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });
        RequestQueue requestQueue = AppRequestQueue.get(getContext());
        requestQueue.add(jsonObjectRequest);
        return view;
    }



    /**
     * Each element needs both "ID" and "picvideoLnkStatus", passed in that order to the
     * constructor; a missing key stops parsing through JSONException and returns the items read
     * before it.
     */
    ArrayList<DataModelEventImages> parseJsonData(JSONArray obj) {
        ArrayList<DataModelEventImages> data = new ArrayList<>();

        try {

            if (obj.length() != 0) {

                for (int i = 0; i < obj.length(); i++) {
                    JSONObject JObj = obj.getJSONObject(i);


                    DataModelEventImages eventImage = new DataModelEventImages
                                    (JObj.getString("ID")
                                    , JObj.getString("picvideoLnkStatus")

                            );

                    //adding it to list
                    data.add(eventImage);


                    // Set after every item, so two items create the adapter twice, the last over
                    // both.
                    if (data.size() > 0) {
                        //setting adapter to recyclerview
                        recyclerView.setAdapter(new BuyerImagesfragmentadapter(getContext(), data));
                    }
                }
            } else {
                // Reached when info was not "No Data Found." yet the list holds no items.
                norecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            norecord.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        return data;
    }



}
