/*
 * An accessibility service that keeps its connection and run state in static flags read elsewhere,
 * takes the run state from the local broadcast REFRESH_STATUS_INTENT, and posts a control
 * notification when connected. The receiver is registered on connect and unregistered on unbind or
 * destroy. Accessibility events and interrupts are ignored.
 */
package com.telviza.listutility.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.accessibility.AccessibilityEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telviza.listutility.R;

import app.eventloop.ServiceContext;
import app.notify.NotificationHelper;

/**
 * The accessibility service. It is connected while the system has it bound, hears the
 * notification's start and stop through REFRESH_STATUS_INTENT, and posts the control notification.
 */
public class ListService extends AccessibilityService {

    /**
     * The service's state as Home and the notification see it.
     */
    public static final class RunState {
        /**
         * True from onServiceConnected until the first of onUnbind or onDestroy.
         */
        public static boolean connected;
        public static boolean running;
        public static boolean changed;
    }

    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a status extra reads as stopped.
            RunState.running = intent.getBooleanExtra("status", false);
            // Marks that running was set by a broadcast; nothing in this class resets it.
            RunState.changed = true;
        }
    };

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        RunState.connected = true;
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter("REFRESH_STATUS_INTENT"));
        new NotificationHelper(new ServiceContext(this)).showNotification("Tap Start or Stop to control the service", R.drawable.ic_lily_pad_started);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // LocalBroadcastManager ignores unregistering a receiver that is not registered, so
        // running disconnect from both onUnbind and onDestroy does no harm.
        disconnect();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    private void disconnect() {
        RunState.connected = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
