/*
 * Collects a name, a mobile number, a city and, for the seller subclass, business categories, then
 * posts them to Registration. onCreate loads the city names into the autocomplete field. register
 * validates the fields in order and stops at the first failure. It then calls send, which posts
 * the form and closes the screen unless the reply's flag is "1". The protected fields let
 * RegistrationSellerActivity switch userType to "2" and add category check boxes to categorylay.
 * register reads both at click time.
 */
package com.ixrotec.gushpush.activity.buyer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.helpers.InputValidation;
import com.ixrotec.gushpush.model.JsonCity;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a buyer: name, 10-digit mobile number and city (from GetCity), posted to
 * Registration with UserType "1"; on success the user goes back to the login. The seller's
 * registration extends this screen with the business categories.
 */
public class RegistrationBuyerActivity extends AppCompatActivity {
    /**
     * "1" posts a buyer and "2" a seller. The seller's category check and business name depend on
     * this value.
     */
    protected String userType = "1";
    protected TextInputLayout textInputLayoutName, textInputLayoutCity, textInputLayoutcategory;
    protected EditText name, mobile;
    protected AutoCompleteTextView city;
    protected LinearLayout categorylay;
    protected InputValidation inputValidation;
    /**
     * Filled only by loadcity, once per onCreate. The typed city text is matched against it to
     * find the city id.
     */
    protected final ArrayList<JsonCity> cityData = new ArrayList<>();
    /**
     * A comma-separated list of the ids of the checked boxes, built again on each register call.
     */
    protected String selectedcategory = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        textInputLayoutName = findViewById(R.id.textInputLayoutName);
        textInputLayoutCity = findViewById(R.id.textInputLayoutCity);
        textInputLayoutcategory = findViewById(R.id.textInputLayoutcategory);
        name = findViewById(R.id.textInputEditTextName);
        mobile = findViewById(R.id.textInputEditTextPhoneno);
        city = findViewById(R.id.textInputEditTextCity);
        categorylay = findViewById(R.id.categorylay);
        inputValidation = new InputValidation(this);
        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        loadcity();
    }

    /**
     * Unlike the buyer main screen, the cities stay local to this screen. If the request fails no
     * suggestions appear, and every city fails to match in register.
     */
    private void loadcity() {
        AppRequestQueue.get(this).add(new JsonObjectRequest(Request.Method.GET, URLs.GetCity, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray array = response.getJSONArray("Data");
                            ArrayList<String> names = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                names.add(item.getString("CityName"));
                                cityData.add(new JsonCity(item.getString("ID"), item.getString("CityName")));
                            }
                            // Suggestions start after one typed character.
                            city.setThreshold(1);
                            city.setAdapter(new ArrayAdapter<>(RegistrationBuyerActivity.this,
                                    android.R.layout.select_dialog_item, names));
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

    private void register() {
        if (!inputValidation.isInputEditTextFilled(name, textInputLayoutName, getString(R.string.error_message_name))) {
            return;
        }
        // Only the length is checked, so exactly 10 characters passes; 9 or 11 is refused.
        if (mobile.length() != 10) {
            mobile.setError("Enter Valid Mobile No");
            return;
        }
        String cityid = "";
        // The typed text must equal a city name exactly. "Pune" finds its id, while a partial
        // "Pun" leaves cityid empty. With duplicate names the last match wins.
        for (JsonCity item : cityData) {
            if (item.getName().equals(city.getText().toString())) {
                cityid = item.getId();
            }
        }
        if (!inputValidation.isInputString(cityid, textInputLayoutCity, getString(R.string.error_message_city))) {
            return;
        }
        // Reset before building, so a second tap after an error does not append to the last list.
        selectedcategory = "";
        for (int i = 0; i < categorylay.getChildCount(); i++) {
            // Every child of categorylay is cast to CheckBox, so the layout may hold only check
            // boxes there.
            CheckBox checkBox = (CheckBox) categorylay.getChildAt(i);
            if (checkBox.isChecked()) {
                // The separator goes only between ids: boxes with ids 3 and 7 checked give "3,7".
                selectedcategory += (selectedcategory.isEmpty() ? "" : ",") + checkBox.getId();
            }
        }
        // Categories are required only for sellers. A buyer posts whatever the loop produced,
        // usually an empty string.
        if (userType.equals("2") && !inputValidation.isInputString(selectedcategory, textInputLayoutcategory,
                getString(R.string.error_message_category))) {
            return;
        }
        send(cityid);
    }

    /**
     * cityid is final so getParams can read it when Volley sends the request.
     */
    private void send(final String cityid) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, URLs.Registration,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            Toast.makeText(RegistrationBuyerActivity.this, json.getString("info"), Toast.LENGTH_SHORT).show();
                            // A flag of "1" means the server refused the form, and the user stays
                            // to correct it. Any other flag closes the screen after the server's
                            // message has been shown.
                            if (!json.getString("flag").equals("1")) {
                                finish();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(RegistrationBuyerActivity.this, "Some Error Occured", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(RegistrationBuyerActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Name", name.getText().toString());
                // Sellers enter their business name in the name field, so the same text is sent as
                // both Name and BusinessName.
                params.put("BusinessName", userType.equals("2") ? name.getText().toString() : "");
                params.put("BusinessCategory", selectedcategory);
                params.put("MobileNo", mobile.getText().toString());
                params.put("CityID", cityid);
                params.put("UserType", userType);
                return params;
            }
        };
        AppRequestQueue.get(getApplicationContext()).add(request);
    }
}
