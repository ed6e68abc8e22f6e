/*
 * Two-argument Kotlin callback that ignores both of its arguments and asks the shared Purchases
 * instance for the latest customer info. The answer goes to a SubscriptionStatusReceiver bound to
 * the same fragment.
 */
package app.paywall;

import com.telviza.listutility.ui.paywall.PaywallFragment;
import com.revenuecat.purchases.Purchases;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class RestorePurchasesAction extends Lambda implements Function2 {
    public final PaywallFragment fragment;

    @Override
    public Object invoke(Object transaction, Object customerInfo) {
        // Fetch the current customer info to check the subscription status
        Purchases.Companion.getSharedInstance().getCustomerInfo(new SubscriptionStatusReceiver(fragment));
        return Unit.INSTANCE;
    }

    public RestorePurchasesAction(PaywallFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
