/*
 * Loads a seller's stored profile into an edit form, lets the user change it, and posts the result
 * back to the server. onCreateView binds the views and pre-fills them from
 * SellerMainActivity.user. It then queues four GET requests (cities, areas, the KYC record and
 * business categories), whose responses fill the city text, area suggestions, address,
 * coordinates, document type, both images and one checkbox per category. The update button checks
 * the input, maps the typed city and area names back to IDs, encodes any newly picked images and
 * calls sendEditProfile. sendEditProfile posts every field and, on success, writes the new values
 * into the session and restarts SellerMainActivity; Latitude, Longitude and sellerlatlong are
 * public static, so they can be set from outside the fragment.
 */
package com.ixrotec.gushpush.fragments.seller;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.seller.SellerMainActivity;
import com.ixrotec.gushpush.activity.seller.SellerMapActivity;
import com.ixrotec.gushpush.helpers.InputValidation;
import com.ixrotec.gushpush.model.JsonArea;
import com.ixrotec.gushpush.model.JsonBusinessCategory;
import com.ixrotec.gushpush.model.JsonCity;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in instance fields that the request callbacks fill and the update handler
 * reads, so the handler always sends whatever the latest response or user action left in them.
 */
public class SellerEditProfileFragment extends Fragment {
    private TextInputLayout  textInputLayoutName, textInputLayoutCity,textInputLayoutEmail,textInputLayoutBirthday,textInputLayoutgender,textInputLayoutImage,textInputLayoutadress,textInputLayoutLatlong,textInputLayoutArea;
    private TextInputEditText  businessname,textInputEditAdress,buyerphoneno;
    AutoCompleteTextView textInputEditTextArea;
    private RadioGroup genderRadioGroup,docRadioGroup;

    CircleImageView imgseller;
    TextView update;
    private RadioButton adhar,pancard;     String birthdate;
    private TextView textInputEditTextBirthday,textInputEditTextCity;
    private InputValidation inputValidation;

