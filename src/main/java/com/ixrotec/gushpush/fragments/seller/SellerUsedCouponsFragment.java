/*
 * Requests the seller's used-coupon list over Volley and shows it in a RecyclerView, or shows a
 * message when there is nothing to show. onCreateView binds the views, opens a blocking progress
 * dialog and queues one GET tagged with this fragment. The success listener passes the JSON array
 * to parseJsonData, which builds the adapter and toggles visibility; each failure path shows the
 * message instead. Views and dialog are set up before the request is queued because every callback
 * uses them. SellerMainActivity's static toolbar text, add button and user must already be set
 * when this view is created.
 */
package com.ixrotec.gushpush.fragments.seller;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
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
import com.ixrotec.gushpush.adapter.seller.SellerUsedCouponsfragmentmenuadapter;
import com.ixrotec.gushpush.model.seller.DataModelUsedCouponsSeller;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the seller's used coupons, fetched once each time the view is created. The list, the empty
 * message and the progress dialog all stay on screen until one of the response paths below changes
 * them, or the view is destroyed.
 */
public class SellerUsedCouponsFragment extends Fragment {

    /**
     * Set on each onCreateView; callbacks act on the view that made the request.
     */
    private RecyclerView recyclerView;
    /**
     * Last list returned by parseJsonData; being static, it is shared by every instance of this
     * fragment and outlives the view.
     */
    private static ArrayList<DataModelUsedCouponsSeller> data;
    ProgressDialog dialog;
    /**
     * Message shown in place of the list when the request fails, the payload cannot be read or the
     * array is empty.
     */
    TextView nocoupon;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sellerusedcoupons,container,false);
        SellerMainActivity.toolbattxt.setText("Used Coupons");
        SellerMainActivity.addevent.setVisibility(View.VISIBLE);
        recyclerView=rootView.findViewById(R.id.coupon_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        nocoupon=rootView.findViewById(R.id.nocoupon);
        // The user cannot cancel the dialog, so it stays up until a response path or onDestroyView
        // dismisses it.
        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        dialog.setTitle("Loading...");
        dialog.setMessage("Please wait.");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        // Points the shared add button at the add-coupon screen; each list fragment replaces this
        // listener when its own view is created.
        SellerMainActivity.addevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new SellerAddCouponsFragment());
            }
        });

        Log.e("ViewCoupon",URLs.Sellerused_coupon+SellerMainActivity.user.getUserID());
        // The seller's user ID is appended directly to the base URL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,URLs.Sellerused_coupon+SellerMainActivity.user.getUserID(), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Expects the list under Data.SellerUsedCouponList; a missing key or
                            // wrong type throws, and the catch shows the message instead.
                            JSONObject obj = response.getJSONObject("Data");
                            JSONArray jsonArray=obj.getJSONArray("SellerUsedCouponList");
                            data=parseJsonData(jsonArray);
                        }catch (Exception e){
                            nocoupon.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failure shows only the message.
                nocoupon.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        // The tag lets onDestroyView cancel just this fragment's pending requests.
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
     * Replaces whatever is in the activity's frame container with the given fragment, without
     * adding to the back stack.
     */
    public void setFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    /**
     * Turns each array element into a model object, reading every field as a string, and updates
     * the list and message as it goes. It returns the items read so far, even when a later element
     * fails.
     */
    ArrayList<DataModelUsedCouponsSeller> parseJsonData(JSONArray jsonarray) {

        ArrayList<DataModelUsedCouponsSeller> listdata = new ArrayList<>();
        try {
            if(jsonarray.length()!=0){
                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                    // Every listed key must be present; getString throws JSONException for a
                    // missing one, which ends the loop.
                    DataModelUsedCouponsSeller ob = new DataModelUsedCouponsSeller(jsonObject.getString("ID"),
                            jsonObject.getString("cityName"),jsonObject.getString("UserId"),jsonObject.getString("CouponEvent"),
                            jsonObject.getString("Title"),jsonObject.getString("StartDateTime"),jsonObject.getString("EndDateTime"),
                            jsonObject.getString("Detail"),jsonObject.getString("AllowedRedeemTimes"),jsonObject.getString("TotalComing"),
                            jsonObject.getString("TotalNotComing"),jsonObject.getString("CouponEventImage"),jsonObject.getString("TotalViews"),
                            jsonObject.getString("BusinessCategoryID"),jsonObject.getString("BusinessName"),jsonObject.getString("Venue"),
                            jsonObject.getString("ActiveStatus"),jsonObject.getString("ApprovedStatus"),jsonObject.getString("Approxsaving"),
                            jsonObject.getString("IsActive"),jsonObject.getString("IsDelete"),jsonObject.getString("CreatedBy"),
                            jsonObject.getString("CreatedDatetime"),jsonObject.getString("UpdatedBy"),jsonObject.getString("UpdatedDateTime"),
                            jsonObject.getString("QRUsed"),jsonObject.getString("FavouriteCount"));
                    listdata.add(ob);

                    // The adapter is rebuilt over the whole list after each item, so the last one
                    // set covers all items.
                    if(listdata.size()>0) {
                        nocoupon.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        SellerUsedCouponsfragmentmenuadapter adapter = new SellerUsedCouponsfragmentmenuadapter(getContext(), listdata);
                        recyclerView.setAdapter(adapter);
                    }
                    else{
                        nocoupon.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    dialog.dismiss();

                }
            }
            else {
                // An empty array shows the message rather than an empty list.
                nocoupon.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                dialog.dismiss();
            }

        } catch (JSONException e) {
            // A bad element hides even the items already shown. For example, with three elements
            // where the third lacks Title, two items are added and displayed, then this branch
            // shows the message and the method returns a list of two.
            e.printStackTrace();
            nocoupon.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            dialog.dismiss();
        }
        return listdata;
    }
}
