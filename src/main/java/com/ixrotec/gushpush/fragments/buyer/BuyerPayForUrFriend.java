/*
 * Shows a form for a mobile number and an agent code and checks them when the pay label is tapped.
 * The checks run in order: number filled, agent code filled, then the number must be exactly 10
 * characters and parse as a number. Each check hands its message and the matching TextInputLayout
 * to InputValidation. The host BuyerMainActivity toolbar is retitled and its city and settings
 * controls hidden.
 */
package com.ixrotec.gushpush.fragments.buyer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.activity.buyer.BuyerMainActivity;
import com.ixrotec.gushpush.helpers.InputValidation;

public class BuyerPayForUrFriend extends Fragment {

    TextInputEditText agentcode,usernumber;
    TextInputLayout textInputLayoutagentcode,textInputLayoutusernumber;
    TextView pay;
    private InputValidation inputValidation;

    public BuyerPayForUrFriend() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_payforurfriend, container, false);

        BuyerMainActivity.toolbattxtbuyer.setText("Pay For Your Friend");
        BuyerMainActivity.cityname.setVisibility(View.GONE);
        BuyerMainActivity.settings.setVisibility(View.GONE);


        agentcode=view.findViewById(R.id.agentcode);

            usernumber = view.findViewById(R.id.usernumber);
            textInputLayoutusernumber = view.findViewById(R.id.textInputLayoutusernumber);
            textInputLayoutagentcode = view.findViewById(R.id.textInputLayoutagentcode);


            pay=view.findViewById(R.id.pay);



        inputValidation = new InputValidation(getActivity());


        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each failed check returns at once, so the agent code is checked only after the
                // number passes.
                if (!inputValidation.isInputEditTextFilled(usernumber, textInputLayoutusernumber, getString(R.string.error_message_mobile))) {
                    return;
                } else if (!inputValidation.isInputEditTextFilled(agentcode, textInputLayoutagentcode, getString(R.string.error_message_agent))) {
                    return;
                }else {

                     // Length comes before content: "98765" fails the length test, while
                     // "98765abcde" is 10 characters but fails isNumeric; both hand "Enter Valid
                     // Mobile No" to the number's layout.
                     if (usernumber.getText().toString().length() == 10) {
                        if (isNumeric(usernumber.getText().toString())) {

                        }else if (!inputValidation.isInputString("", textInputLayoutusernumber, "Enter Valid Mobile No")) {

                        }

                    } else if (!inputValidation.isInputString("", textInputLayoutusernumber,"Enter Valid Mobile No")) {

                    }
                }
            }

        });



        return view;
    }


    /**
     * True whenever Double.parseDouble accepts the string, so a sign, decimal point, exponent or
     * surrounding whitespace passes too: "98765.4321" and "-987654321" are both numeric and 10
     * characters long.
     */
    public static boolean isNumeric(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
