/*
 * Creates and binds ListService and calls its connection callback directly. It then reads the
 * posted notification from the shadow NotificationManager and fires each action's PendingIntent.
 * Results are read from the static ListService.RunState flags, which outlive a test and are
 * therefore cleared before and after each one.
 */
package com.telviza.listutility.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telviza.listutility.NotificationBroadcastReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Jobs 9 and 10: the bound service posts its notification, whose Start and Stop reach it. */
@RunWith(RobolectricTestRunner.class)
public class ListServiceTest {
    @Before
    @After
    public void resetRunState() {
        ListService.RunState.connected = false;
        ListService.RunState.running = false;
        ListService.RunState.changed = false;
    }

    @Test
    public void notificationStartsAndStopsTheBoundService() throws PendingIntent.CanceledException {
        Context app = RuntimeEnvironment.getApplication();
        ServiceController<ListService> controller = Robolectric.buildService(ListService.class).create().bind();
        // ServiceController.bind() does not call onServiceConnected, so it is called by hand;
        // afterwards connected must be true and one notification posted.
        controller.get().onServiceConnected();
        assertTrue(ListService.RunState.connected);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("List Utility", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("0110", notification.getChannelId());
        // Start must be action 0 and Stop action 1, the order the loop below relies on.
        assertEquals(2, notification.actions.length);
        assertEquals("Start", notification.actions[0].title.toString());
        assertEquals("Stop", notification.actions[1].title.toString());

        // Tapping Start, then Stop, reaches the service through NotificationBroadcastReceiver.
        String[] values = {"start", "stop"};
        for (int i = 0; i < values.length; i++) {
            // Cleared each round so the check after send reflects this tap only.
            ListService.RunState.changed = false;
            PendingIntent action = notification.actions[i].actionIntent;
            assertEquals(values[i], shadowOf(action).getSavedIntent().getStringExtra("refresh_status"));
            action.send();
            // send() delivers the broadcast through the main looper; idling runs the receiver
            // before the flags are read.
            shadowOf(Looper.getMainLooper()).idle();
            // i == 0 is Start, so running is true after the first tap and false after the second.
            assertEquals(i == 0, ListService.RunState.running);
            assertTrue(ListService.RunState.changed);
        }

        // Without refresh_status, or with another value, the receiver sends nothing.
        ListService.RunState.changed = false;
        app.sendBroadcast(new Intent(app, NotificationBroadcastReceiver.class));
        app.sendBroadcast(new Intent(app, NotificationBroadcastReceiver.class).putExtra("refresh_status", "pause"));
        // One idle delivers both broadcasts; changed staying false shows that neither reached the
        // service.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ListService.RunState.changed);

        controller.unbind();
        // Unbinding must clear connected.
        assertFalse(ListService.RunState.connected);
    }
}
