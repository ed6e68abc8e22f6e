/*
 * Shows a list of packages that OfferingsLoadedCallback fills once offerings load, and starts a
 * purchase of the package a row tap gives.
 */
package com.telviza.listutility.ui.paywall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.revenuecat.purchases.Purchases;
import com.telviza.listutility.R;

import app.paywall.NoOpPurchaseCallback;
import app.paywall.OfferingsLoadedCallback;
import app.paywall.PackageListAdapter;
import app.paywall.RestorePurchasesAction;
import kotlin.Unit;

/**
 * Lists the current offering's packages; tapping one buys it. A refused purchase is ignored, and
 * after a purchase the customer info is fetched again.
 */
public final class PaywallFragment extends Fragment {
    public PackageListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_paywall, container, false);
        RecyclerView list = root.findViewById(R.id.paywall_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with null data and is given the packages later.
        adapter = new PackageListAdapter(null, aPackage -> {
            // requireActivity throws if the fragment is no longer attached when a row is tapped.
            Purchases.Companion.getSharedInstance().purchasePackageWith(requireActivity(), aPackage,
                    NoOpPurchaseCallback.instance, new RestorePurchasesAction(this));
            return null;
        });
        list.setAdapter(adapter);
        // An error loading offerings is dropped and the list stays empty; on success
        // OfferingsLoadedCallback gets the offerings.
        Purchases.Companion.getSharedInstance().getOfferingsWith(error -> Unit.INSTANCE, new OfferingsLoadedCallback(this));
        return root;
    }
}