    private android.app.DatePickerDialog datePickerDialog;String phone;
    /**
     * One request code serves both image pickers; selectimage, not the request code, tells
     * onActivityResult which picker was opened.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Each bitmap stays null until the user picks an image; on update, a null bitmap makes the
     * matching flag "2" and a non-null one makes it "1".
     */
    Bitmap bitmap = null,bitmapdoc=null;
    /**
     * UserImage and FileName first hold the file names from the KYC response and are replaced by
     * Base64 JPEG text only when a new image was picked. ID is that KYC record's ID and is sent as
     * Kid, staying "" if no record arrived.
     */
    String buyername = "",ID="",UserImage="",FileName="",KycImageFlag = "1",UserIamgeFlag = "1",uploadimagecatefory="";String Address,AreaName,selectedcategory="";
    LinearLayout categorylay;ImageView uploaddocument;  private RadioButton docRadioButton;
    ArrayList<JsonBusinessCategory> datacategory;
    /**
     * Stays null until the city response is parsed; Checkcity returns early while it is null.
     */
    public static ArrayList<JsonCity> CityData;
    ArrayList<String> cityarray;
    /**
     * Both start as "", which the isInputString checks reject, so an update is blocked until the
     * typed names have matched a loaded city and area.
     */
    String cityid="",areaid = "";
    ArrayList<String> areaarray;
    public static ArrayList<JsonArea> AreaData;
    LinearLayout map;
    public static  TextView sellerlatlong;
    /**
     * selectimage is 0 for the profile photo and 1 for the KYC document.
     */
    int selectimage;ProgressDialog dialog;String PinCode = "";
    /**
     * Both stay null until the KYC response sets them; before that, the map click concatenates
     * them into the text "null,null".
     */
    public static String Latitude,Longitude;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sellereditprofile, container, false);
        uploaddocument = view.findViewById(R.id.uploaddocument);
        imgseller = view.findViewById(R.id.imgseller);
        textInputLayoutName = view.findViewById(R.id.textInputLayoutName);
        textInputLayoutBirthday = view.findViewById(R.id.textInputLayoutBirthday);
        textInputLayoutCity = view.findViewById(R.id.textInputLayoutCity);
        textInputLayoutgender = view.findViewById(R.id.textInputLayoutgender);
        textInputLayoutEmail = view.findViewById(R.id.textInputLayoutEmail);
        textInputLayoutLatlong= view.findViewById(R.id.textInputLayoutLatlong);
        textInputLayoutArea =view.findViewById(R.id.textInputLayoutArea);
        textInputLayoutadress = view.findViewById(R.id.textInputLayoutadress);
        map = view. findViewById(R.id.map);
        textInputLayoutImage = view.findViewById(R.id.textInputLayoutImage);
        businessname = view.findViewById(R.id.textInputEditTextName);
        textInputEditAdress = view.findViewById(R.id.textInputEditAdress);
        update = view.findViewById(R.id.update);
        inputValidation = new InputValidation(getActivity());
        categorylay = view.findViewById(R.id.categorylay);
        // The business name comes from the logged-in user object held by SellerMainActivity.
        businessname.setText(SellerMainActivity.user.getBusinessName());
        genderRadioGroup = view.findViewById(R.id.doc_radiogroup);
        docRadioGroup = view.findViewById(R.id.doc_radiogroup) ;

        textInputEditTextBirthday = view.findViewById(R.id.textInputEditTextBirthday);
        textInputEditTextCity = view.findViewById(R.id.textInputEditTextCity);
        textInputEditTextArea= view.findViewById(R.id.textInputEditTextArea);
        buyerphoneno = view.findViewById(R.id.buyerphoneno);
        sellerlatlong = view.findViewById(R.id.sellerlatlong);
        adhar = view.findViewById(R.id.adhar);
        pancard = view.findViewById(R.id.pancard);



        // Setting selectimage before opening the chooser is what routes the picked image to the
        // profile photo in onActivityResult.
        imgseller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectimage = 0;
                chooseImage();
            }
        });
        // Same chooser as the profile photo, but selectimage 1 sends the result to bitmapdoc and
        // the document preview.
        uploaddocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectimage = 1;
                chooseImage();
            }
        });



        // birthdate starts as the stored DOB and changes only when a date is picked, so an
        // untouched form resends the stored value.
        birthdate = SellerMainActivity.user.getDOB();
        textInputEditTextBirthday.setText("Establishment : "+birthdate);
        // stored number carries a two-digit country prefix
        phone = SellerMainActivity.user.getMobileNo().substring(2);
        buyerphoneno.setText(phone);
        // The field first shows the stored city ID; the KYC response later replaces it with
        // "latitude,longitude".
        sellerlatlong.setText(SellerMainActivity.user.getCityID());
        // datePickerDialog is created by prepareDatePickerDialog further down in onCreateView, so
        // it already exists by the time a click can reach this listener.
        textInputEditTextBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });

        datacategory = new ArrayList<>();
        cityarray = new ArrayList<>();
        areaarray = new ArrayList<>();
        // Both loads are asynchronous; their results are used only when Update is pressed, through
        // Checkcity and CheckArea.
        loadcity();
        loadArea();


        // Passes the current coordinates to the map screen as one "lat,long" string.
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SellerMapActivity.class);
                intent.putExtra("latlong",Latitude+","+Longitude);
                getActivity().startActivity(intent);
            }
        });

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard so validation errors on the fields are not covered.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // getCheckedRadioButtonId returns -1 when nothing is checked, so the selectedId >=
                // 0 test leaves uploadimagecatefory at its last value ("" at first). The button
                // texts "Adhar Card" and "Pan Card" map to "1" and "2", the same codes the KYC
                // response uses in KYCDocTypeID.
                int selectedId = docRadioGroup.getCheckedRadioButtonId();
                docRadioButton = getActivity().findViewById(selectedId);
                if (selectedId >= 0) {
                    if (docRadioButton.getText().toString().equals("Adhar Card")) {
                        uploadimagecatefory = "1";
                    }
                    else if(docRadioButton.getText().toString().equals("Pan Card")) {
                        uploadimagecatefory = "2";
                    }
                }

                // These lookups set cityid and areaid only when the typed text equals a known
                // name. Otherwise both keep their earlier values, which start as "". Until
                // loadcity and loadArea fill CityData and AreaData, nothing matches.
                Checkcity(textInputEditTextCity.getText().toString());;
                CheckArea(textInputEditTextArea.getText().toString());



                // buyerphoneno.length() counts the characters of its text, so exactly ten are
                // needed: a ten-character number is copied into phone, while nine characters set
                // the error and stop the update.
                if (buyerphoneno.length() == 10) {
                    phone = buyerphoneno.getText().toString();
                }
                else {buyerphoneno.setError("Enter Valid Mobile No");return;}

                // The checks run in order (city ID, area ID, date text, birthdate), and the first
                // failure shows its message on its layout and returns without sending.
                if (!inputValidation.isInputString(cityid, textInputLayoutCity, getString(R.string.error_message_city))) {
                    return;
                }

                if (!inputValidation.isInputString(areaid, textInputLayoutArea, getString(R.string.error_message_area))) {
                    return;
                }
                if (!inputValidation.isInputTextFilled(textInputEditTextBirthday, textInputLayoutBirthday, getString(R.string.error_message_birthday))) {
                    return;
                }
                if (!inputValidation.isInputString(birthdate, textInputLayoutBirthday, getString(R.string.error_message_birthday))) {
                    return;
                }


                // With no new photo, flag "2" is sent and UserImage keeps the server file name
                // from the KYC response; with one, UserImage becomes the Base64 of its JPEG bytes.
                if(bitmap == null){
                    UserIamgeFlag = "2";
                }else{
                    UserIamgeFlag = "1";
                    UserImage =  Base64.encodeToString(getBytesFromBitmap(bitmap), Base64.NO_WRAP);
                }

                // The document image follows the same rule, using FileName and KycImageFlag.
                if(bitmapdoc == null){
                    KycImageFlag = "2";
                }else{
                    KycImageFlag =    "1";
                    FileName = Base64.encodeToString(getBytesFromBitmap(bitmapdoc), Base64.NO_WRAP);
                }

                // Reset on every tap so repeated taps do not append twice. Child i of categorylay
                // is read as a CheckBox matching datacategory index i, which holds because the
                // category response adds one of each per item in the same order. For example,
                // boxes 0 and 2 checked with IDs 3 and 7 give "3,7".
                selectedcategory = "";
                for (int i = 0; i < categorylay.getChildCount(); i++) {
                    CheckBox checkBox = (CheckBox) categorylay.getChildAt(i);
                    if(checkBox.isChecked())
                    {
                        if (selectedcategory.length() != 0) {
                            selectedcategory += ",";
                        }
                        selectedcategory += datacategory.get(i).getId();
                    }
                }
                sendEditProfile();
            }
        });






        prepareDatePickerDialog();
        // The KYC record is fetched by user ID. Every entry of the Data array overwrites the same
        // fields, so when there are several entries, the last one's values remain.
        JsonObjectRequest kycRequest = new JsonObjectRequest(Request.Method.GET, URLs.KycImage+SellerMainActivity.user.getUserID(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray kycList = response.getJSONArray("Data");
                    try {
                        if(kycList.length() != 0){
                            for(int i = 0 ; i < kycList.length();i++){
                                JSONObject kyc = kycList.getJSONObject(i);
                                ID = kyc.getString("ID");
                                UserImage = kyc.getString("UserImage");
                                FileName = kyc.getString("FileName");
                                String KycDoc = kyc.getString("KYCDocTypeID");
                                Latitude = kyc.getString("Latitude");
                                Longitude = kyc.getString("Longitude");
                                Address = kyc.getString("Address");
                                PinCode = kyc.getString("PinCode");
                                AreaName = kyc.getString("AreaName");
                                sellerlatlong.setText(Latitude+","+Longitude);
                                // org.json's getString returns the text "null" for a JSON null, so
                                // these comparisons skip fields the server left empty.
                                if(!AreaName.equals("null")){
                                    textInputEditTextArea.setText(AreaName);
                                }
                                if(!Address.equals("null")){
                                    textInputEditAdress.setText(Address);
                                }


                                // Ticks the radio button whose code matches the stored document
                                // type; other codes leave both unchecked.
                                if(KycDoc.equals("1")){
                                    adhar.setChecked(true);
                                }else if(KycDoc.equals("2")){
                                    pancard.setChecked(true);
                                }

                                if(!UserImage.equals("null")){
                                    // Stores the server image name in the session and loads the
                                    // image from the base image URL plus that name.
                                    SellerMainActivity.session.loginUserSetImage(UserImage);
                                    Glide.with(getActivity()).load(URLs.Imageurl+UserImage).into(imgseller);
                                }

                                if(!FileName.equals("null")){
                                    Glide.with(getActivity()).load(URLs.Imageurl+FileName).into(uploaddocument);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Some Error Occured", Toast.LENGTH_SHORT).show();
                    }



                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Some Error Occured", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Some Error Occured", Toast.LENGTH_SHORT).show();
            }
        });
        AppRequestQueue.get(getActivity()).add(kycRequest);
        // The blocking progress dialog tracks only the category request, and every path of that
        // request dismisses it.
        dialog = new ProgressDialog(getActivity(),R.style.MyAlertDialogStyle);
        dialog.setTitle("Loading...");
        dialog.setMessage("Please wait.");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        // Each category is added to datacategory and gets a CheckBox whose view ID is the category
        // ID. It is checked when that ID appears in the user's comma-separated BusinessCategory.
        // With "2,5", IDs 2 and 5 are checked, and because the match is on whole split items, "2"
        // does not match "12".
        JsonObjectRequest categoryRequest = new JsonObjectRequest(Request.Method.GET, URLs.DataList, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("Data");
                    JSONArray categoryList = data.getJSONArray("BusinessCategoryList");
                    if(categoryList.length() != 0){
                        for(int i = 0 ; i < categoryList.length();i++){
                            JSONObject category = categoryList.getJSONObject(i);
                            String id = category.getString("ID");
                            String categoryname = category.getString("BusinessCategory");
                            datacategory.add(new JsonBusinessCategory(category.getInt("ID"), category.getString("BusinessCategory")));
                                if (Arrays.asList(SellerMainActivity.user.getBusinessCategory().split(",")).contains(id)) {
                                    CheckBox checkBox = new CheckBox(getActivity());
                                    checkBox.setText(categoryname);
                                    checkBox.setId(Integer.parseInt(id));
                                    checkBox.setChecked(true);
                                    categorylay.addView(checkBox);

                                }else{
                                    CheckBox checkBox = new CheckBox(getActivity());
                                    checkBox.setText(categoryname);
                                    checkBox.setId(Integer.parseInt(id));
                                    checkBox.setChecked(false);
                                    categorylay.addView(checkBox);
                                }

                        }

                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        });
        AppRequestQueue.get(getActivity()).add(categoryRequest);
        return view;
    }

    /**
     * Opens a system chooser for any image type; the picked image comes back through
     * onActivityResult with PICK_IMAGE_REQUEST.
     */
    public void chooseImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toolbar title is reset on every return from the chooser, including a cancelled one.
        SellerMainActivity.toolbattxt.setText("Edit Profile");
        // Only a successful pick that carries a content URI is handled; anything else leaves both
        // bitmaps unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                if (selectimage == 0) {
                    imgseller.setImageBitmap(null);
                    // The preview is cleared first and then set from the decoded bitmap. If
                    // decoding throws IOException, the exception is printed and the bitmap field
                    // keeps its previous value.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
                    imgseller.setImageBitmap(bitmap);
                } else {
                    uploaddocument.setImageBitmap(null);
                    bitmapdoc = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
                    uploaddocument.setImageBitmap(bitmapdoc);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Posts the edited profile as form parameters. A non-cancellable progress dialog stays up
     * until a response or an error arrives.
     */
    public void sendEditProfile() {
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.show(); pDialog.setCancelable(false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.Seller_EditProfile, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                try {

                    // The response must be JSON with flag and info. Flag "1" only shows info. Any
                    // other flag also reads UserImage, and only the exact text "Profile
                    // Successfully Updated." counts as success; other texts are shown as a toast.
                    JSONObject obj = new JSONObject(response);
                    String flag = obj.getString("flag");
                    String info = obj.getString("info");

                    if (flag.equals("1")) {
                        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    } else {
                        String UserImage = obj.getString("UserImage");

                        if(info.equals("Profile Successfully Updated.")) {
                            // On success the session takes the returned image name, the joined
                            // category IDs and the new name, city, phone and date before the main
                            // activity is started again.
                            SellerMainActivity.session.loginUserSetImage(UserImage);
                            SellerMainActivity.session.loginUserSetBusinessCategory(selectedcategory);
                            SellerMainActivity.session.loginUserNameSeller(businessname.getText().toString(),cityid,
                                    "91"+phone,birthdate);
                            Intent intent = new Intent(getActivity(), SellerMainActivity.class);
                            intent.putExtra("update","Buyer");
                            startActivity(intent);
                        }
                        else {
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Some Error Occured", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getActivity(), "Some Error Occured", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("UserID", SellerMainActivity.user.getUserID());
                params.put("UserImage", UserImage);
                params.put("BusinessName", businessname.getText().toString());
                params.put("Kid", ID);
                // Empty when no document type was ever selected.
                params.put("KYCDocId", uploadimagecatefory);
                params.put("FileName", FileName);
                params.put("UserIamgeFlag", UserIamgeFlag);
                params.put("Kycimageflag", KycImageFlag);
                params.put("BusinessCategory", selectedcategory);
                params.put("MobileNo", phone);
                params.put("CityID", cityid);
                params.put("DOB", birthdate);
                params.put("AreaID", areaid);
                params.put("Address", textInputEditAdress.getText().toString());
                // PinCode is the one the KycImage response gave, or "" if it never arrived.
                params.put("PinCode", PinCode);
                // Latitude and Longitude are the static fields, as last set from the KycImage
                // response or the map; "" while neither has set them.
                params.put("Latitude", Latitude == null ? "" : Latitude);
                params.put("Longitude", Longitude == null ? "" : Longitude);
                return params;
            }
        };
        AppRequestQueue.get(getActivity()).add(stringRequest);
    }



    /**
     * Compresses to JPEG at quality 70, so even a PNG pick is sent as JPEG bytes.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        return stream.toByteArray();
    }
    /**
     * Fetches all cities into CityData. Failures are swallowed, leaving CityData as it was, which
     * is null on a first load.
     */
    public void loadcity() {
        JsonObjectRequest cityRequest = new JsonObjectRequest(Request.Method.GET, URLs.GetCity, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data = response.getJSONArray("Data");
                    CityData = parseJsonData(data);
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        AppRequestQueue.get(getActivity()).add(cityRequest);
    }
    /**
     * The match is exact and case-sensitive, and with duplicate names the last match wins.
     */
    public void Checkcity(String name) {
        // Before the city list arrives, or when it failed, nothing matches.
        if (CityData == null) {
            return;
        }
        for (int i = 0; i < CityData.size(); i++) {
            if (name.equals(CityData.get(i).getName())) {
                cityid = CityData.get(i).getId();
            }
        }
    }

    /**
     * Collects the names into cityarray and builds the ID and name list. It writes the city name
     * into the form when its ID equals the user's stored city ID. On a JSONException, the entries
     * parsed so far are returned.
     */
    ArrayList<JsonCity> parseJsonData(JSONArray jsonArray) {
        ArrayList<JsonCity> jsonDataList = new ArrayList<>();
        try {
            if (jsonArray.length() != 0) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    cityarray.add(jsonObject.getString("CityName"));
                    jsonDataList.add(new JsonCity(jsonObject.getString("ID"), jsonObject.getString("CityName")));
                 if (SellerMainActivity.user.getCityID().equals(jsonObject.getString("ID")))
                 {
                     textInputEditTextCity.setText(jsonObject.getString("CityName"));
                 }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonDataList;
    }
    /**
     * The picker opens on today's date.
     */
    private void prepareDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, hence month + 1; day 5 and month index 2 give
                // "5/3/year", which ConvertTodate turns into "05/03/year".
                birthdate = ConvertTodate(day + "/" + (month + 1) + "/" + year);
                textInputEditTextBirthday.setText("Birthday : " + birthdate);
                datePickerDialog.dismiss();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
    /**
     * Parses and reformats with the same dd/MM/yyyy pattern, which only pads the day and month to
     * two digits.
     */
    public static String ConvertTodate(String date) {
        SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
        Date newDate = null;
        try {
            newDate = spf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        spf = new SimpleDateFormat("dd/MM/yyyy");
        date = "" + spf.format(newDate.getTime());
        return date;
    }

    /**
     * Areas are requested for the user's stored city ID, not the city typed in the form, so the
     * suggestions and CheckArea match the stored city.
     */
    public void loadArea() {
        JsonObjectRequest areaRequest = new JsonObjectRequest(Request.Method.GET, URLs.GetArea + SellerMainActivity.user.getCityID(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject object = response.getJSONObject("Data");
                    JSONArray data = object.getJSONArray("CityWiseAreaList");
                    AreaData = parseJsonDataArea(data);
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        AppRequestQueue.get(getActivity()).add(areaRequest);
    }

    /**
     * The match is exact and case-sensitive, and the last match wins, as in Checkcity.
     */
    public void CheckArea(String name) {
        if (AreaData == null) {
            return;
        }
        for (int i = 0; i < AreaData.size(); i++) {
            if (name.equals(AreaData.get(i).getAreaname())) {
                areaid = AreaData.get(i).getAreaid();
            }
        }
    }

    /**
     * Builds the area ID and name list and, when any area arrived, attaches the names as
     * suggestions to the area field.
     */
    ArrayList<JsonArea> parseJsonDataArea(JSONArray jsonArray) {
        ArrayList<JsonArea> jsonDataList = new ArrayList<>();
        try {
            if (jsonArray.length() != 0) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    areaarray.add(jsonObject.getString("AreaName"));
                    jsonDataList.add(new JsonArea(jsonObject.getString("AreaID"), jsonObject.getString("AreaName")));
                }
                ArrayAdapter<String> areaddapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, areaarray);
                // With threshold 1, suggestions appear after the first typed character.
                textInputEditTextArea.setThreshold(1);
                textInputEditTextArea.setAdapter(areaddapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonDataList;
    }

}
