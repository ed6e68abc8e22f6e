/*
 * One-argument Kotlin callback that takes loaded Offerings, stores their current offering in the
 * fragment's package adapter, and makes the list rebind.
 */
package app.paywall;

import androidx.recyclerview.widget.RecyclerView;

import com.telviza.listutility.ui.paywall.PaywallFragment;
import com.revenuecat.purchases.Offerings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class OfferingsLoadedCallback extends Lambda implements Function1 {
    public final PaywallFragment fragment;

    @Override
    public Object invoke(Object result) {
        // The cast throws ClassCastException if anything other than an Offerings object is passed.
        Offerings offerings = (Offerings) result;
        PackageListAdapter adapter = fragment.adapter;
        // When this value is null, getItemCount returns 0 and the list shows no rows.
        adapter.offering = offerings.getCurrent();
        RecyclerView.Adapter changedAdapter = fragment.adapter;
        // Notify observers that the data set changed
        changedAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    public OfferingsLoadedCallback(PaywallFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
