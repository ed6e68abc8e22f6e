/*
 * Builds each activity in the order the app starts it and prints its texts: the launcher activity
 * comes from a MAIN/LAUNCHER intent, later ones come from the intents Robolectric records, and a
 * dialog still showing is printed last. printTexts walks the view tree depth first and skips
 * hidden branches.
 */
package com.telviza.listutility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: Robolectric (the host) creates MainApplication, then the launcher activity
 * is started as Android starts it, the main looper runs, and each activity that the app starts in
 * turn follows. The visible texts of every window on screen are printed, bottom window first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idling runs work that the lifecycle callbacks posted, so the texts are read after it
        // settles.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity);
        Intent next;
        // getNextStartedActivity removes the oldest recorded start, so the loop drains the queue,
        // including starts made by activities built inside the loop.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            print(activity);
        }
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit intent: otherwise getComponent is null and this line throws.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so a whole hidden subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so blank fields print no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
