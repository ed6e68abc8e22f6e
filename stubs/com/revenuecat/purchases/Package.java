// Stand-in for the purchases library (its server and the store's billing cannot be reached here): see Purchases.
package com.revenuecat.purchases;

public final class Package {
    private final String identifier;
    private final StoreProduct product;
    private final String entitlement;

    public Package(String identifier, StoreProduct product, String entitlement) {
        this.identifier = identifier;
        this.product = product;
        this.entitlement = entitlement;
    }

    public String getIdentifier() {
        return identifier;
    }

    public StoreProduct getProduct() {
        return product;
    }

    /** The entitlement that buying this package gives. */
    public String getEntitlement() {
        return entitlement;
    }
}
