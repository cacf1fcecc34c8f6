/*
 * Stand-in for the payment gateway, which is a host and not rebuilt here: its pay button always
 * answers that the user is still unpaid, and the user's PaidStatus stays as it is.
 */
package com.ixrotec.gushpush.fragments.buyer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;

public class BuyerPaymentFragment extends Fragment {
    TextView pay;

    public BuyerPaymentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        BuyerMainActivity.toolbattxtbuyer.setText("Payment");
        BuyerMainActivity.cityname.setVisibility(View.GONE);
        BuyerMainActivity.settings.setVisibility(View.GONE);

        pay = view.findViewById(R.id.pay);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Payment Not Completed. You are still unpaid.", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
