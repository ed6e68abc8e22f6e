/*
 * Receives customer info and checks two entitlements by key. When either one is active, it shows a
 * dialog that cannot be cancelled and whose single button opens MainActivity through
 * OpenMainActivityListener. Errors and the unsubscribed case produce no visible response.
 */
package app.paywall;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.telviza.listutility.ui.paywall.PaywallFragment;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

public final class SubscriptionStatusReceiver implements ReceiveCustomerInfoCallback {
    public final PaywallFragment fragment;

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        EntitlementInfo proMonth = customerInfo.getEntitlements().get("pro_month");
        // The year entitlement is looked up only when the month entitlement is missing or
        // inactive; either active entitlement counts as subscribed.
        boolean subscribed = proMonth != null && proMonth.isActive();
        if (!subscribed) {
            EntitlementInfo proYear = customerInfo.getEntitlements().get("pro_year");
            subscribed = proYear != null && proYear.isActive();
        }

        if (subscribed) {
            // requireContext throws once the fragment is detached, and the catch then skips the
            // dialog entirely.
            try {
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                builder.setTitle("You're Subscribed!");
                builder.setMessage("Thank you for supporting the app. Enjoy!");
                // Back and outside taps cannot dismiss the dialog, so the Home button is the only
                // way to close it.
                builder.setCancelable(false);
                OpenMainActivityListener listener = new OpenMainActivityListener(fragment);
                builder.setPositiveButton("Home", listener);

                builder.show();
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public void onError(PurchasesError error) {
        // Errors are ignored
    }

    public SubscriptionStatusReceiver(PaywallFragment fragment) {
        this.fragment = fragment;
    }

}
