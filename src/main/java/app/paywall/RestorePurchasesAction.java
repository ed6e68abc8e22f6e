package app.paywall;

import com.telviza.listutility.ui.paywall.PaywallFragment;
import com.revenuecat.purchases.Purchases;

import m3.i_2;

import u3.p_2;

import v3.h_2;

/**
 * Ignores both results it is given and reads the subscription status from a fresh customer-info
 * fetch.
 */
public final class RestorePurchasesAction extends h_2 implements p_2 {
    public final PaywallFragment fragment;

    @Override
    public Object invoke(Object transaction, Object customerInfo) {
        // Fetch the current customer info to check the subscription status
        Purchases.Companion.getSharedInstance().getCustomerInfo(new SubscriptionStatusReceiver(fragment));
        return i_2.a;
    }

    public RestorePurchasesAction(PaywallFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
