/*
 * Turns the buyer registration form into a seller form. super.onCreate builds the views, loads the
 * cities and wires the button. This class then sets userType to "2", relabels the name field and
 * shows the category area. The categories load from DataList as one check box per entry. If that
 * request fails, no boxes appear and register blocks on the category check.
 */
package com.ixrotec.gushpush.activity.seller;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixrotec.gushpush.activity.buyer.RegistrationBuyerActivity;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a seller: the buyer's form with the business name in the name field and the
 * business categories from DataList as check boxes, posted with UserType "2".
 */
public class RegistrationSellerActivity extends RegistrationBuyerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the fields changed below are assigned in the parent's onCreate.
        super.onCreate(savedInstanceState);
        // Read by register and getParams only when the user taps register, so setting it after the
        // parent's onCreate still takes effect.
        userType = "2";
        textInputLayoutName.setHint("Business Name");
        textInputLayoutcategory.setVisibility(View.VISIBLE);
        AppRequestQueue.get(this).add(new JsonObjectRequest(Request.Method.GET, URLs.DataList, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Parsing stops at the first bad entry, so the boxes added up to that
                            // point remain.
                            JSONArray array = response.getJSONObject("Data").getJSONArray("BusinessCategoryList");
                            for (int i = 0; i < array.length(); i++) {
                                CheckBox checkBox = new CheckBox(RegistrationSellerActivity.this);
                                checkBox.setText(array.getJSONObject(i).getString("BusinessCategory"));
                                // The checkbox view ID is the numeric category ID.
                                checkBox.setId(array.getJSONObject(i).getInt("ID"));
                                // The parent's register casts every child of categorylay to
                                // CheckBox and joins the ids of the checked ones, so these boxes
                                // supply BusinessCategory.
                                categorylay.addView(checkBox);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }));
    }
}
