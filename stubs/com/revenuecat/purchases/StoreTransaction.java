// Stand-in for the purchases library (its server and the store's billing cannot be reached here): see Purchases.
package com.revenuecat.purchases;

/** The record of one purchase: the package bought. */
public final class StoreTransaction {
    public final Package aPackage;

    public StoreTransaction(Package aPackage) {
        this.aPackage = aPackage;
    }
}
