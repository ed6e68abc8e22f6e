/*
 * Hosts PaywallFragment in the paywall container.
 */
package com.telviza.listutility.ui.paywall;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telviza.listutility.R;

/**
 * Hosts the paywall.
 */
public class PaywallActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paywall);
        // After recreation the fragment manager brings back the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.paywall_container, new PaywallFragment()).commit();
        }
    }
}
