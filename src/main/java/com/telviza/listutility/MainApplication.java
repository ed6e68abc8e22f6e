/*
 * Configures the purchases SDK once per process when the application starts, turning its debug
 * logging on first and building its configuration from this application context.
 */
package com.telviza.listutility;

import android.app.Application;

import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

public final class MainApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();

    // Enable debug logs before calling `configure`.
    Purchases.Companion.setDebugLogsEnabled(true);

    /*
        Initialize the SDK
     */
    Purchases.Companion.configure(new PurchasesConfiguration.Builder(this, "goog_API_KEY_PLACEHOLDER").build());
  }
}
