package app.paywall;

import androidx.recyclerview.widget.RecyclerView;

import com.telviza.listutility.ui.paywall.PaywallFragment;
import com.revenuecat.purchases.Offerings;

import m3.i_2;

import u3.l_2;

import v3.h_2;

/**
 * Receives the loaded Offerings and shows the current offering in the fragment's package list.
 */
public final class OfferingsLoadedCallback extends h_2 implements l_2 {
    public final PaywallFragment fragment;

    @Override
    public Object invoke(Object result) {
        Offerings offerings = (Offerings) result;
        PackageListAdapter adapter = fragment.adapter;
        // If there is no current offering, the adapter reports zero rows.
        adapter.offering = offerings.getCurrent();
        // The adapter does not observe its offering field, so it must be notified here.
        RecyclerView.Adapter changedAdapter = fragment.adapter;
        // Notify observers that the data set changed
        changedAdapter.notifyDataSetChanged();
        return i_2.a;
    }

    public OfferingsLoadedCallback(PaywallFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
