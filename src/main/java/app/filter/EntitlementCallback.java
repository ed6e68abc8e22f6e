package app.filter;

import android.content.Intent;

import com.telviza.listutility.MainActivity;
import com.telviza.listutility.ui.paywall.PaywallActivity;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

/**
 * Callback that is invoked when the customer info has been retrieved.
 */
public final class EntitlementCallback implements ReceiveCustomerInfoCallback {
    public final MainActivity activity;

    public EntitlementCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when an error occurs during the retrieval of the customer info.
     *
     * @param error A {@link PurchasesError} representing the error.
     */
    @Override
    public void onError(PurchasesError error) {
        // Errors are only null-checked. No paywall is shown when the info cannot be fetched.
        f3.e.h(error, "error");
        activity.customerInfoReceived = true;
    }

    /**
     * Called when the customer info has been retrieved.
     *
     * @param customerInfo A {@link CustomerInfo} object containing the customer's purchase information.
     */
    @Override
    public void onReceived(CustomerInfo customerInfo) {
        f3.e.h(customerInfo, "customerInfo");
        activity.customerInfoReceived = true;
        // No active entitlement: open the paywall.
        if (customerInfo.getEntitlements().getActive().isEmpty()) {
            // Any exception from starting the paywall is swallowed, so the caller never sees a
            // failed launch.
            try {
                Intent intent = new Intent(activity.getBaseContext(), PaywallActivity.class);
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }
}
