/*
 * Checks the one-time code with the server and, when it is accepted, signs the user in and opens
 * the main screen for their role. The login screen passes the role ("act"), the user id and the
 * phone number as extras. The verify button posts the user id and the typed code to VerifyOTP. A
 * "flag" of "1" in the reply shows the server's "info" and leaves the user on this screen. Any
 * other flag stores the reply's "Data" object in the session and replaces the whole task with the
 * buyer or seller main screen.
 */
package com.ixrotec.gushpush.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.activity.seller.SellerMainActivity;
import com.ixrotec.gushpush.helpers.SessionManager;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login's second step: the one-time code the server sent for the number is checked with the
 * server, the returned user is stored in the session and the main screen of "act" opens.
 */
public class OtpActivity extends AppCompatActivity {
    /**
     * Both come from the intent extras in onCreate. getParams reads userid and onResponse reads
     * act when the request runs.
     */
    private String act, userid;
    private EditText otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        act = getIntent().getStringExtra("act");
        userid = getIntent().getStringExtra("userid");
        ((TextView) findViewById(R.id.otpinfo)).setText("Enter the code sent to " + getIntent().getStringExtra("no"));
        otp = findViewById(R.id.otp);
        findViewById(R.id.verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks only an empty field; the server alone decides whether the code is right.
                if (otp.length() == 0) {
                    otp.setError("Enter OTP");
                } else {
                    verifyOtp();
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so it holds the screen until one of the two listeners
     * dismisses it. Each listener does that first.
     */
    private void verifyOtp() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, URLs.VerifyOTP,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // A flag of "1" means the code was refused. The server's message is
                            // shown and the session is left untouched.
                            if (json.getString("flag").equals("1")) {
                                Toast.makeText(OtpActivity.this, json.getString("info"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The user is stored before the next screen opens, because the main
                            // screens read the user from the session in their onCreate.
                            new SessionManager(OtpActivity.this).loginUser(json.getJSONObject("Data"));
                            Intent intent = new Intent(OtpActivity.this,
                                    "Buyer".equals(act) ? BuyerMainActivity.class : SellerMainActivity.class);
                            // Clearing the task removes the start, login and OTP screens, so
                            // pressing back from the main screen leaves the app instead of
                            // returning here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shown when the reply is not JSON or lacks "flag", "info" or "Data".
                            Toast.makeText(OtpActivity.this, "Some Error Occured", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(OtpActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it sends the request, so the code is whatever the field
                // holds at that moment.
                Map<String, String> params = new HashMap<>();
                params.put("UserID", userid);
                params.put("OTP", otp.getText().toString());
                return params;
            }
        };
        AppRequestQueue.get(getApplicationContext()).add(request);
    }
}
