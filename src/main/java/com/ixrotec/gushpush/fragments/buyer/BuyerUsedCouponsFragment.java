/*
 * Fetches the buyer's used coupons with one Volley GET per view creation. onCreateView titles the
 * shared buyer bar, hides its city and settings views, shows a blocking progress dialog, and
 * queues a request keyed by the user's ID. The response listener reads Data.BuyerUsedCouponList
 * through parseJsonData and switches between the list and the nocoupon message by row count.
 * Network errors and malformed JSON both end on the message. The user ID comes from
 * BuyerMainActivity's static user, which must already be loaded.
 */
package com.ixrotec.gushpush.fragments.buyer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.adapter.buyer.BuyerUsedCouponsadapter;
import com.ixrotec.gushpush.model.buyer.DataModelUsedCoupons;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the coupons the buyer has had QR codes for, fetched each time the view is created. Uses
 * the seller's used-coupons layout.
 */
public class BuyerUsedCouponsFragment extends Fragment {
    /**
     * Instance fields, so each view creation works on its own views.
     */
    RecyclerView recyclerView;
    TextView nocoupon;
    ProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sellerusedcoupons, container, false);
        BuyerMainActivity.toolbattxtbuyer.setText("Used Coupons");
        BuyerMainActivity.cityname.setVisibility(View.GONE);
        BuyerMainActivity.settings.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.coupon_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        nocoupon = rootView.findViewById(R.id.nocoupon);

        // Non-cancelable, so the screen stays blocked until a listener dismisses it.
        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        dialog.setTitle("Loading...");
        dialog.setMessage("Please wait.");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        // The user ID is appended directly to the base URL; for example, ID "42" requests the base
        // followed by "42".
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLs.Buyerused_coupon + BuyerMainActivity.user.getUserID(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed first, so a parse failure below still clears the dialog.
                        dialog.dismiss();
                        try {
                            // Unlike the notice board, no "info" text is checked. A missing Data
                            // object or list throws into the catch.
                            JSONArray array = response.getJSONObject("Data").getJSONArray("BuyerUsedCouponList");
                            ArrayList<DataModelUsedCoupons> data = parseJsonData(array);
                            // Zero rows show nocoupon and hide the list; three rows do the
                            // reverse. The adapter is set either way.
                            nocoupon.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
                            recyclerView.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
                            recyclerView.setAdapter(new BuyerUsedCouponsadapter(getActivity(), data));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            nocoupon.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers network and HTTP failures; the screen then looks the same as a response
                // with no coupons.
                dialog.dismiss();
                nocoupon.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });
        // Returns the view before the response arrives.
        AppRequestQueue.get(getContext()).add(jsonObjectRequest);
        return rootView;
    }

    /**
     * Reads 27 keys per element, in the exact order of the DataModelUsedCoupons constructor's
     * parameters. All of them are strings, so swapping two keys still compiles but fills the wrong
     * fields. Key case must match the server's, as in "UserId" and "cityName". Any missing key
     * abandons the whole list.
     */
    ArrayList<DataModelUsedCoupons> parseJsonData(JSONArray array) throws JSONException {
        ArrayList<DataModelUsedCoupons> data = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            data.add(new DataModelUsedCoupons(o.getString("ID"), o.getString("UserId"), o.getString("CouponEvent"),
                    o.getString("Title"), o.getString("StartDateTime"), o.getString("EndDateTime"), o.getString("Detail"),
                    o.getString("AllowedRedeemTimes"), o.getString("TotalComing"), o.getString("TotalNotComing"),
                    o.getString("CouponEventImage"), o.getString("YoutubeLink"), o.getString("TotalViews"),
                    o.getString("BusinessCategoryID"), o.getString("BusinessName"), o.getString("cityName"),
                    o.getString("IsFavorite"), o.getString("Venue"), o.getString("ActiveStatus"), o.getString("ApprovedStatus"),
                    o.getString("IsActive"), o.getString("IsDelete"), o.getString("CreatedBy"), o.getString("CreatedDatetime"),
                    o.getString("UpdatedBy"), o.getString("UpdatedDateTime"), o.getString("QRUsed")));
        }
        return data;
    }
}
