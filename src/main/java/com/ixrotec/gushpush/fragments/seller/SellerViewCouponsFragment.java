/*
 * Requests the seller's own coupons over Volley and lists them, or shows a message when there is
 * nothing to list. onCreateView sets the toolbar and add button on SellerMainActivity, binds the
 * views, shows a blocking dialog and queues a single GET tagged with this fragment. The success
 * listener hands the array to parseJsonData, which fills the adapter and switches visibility;
 * failures show the message. onDestroyView cancels the tagged request and closes the dialog, so
 * callbacks for a destroyed view are not run.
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
import com.ixrotec.gushpush.adapter.seller.SellerCouponsfragmentmenuadapter;
import com.ixrotec.gushpush.model.seller.DataModelCouponsSeller;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the seller's own coupons, fetched once each time the view is created. The list, empty
 * message and dialog remain until a response path updates them or the view is destroyed.
 */
public class SellerViewCouponsFragment extends Fragment {

    /**
     * Set on each onCreateView; callbacks act on the view that made the request.
     */
    private RecyclerView recyclerView;
    /**
     * Static holder for the last parsed list, shared across instances and kept after the view is
     * gone.
     */
    private static ArrayList<DataModelCouponsSeller> data;
    ProgressDialog dialog;
    /**
     * Shown instead of the list on request failure, unreadable payload or an empty array.
     */
    TextView nocoupon;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sellercoupons,container,false);
        SellerMainActivity.toolbattxt.setText("My Coupons");
        SellerMainActivity.addevent.setVisibility(View.VISIBLE);
        recyclerView=rootView.findViewById(R.id.coupon_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        nocoupon=rootView.findViewById(R.id.nocoupon);
        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        dialog.setTitle("Loading...");
        dialog.setMessage("Please wait.");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        // Not cancellable, so only a response path or onDestroyView closes it.
        dialog.show();
        // Replaces the shared add button's listener so it opens the add-coupon screen.
        SellerMainActivity.addevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new SellerAddCouponsFragment());
            }
        });

        Log.e("ViewCoupon",URLs.View_Coupon+SellerMainActivity.user.getUserID());
        // The user ID from SellerMainActivity is appended directly to the base coupon URL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,URLs.View_Coupon+SellerMainActivity.user.getUserID(), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The list is expected under Data.CouponList; any failure reading it
                            // falls into the catch, which shows the message.
                            JSONObject obj = response.getJSONObject("Data");
                            JSONArray jsonArray=obj.getJSONArray("CouponList");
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
                // On a network or server error, the message replaces the list.
                nocoupon.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        // Lets onDestroyView cancel only the requests this fragment made.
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
     * Puts the given fragment in the frame container in place of this one, without a back-stack
     * entry.
     */
    public void setFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    /**
     * Builds one model object per array element from its string fields and updates the views as it
     * goes. It returns what was read before any failure.
     */
    ArrayList<DataModelCouponsSeller> parseJsonData(JSONArray jsonarray) {

        ArrayList<DataModelCouponsSeller> listdata = new ArrayList<>();
        try {
            if(jsonarray.length()!=0){
                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                    // A missing key makes getString throw JSONException, which jumps to the catch
                    // below.
                    DataModelCouponsSeller ob = new DataModelCouponsSeller(jsonObject.getString("ID"),
                            jsonObject.getString("UserId"),jsonObject.getString("CouponEvent"),
                            jsonObject.getString("Title"),jsonObject.getString("StartDateTime"),jsonObject.getString("EndDateTime"),
                            jsonObject.getString("Detail"),jsonObject.getString("AllowedRedeemTimes"),jsonObject.getString("TotalComing"),
                            jsonObject.getString("TotalNotComing"),jsonObject.getString("CouponEventImage"),jsonObject.getString("TotalViews"),
                            jsonObject.getString("BusinessCategoryID"),jsonObject.getString("BusinessName"),jsonObject.getString("Venue"),
                            jsonObject.getString("ActiveStatus"),jsonObject.getString("ApprovedStatus"),
                            jsonObject.getString("IsActive"),jsonObject.getString("IsDelete"),jsonObject.getString("CreatedBy"),
                            jsonObject.getString("CreatedDatetime"),jsonObject.getString("UpdatedBy"),jsonObject.getString("UpdatedDateTime"),
                            jsonObject.getString("QRUsed"),jsonObject.getString("Approxsaving"),jsonObject.getString("FavouriteCount"));
                    listdata.add(ob);

                    // Each pass sets a fresh adapter over the list so far; after the loop the last
                    // adapter holds every item.
                    if(listdata.size()>0) {
                        nocoupon.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        SellerCouponsfragmentmenuadapter adapter = new SellerCouponsfragmentmenuadapter(getContext(), listdata);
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
                // An empty array shows the message instead of an empty list.
                nocoupon.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                dialog.dismiss();
            }

        } catch (JSONException e) {
            // The message replaces items already displayed. For example, if the second of two
            // elements lacks Venue, one item is shown, then hidden here, and a one-item list is
            // returned.
            e.printStackTrace();
            nocoupon.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            dialog.dismiss();
        }
        return listdata;
    }
}
