package com.ixrotec.gushpush.activity.seller;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrotec.gushpush.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Edit an event: the form of SellerEditCouponActivity with the event's times of day, venue and
 * YouTube links (separated by commas) instead of the redeem count and saving. It posts CouponEvent
 * "2" and returns to My events. The edit menu's extras reach the form under the coupon's keys,
 * their yyyy-MM-dd HH:mm:ss dates split into a dd/MM/yyyy day and an HH:mm time.
 */
public class SellerEditEventsActivity extends SellerEditCouponActivity {
    TextInputEditText venue, youtube;
    TextView eventstarttime, eventendtime;
    TextInputLayout textInputLayoutstarttime, textInputLayoutendtime;
    String starttime = "", endtime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        update = "Event";
        Intent intent = getIntent();
        if (intent.hasExtra("event_name")) {
            String eventstart = intent.getStringExtra("eventstartdate");
            String eventend = intent.getStringExtra("eventenddate");
            starttime = ConvertEventdate(eventstart, "HH:mm");
            endtime = ConvertEventdate(eventend, "HH:mm");
            intent.putExtra("coupon_name", intent.getStringExtra("event_name"));
            intent.putExtra("couponstartdate", ConvertEventdate(eventstart, "dd/MM/yyyy"));
            intent.putExtra("couponenddate", ConvertEventdate(eventend, "dd/MM/yyyy"));
            intent.putExtra("coupondescription", intent.getStringExtra("eventdescription"));
        }
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.formtitle)).setText("Edit Event");
        findViewById(R.id.eventlay).setVisibility(View.VISIBLE);
        findViewById(R.id.textInputLayoutredeemcount).setVisibility(View.GONE);
        findViewById(R.id.textInputLayoutsavedamount).setVisibility(View.GONE);
        // Events are not redeemed; the hidden count passes the form's check.
        redeemcount.setText("0");
        venue = findViewById(R.id.venue);
        youtube = findViewById(R.id.youtube);
        venue.setText(intent.getStringExtra("venue"));
        youtube.setText(intent.getStringExtra("youtube"));
        textInputLayoutstarttime = findViewById(R.id.textInputLayoutstarttime);
        textInputLayoutendtime = findViewById(R.id.textInputLayoutendtime);
        eventstarttime = findViewById(R.id.eventstarttime);
        eventendtime = findViewById(R.id.eventendtime);
        eventstarttime.setText(starttime);
        eventendtime.setText(endtime);
        View.OnClickListener timeclick = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                new TimePickerDialog(SellerEditEventsActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        String time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                        if (view == eventstarttime) {
                            starttime = time;
                        } else {
                            endtime = time;
                        }
                        ((TextView) view).setText(time);
                    }
                }, 12, 0, false).show();
            }
        };
        eventstarttime.setOnClickListener(timeclick);
        eventendtime.setOnClickListener(timeclick);
    }

    /**
     * After the form's checks (which compare whole days): both times are needed, and on one day
     * the end may not come before the start.
     */
    @Override
    public void CreateCoupon() {
        if (!inputValidation.isInputString(starttime, textInputLayoutstarttime, getString(R.string.error_message_starttime))) {
            return;
        }
        if (!inputValidation.isInputString(endtime, textInputLayoutendtime, getString(R.string.error_message_endtime))) {
            return;
        }
        if (expire.equals(start) && endtime.compareTo(starttime) < 0) {
            textInputLayoutcoupon_EndDate.setError(getString(R.string.error_message_enddategreater));
            return;
        }
        super.CreateCoupon();
    }

    @Override
    void putParams(Map<String, String> params) {
        super.putParams(params);
        params.put("CouponEvent", "2");
        params.put("StartDateTime", start + " " + starttime);
        params.put("EndDateTime", expire + " " + endtime);
        params.put("Venue", venue.getText().toString());
        params.put("YoutubeLink", youtube.getText().toString());
    }

    /**
     * An event date as the server sends it (yyyy-MM-dd HH:mm:ss), in the given pattern.
     */
    static String ConvertEventdate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
        } catch (ParseException e) {
            return "";
        }
    }
}
