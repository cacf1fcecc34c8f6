/*
 * Fetches notices with one Volley GET per view creation and shows them in a list or a no-record
 * message. onCreateView titles the shared buyer bar and hides its city and settings views, shows a
 * blocking progress dialog, and queues the request. The response listener checks "info", then
 * passes Data.NoticeList to parseJsonData and gives the result to BuyerNoticeboadadapter. Every
 * outcome, including JSON and network failures, dismisses the dialog and leaves exactly one of
 * norecord and recyclerView visible.
 */
package com.ixrotec.gushpush.fragments.buyer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.adapter.buyer.BuyerNoticeboadadapter;
import com.ixrotec.gushpush.model.buyer.DataModelNotice;
import com.ixrotec.gushpush.utils.AppRequestQueue;
import com.ixrotec.gushpush.utils.URLs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the server's notices, fetched each time the view is created.
 */
public class BuyerNoticeBoardFragment extends Fragment {
    /**
     * Made non-cancelable, so the screen stays blocked until the response or error listener
     * dismisses it.
     */
    ProgressDialog dialog;
    /**
     * Static, so a newer view creation replaces these references, and the listeners then update
     * whichever views were assigned last.
     */
    public static RecyclerView recyclerView;
    public static TextView norecord;

    public BuyerNoticeBoardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout of the event images holds the same two views: a no-record text and a list.
        View view = inflater.inflate(R.layout.fragment_images, container, false);

        BuyerMainActivity.toolbattxtbuyer.setText("Notice Board");
        BuyerMainActivity.cityname.setVisibility(View.GONE);
        BuyerMainActivity.settings.setVisibility(View.GONE);

        norecord = view.findViewById(R.id.norecord);
        recyclerView = view.findViewById(R.id.coupon_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        dialog.setTitle("Loading...");
        dialog.setMessage("Please wait.");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        // The method returns the view before this completes; Volley delivers the listeners later
        // on the main thread.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLs.NoticeBoard, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before any parsing, so a JSONException below still clears the
                        // dialog.
                        dialog.dismiss();
                        try {
                            String Status = response.getString("info");
                            // Only this exact text counts as empty. Any other "info" value is
                            // treated as data present, and a missing "info" throws into the catch.
                            if (Status.equals("No Data Found.")) {
                                // Shows the server's own message in place of the layout text.
                                norecord.setText(Status);
                                norecord.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                norecord.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // A missing Data object or NoticeList array throws into the catch.
                                // An empty array still shows the list, with no rows and no
                                // message.
                                JSONArray notices = response.getJSONObject("Data").getJSONArray("NoticeList");
                                recyclerView.setAdapter(new BuyerNoticeboadadapter(getContext(), parseJsonData(notices)));
                            }
                        } catch (JSONException e) {
                            // No text is set here, so norecord shows whatever text it already
                            // holds.
                            norecord.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                norecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        RequestQueue requestQueue = AppRequestQueue.get(getContext());
        requestQueue.add(jsonObjectRequest);

        return view;
    }

    /**
     * Builds one DataModelNotice per element from Title, Description and CreatedDate. If any
     * element lacks one of these keys, the exception abandons the whole list, and onResponse shows
     * the no-record view.
     */
    ArrayList<DataModelNotice> parseJsonData(JSONArray obj) throws JSONException {
        ArrayList<DataModelNotice> data = new ArrayList<>();
        for (int i = 0; i < obj.length(); i++) {
            JSONObject JObj = obj.getJSONObject(i);
            data.add(new DataModelNotice(JObj.getString("Title"), JObj.getString("Description"), JObj.getString("CreatedDate")));
        }
        return data;
    }
}
