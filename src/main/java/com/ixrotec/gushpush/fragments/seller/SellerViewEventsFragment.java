/*
 * Requests the seller's events over Volley and lists them, or shows a message when there is
 * nothing to list. onCreateView updates SellerMainActivity's toolbar and add button, binds the
 * views, shows a blocking dialog and queues one GET tagged with this fragment. The success
 * listener passes the array under Data.EvenList to parseJsonData, which fills the adapter and
 * toggles visibility; every failure path shows the message instead. onDestroyView cancels the
 * tagged request and dismisses the dialog.
 */
package com.ixrotec.gushpush.fragments.seller;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.seller.SellerMainActivity;
import com.ixrotec.gushpush.adapter.seller.SellerEventsfragmentmenuadapter;
import com.ixrotec.gushpush.model.seller.DataModelEventsSeller;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the seller's events, fetched once each time the view is created. The empty message, list
 * and dialog stay until a response path changes them or the view is destroyed.
 */
public class SellerViewEventsFragment extends Fragment {
    /**
     * Set on each onCreateView; callbacks act on the view that made the request.
     */
    private RecyclerView recyclerView;
    ProgressDialog dialog;
    /**
     * Static, so the last parsed list is shared by all instances and survives the view.
     */
    private static ArrayList<DataModelEventsSeller> data;
    /**
     * Shown in place of the list when the request fails, the payload is unreadable or there are no
     * events.
     */
    TextView noevents;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sellerevents,container,false);
        SellerMainActivity.toolbattxt.setText("My Events");
        SellerMainActivity.addevent.setVisibility(View.VISIBLE);
        noevents=rootView.findViewById(R.id.noevents);
        recyclerView=rootView.findViewById(R.id.events_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        dialog.setTitle("Loading...");
        dialog.setMessage("Please wait.");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        // The dialog is not cancellable and stays until a response path or onDestroyView dismisses
        // it.
        dialog.show();
        // The shared add button opens the add-event screen while this fragment is shown.
        SellerMainActivity.addevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new SellerAddEventFragment());
            }
        });

        // The GET targets URLs.View_Coupon with the seller's user ID appended.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,URLs.View_Coupon+SellerMainActivity.user.getUserID(), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject obj = response.getJSONObject("Data");
                            // The array is read from Data.EvenList; a missing key or wrong type
                            // throws into the catch, which shows the message.
                            JSONArray jsonArray=obj.getJSONArray("EvenList");
                            data=parseJsonData(jsonArray);
                        }catch (Exception e){
                            noevents.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error shows the message in place of the list.
                noevents.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        // The tag lets onDestroyView cancel just this fragment's requests.
        jsonObjectRequest.setTag(this);
        RequestQueue requestQueue = AppRequestQueue.get(getContext());
        requestQueue.add(jsonObjectRequest);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A response that comes after the view is gone is dropped, and its dialog closed.
        AppRequestQueue.get(getContext()).cancelAll(this);
        dialog.dismiss();
    }

    /**
     * Replaces the frame container's content with the given fragment, with no back-stack entry.
     */
    public void setFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }
    /**
     * Maps each array element to an event model from its string fields, updating the views as
     * items are added. It returns the events read before any failure.
     */
    ArrayList<DataModelEventsSeller> parseJsonData(JSONArray jsonarray) {

        ArrayList<DataModelEventsSeller> listdata = new ArrayList<>();
        try {
            if(jsonarray.length()!=0){
                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonObject = jsonarray.getJSONObject(i);


                    // Every key listed, including YoutubeLink, must exist; a missing one throws
                    // JSONException.
                    DataModelEventsSeller ob = new DataModelEventsSeller(jsonObject.getString("ID"),
                            jsonObject.getString("UserId"),jsonObject.getString("CouponEvent"),
                            jsonObject.getString("Title"),jsonObject.getString("StartDateTime"),jsonObject.getString("EndDateTime"),
                            jsonObject.getString("Detail"),jsonObject.getString("AllowedRedeemTimes"),jsonObject.getString("TotalComing"),
                            jsonObject.getString("TotalNotComing"),jsonObject.getString("CouponEventImage"),jsonObject.getString("YoutubeLink"),
                            jsonObject.getString("TotalViews"),jsonObject.getString("BusinessCategoryID"),jsonObject.getString("BusinessName"),
                            jsonObject.getString("Venue"),jsonObject.getString("ActiveStatus"),jsonObject.getString("ApprovedStatus"),
                            jsonObject.getString("IsActive"),jsonObject.getString("IsDelete"),jsonObject.getString("CreatedBy"),
                            jsonObject.getString("CreatedDatetime"),jsonObject.getString("UpdatedBy"),jsonObject.getString("UpdatedDateTime"));
                    listdata.add(ob);

                    // A new adapter over the whole list is set after each item, so the final one
                    // covers all events.
                    if(listdata.size()>0) {
                        noevents.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        SellerEventsfragmentmenuadapter adapter = new SellerEventsfragmentmenuadapter(getContext(), listdata);
                        recyclerView.setAdapter(adapter);
                    }
                    else{
                        noevents.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    dialog.dismiss();

                }
            }
            else {
                // No events: the message is shown rather than an empty list.
                noevents.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                dialog.dismiss();
            }

        } catch (JSONException e) {
            // Items already shown are hidden again. For example, with four elements where the
            // fourth lacks Title, three are displayed, then replaced by the message, and a
            // three-item list is returned.
            e.printStackTrace();
            noevents.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            dialog.dismiss();
        }
        return listdata;
    }
}
