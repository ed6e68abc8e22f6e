/*
 * Turns an incoming broadcast that carries a refresh_status string into an in-process
 * REFRESH_STATUS_INTENT broadcast with a boolean status extra. Intents without that extra, or with
 * any other value, are dropped.
 */
package com.telviza.listutility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import f3.e;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class NotificationBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Intent refreshIntent;
    boolean status;
    e.h(context, "context");
    e.h(intent, "intent");
    if (intent.hasExtra("refresh_status")) {
      Bundle extras = intent.getExtras();
      String refreshStatus = extras == null ? null : extras.getString("refresh_status");
      if (refreshStatus != null) {
        int hashCode = refreshStatus.hashCode();
        // The hash comparison only narrows the choice, and the equals call decides. So "start"
        // sends status true, "stop" sends false, and any other string returns without
        // broadcasting.
        if (hashCode != 3540994) {
          if (hashCode != 109757538 || !refreshStatus.equals("start")) {
            return;
          }
          refreshIntent = new Intent("REFRESH_STATUS_INTENT");
          status = true;
        } else if (!refreshStatus.equals("stop")) {
          return;
        } else {
          refreshIntent = new Intent("REFRESH_STATUS_INTENT");
          status = false;
        }
        refreshIntent.putExtra("status", status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(refreshIntent);
      }
    }
  }
}
