// Stand-in for the purchases library (its server and the store's billing cannot be reached here): see Purchases.
package com.revenuecat.purchases;

public final class StoreTransaction {
    private final String packageIdentifier;

    public StoreTransaction(String packageIdentifier) {
        this.packageIdentifier = packageIdentifier;
    }

    public String getPackageIdentifier() {
        return packageIdentifier;
    }
}
