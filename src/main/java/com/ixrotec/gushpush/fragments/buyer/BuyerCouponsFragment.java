/*
 * Loads the buyer's coupons for a city, date range and category from the server with Volley, lists
 * them, shows a horizontal row of business categories above the list, and filters the loaded
 * coupons by business name as the user types. onCreateView wires the activity's toolbar city label
 * and settings button to dialogs that change the shared filter values in BuyerMainActivity and
 * then swap in a fresh instance of this fragment, whose onCreateView reloads coupons, categories
 * and cities with those values. Refreshrecyclerview builds the coupon query from those values and
 * passes the CouponList array to parseJsonData, which fills the static data list and adapter that
 * onQueryTextChange later reads. Views, dialogs and results live in static fields so the static
 * refresh, parse and date methods can reach them, and each new view overwrites them.
 */
package com.ixrotec.gushpush.fragments.buyer;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ixrotec.gushpush.adapter.buyer.BuyerCouponCategorySelectionadapter;
import com.ixrotec.gushpush.adapter.buyer.BuyerCouponsfragmentmenuadapter;
import com.ixrotec.gushpush.model.JsonBusinessCategory;
import com.ixrotec.gushpush.model.JsonCity;
import com.ixrotec.gushpush.model.buyer.DataModelCoupons;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SearchView.OnQueryTextListener so the search box reports each text change to
 * onQueryTextChange.
 */
