/*
 * Handles phone-number sign-in for either a buyer or a seller, chosen by the "act" extra in the
 * starting Intent. onCreate looks up the views, attaches listeners and creates a validation
 * helper. A tap on the login button hides the keyboard, checks the number's length and posts it to
 * the login endpoint with a user type of 1 or 2. The JSON reply decides whether the user moves on
 * to OtpActivity with the returned number and user id or sees a toast. The register link opens the
 * registration screen for the same role, and Back returns to StartActivity.
 */
package com.ixrotec.gushpush.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.RegistrationBuyerActivity;
import com.ixrotec.gushpush.activity.seller.RegistrationSellerActivity;
import com.ixrotec.gushpush.helpers.InputValidation;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Role for the whole screen. It starts as "Buyer" and is replaced by the "act" extra whenever
     * the Intent has extras. Every later check tests only for "Buyer", so any other string takes
     * the seller path.
     */
    String act = "Buyer";
    /**
     * Held as a field so the validation helper receives this activity as its context.
     */
    private final AppCompatActivity activity = LoginActivity.this;
    private AppCompatButton appCompatButtonLogin;
    private InputValidation inputValidation;
    private NestedScrollView nestedScrollView;
    private TextInputEditText textInputEditTextPassword;
    private TextInputEditText textInputEditTextPhoneno;
    private TextInputLayout textInputLayoutEmail;
    private TextInputLayout textInputLayoutPassword;
    private LinearLayout textViewLinkRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen without a title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        // Plays the slide-in and slide-out animation pair for the transition into this screen.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // Only the "act" key is read from the extras; anything else passed in is ignored.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.act = extras.getString("act");
        }
        // Views must be found before listeners can be attached to them, so initViews runs ahead of
        // initListeners.
        initViews();
        initListeners();
        initObjects();
    }

    private void initViews() {
        this.nestedScrollView = findViewById(R.id.nestedScrollView);
        this.textInputLayoutEmail = findViewById(R.id.textInputLayoutEmail);
        this.textInputLayoutPassword = findViewById(R.id.textInputLayoutPassword);
        this.textInputEditTextPhoneno = findViewById(R.id.textInputEditTextPhoneno);
        this.textInputEditTextPassword = findViewById(R.id.textInputEditTextPassword);
        this.appCompatButtonLogin = findViewById(R.id.appCompatButtonLogin);
        // Layer paint that gives the login button a coloured drop shadow.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // A software layer, so the layer paint's red shadow is drawn in software.
        this.appCompatButtonLogin.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The shadow has a blur radius of 5, no horizontal shift and a shift of 5 downward, in
        // fully opaque red (alpha 255, red 255, green 0, blue 0).
        paint.setShadowLayer(5.0f, 0.0f, 5.0f, Color.argb(255, 255, 0, 0));
        this.appCompatButtonLogin.setLayerPaint(paint);
        this.textViewLinkRegister = findViewById(R.id.textViewLinkRegister);
    }

    private void initListeners() {
        // Both clickable views share this activity's onClick, which tells them apart by view id.
        this.appCompatButtonLogin.setOnClickListener(this);
        this.textViewLinkRegister.setOnClickListener(this);
    }

    private void initObjects() {
        this.inputValidation = new InputValidation(this.activity);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the login button or the register link falls through to the bare return
        // and does nothing.
        int id = v.getId();
        if (id != R.id.appCompatButtonLogin) {
            if (id == R.id.textViewLinkRegister) {
                // Registration follows the current role: "Buyer" opens the buyer form, and any
                // other role opens the seller form.
                if (this.act.equals("Buyer")) {
                    startActivity(new Intent(getApplicationContext(), RegistrationBuyerActivity.class));
                    return;
                } else {
                    startActivity(new Intent(getApplicationContext(), RegistrationSellerActivity.class));
                    return;
                }
            }
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        // The soft keyboard is closed first, and then the number is checked and, if it passes,
        // sent.
        verifyMobileNo();
    }

    private void verifyMobileNo() {
        // Accepts exactly 10 characters. For example, "98765" has length 5, so the field shows an
        // error and no request is made. length() counts characters, so any 10-character entry
        // passes this check.
        if (this.textInputEditTextPhoneno.length() != 10) {
            this.textInputEditTextPhoneno.setError("Enter Valid Mobile No");
        } else if (this.act.equals("Buyer")) {
            sendloginBuyer();
        } else {
            sendloginSeller();
        }
    }

    /**
     * Shows a progress dialog and then queues a form POST carrying the typed number and UserType
     * 1. Both callbacks dismiss the dialog before doing anything else.
     */
    public void sendloginBuyer() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Because the dialog cannot be cancelled, only the response or error callback closes it.
        pDialog.setCancelable(false);
        // The request goes to the app's one request queue.
        StringRequest postRequest = new StringRequest(Request.Method.POST, URLs.Login,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {
                            // Expects a JSON object with string fields "flag" and "info". A
                            // non-JSON body or a missing field throws JSONException and ends in
                            // the generic error toast.
                            JSONObject json = new JSONObject(response);
                            String flag = json.getString("flag");
                            String Message = json.getString("info");
                            // Flag "1" is handled before mMobileNo and mUserID are read, so such a
                            // reply needs only flag and info. It shows info and leaves the typed
                            // number in place.
                            if (flag.equals("1")) {
                                Toast.makeText(LoginActivity.this, Message, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // For any other flag both fields must be present. The number passed on
                            // comes from the server reply, not from the input field.
                            String no = json.getString("mMobileNo");
                            String userid = json.getString("mUserID");
                            // Two cases open OtpActivity: flag "2", or any other flag whose info
                            // is exactly "SignIn Successfully.". Both cases clear the inputs and
                            // pass the role, number and user id as extras.
                            if (flag.equals("2")) {
                                LoginActivity.this.emptyInputEditText();
                                Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
                                intent.putExtra("act", "Buyer");
                                intent.putExtra("no", no);
                                intent.putExtra("userid", userid);
                                LoginActivity.this.startActivity(intent);
                            } else if (Message.equals("SignIn Successfully.")) {
                                LoginActivity.this.emptyInputEditText();
                                Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
                                intent.putExtra("act", "Buyer");
                                intent.putExtra("no", no);
                                intent.putExtra("userid", userid);
                                LoginActivity.this.startActivity(intent);
                            } else {
                                // Any remaining reply clears the inputs and shows the server's
                                // info text as a toast.
                                LoginActivity.this.emptyInputEditText();
                                Toast.makeText(LoginActivity.this, Message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "Some Error Occured", Toast.LENGTH_SHORT).show();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures close the dialog, clear the inputs and toast
                        // Volley's message for the error.
                        pDialog.dismiss();
                        LoginActivity.this.emptyInputEditText();
                        Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("MobileNo", LoginActivity.this.textInputEditTextPhoneno.getText().toString());
                // UserType "1" marks a buyer login, and the seller request sends "2".
                params.put("UserType", "1");
                return params;
            }
        };
        AppRequestQueue.get(getApplicationContext()).add(postRequest);
    }

    /**
     * Follows the same flow as sendloginBuyer. It sends UserType "2", and every OtpActivity launch
     * carries "Seller" as the role.
     */
    public void sendloginSeller() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        pDialog.setCancelable(false);
        StringRequest postRequest = new StringRequest(Request.Method.POST, URLs.Login,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            String flag = json.getString("flag");
                            String info = json.getString("info");
                            if (flag.equals("1")) {
                                Toast.makeText(LoginActivity.this, info, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String no = json.getString("mMobileNo");
                            String userid = json.getString("mUserID");
                            if (flag.equals("2")) {
                                LoginActivity.this.emptyInputEditText();
                                Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
                                intent.putExtra("act", "Seller");
                                intent.putExtra("no", no);
                                intent.putExtra("userid", userid);
                                LoginActivity.this.startActivity(intent);
                            } else if (info.equals("SignIn Successfully.")) {
                                LoginActivity.this.emptyInputEditText();
                                Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
                                intent.putExtra("act", "Seller");
                                intent.putExtra("no", no);
                                intent.putExtra("userid", userid);
                                LoginActivity.this.startActivity(intent);
                            } else {
                                LoginActivity.this.emptyInputEditText();
                                Toast.makeText(LoginActivity.this, info, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the buyer path, a parse failure here also clears the inputs
                            // before the error toast.
                            LoginActivity.this.emptyInputEditText();
                            Toast.makeText(LoginActivity.this, "Some Error Occured", Toast.LENGTH_SHORT).show();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        LoginActivity.this.emptyInputEditText();
                        Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("MobileNo", LoginActivity.this.textInputEditTextPhoneno.getText().toString());
                params.put("UserType", "2");
                return params;
            }
        };
        AppRequestQueue.get(getApplicationContext()).add(postRequest);
    }

    /**
     * Clears both text fields after a completed attempt, so returning to this screen shows empty
     * inputs.
     */
    private void emptyInputEditText() {
        this.textInputEditTextPhoneno.setText(null);
        this.textInputEditTextPassword.setText(null);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first, and then StartActivity is launched.
        super.onBackPressed();
        Intent i = new Intent(this, StartActivity.class);
        // StartActivity leaves no history entry once the user navigates away.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // An existing StartActivity in the task is brought forward and the activities above it
        // are closed.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
