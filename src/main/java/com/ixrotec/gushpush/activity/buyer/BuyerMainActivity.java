/*
 * Hosts the buyer's screens in R.id.frame and keeps state they share in static fields. The static
 * fields hold the session, the signed-in user, the city list and the filters. onCreate must run
 * first in the process, because the fragments and other buyer activities read user and session
 * directly. The city list loads once in the background; until it arrives, and for good if the
 * request fails, both city lists stay as they were, which may be empty. The nav row swaps in a new
 * fragment on each tap, and the coupons list is shown first.
 */
package com.ixrotec.gushpush.activity.buyer;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.fragments.buyer.BuyerCouponsFragment;
import com.ixrotec.gushpush.fragments.buyer.BuyerEventsFragment;
import com.ixrotec.gushpush.fragments.buyer.BuyerFavouriteCouponsFragment;
import com.ixrotec.gushpush.fragments.buyer.BuyerNoticeBoardFragment;
import com.ixrotec.gushpush.fragments.buyer.BuyerPayForUrFriend;
import com.ixrotec.gushpush.fragments.buyer.BuyerUsedCouponsFragment;
import com.ixrotec.gushpush.helpers.InputValidation;
import com.ixrotec.gushpush.helpers.SessionManager;
import com.ixrotec.gushpush.model.JsonCity;
import com.ixrotec.gushpush.model.User;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The buyer's main screen: a top bar (title, city, filter) shared by the fragments shown in
 * R.id.frame, and a row that opens each buyer screen. The filter state (start, expire,
 * selectedcategory) is kept here for the coupon and event lists; "null" means no filter.
 */
public class BuyerMainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static view references point at the views of the most recently created instance.
     */
    public static TextView toolbattxtbuyer, cityname, settings, title;
    public static TextInputLayout textInputLayoutCity;
    public static AutoCompleteTextView textInputEditTextCity;
    /**
     * cityarray and CityData are filled in the same loop, so index i in one matches index i in the
     * other.
     */
    public static ArrayList<String> cityarray = new ArrayList<>();
    public static ArrayList<JsonCity> CityData = new ArrayList<>();
    public static InputValidation inputValidation;
    /**
     * These hold the literal string "null", not a Java null, so code that reads them can compare
     * with equals.
     */
    public static String start = "null", expire = "null", selectedcategory = "null";
    public static SessionManager session;
    public static User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(this);
        // A snapshot of the session. Checkcity refreshes it when the city changes.
        user = session.getUser();
        inputValidation = new InputValidation(this);
        setContentView(R.layout.activity_buyer_main);
        toolbattxtbuyer = findViewById(R.id.toolbattxtbuyer);
        cityname = findViewById(R.id.cityname);
        settings = findViewById(R.id.settings);
        findViewById(R.id.nav_coupons).setOnClickListener(this);
        findViewById(R.id.nav_events).setOnClickListener(this);
        findViewById(R.id.nav_favourites).setOnClickListener(this);
        findViewById(R.id.nav_used).setOnClickListener(this);
        findViewById(R.id.nav_notice).setOnClickListener(this);
        findViewById(R.id.nav_payfriend).setOnClickListener(this);
        // The city request is asynchronous, so the first fragment can appear before the city list
        // is filled.
        loadcity();
        // Each tap creates a new fragment, so a screen always starts from scratch and loads its
        // data again.
        setFragment(new BuyerCouponsFragment());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_coupons) {
            setFragment(new BuyerCouponsFragment());
        } else if (id == R.id.nav_events) {
            setFragment(new BuyerEventsFragment());
        } else if (id == R.id.nav_favourites) {
            setFragment(new BuyerFavouriteCouponsFragment());
        } else if (id == R.id.nav_used) {
            setFragment(new BuyerUsedCouponsFragment());
        } else if (id == R.id.nav_notice) {
            setFragment(new BuyerNoticeBoardFragment());
        } else if (id == R.id.nav_payfriend) {
            setFragment(new BuyerPayForUrFriend());
        }
    }

    /**
     * Replace removes whatever fragment is in R.id.frame. The transaction is not added to the back
     * stack, so back leaves the activity rather than returning to an earlier tab.
     */
    private void setFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    /** Fills cityarray and CityData, which the city picker of the lists offers. */
    private void loadcity() {
        AppRequestQueue.get(this).add(new JsonObjectRequest(Request.Method.GET, URLs.GetCity, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray array = response.getJSONArray("Data");
                            // Both lists are static and outlive the activity. Clearing them first
                            // stops a second onCreate from adding every city twice.
                            cityarray.clear();
                            CityData.clear();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject city = array.getJSONObject(i);
                                cityarray.add(city.getString("CityName"));
                                CityData.add(new JsonCity(city.getString("ID"), city.getString("CityName")));
                            }
                        } catch (JSONException e) {
                            // Parsing stops at the first bad entry, so the lists keep the cities
                            // read before that entry.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }));
    }

    /**
     * Makes the city whose name equals name the one the buyer browses, in the session and in
     * user; an unknown name changes nothing.
     */
    public static void Checkcity(String name) {
        // The loop matches names exactly, case included. With duplicate names every match is
        // applied, and the last one sets the city. Because it reads CityData, this does nothing
        // until the city request has finished.
        for (JsonCity city : CityData) {
            if (name.equals(city.getName())) {
                session.loginUserSetFlagCity(city.getId());
                // The user is read back from the session so that user carries the new city id.
                user = session.getUser();
                cityname.setText(name);
            }
        }
    }
}
