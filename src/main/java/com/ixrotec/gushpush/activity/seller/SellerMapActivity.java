package com.ixrotec.gushpush.activity.seller;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrotec.gushpush.R;
import com.ixrotec.gushpush.fragments.seller.SellerEditProfileFragment;

/**
 * Stand-in for the map (a host, not rebuilt): shows the position of extra "latlong"
 * ("lat,long"), takes a new latitude and longitude as text, and on done hands them to
 * SellerEditProfileFragment's statics, which the next profile save sends.
 */
public class SellerMapActivity extends AppCompatActivity {
    private EditText latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_map);
        ((TextView) findViewById(R.id.position)).setText(getIntent().getStringExtra("latlong"));
        latitude = findViewById(R.id.latitude);
        longitude = findViewById(R.id.longitude);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SellerEditProfileFragment.Latitude = latitude.getText().toString();
                SellerEditProfileFragment.Longitude = longitude.getText().toString();
                SellerEditProfileFragment.sellerlatlong.setText(SellerEditProfileFragment.Latitude + ","
                        + SellerEditProfileFragment.Longitude);
                finish();
            }
        });
    }
}
