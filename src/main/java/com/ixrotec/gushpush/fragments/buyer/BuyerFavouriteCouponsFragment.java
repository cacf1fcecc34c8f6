/*
 * Shows the favourite coupons of the user held by BuyerMainActivity. onCreateView retitles the
 * host toolbar, shows a blocking progress dialog and queues a Volley GET for that user's
 * favourites. The response listener either shows the no-record label or hands Data.FavouriteList
 * to parseJsonData, which builds the model list, attaches the adapter and dismisses the dialog.
 * The recycler view, label and list are static, so the callbacks act on whichever instance
 * assigned them last. Pull-to-refresh swaps in a fresh instance through setFragment, which repeats
 * the whole load.
 */
package com.ixrotec.gushpush.fragments.buyer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.adapter.buyer.BuyerFavouriteCouponsadapter;
import com.ixrotec.gushpush.model.buyer.DataModelFavouriteCoupons;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyerFavouriteCouponsFragment extends Fragment {
    ProgressDialog dialog;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static and reassigned by every onCreateView; the network callbacks read it when they run,
     * not when the request was queued.
     */
    public static RecyclerView recyclerView;
    private static ArrayList<DataModelFavouriteCoupons> data;
    public static TextView norecord;

    public BuyerFavouriteCouponsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favouritecoupons, container, false);

        // These are static views owned by BuyerMainActivity, so the host must have created them
        // before this fragment inflates.
        BuyerMainActivity.toolbattxtbuyer.setText("Favourites");
        BuyerMainActivity.cityname.setVisibility(View.GONE);
        BuyerMainActivity.settings.setVisibility(View.GONE);

        norecord = view.findViewById(R.id.norecord);
        recyclerView = view.findViewById(R.id.coupon_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Not cancelable, so the screen stays blocked until a dismiss call: the no-data branch,
        // both catch blocks, the error listener and both paths of parseJsonData each make one.
        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        dialog.setTitle("Loading...");
        dialog.setMessage("Please wait.");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh replaces this fragment with a new instance, whose onCreateView
                // re-inflates the layout and sends the request again; the spinner is stopped at
                // once rather than when new data arrives.
                setFragment(new BuyerFavouriteCouponsFragment());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // The user ID is appended as-is, so an ID of 42 requests URLs.getFavourite + "42"; the
        // body is null because a GET sends none.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLs.getFavourite +BuyerMainActivity.user.getUserID(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only the exact text "No Data Found." counts as empty, and that text
                            // becomes the label; any other value is expected to come with
                            // Data.FavouriteList.
                            String Status = response.getString("info");
                            if (Status.equals("No Data Found.")){
                                dialog.dismiss();
                                norecord.setText(Status);
                                norecord.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }else {
                                norecord.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                JSONObject js = response.getJSONObject("Data");
                                JSONArray coupons = js.getJSONArray("FavouriteList");
                                data = parseJsonData(coupons);
                            }



                        } catch (Exception e) {
                            // Reached when "info", "Data" or "FavouriteList" is missing or
                            // mistyped; the label keeps its layout text because setText is skipped
                            // here.
                            norecord.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                norecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                dialog.dismiss();
                Toast.makeText(view.getContext(), "Some Error Occured", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = AppRequestQueue.get(getContext());
        requestQueue.add(jsonObjectRequest);


        return view;
    }



    /**
     * Builds one DataModelFavouriteCoupons per array element by reading 27 keys with getString, so
     * every key must be present in every element; an empty array shows the no-record label
     * instead.
     */
    ArrayList<DataModelFavouriteCoupons> parseJsonData(JSONArray obj) {
        ArrayList<DataModelFavouriteCoupons> data = new ArrayList<>();

        try {

            if (obj.length() != 0) {

                for (int i = 0; i < obj.length(); i++) {
                    JSONObject JObj = obj.getJSONObject(i);


                    // Values reach the constructor by position, so this key order must match its
                    // parameter order.
                    DataModelFavouriteCoupons   favouriteCoupon = new DataModelFavouriteCoupons
                            (JObj.getString("ID")
                            ,JObj.getString("UserId")
                            ,JObj.getString("CouponEvent")
                            ,JObj.getString("Title")
                            ,JObj.getString("StartDateTime")
                            ,JObj.getString("EndDateTime")
                            ,JObj.getString("Detail")
                            ,JObj.getString("AllowedRedeemTimes")
                            ,JObj.getString("TotalComing")
                            ,JObj.getString("TotalNotComing")
                            ,JObj.getString("CouponEventImage")
                            ,JObj.getString("YoutubeLink")
                            ,JObj.getString("TotalViews")
                            ,JObj.getString("BusinessCategoryID")
                            ,JObj.getString("BusinessName")
                            ,JObj.getString("cityName")
                            ,JObj.getString("IsFavorite")
                            ,JObj.getString("Venue")
                            ,JObj.getString("ActiveStatus")
                            ,JObj.getString("ApprovedStatus")
                            ,JObj.getString("IsActive")
                            ,JObj.getString("IsDelete")
                            ,JObj.getString("CreatedBy")
                            ,JObj.getString("CreatedDatetime")
                            ,JObj.getString("UpdatedBy")
                            ,JObj.getString("UpdatedDateTime")
                            ,JObj.getString("QRUsed")

                        );

                    //adding it to list
                    data.add(favouriteCoupon);



                    // Runs after each item is added, so with three items a new adapter is set
                    // three times and the last shows all three.
                    if (data.size() > 0) {
                        //setting adapter to recyclerview
                        recyclerView.setAdapter(new BuyerFavouriteCouponsadapter(getContext(), data));
                    }
                    dialog.dismiss();
                }

            } else {

                norecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                dialog.dismiss();
            }
        } catch (JSONException e) {
            // If element i throws, items 0 to i-1 stay in the returned list and any adapter
            // already set stays on the now hidden recycler view.
            e.printStackTrace();
            norecord.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            dialog.dismiss();
        }

        return data;
    }

    /**
     * Swaps whatever sits in the activity's R.id.frame container for the given fragment;
     * getActivity() returns null once the fragment is detached, so it must still be attached.
     */
    public void setFragment(Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit(); // save the changes
    }
}
