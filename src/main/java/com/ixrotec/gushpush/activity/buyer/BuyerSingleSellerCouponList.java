/*
 * Shows one seller's coupons to the signed-in buyer. onCreate fetches SingleSellerCoupon with the
 * seller id from the extra "id" and the buyer id from BuyerMainActivity.user, so the buyer's main
 * screen must have run first in this process. The list replaces the "no record" text only when the
 * reply parses fully. The info text "No Data Found.", a parse error and a network error all hide
 * the list and show the text instead.
 */
package com.ixrotec.gushpush.activity.buyer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.adapter.buyer.BuyerCouponsSingleSellertadapter;
import com.ixrotec.gushpush.model.buyer.DataModelSingleUserCoupons;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live coupons of one seller, whose user id comes in the extra "id", as the buyer sees them.
 * The list lies in R.id.frame, where the adapter opens the payment screen.
 */
public class BuyerSingleSellerCouponList extends AppCompatActivity {
    /**
     * Only one of recyclerView and norecord is meant to be visible; every failure branch hides the
     * list.
     */
    RecyclerView recyclerView;
    TextView norecord;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_single_seller);
        norecord = findViewById(R.id.norecord);
        recyclerView = findViewById(R.id.coupon_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The dialog cannot be cancelled and blocks input until the request finishes. Both
        // listeners dismiss it before doing anything else.
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog.setTitle("Loading...");
        dialog.setMessage("Please wait.");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        // The query is joined as plain text with no encoding, so the URL constant must end where
        // "UserID=" can follow, for example with "?".
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLs.SingleSellerCoupon + "UserID=" + getIntent().getStringExtra("id") + "&BuyerID=" + BuyerMainActivity.user.getUserID(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            String info = response.getString("info");
                            // The match is exact, so a server message that differs by even one
                            // character falls through to reading "Data".
                            if (info.equals("No Data Found.")) {
                                norecord.setText(info);
                                norecord.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                return;
                            }
                            JSONArray array = response.getJSONObject("Data").getJSONArray("CouponList");
                            // A new adapter is set only on success, and only once per activity,
                            // because the request is made in onCreate.
                            recyclerView.setAdapter(new BuyerCouponsSingleSellertadapter(BuyerSingleSellerCouponList.this, parseJsonData(array)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            norecord.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                norecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });
        AppRequestQueue.get(this).add(jsonObjectRequest);
    }

    /**
     * getString throws when an item lacks any of these keys. Then the whole list is dropped, and
     * the caller shows the "no record" text rather than a partial list.
     */
    ArrayList<DataModelSingleUserCoupons> parseJsonData(JSONArray array) throws JSONException {
        ArrayList<DataModelSingleUserCoupons> data = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // Each value is read as a string, so numbers and flags such as IsFavorite reach the
            // model as text, and the order must follow the model's constructor exactly.
            data.add(new DataModelSingleUserCoupons(o.getString("ID"), o.getString("UserId"), o.getString("UserImage"),
                    o.getString("Latitude"), o.getString("Longitude"), o.getString("DOB"), o.getString("Address"),
                    o.getString("CouponEvent"), o.getString("Title"), o.getString("StartDateTime"), o.getString("EndDateTime"),
                    o.getString("Detail"), o.getString("AllowedRedeemTimes"), o.getString("TotalComing"),
                    o.getString("TotalNotComing"), o.getString("CouponEventImage"), o.getString("YoutubeLink"),
                    o.getString("TotalViews"), o.getString("BusinessCategoryID"), o.getString("BusinessName"),
                    o.getString("cityName"), o.getString("IsFavorite"), o.getString("Venue"), o.getString("ActiveStatus"),
                    o.getString("ApprovedStatus"), o.getString("IsActive"), o.getString("IsDelete"), o.getString("CreatedBy"),
                    o.getString("CreatedDatetime"), o.getString("UpdatedBy"), o.getString("UpdatedDateTime"),
                    o.getString("QRUsed")));
        }
        return data;
    }
}
