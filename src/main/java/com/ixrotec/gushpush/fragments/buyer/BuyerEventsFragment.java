/*
 * Shows the buyer's list of events, with a row of categories, a title search and dialogs that
 * filter by city and by date range. onCreateView wires the host activity's toolbar controls,
 * builds the views and sends two GET requests. The first goes through the static
 * Refreshrecyclerview, and parseJsonData turns its answer into models and an adapter; the second
 * brings categories, which parseJsonDataCategory lists after an 'All' entry. Filter choices live
 * in static fields of BuyerMainActivity and are read only when the event URL is built, so each
 * dialog that changes them reloads by replacing this fragment with a new instance. Views sit in
 * static fields so the static request callbacks can reach them, and each new view overwrites them.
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

import androidx.annotation.Nullable;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.adapter.buyer.BuyerEventCategorySelectionadapter;
import com.ixrotec.gushpush.adapter.buyer.BuyerEventsragmentmenuadapter;
import com.ixrotec.gushpush.model.JsonBusinessCategory;
import com.ixrotec.gushpush.model.buyer.DataModelEventsBuyer;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyerEventsFragment extends Fragment implements SearchView.OnQueryTextListener
{
    /**
     * Categories from the last category answer, with an 'All' entry of ID 0 first; each parse
     * replaces the list.
     */
    ArrayList<JsonBusinessCategory> datacategory;
    /**
     * Static so the static Refreshrecyclerview and parseJsonData can reach it; each onCreateView
     * overwrites it with the new view's list.
     */
    private static RecyclerView recyclerView;
    /**
     * Full, unfiltered result of the last event parse; onQueryTextChange searches this, not what
     * the adapter is showing.
     */
    private static ArrayList<DataModelEventsBuyer> data;
    /**
     * These two labels come from the filter dialog, not from the fragment layout, and are
     * reassigned each time that dialog opens, so getDate and the pickers write to the most recent
     * dialog.
     */
    public static TextView couponstartdate;
    public static TextView couponenddate;
    /**
     * Length of the last event array received, set before parsing, so it counts rows even if
     * parsing stops part way.
     */
    public static int eventsize;
    public static CardView searchcard;
    public static TextView norecord;
    public static SearchView searchview;
    public static RecyclerView categorrecyclerview;

    /**
     * Adapter now on the event list; search narrows what it shows through setFilter.
     */
    public static BuyerEventsragmentmenuadapter adapter;
    /**
     * Progress dialog for the event request; each refresh creates a new one and overwrites this
     * field, and every outcome of the response dismisses it.
     */
    public static ProgressDialog dialog;

    /**
     * Both pickers are rebuilt each time the filter dialog opens and start on the current date.
     */
    public static DatePickerDialog datePickerDialogstart;
    public static DatePickerDialog datePickerDialogend;
    SwipeRefreshLayout mSwipeRefreshLayout;

    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.fragment_events, container, false);
        // The toolbar controls belong to the host activity, so their click listeners are set again
        // each time this view is created, replacing whatever another screen set.
        BuyerMainActivity.toolbattxtbuyer.setText("Events");
        BuyerMainActivity.cityname.setVisibility(View.VISIBLE);

        BuyerMainActivity.settings.setVisibility(View.VISIBLE);
        BuyerMainActivity.cityname.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new city dialog is built on every click, so nothing typed earlier carries
                // over.
                final Dialog dialogcity = new Dialog(getActivity());
                dialogcity.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogcity.setCancelable(true);
                dialogcity.setContentView(R.layout.popup_dialogcity);

                BuyerMainActivity.textInputLayoutCity = dialogcity.findViewById(R.id.textInputLayoutCity);
                BuyerMainActivity.textInputEditTextCity = dialogcity.findViewById(R.id.textInputEditTextCity);

                // Suggestions come from BuyerMainActivity.cityarray; a threshold of 1 shows them
                // after the first typed character.
                ArrayAdapter locaAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, BuyerMainActivity.cityarray);
                BuyerMainActivity.textInputEditTextCity.setThreshold(1);
                BuyerMainActivity.textInputEditTextCity.setAdapter(locaAdapter);

                TextView Enter = dialogcity.findViewById(R.id.Enter);

                Enter.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {


                        // If validation fails, the dialog stays open and no filter changes.
                        if (!BuyerMainActivity.inputValidation.isInputString(BuyerMainActivity.textInputEditTextCity.getText().toString(), BuyerMainActivity.textInputLayoutCity, getString(R.string.error_message_city))) {
                            return;
                        }
                        // The keyboard is hidden through the button's window token before the
                        // dialog goes away.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // The category filter is reset to the text "null", which the next event
                        // URL sends as it stands for BusinessCategory.
                        BuyerMainActivity.selectedcategory="null";
                        BuyerMainActivity.Checkcity(BuyerMainActivity.textInputEditTextCity.getText().toString());

                        dialogcity.dismiss();
                        // Reload: the new instance runs onCreateView again and sends both requests
                        // with the new city state.
                        setFragment(new BuyerEventsFragment());

                    }
                });

                dialogcity.show();

            }
        });

        BuyerMainActivity.settings.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final Dialog dialogsetting = new Dialog(getActivity());
                dialogsetting.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogsetting.setCancelable(true);
                dialogsetting.setContentView(R.layout.popup_dialogfilter);

                // These static labels must be assigned before getDate below, which writes into
                // them.
                couponstartdate = dialogsetting.findViewById(R.id.couponstartdatedia);
                couponenddate = dialogsetting.findViewById(R.id.couponenddatedia);
                BuyerMainActivity.title = dialogsetting.findViewById(R.id.title_dialog);
                TextView submit = dialogsetting.findViewById(R.id.submit);
                TextView cancel = dialogsetting.findViewById(R.id.cancel);
                TextView clear = dialogsetting.findViewById(R.id.title_clear);

                // Pickers first, then getDate, which resets start and expire to today and the last
                // day of this month, so a range picked in an earlier opening is replaced every
                // time the dialog opens.
                prepareDatePickerDialogstart();
                prepareDatePickerDialogend();
                getDate();

                submit.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Close dialog
                        dialogsetting.dismiss();
                        // Submit reloads with start and expire as the pickers or getDate last left
                        // them.
                        setFragment(new BuyerEventsFragment());
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Close dialog
                        dialogsetting.dismiss();
                        // Cancel clears both dates to "null" without reloading: the current list
                        // stays, but the next refresh asks with no date range.
                        BuyerMainActivity.start = "null";
                        BuyerMainActivity.expire = "null";

                    }
                });
                clear.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Close dialog
                        dialogsetting.dismiss();
                        // Clear does the same reset as cancel but reloads at once.
                        BuyerMainActivity.start = "null";
                        BuyerMainActivity.expire = "null";
                        setFragment(new BuyerEventsFragment());

                    }
                });

                // Choosing a date updates both BuyerMainActivity.start or expire and this label
                // through the picker listener.
                couponstartdate.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        datePickerDialogstart.show();
                    }
                });
                couponenddate.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        datePickerDialogend.show();
                    }
                });

                dialogsetting.show();

            }
        });
        mSwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {

                Refreshrecyclerview(getContext());
                // The swipe spinner is stopped at once, because the progress dialog from
                // Refreshrecyclerview shows the loading state instead.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        searchview = rootView.findViewById(R.id.searchview);
        // The fragment itself handles query changes through onQueryTextChange.
        searchview.setOnQueryTextListener(this);
        searchcard = rootView.findViewById(R.id.searchcard);
        categorrecyclerview = rootView.findViewById(R.id.categorrecyclerview);

        categorrecyclerview.setHasFixedSize(true);
        // A span count of 1 with horizontal orientation gives a single scrolling row of
        // categories.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        categorrecyclerview.setLayoutManager(layoutManager);
        categorrecyclerview.setItemAnimator(new DefaultItemAnimator());

        norecord = rootView.findViewById(R.id.norecord);
        recyclerView = rootView.findViewById(R.id.events_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The events and the categories are two separate requests and may answer in either order.
        Refreshrecyclerview(getContext());

        JsonObjectRequest categoryRequest = new JsonObjectRequest(Request.Method.GET, URLs.DataList, null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            // Expects Data.BusinessCategoryList; a missing key or a bad entry ends
                            // in the catch, which only shows a toast.
                            JSONArray object = response.getJSONObject("Data").getJSONArray("BusinessCategoryList");
                            parseJsonDataCategory(object);

                        }
                        catch (Exception ex)
                        {
                            Toast.makeText(rootView.getContext(), "Some Error Occured", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        Toast.makeText(rootView.getContext(), "Some Error Occured", Toast.LENGTH_SHORT).show();
                    }
                });
        // The tag lets onDestroyView cancel this request by the fragment instance.
        categoryRequest.setTag(this);
        AppRequestQueue.get(getContext()).add(categoryRequest);

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An answer for this view that comes after it is gone is dropped: the static views
        // already belong to the next one.
        AppRequestQueue.get(getContext()).cancelAll(this);
    }

    /**
     * Builds one model per array element and returns them. It needs recyclerView, norecord,
     * searchview and searchcard from onCreateView, and dialog from Refreshrecyclerview, already
     * set, since it updates them directly.
     */
    public static ArrayList<DataModelEventsBuyer> parseJsonData(JSONArray response, Context context)
    {
        ArrayList<DataModelEventsBuyer> list = new ArrayList<>();
        try
        {

            if (response.length() != 0)
            {
                for (int i = 0; i < response.length(); i++)
                {

                    // Each key below is read with getString, which throws JSONException when the
                    // key is absent, so one missing field ends the whole loop.
                    JSONObject event = response.getJSONObject(i);

                    String ID = event.getString("ID");
                    String UserId = event.getString("UserId");
                    String CouponEvent = event.getString("CouponEvent");
                    String Title = event.getString("Title");
                    String StartDateTime = event.getString("StartDateTime");
                    String EndDateTime = event.getString("EndDateTime");
                    String Detail = event.getString("Detail");
                    String AllowedRedeemTimes = event.getString("AllowedRedeemTimes");
                    String TotalComing = event.getString("TotalComing");
                    String TotalNotComing = event.getString("TotalNotComing");
                    String CouponEventImage = event.getString("CouponEventImage");
                    String YoutubeLink = event.getString("YoutubeLink");
                    String TotalViews = event.getString("TotalViews");
                    String BusinessCategoryID = event.getString("BusinessCategoryID");
                    String BusinessName = event.getString("BusinessName");
                    // The server key Venue fills the Address argument of the model.
                    String Address = event.getString("Venue");
                    String ActiveStatus = event.getString("ActiveStatus");
                    String ApprovedStatus = event.getString("ApprovedStatus");
                    String IsActive = event.getString("IsActive");
                    String IsDelete = event.getString("IsDelete");
                    String CreatedBy = event.getString("CreatedBy");
                    // Keys are case-sensitive: this one is spelled CreatedDatetime, unlike
                    // UpdatedDateTime below, and must match the server as written.
                    String CreatedDateTime = event.getString("CreatedDatetime");
                    String UpdatedBy = event.getString("UpdatedBy");
                    String UpdatedDateTime = event.getString("UpdatedDateTime");
                    String ComingStatus = event.getString("ComingStatus");

                    DataModelEventsBuyer eventList = new DataModelEventsBuyer(ID, UserId,
                            CouponEvent,
                            Title,
                            StartDateTime,
                            EndDateTime,
                            Detail,
                            AllowedRedeemTimes,
                            TotalComing,
                            TotalNotComing,
                            CouponEventImage,
                            YoutubeLink,
                            TotalViews,
                            BusinessCategoryID,
                            BusinessName,
                            Address,
                            ActiveStatus,
                            ApprovedStatus,
                            IsActive,
                            IsDelete,
                            CreatedBy,
                            CreatedDateTime,
                            UpdatedBy,
                            UpdatedDateTime,
                            ComingStatus);

                    list.add(eventList);
                    // Straight after an add the size check always passes, so a new adapter over
                    // the same list object is set after every row, and the last one set covers all
                    // rows.
                    if (list.size() > 0) {
                        adapter = new BuyerEventsragmentmenuadapter(context, list);
                        recyclerView.setAdapter(adapter);
                    }

                    // Only the first call closes the dialog; later calls on a dialog no longer
                    // showing do nothing.
                    dialog.dismiss();
                }
            }
            else
            {
                // An empty array switches the screen to the no-record state and returns an empty
                // list.
                norecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                searchview.setVisibility(View.GONE);
                searchcard.setVisibility(View.GONE);
                dialog.dismiss();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Rows parsed before the failing one are still returned and kept in data, while the
            // screen switches to the no-record state.
            norecord.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            searchcard.setVisibility(View.GONE);
            dialog.dismiss();
        }

        return list;
    }

    /**
     * Instance method because the adapter needs getActivity. For example, an array with two
     * categories gives three entries: All (0) followed by both.
     */
    ArrayList<JsonBusinessCategory> parseJsonDataCategory(JSONArray response)
    {
        datacategory = new ArrayList<>();
        JsonBusinessCategory jsonBusinessCategory1 = new JsonBusinessCategory(0, "All");
        datacategory.add(jsonBusinessCategory1);
        try
        {

            if (response.length() != 0)
            {
                for (int i = 0; i < response.length(); i++)
                {

                    JSONObject category = response.getJSONObject(i);

                    int ID = category.getInt("ID");
                    String BusinessCategory = category.getString("BusinessCategory");

                    JsonBusinessCategory jsonBusinessCategory = new JsonBusinessCategory(ID, BusinessCategory);
                    datacategory.add(jsonBusinessCategory);

                }
                // The list always holds at least 'All', so this check passes; but the adapter is
                // set only inside the non-empty branch, so an empty array leaves the row without
                // one.
                if (datacategory.size() > 0) {
                    categorrecyclerview.setAdapter(new BuyerEventCategorySelectionadapter(getActivity(), datacategory));
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // The toast uses the category row's context because this method has no view of its
            // own.
            Toast.makeText(categorrecyclerview.getContext(), "Some Error Occured", Toast.LENGTH_SHORT).show();
        }

        return datacategory;
    }
    /**
     * Replaces whatever sits in R.id.frame; it calls getActivity, so it works only while the
     * fragment is attached, and commit runs the change later, not at once.
     */
    public void setFragment(Fragment fragment)
    {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();
    }

    /**
     * The picker opens on today's date; choosing a day rewrites BuyerMainActivity.start through
     * ConvertTodate and shows it on the start label.
     */
    public void prepareDatePickerDialogstart()

    {
        Calendar calendar = Calendar.getInstance();

        datePickerDialogstart = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day)
            {
                // DatePicker months start at 0, hence the +1: day 5, month 2 of year Y gives
                // "5/3/Y", which ConvertTodate returns as "05/03/Y".
                String CouponSToDate=day+"/"+(month+1)+"/"+year;
                BuyerMainActivity.start= ConvertTodate(CouponSToDate);
                couponstartdate.setText("Start : " + BuyerMainActivity.start);
                datePickerDialogstart.dismiss();

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Same as the start picker, but writes BuyerMainActivity.expire and the expire label.
     */
    private void prepareDatePickerDialogend()
    {
        Calendar calendar = Calendar.getInstance();

        datePickerDialogend = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day)
            {
                String CouponSToDate=day+"/"+(month+1)+"/"+year;
                BuyerMainActivity.expire = ConvertTodate(CouponSToDate);
                couponenddate.setText("Expire : " +BuyerMainActivity.expire);
                datePickerDialogend.dismiss();

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Normalises a day/month/year string by parsing and formatting it with one pattern, which adds
     * zero padding: "5/3/Y" becomes "05/03/Y".
     */
    public static String ConvertTodate(String inputdate)
    {
        String rtnDate=null;
        String fmtOut = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(fmtOut);
        Date date=null;
        try {
            date = sdf.parse(inputdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Dividing by 1000 and multiplying back drops any milliseconds; a parsed day sits at
        // midnight, so the value is unchanged. format accepts the long as milliseconds since the
        // epoch.
        long output=date.getTime()/1000L;
        long timestamp = output * 1000;
        rtnDate=sdf.format(timestamp);

        return rtnDate;
    }
    /**
     * Sets the default range, today to the last day of the current month, in both
     * BuyerMainActivity and the dialog labels; couponstartdate and couponenddate must already
     * point at the open dialog.
     */
    public static void getDate()
    {
        LocalDate currentDate = LocalDate.now();
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputdate = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date as dd/MM/yyyy, the same pattern ConvertTodate produces.
        String startdate = new SimpleDateFormat("dd/MM/yyyy").format(date);
        Date lastDayOfMonth = null;
        try
        {
            // LocalDate prints as yyyy-MM-dd, which outputdate parses; in a 30-day month
            // withDayOfMonth(30) gives the 30th, then formatter turns it into 30/MM/yyyy.
            lastDayOfMonth = outputdate.parse(""+ currentDate.withDayOfMonth(currentDate.lengthOfMonth()));
            BuyerMainActivity.start=""+startdate;
            couponstartdate.setText("Start : " + BuyerMainActivity.start);
            BuyerMainActivity.expire=formatter.format(lastDayOfMonth);
            couponenddate.setText("Expire : " +BuyerMainActivity.expire);

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        newText = newText.toLowerCase();
        ArrayList<DataModelEventsBuyer> newList = new ArrayList<>();
        for (DataModelEventsBuyer eventsmodel : data) {
            String name = eventsmodel.getTitle().toLowerCase();
            if (name.contains(newText))
                newList.add(eventsmodel);
        }
        adapter.setFilter(newList);
        return true;
    }

    /**
     * Static so it can run from any context. It shows a progress dialog the user cannot cancel,
     * then asks for events under the current filters held in BuyerMainActivity.
     */
    public static void Refreshrecyclerview(final Context context)
    {

        dialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        dialog.setTitle("Loading...");
        dialog.setMessage("Please wait.");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        // The URL is joined by plain concatenation; a filter reset to "null" is sent as that text.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,
                URLs.View_Coupon_Buyer +"StartDateTime="+BuyerMainActivity.start+"&EndDateTime="+BuyerMainActivity.expire+"&BusinessCategory="+ BuyerMainActivity.selectedcategory+"&CityID="+BuyerMainActivity.user.getFlagCity()+"&UserID="+BuyerMainActivity.user.getUserID(),
                null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            String info = response.getString("info");
                            // Only this exact info text gives the no-data state; any other info
                            // value is taken to mean events follow.
                            if (info.equals("No Data Found."))
                            {
                                dialog.dismiss();
                                norecord.setText(info);
                                norecord.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                searchview.setVisibility(View.GONE);
                                searchcard.setVisibility(View.GONE);
                            }
                            else
                            {
                                searchcard.setVisibility(View.VISIBLE);
                                searchview.setVisibility(View.VISIBLE);
                                norecord.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // The event array sits under Data.EvenList, spelled as here.
                                JSONArray events = response.getJSONObject("Data").getJSONArray("EvenList");
                                eventsize=events.length();
                                // Replacing data means search works on this newest answer from now
                                // on; the dialog is dismissed inside parseJsonData.
                                data = parseJsonData(events,context);

                            }
                        }
                        catch (Exception ex)
                        {

                            // Any failure here, including a missing info key, shows the no-record
                            // state.
                            searchview.setVisibility(View.GONE);
                            searchcard.setVisibility(View.GONE);
                            norecord.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            dialog.dismiss();

                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // A network or server error gives the same no-record state as a parse
                        // failure.
                        searchview.setVisibility(View.GONE);
                        searchcard.setVisibility(View.GONE);
                        norecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        dialog.dismiss();

                    }
                });


        // Queued on the shared app request queue; Volley delivers both listeners on the main
        // thread.
        AppRequestQueue.get(context).add(jsObjRequest);

    }

}
