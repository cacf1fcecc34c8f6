/*
 * Shows a coupon form pre-filled from the launching intent's extras and lets the seller change the
 * dates, image, live status and business categories. It posts the result as form fields to one of
 * two endpoints, chosen by create. onCreate wires every view and listener and fills the form, then
 * shows a blocking progress dialog while a GET of the category list builds one checkbox per
 * category the signed-in seller holds. The date pickers, image chooser and switch write into
 * shared fields (start, expire, bitmap, checked). The save button validates and encodes these, and
 * CreateCoupon's getParams reads them when Volley sends the request. A reply with the matching
 * info text opens SellerMainActivity; any other outcome shows an error toast and keeps the form.
 */
package com.ixrotec.gushpush.activity.seller;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.helpers.InputValidation;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerEditCouponActivity extends AppCompatActivity {
    /**
     * Error holders for the form; each InputValidation check writes its message into one of these.
     */
    TextInputLayout textInputLayoutcoupon_name, textInputLayoutcoupon_Date, textInputLayoutcoupon_EndDate,
   textInputLayoutcoupondescription,textInputLayoutredeemcount, textInputLayoutcategory, textInputLayoutImage, textInputLayoutCheckstatus;
    /**
     * Created in initObjects, which onCreate calls first, so the save click always finds it.
     */
    InputValidation inputValidation;
    Switch switchButton;
    /**
     * ID of the edited coupon from the extras; posted as CouponEventID unless putParams drops it.
     */
    String couponid;
    /**
     * Blocking dialog for the category request; every branch of that request's listeners dismisses
     * it.
     */
    ProgressDialog dialog;
    TextInputEditText coupon_name, coupondescription, redeemcount,savedamount ;
    TextView couponstartdate,couponenddate;
    /**
     * Raw values read from the extras; the two date strings must be in dd/MM/yyyy form, as
     * ConvertTodate parses them.
     */
    String coupon_namestr,couponstartdatestr,couponenddatestr,coupondescriptionstr,redeemcountstr,categorycoupon, activestatusstr,imagestrintent;
    RelativeLayout createcoupon;
    ImageView back;
    LinearLayout categorylay;
    /**
     * Image that will be uploaded: the stored image once Glide delivers it, or the one picked in
     * the gallery. Null means no new image data is sent.
     */
    Bitmap bitmap;
    /**
     * Request code matched in onActivityResult to recognise the gallery result.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Start and expiry dates in zero-padded dd/MM/yyyy; empty until set from the extras or a
     * picker, so the check on save fails while they are empty.
     */
    String start = "";
    String expire = "";
    /**
     * Holds the stored image name from the extras, appended to URLs.Imageurl for display, until
     * save replaces it with Base64 JPEG data.
     */
    String imagestr = "";
    /**
     * Sent as ImageFlag: "1" when imagestr carries new Base64 data, "2" when bitmap is null and
     * the name from the extras is sent instead.
     */
    String imageflag = "";
    /**
     * Sent as ActiveStatus: 1 is live, 2 is inactive; overwritten by the activestatus extra when
     * extras exist.
     */
    int checked = 2;
    /**
     * Comma-joined view IDs of the checked category boxes, rebuilt on each save click.
     */
    String selectedcategory = "";
    /**
     * Approximate saving sent as Approxsaving; a blank field is sent as "0".
     */
    String saveamount = "0";
    ImageView image;
    RelativeLayout imagelay;
    private DatePickerDialog datePickerDialogstart;
    private DatePickerDialog datePickerDialogend;
    /**
     * Set by the screens that reuse this form: the copy screens (which, opened empty, are also
     * the add screens) create a new document through Add_Coupon; the event screens return to My
     * events.
     */
    boolean create;
    /**
     * Passed to SellerMainActivity as the update extra after a successful save.
     */
    String update = "Coupon";


    /**
     * Shared by the first permission request and the re-request from the rationale dialog, so both
     * results arrive in the same switch case.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Builds the form in a fixed order: validation helper, permission check, date pickers, then
     * view lookups before any listener is set, because every listener and the extras block use
     * those views. The category request is queued last, after the extras are read, because its
     * response reads categorycoupon to decide which boxes start checked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_edit_coupon);
        initObjects();
        // Asks for permissions whenever either storage permission is missing; the form carries on
        // without waiting for the answer.
        if (!checkPermission()) {
            requestPermission();
        }
        prepareDatePickerDialogstart();
        prepareDatePickerDialogend();
        categorylay = findViewById(R.id.categorylay);
        coupon_name =  findViewById(R.id.coupon_name);
        couponstartdate =  findViewById(R.id.couponstartdate);
        couponenddate = findViewById(R.id.couponenddate);
        coupondescription =  findViewById(R.id.coupondescription);
        redeemcount =  findViewById(R.id.redeemcount);
        savedamount =  findViewById(R.id.savedamount);
        textInputLayoutcoupon_name = findViewById(R.id.textInputLayoutcoupon_name);
        textInputLayoutcoupondescription = findViewById(R.id.textInputLayoutcoupondescription);
        textInputLayoutredeemcount = findViewById(R.id.textInputLayoutredeemcount);
        textInputLayoutcoupon_Date = findViewById(R.id.textInputLayoutcoupon_Date);
        textInputLayoutImage = findViewById(R.id.textInputLayoutImage);
        textInputLayoutcoupon_EndDate = findViewById(R.id.textInputLayoutcoupon_EndDate);
        textInputLayoutcategory = findViewById(R.id.textInputLayoutcategory);
        textInputLayoutCheckstatus = findViewById(R.id.textInputLayoutCheckstatus);
        imagelay  = findViewById(R.id.imagelay);
        image  = findViewById(R.id.image);
        createcoupon = findViewById(R.id.createcoupon);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        switchButton =  findViewById(R.id.switch1);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A coupon can only go live (1) with an image; otherwise it stays inactive (2)
                if(isChecked){
                    if(bitmap == null){
                        Toast.makeText(SellerEditCouponActivity.this,"Select Image For Status Live",Toast.LENGTH_SHORT).show();
                       // This bounce fires the listener again with false, which sets checked to 2.
                       switchButton.setChecked(false);
                    }else {
                        checked = 1;
                    }
                }else{
                    checked = 2;
                }
            }
        });

        couponstartdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialogstart.show();
            }
        });
        couponenddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialogend.show();
            }
        });

        // Without extras the form stays empty and every field keeps its default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            couponid = extras.getString("CouponEventID");
            coupon_namestr = extras.getString("coupon_name");
            couponstartdatestr = extras.getString("couponstartdate");
            couponenddatestr = extras.getString("couponenddate");
            coupondescriptionstr = extras.getString("coupondescription");
            redeemcountstr = extras.getString("redeemcount");
            activestatusstr = extras.getString("activestatus");
            imagestr = extras.getString("image");
            saveamount = extras.getString("saveamount");
            categorycoupon = extras.getString("category");
            // Normalises the incoming dates, e.g. "5/3/" plus a year becomes "05/03/" plus that
            // year, so they match the picker output and the dd/MM/yyyy check on save.
            start = ConvertTodate(couponstartdatestr);
            expire = ConvertTodate(couponenddatestr);
            // Glide delivers the stored image to the callback below on the main thread, showing
            // the placeholder meanwhile.
            Glide.with(this).asBitmap().load(URLs.Imageurl+imagestr)
                    .placeholder(R.drawable.defaultbg).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    image.setImageBitmap(resource);
                    bitmap = resource;
                    // The switch turns on only if checked is 1 at the moment this runs; the switch
                    // listener then keeps checked at 1 because bitmap is already set.
                    if (checked == 1) {
                        switchButton.setChecked(true);
                    }
                }
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            coupon_name.setText(coupon_namestr);
            // The labels show the dates as received, while start and expire hold the normalised
            // form that is sent.
            couponstartdate.setText("Start : " + couponstartdatestr);
            couponenddate.setText("Expire : " + couponenddatestr);
            coupondescription.setText(coupondescriptionstr);
            redeemcount.setText(redeemcountstr);
            // activestatus must be a numeric string; its value decides the switch handling just
            // below.
            checked =  Integer.parseInt(activestatusstr);
            savedamount.setText(saveamount);
            if(checked == 1){
                // A live item stays live: onResourceReady turns the switch on once its image is
                // set, and a save before then keeps the stored image (ImageFlag 2) and status.
            }else {
                // Unchecking a switch that is already off fires no listener, so checked keeps the
                // value from the extras.
                switchButton.setChecked(false);
            }
        }

        // Collects the categories first, then validates in form order and stops at the first
        // failure, so only that field shows its error. Image encoding and the category check come
        // last, before CreateCoupon.
        createcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset so that IDs from an earlier failed click are not repeated.
                selectedcategory = "";
                // Each child is cast to CheckBox. The view IDs of the checked boxes are the
                // category IDs set when the boxes were built, and they are joined with commas,
                // e.g. boxes 3 and 7 checked give "3,7".
                for(int i=0;i<categorylay.getChildCount();i++){
                    CheckBox mCheckBox = (CheckBox) categorylay.getChildAt(i);
                    if (mCheckBox.isChecked()) {
                        if(!(selectedcategory.length() == 0)) {
                            selectedcategory = selectedcategory + ",";
                        }
                        selectedcategory = selectedcategory + String.valueOf(mCheckBox.getId());
                    }
                }
                if (!inputValidation.isInputEditTextFilled(coupon_name, textInputLayoutcoupon_name, getString(R.string.error_message_couponname))) {
                    return;
                }
                if (!inputValidation.isInputString(start, textInputLayoutcoupon_Date, getString(R.string.error_message_startdate))) {
                    return;
                }
                if (!inputValidation.isInputString(expire, textInputLayoutcoupon_EndDate, getString(R.string.error_message_enddate))) {
                    return;
                }
                Date date1,date2;
                try {
                    // Both strings are in dd/MM/yyyy; if either fails to parse, the order check is
                    // skipped and saving continues.
                    SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");
                    date1 = dates.parse(start);
                    date2 = dates.parse(expire);
                    // Reject an end date before the start date
                    if(date2.compareTo(date1) <=0){
                        // Equal dates pass, so a coupon may start and expire on the same day; only
                        // an expiry strictly earlier than the start sets the error.
                        if(!(date1.compareTo(date2) == 0)) {
                            textInputLayoutcoupon_EndDate.setError(getString(R.string.error_message_enddategreater));
                            return;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (!inputValidation.isInputEditTextFilled(coupondescription, textInputLayoutcoupondescription, getString(R.string.error_message_coupondesc))) {
                    return;
                }
                if (!inputValidation.isInputEditTextFilled(redeemcount, textInputLayoutredeemcount, getString(R.string.error_message_couponcount))) {
                    return;
                }
                // A blank amount, including one of only spaces, becomes "0"; otherwise the
                // untrimmed text is sent.
                if (savedamount.getText().toString().trim().isEmpty()) {
                    saveamount = "0";
                }else {
                    saveamount = savedamount.getText().toString();
                }

                // Once Glide has delivered the stored image, bitmap is non-null, so an edit
                // uploads that image again as new data with flag 1 even if it was not changed.
                if(bitmap == null){
                    imageflag = "2";
                }else{
                    // JPEG at quality 70, Base64 without line breaks, so the whole image travels
                    // as one form value.
                    imagestr = Base64.encodeToString(getBytesFromBitmap(bitmap),Base64.NO_WRAP);
                    imageflag = "1";
                }



                // Runs after encoding, so a missing category is reported only once every other
                // field passes.
                if (!inputValidation.isInputString(selectedcategory, textInputLayoutcategory, getString(R.string.error_message_category))) {
                    return;
                }

                CreateCoupon();
            }
        });
        imagelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseImage();
            }
        });

        // Not cancelable, so the form cannot be used until the category request ends in one of its
        // listeners.
        dialog = new ProgressDialog(SellerEditCouponActivity.this,R.style.MyAlertDialogStyle);
        dialog.setTitle("Loading...");
        dialog.setMessage("Please wait.");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        // The response carries Data.BusinessCategoryList, each entry with an ID and a
        // BusinessCategory name.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,URLs.DataList,null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try{
                            JSONObject DATA = response.getJSONObject("Data");
                            JSONArray BusinessCategoryList = DATA.getJSONArray("BusinessCategoryList");
                            if(!(BusinessCategoryList.length() == 0)){
                                for (int j = 0; j < BusinessCategoryList.length(); j++) {
                                    JSONObject eve = BusinessCategoryList.getJSONObject(j);
                                    String category_id = eve.getString("ID");
                                    String category_businesscategory = eve.getString("BusinessCategory");
                                    // Both lists are split from comma-joined ID strings and
                                    // compared by exact text, so a space around an ID stops a
                                    // match.
                                    List<String> seller_category = Arrays.asList(SellerMainActivity.user.getBusinessCategory().split(","));
                                    List<String> seller_edit_coupon_category = Arrays.asList(categorycoupon.split(","));
                                    // Only the seller's categories are offered; the coupon's current ones start checked
                                    if(seller_category.contains(category_id)){
                                        if(seller_edit_coupon_category.contains(category_id)){
                                            CheckBox checkBox = new CheckBox(SellerEditCouponActivity.this);
                                            checkBox.setText(category_businesscategory);
                                            // The category ID becomes the view ID, which the save
                                            // click reads back with getId; a non-numeric ID throws
                                            // and ends the loop.
                                            checkBox.setId(Integer.parseInt(category_id));
                                            checkBox.setChecked(true);
                                            categorylay.addView(checkBox);
                                        }else {
                                            CheckBox checkBox = new CheckBox(SellerEditCouponActivity.this);
                                            checkBox.setText(category_businesscategory);
                                            checkBox.setId(Integer.parseInt(category_id));
                                            checkBox.setChecked(false);
                                            categorylay.addView(checkBox);
                                        }
                                    }
                                }
                            }
                            dialog.dismiss();
                        }catch (Exception ex){
                            // Any exception, from a missing key, a non-numeric ID or a null
                            // string, stops the loop with the boxes added so far and still
                            // releases the dialog.
                            dialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error no boxes are built, so the category check
                        // fails on save.
                        dialog.dismiss();
                    }
                });
        RequestQueue reqeuestQueue = AppRequestQueue.get(this);
        reqeuestQueue.add(jsonObjectRequest);
    }
    /**
     * The start picker opens on today's date, not on the stored start date.
     */
    private void prepareDatePickerDialogstart() {

        Calendar calendar = Calendar.getInstance();

        datePickerDialogstart = new DatePickerDialog(SellerEditCouponActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. For example, day 5 and month index 2
                // give "5/3/" plus the year, which ConvertTodate pads to "05/03/" plus the year.
                start = ConvertTodate(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
                couponstartdate.setText("Start : "+start);
                datePickerDialogstart.dismiss();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
    /**
     * Same as the start picker, but it writes expire and its label.
     */
    private void prepareDatePickerDialogend() {

        Calendar calendar = Calendar.getInstance();

        datePickerDialogend = new DatePickerDialog(SellerEditCouponActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                expire = ConvertTodate(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
                couponenddate.setText("Expire : "+expire);
                datePickerDialogend.dismiss();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
    /**
     * Opens a chooser for any image content; the answer comes back through onActivityResult with
     * PICK_IMAGE_REQUEST.
     */
    public void chooseImage() {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }
    /**
     * Ignores other request codes, cancels and results without a URI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri filePath = data.getData();
                try {
                    image.setImageResource(0);
                    // Decodes the image at full size; setting bitmap before setChecked lets the
                    // switch listener's image check pass.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    image.setImageBitmap(bitmap);
                    imageflag = "1";
                    // Picking an image makes the coupon live; the listener also sets checked to 1,
                    // because bitmap is now set.
                    switchButton.setChecked(true);
                    checked = 1;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
    }
    /**
     * Posts the form as URL-encoded fields. getParams runs when Volley sends the request, so it
     * reads field values at that time. The progress dialog blocks input until one of the listeners
     * dismisses it.
     */
    public void CreateCoupon() {
        final ProgressDialog pDialog = new ProgressDialog(SellerEditCouponActivity.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        pDialog.setCancelable(false);
        // create picks Add_Coupon or Edit_Coupon, and also the matching success text below.
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, create ? URLs.Add_Coupon : URLs.Edit_Coupon, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();

                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                    // Only checks that flag exists: a reply without it throws and shows the error
                    // toast.
                    json.getString("flag");
                String message = json.getString("info");
                // Success is decided only by this exact info text. Any other text, or a body that
                // is not JSON, shows the error toast.
                if(message.equals(create ? "Document Successfully Saved." : "Document Successfully Updated.")){
                    // Success opens SellerMainActivity with the update extra; this activity is not
                    // finished here.
                    Intent mainintent = new Intent(SellerEditCouponActivity.this, SellerMainActivity.class);
                    mainintent.putExtra("update",update);
                    startActivity(mainintent);
                }else {
                    Toast.makeText(SellerEditCouponActivity.this, "Some Error Occured", Toast.LENGTH_SHORT).show();
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SellerEditCouponActivity.this, "Some Error Occured", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                Toast.makeText(SellerEditCouponActivity.this, "Some Error Occured", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("CouponEventID", couponid);
                params.put("UserID", SellerMainActivity.user.getUserID());
                params.put("CouponEvent", "1");
                params.put("Title", coupon_name.getText().toString());
                // Each date gets a fixed time suffix, so StartDateTime is the dd/MM/yyyy date
                // followed by " 00:00 pm".
                params.put("StartDateTime", start+" 00:00 pm");
                params.put("EndDateTime", expire+" 00:00 pm");
                params.put("Detail", coupondescription.getText().toString());
                // Fields the form does not edit are sent as empty strings.
                params.put("TotalComing", "");
                params.put("TotalNotComing", "");
                params.put("CouponEventImage", imagestr);
                params.put("YoutubeLink", "");
                params.put("TotalViews", "");
                // 1 or 2 from the switch, or the value from the extras if the switch never changed
                // it.
                params.put("ActiveStatus", String.valueOf(checked));
                params.put("AllowedRedeemTimes", redeemcount.getText().toString());
                params.put("BusinessCategory", selectedcategory);
                params.put("Venue", "");
                params.put("ImageFlag", imageflag);
                params.put("Approxsaving", saveamount);
                // Called last, so it can remove or override any entry above.
                putParams(params);
                return params;
            }
        };

        RequestQueue requestQueue = AppRequestQueue.get(getApplicationContext());
        requestQueue.add(mStringRequest);
    }
    /**
     * Has the last say on what is posted, for the screens that reuse this form: a new document
     * goes without CouponEventID.
     */
    void putParams(Map<String, String> params) {
        // When create is false, the map is posted unchanged.
        if (create) {
            params.remove("CouponEventID");
        }
    }
    private void initObjects() {
        inputValidation = new InputValidation(SellerEditCouponActivity.this);
    }

    /**
     * Parses and re-formats with the same dd/MM/yyyy pattern to normalise padding.
     * SimpleDateFormat is lenient by default, so out-of-range parts roll over, e.g. day 32 of a
     * month gives the first of the next month.
     */
    public static String ConvertTodate(String d1)
    {
        Date dt1=null;
        SimpleDateFormat sd=new SimpleDateFormat("dd/MM/yyyy");
        try {
            dt1=sd.parse(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String pattern = "dd/MM/yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String date = simpleDateFormat.format(dt1.getTime());

        return (""+date);
    }
    /**
     * PNG ignores the quality value, and Base64.DEFAULT inserts line breaks, unlike the NO_WRAP
     * JPEG encoding used for upload.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        return imageEncoded;
    }
    /**
     * The back arrow also routes here, so both ways out ask for confirmation; No leaves the form
     * untouched.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SellerEditCouponActivity.this, R.style.MyAlertDialogStyle);
        alertDialog.setMessage("Are you sure you want to back?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("No", null).show();
    }
    /**
     * JPEG at quality 70, so any transparency in the bitmap is lost.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        return stream.toByteArray();
    }
    /**
     * Blocking download; Android throws NetworkOnMainThreadException if this runs on the main
     * thread. Returns null on an I/O error, and decodeStream also returns null for data it cannot
     * decode.
     */
    public static Bitmap getBitmapFromURL(String link) {
        try {
            URL url = new URL(link);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            return BitmapFactory.decodeStream(connection.getInputStream());
        } catch (IOException e) {
            return null;

        }
    }
    /**
     * True only when both storage permissions are granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for five permissions at once; the results arrive in onRequestPermissionsResult under
     * PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.CAMERA,android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_SMS},
                PERMISSION_REQUEST_CODE );
    }
    /**
     * An empty grantResults means the request was interrupted, and nothing happens. Otherwise, a
     * dialog appears only when the system says a rationale should be shown for reading storage.
     * That dialog explains the need and offers a second request for just the two storage
     * permissions, whose result comes back here again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showMessageOKCancel("You need to allow access to both the permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    });
                            return;
                        }
                    }
                }
        }
    }
    /**
     * OK runs the given listener; Cancel only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(SellerEditCouponActivity.this).setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create().show();
    }
}
