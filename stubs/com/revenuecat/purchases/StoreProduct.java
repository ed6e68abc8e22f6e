// Stand-in for the purchases library (its server and the store's billing cannot be reached here): see Purchases.
package com.revenuecat.purchases;

public final class StoreProduct {
    private final String title;
    private final String originalPrice;
    private final String description;

    public StoreProduct(String title, String originalPrice, String description) {
        this.title = title;
        this.originalPrice = originalPrice;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDescription() {
        return description;
    }
}
