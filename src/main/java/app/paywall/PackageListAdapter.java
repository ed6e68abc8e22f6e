/*
 * RecyclerView adapter that lists the available packages of one offering and passes a tapped row's
 * package to a selection callback. Each call to getItemCount and each bind reads the offering
 * field afresh, so a caller that assigns it must notify the adapter before the rows change. Each
 * view holder keeps the package it last bound and hands that package to its callback on click.
 */
package app.paywall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.StringsKt;

import com.telviza.listutility.R;
import com.revenuecat.purchases.Offering;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PackageListAdapter extends RecyclerView.Adapter {
    /**
     * While this is null, getItemCount returns 0 and onBindViewHolder leaves rows untouched.
     */
    public Offering offering = null;
    public Function1<? super com.revenuecat.purchases.Package, Unit> onPackageSelected;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.paywall_item, viewGroup, false);

        // Each holder captures the callback that is current when it is created, so reassigning
        // onPackageSelected later only reaches holders created afterwards.
        return new PackageViewHolder(v, this.onPackageSelected);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PackageViewHolder holder = (PackageViewHolder)viewHolder;

        Offering currentOffering = this.offering;
        if (currentOffering != null) {
            List<com.revenuecat.purchases.Package> packages = currentOffering.getAvailablePackages();
            if (packages != null) {
                // position stays within the size of this same list because getItemCount reports
                // that size.
                com.revenuecat.purchases.Package pkg = packages.get(position);
                if (pkg != null) {
                    // Stored so that a later click reports the package this row now shows; a
                    // recycled holder is overwritten on its next bind.
                    holder.selectedPackage = pkg;
                    // Whether the product title contains "12" chooses between the annual
                    // and the monthly wording.
                    final boolean twelve = StringsKt.contains(pkg.getProduct().getTitle(), "12", false);
                    // For a title such as "Pro 12 Months", the fixed annual texts and a visible
                    // savings view are used; for "Pro Monthly", the price comes from the product's
                    // getOriginalPrice with " / MO" appended. Both branches set the savings
                    // visibility because a recycled row may carry the other branch's setting.
                    if (twelve) {
                        ((TextView)holder.itemView.findViewById(R.id.paywall_item_title))
                                .setText("12 Month Access - Save 44%");

                        ((TextView)holder.itemView.findViewById(R.id.paywall_item_price))
                                .setText("$3.33 / MO Billed Annually");

                        ((TextView)holder.itemView.findViewById(R.id.paywall_item_savings))
                                .setVisibility(View.VISIBLE);

                    } else {
                        ((TextView)holder.itemView.findViewById(R.id.paywall_item_title))
                                .setText("1 Month Access");

                        ((TextView)holder.itemView.findViewById(R.id.paywall_item_price))
                                .setText(pkg.getProduct().getOriginalPrice() + " / MO");

                        ((TextView)holder.itemView.findViewById(R.id.paywall_item_savings))
                                .setVisibility(View.GONE);
                    }

                    ((TextView)holder.itemView.findViewById(R.id.paywall_item_description))
                            .setText(pkg.getProduct().getDescription());
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Walks the same offering and package list as onBindViewHolder, so both agree on which
        // positions exist.
        Offering currentOffering = this.offering;
        if (currentOffering != null) {
            List<com.revenuecat.purchases.Package> packages = currentOffering.getAvailablePackages();
            if (packages != null) {
                return packages.size();
            }
        }

        return 0;
    }

    public PackageListAdapter(Offering offering,
                              Function1<? super com.revenuecat.purchases.Package, Unit> onPackageSelected) {
        super();
        this.onPackageSelected = onPackageSelected;
    }

    /**
     * Holds the row view, the selection callback and the package last bound, and registers itself
     * as the row's click listener.
     */
    public static final class PackageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public com.revenuecat.purchases.Package selectedPackage;
        public final Function1<com.revenuecat.purchases.Package, Unit> onPackageClick;
        public final View itemView;

        @Override
        public void onClick(View v) {
            com.revenuecat.purchases.Package pkg = this.selectedPackage;
            // A row clicked before any package has been bound has no package, so the click is
            // ignored.
            if (pkg != null) {
                this.onPackageClick.invoke(pkg);

            }

        }

        public PackageViewHolder(View itemView,
                                 Function1<? super com.revenuecat.purchases.Package, Unit> didChoosePackage) {
            super(itemView);
            this.itemView = itemView;
            // The unchecked cast drops the wildcard; onClick only ever passes a Package.
            this.onPackageClick = (Function1<com.revenuecat.purchases.Package, Unit>) didChoosePackage;
            this.itemView.setOnClickListener(this);

        }


    }
}
