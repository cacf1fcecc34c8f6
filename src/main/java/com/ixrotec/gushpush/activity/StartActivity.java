/*
 * Launch screen that asks whether the user is a buyer or a seller. Either button opens
 * LoginActivity with that choice in the extra "act" ("Buyer" or "Seller").
 */
package com.ixrotec.gushpush.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrotec.gushpush.R;

/**
 * The launcher: the user says whether they buy or sell, and LoginActivity opens with extra "act".
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.buyer).setOnClickListener(this);
        findViewById(R.id.seller).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, LoginActivity.class);
        // Only the two buttons have this listener, so any id other than buyer means the seller
        // button was pressed.
        intent.putExtra("act", v.getId() == R.id.buyer ? "Buyer" : "Seller");
        startActivity(intent);
    }
}