public class BuyerCouponsFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Created only in parseJsonData when at least one coupon parsed, so it stays null until a
     * non-empty load succeeds; onQueryTextChange calls setFilter on it.
     */
    public static BuyerCouponsfragmentmenuadapter adapter;
    /**
     * Replaced by each Refreshrecyclerview call; every response path of that request dismisses it.
     */
    public static ProgressDialog dialog;
    /**
     * The full unfiltered result of the last load; search always filters from this list, so typing
     * narrows from all coupons rather than from the previous filter result.
     */
    public static ArrayList<DataModelCoupons> data;
    public static TextView norecord;
    /**
     * Reassigned by every onCreateView, so a refresh or late response writes into the most
     * recently created list view.
     */
    private static RecyclerView recyclerView;
    public static SearchView searchview;
    public static CardView searchcard;
    /**
     * Set from the CouponList length before parsing, so it counts every entry received even when
     * parsing stops early.
     */
    public static int couponsize;
    public static RecyclerView categorrecyclerview;
    /**
     * Rebuilt each time the filter dialog opens, so each starts on the current day.
     */
    public static DatePickerDialog datePickerDialogstart, datePickerDialogend;
    /**
     * Labels inside the currently open filter dialog; getDate and both picker callbacks write the
     * chosen range into them.
     */
    public static TextView couponstartdate, couponenddate;
    public static ArrayList<JsonCity> CityData;
    /**
     * Its first entry is always the synthetic "All" category with ID 0, followed by the server's
     * categories.
     */
    ArrayList<JsonBusinessCategory> datacategory;
    SwipeRefreshLayout mSwipeRefreshLayout;
    public BuyerCouponsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_coupons, container, false);
        // The toolbar and its city and settings controls belong to the activity, so this view sets
        // their text, visibility and click handlers each time it is created.
        BuyerMainActivity.toolbattxtbuyer.setText("Coupons");
        // Started early so the toolbar city label can show the user's city name once the city list
        // arrives.
        loadcity();
        BuyerMainActivity.cityname.setVisibility(View.VISIBLE);
        BuyerMainActivity.settings.setVisibility(View.VISIBLE);
        BuyerMainActivity.cityname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialogcity = new Dialog(getActivity());
                dialogcity.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogcity.setCancelable(true);
                dialogcity.setContentView(R.layout.popup_dialogcity);

                // Stored in the activity's static fields, which the validation call and Checkcity
                // below read.
                BuyerMainActivity.textInputLayoutCity = dialogcity.findViewById(R.id.textInputLayoutCity);
                BuyerMainActivity.textInputEditTextCity = dialogcity.findViewById(R.id.textInputEditTextCity);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>
                        (getActivity(), android.R.layout.select_dialog_item, BuyerMainActivity.cityarray);
                BuyerMainActivity.textInputEditTextCity.setThreshold(1);//will start working from first character
                BuyerMainActivity.textInputEditTextCity.setAdapter(adapter);

                TextView Enter = dialogcity.findViewById(R.id.Enter);

                Enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Validate the text fields
                        if (!BuyerMainActivity.inputValidation.isInputString(BuyerMainActivity.textInputEditTextCity.getText().toString(), BuyerMainActivity.textInputLayoutCity, getString(R.string.error_message_city))) {
                            // Leaves the dialog open so the user can correct the city.
                            return;
                        } else {
                            // Hide keyboard
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            // The string "null" goes into the coupon query as-is, so changing city
                            // drops any chosen category filter.
                            BuyerMainActivity.selectedcategory = "null";
                            BuyerMainActivity.Checkcity(BuyerMainActivity.textInputEditTextCity.getText().toString());
                            dialogcity.dismiss();
                            // A new instance reruns onCreateView, which reloads coupons,
                            // categories and cities with the updated filter values.
                            Fragment frag = new BuyerCouponsFragment();
                            BuyerCouponsFragment.this.setFragment(frag);
                        }
                    }
                });
                dialogcity.show();

            }
        });
        BuyerMainActivity.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final Dialog dialogsetting = new Dialog(getActivity());
                dialogsetting.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogsetting.setCancelable(true);
                dialogsetting.setContentView(R.layout.popup_dialogfilter);
                // Held in static fields so getDate and the picker callbacks, which do not get the
                // dialog, can update these labels.
                couponstartdate = dialogsetting.findViewById(R.id.couponstartdatedia);
                couponenddate = dialogsetting.findViewById(R.id.couponenddatedia);
                BuyerMainActivity.title = dialogsetting.findViewById(R.id.title_dialog);
                TextView submitbtn = dialogsetting.findViewById(R.id.submit);
                TextView cancelbtn = dialogsetting.findViewById(R.id.cancel);

                // Both pickers must exist before the label click handlers below can show them.
                prepareDatePickerDialogstart();
                prepareDatePickerDialogend();



                // Resets start and expire to today through the last day of this month every time
                // the dialog opens, so submitting without picking applies that default range.
                getDate();
                submitbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // start and expire already hold the chosen or default range, so recreating
                        // the fragment reloads coupons with it.
                        dialogsetting.dismiss();
                        Fragment frag = new BuyerCouponsFragment();
                        BuyerCouponsFragment.this.setFragment(frag);

                    }
                });
                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogsetting.dismiss();
                        // Cancel clears both dates without reloading: the list keeps its current
                        // results, but the next load, such as a swipe refresh, sends "null" for
                        // both dates.
                        BuyerMainActivity.start="null";
                        BuyerMainActivity.expire="null";

                    }
                });
                TextView clearbtn = dialogsetting.findViewById(R.id.title_clear);
                clearbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogsetting.dismiss();
                        // Clear does the same as cancel and then reloads immediately with no date
                        // filter.
                        BuyerMainActivity.start="null";
                        BuyerMainActivity.expire="null";
                        Fragment frag = new BuyerCouponsFragment();
                        BuyerCouponsFragment.this.setFragment(frag);
                    }
                });

                couponstartdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePickerDialogstart.show();
                    }
                });
                couponenddate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePickerDialogend.show();
                    }
                });
                dialogsetting.show();


            }
        });
        //Pull down to refresh
        mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Fetching data from server
                        Refreshrecyclerview(getActivity());
                        // Stops the swipe spinner at once rather than waiting for the response,
                        // since the blocking progress dialog shows loading instead.
                        mSwipeRefreshLayout.setRefreshing(false);

                    }
                }
        );
        searchview = view.findViewById(R.id.searchview);
        searchview.setOnQueryTextListener(this);
        searchcard = view.findViewById(R.id.searchcard);
        norecord = view.findViewById(R.id.norecord);

        recyclerView = view.findViewById(R.id.coupon_recycler_view);
        // Coupons scroll vertically; categories get their own horizontal grid below.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        categorrecyclerview = view.findViewById(R.id.categorrecyclerview);
        categorrecyclerview.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        // With a span count of 1 the categories form a single scrolling row.
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        categorrecyclerview.setLayoutManager(layoutManager);
        categorrecyclerview.setItemAnimator(new DefaultItemAnimator());

        //call of Method to Refresh the Data from Server
        Refreshrecyclerview(getActivity());
        // get All business category
        JsonObjectRequest jasonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLs.DataList, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //Calling method to get data to fetch the Business Category.
                try {
                    // A missing Data or BusinessCategoryList key throws and falls to the catch,
                    // which shows the same toast as a network error.
                    JSONObject jsonObject = response.getJSONObject("Data");
                    JSONArray array = jsonObject.getJSONArray("BusinessCategoryList");
                    parseJsonDataCategory(array);
                } catch (Exception e) {
                    Toast.makeText(view.getContext(), "Some Error Occured", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(view.getContext(), "Some Error Occured", Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets onDestroyView cancel this category request; the coupon and city requests
        // carry no tag and are not cancelled by it.
        jasonObjectRequest.setTag(this);
        RequestQueue requestqueue = AppRequestQueue.get(getContext());
        requestqueue.add(jasonObjectRequest);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An answer for this view that comes after it is gone is dropped: the static views
        // already belong to the next one.
        AppRequestQueue.get(getContext()).cancelAll(this);
    }

    //Method to parse json data of business category
    ArrayList<JsonBusinessCategory> parseJsonDataCategory(JSONArray jsonArray) {
        // Starts with "All" at ID 0, so the returned list is never empty even when the server
        // sends no categories.
        datacategory = new ArrayList();
        datacategory.add(new JsonBusinessCategory(0, "All"));

        try {
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    datacategory.add(new JsonBusinessCategory(jsonObject.getInt("ID"), jsonObject.getString("BusinessCategory")));
                }
                // Always true here because "All" is already in the list; the real condition is the
                // non-empty server array checked above, and with an empty array the row gets no
                // adapter.
                if (datacategory.size() > 0) {
                    categorrecyclerview.setAdapter(new BuyerCouponCategorySelectionadapter(getActivity(), datacategory));
                }
            }
        } catch (JSONException e) {
            // A bad entry stops the loop; the categories read so far are returned but no adapter
            // is set.
            e.printStackTrace();
        }
        return datacategory;
    }

    /**
     * Every coupon field is read with getString; a missing key throws JSONException and sends the
     * whole load to the no-record branch below.
     */
    public static ArrayList<DataModelCoupons> parseJsonData(JSONArray jsonArray, Context context) {
        // Replaces the static list at once; Refreshrecyclerview then assigns the returned value,
        // which is this same list, to data again.
        data = new ArrayList<>();
        try {
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DataModelCoupons myCoupons = new DataModelCoupons(jsonObject.getString("ID"), jsonObject.getString("UserId"), jsonObject.getString("CouponEvent"), jsonObject.getString("Title"), jsonObject.getString("StartDateTime"), jsonObject.getString("EndDateTime"), jsonObject.getString("Detail"), jsonObject.getString("AllowedRedeemTimes"), jsonObject.getString("TotalComing"), jsonObject.getString("TotalNotComing"), jsonObject.getString("CouponEventImage"), jsonObject.getString("YoutubeLink"), jsonObject.getString("TotalViews"), jsonObject.getString("BusinessCategoryID"), jsonObject.getString("BusinessName"), jsonObject.getString("CityID"), jsonObject.getString("IsFavorite"), jsonObject.getString("Venue"), jsonObject.getString("ActiveStatus"), jsonObject.getString("ApprovedStatus"), jsonObject.getString("IsActive"), jsonObject.getString("IsDelete"), jsonObject.getString("CreatedBy"), jsonObject.getString("CreatedDatetime"), jsonObject.getString("UpdatedBy"), jsonObject.getString("UpdatedDateTime"), jsonObject.getString("QRUsed"));
                    data.add(myCoupons);
                }
                // Holds whenever the array was non-empty and no entry failed; the adapter is
                // created only on this path.
                if (data.size() > 0) {
                    adapter = new BuyerCouponsfragmentmenuadapter(context, data);
                    recyclerView.setAdapter(adapter);
                }
                dialog.dismiss();
            } else {
                // An empty array shows the no-record view and hides the list and search;
                // norecord's text is not set here, so it keeps what the layout or an earlier "No
                // Data Found." response gave it.
                norecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                searchview.setVisibility(View.GONE);
                searchcard.setVisibility(View.GONE);
                dialog.dismiss();
            }
        } catch (JSONException e) {
            // Coupons parsed before the failing entry stay in data and in the return value, but no
            // adapter is set and the list and search are hidden.
            e.printStackTrace();
            norecord.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            searchcard.setVisibility(View.GONE);
            dialog.dismiss();
        }
        return data;
    }

    /**
     * Replaces whatever is in R.id.frame without adding a back stack entry, so Back does not
     * return to the previous instance.
     */
    public void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();
    }

    /**
     * DatePicker months are 0-based, hence month + 1; day 5, month index 2 and year Y give
     * "5/3/Y", which ConvertTodate turns into "05/03/Y" and stores as start.
     */
    public void prepareDatePickerDialogstart() {
        Calendar calendar = Calendar.getInstance();
        datePickerDialogstart = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                String datetoset = ConvertTodate(day + "/" + (month + 1) + "/" + year);
                BuyerMainActivity.start=datetoset;
                couponstartdate.setText("Start : " + BuyerMainActivity.start);
                datePickerDialogstart.dismiss();



            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


    }

    /**
     * Same as the start picker, but stores the normalised date in expire and labels it "Expire".
     */
    private void prepareDatePickerDialogend() {
        Calendar calendar = Calendar.getInstance();
        datePickerDialogend = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                String datetoset = ConvertTodate(day + "/" + (month + 1) + "/" + year);
                BuyerMainActivity.expire=datetoset;
                couponenddate.setText("Expire : " + BuyerMainActivity.expire);
                datePickerDialogend.dismiss();

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    // date format conversion function
    public static String ConvertTodate(String datetoconv) {
        // Parses and reformats with the same dd/MM/yyyy pattern to pad day and month to two
        // digits, so "5/3/Y" comes back as "05/03/Y".
        Date date = null;
        //date format to be converted
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = formatter.parse(datetoconv);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String setdate = "" + formatter.format(date.getTime());
        return setdate;
    }

    //Method to set the default filter range: today until the last day of this month
    public static  void getDate() {
        // Start is today as dd/MM/yyyy. The end is the last day of this month:
        // withDayOfMonth(lengthOfMonth()) prints in ISO form, so in a 30-day month it yields
        // "Y-MM-30", which is parsed with yyyy-MM-dd and reformatted as "30/MM/Y".
        LocalDate dateformat = LocalDate.now();
        Date time = Calendar.getInstance().getTime();
        DateFormat actual = new SimpleDateFormat("dd/MM/yyyy");
        String format = "yyyy-MM-dd";
        SimpleDateFormat formats = new SimpleDateFormat(format);
        String currentdate = new SimpleDateFormat("dd/MM/yyyy").format(time);
        Date date = null;
        try {

            date = formats.parse("" + dateformat.withDayOfMonth(dateformat.lengthOfMonth()));
            BuyerMainActivity.start=""+currentdate;
            // Needs couponstartdate and couponenddate assigned, as the settings dialog does before
            // calling this.
            couponstartdate.setText("Start : " + BuyerMainActivity.start);
            BuyerMainActivity.expire=actual.format(date);
            couponenddate.setText("Expire : " + BuyerMainActivity.expire);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; filtering happens as
        // the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Query and business name are both lower-cased for a case-insensitive substring match; an
        // empty query matches every coupon, so clearing the box restores the full list.
        s = s.toLowerCase();
        ArrayList<DataModelCoupons> myArrayList = new ArrayList<>();
        // Relies on data and adapter from a load that produced at least one coupon.
        for (DataModelCoupons Coupons : data) {
            String name = Coupons.getBusinessName().toLowerCase();


            if (name.contains(s)) {
                myArrayList.add(Coupons);
            }
        }
        adapter.setFilter(myArrayList);
        return true;


    }


    //Method to Refresh the Data from Server
    public static void Refreshrecyclerview(final Context context) {
        // Processing data
        dialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        // Not cancelable, so the user waits until the response or error handler dismisses it.
        dialog.setTitle("Loading...");
        dialog.setMessage("Please wait.");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        // The request below sends the filters exactly as stored: start and expire as dd/MM/yyyy or
        // the string "null", selectedcategory as is, the city from user.getFlagCity(), and the
        // user's ID.
        dialog.show();

        //Request to server for getting JSON object in response
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLs.View_Coupon_Buyer + "StartDateTime=" + BuyerMainActivity.start + "&EndDateTime=" + BuyerMainActivity.expire + "&BusinessCategory=" + BuyerMainActivity.selectedcategory + "&CityID=" + BuyerMainActivity.user.getFlagCity() + "&UserID=" + BuyerMainActivity.user.getUserID(), null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //Calling method to parse json data
                try {
                    // Dismissed first so that every later path, including a thrown exception, ends
                    // with the dialog closed.
                    dialog.dismiss();
                    String info = response.getString("info");
                    // The server reports an empty result through this exact info text; any other
                    // info value goes on to read Data.CouponList, and a missing info key throws
                    // into the catch below.
                    if (info.equals("No Data Found.")) {
                        dialog.dismiss();
                        norecord.setText(info);
                        norecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        searchview.setVisibility(View.GONE);
                        searchcard.setVisibility(View.GONE);
                        return;
                    }
                    // Shown before parsing; parseJsonData hides them again if the array is empty
                    // or an entry fails.
                    searchcard.setVisibility(View.VISIBLE);
                    searchview.setVisibility(View.VISIBLE);
                    norecord.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = response.getJSONObject("Data");
                    JSONArray array = jsonObject.getJSONArray("CouponList");
                    couponsize = array.length();
                    data = parseJsonData(array, context);
                } catch (Exception e) {
                    // Any exception, such as a missing Data or CouponList key, ends in the
                    // no-record view without a toast.
                    searchview.setVisibility(View.GONE);
                    searchcard.setVisibility(View.GONE);
                    norecord.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                searchview.setVisibility(View.GONE);
                searchcard.setVisibility(View.GONE);
                norecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                dialog.dismiss();
                Toast.makeText(context, "Some Error Occured", Toast.LENGTH_SHORT).show();
            }
        });
        // This request is untagged, so destroying the view does not cancel it; its callbacks write
        // into whichever views the static fields hold by then.
        RequestQueue requestQueue = AppRequestQueue.get(context);
        requestQueue.add(jsonObjectRequest);
    }

    public void loadcity() {
        // Replaced by the parsed list when the response arrives; the city dialog fills its
        // suggestions from BuyerMainActivity.cityarray, not from this list.
        CityData = new ArrayList<JsonCity>();
        final Context context = getActivity();

        JsonObjectRequest jasonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLs.GetCity, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //Calling method to get data to fetch the City.
                try {
                    JSONArray array = response.getJSONArray("Data");
                    // Calls the one-argument instance parser for cities, not the static
                    // two-argument coupon parser.
                    CityData = parseJsonData(array);
                } catch (Exception e) {
                    Toast.makeText(context, "Some Error Occured", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Some Error Occured", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestqueue = AppRequestQueue.get(context);
        requestqueue.add(jasonObjectRequest);
    }

    // Method to parse json data Get city and load to arraylist
    ArrayList<JsonCity> parseJsonData(JSONArray jsonArray) {
        // Besides building the city list, sets the toolbar label to the name of the city whose ID
        // matches the user's flag city.
        ArrayList<JsonCity> myCity = new ArrayList<>();
        try {
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JsonCity mycity = new JsonCity(jsonObject.getString("ID"), jsonObject.getString("CityName"));
                    myCity.add(mycity);
                    // The city ID is read as a string and compared with equals against
                    // user.getFlagCity().
                    if(BuyerMainActivity.user.getFlagCity().equals(jsonObject.getString("ID")))
                    {
                        BuyerMainActivity.cityname.setText(jsonObject.getString("CityName"));
                    }

                }

            }
        } catch (JSONException e) {
            // A bad entry stops the loop; the cities read before it are still returned.
            e.printStackTrace();
        }

        return myCity;
    }


}
