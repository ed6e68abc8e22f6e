/*
 * Opens PaywallActivity under Robolectric and checks the two package rows its RecyclerView shows.
 * It then tests the purchase flow on the annual row: the purchase is refused until the pro_year
 * entitlement is granted on the shared Purchases instance, and then a subscribed dialog appears
 * whose OK opens MainActivity.
 */
package com.telviza.listutility.ui.paywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.revenuecat.purchases.Purchases;
import com.telviza.listutility.MainActivity;
import com.telviza.listutility.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the paywall lists the offering's packages and buys one; a granted purchase says so. */
@RunWith(RobolectricTestRunner.class)
public class PaywallActivityTest {
    private static RecyclerView open() {
        PaywallActivity activity = Robolectric.buildActivity(PaywallActivity.class).setup().get();
        // Idling runs posted work so the rows exist before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.paywall_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCataloguePackages() {
        RecyclerView list = open();

        // getChildCount counts laid-out rows, so both packages must be on screen for this to read
        // 2.
        assertEquals(2, list.getChildCount());
        View monthly = list.getChildAt(0);
        assertEquals("1 Month Access", text(monthly, R.id.paywall_item_title));
        assertEquals("$5.99 / MO", text(monthly, R.id.paywall_item_price));
        assertEquals(View.GONE, monthly.findViewById(R.id.paywall_item_savings).getVisibility());
        assertEquals("Every feature, billed each month.", text(monthly, R.id.paywall_item_description));
        View annual = list.getChildAt(1);
        // 44% fits the prices: $3.33 a month against $5.99 is 3.33 / 5.99 ≈ 0.556 of it, a saving
        // of about 44%.
        assertEquals("12 Month Access - Save 44%", text(annual, R.id.paywall_item_title));
        assertEquals("$3.33 / MO Billed Annually", text(annual, R.id.paywall_item_price));
        assertEquals(View.VISIBLE, annual.findViewById(R.id.paywall_item_savings).getVisibility());
    }

    @Test
    public void refusedPurchaseShowsNothingAndGrantedOneOpensHomeInANewTask() {
        RecyclerView list = open();
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A refused purchase creates no dialog at all, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());

        // Granting pro_year makes the same click succeed.
        Purchases.Companion.getSharedInstance().grantEntitlement("pro_year");
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You're Subscribed!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        // The dialog's OK is what starts MainActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Exactly these two flags: together they start MainActivity in a fresh task with the
        // paywall's task cleared, and any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }
}
