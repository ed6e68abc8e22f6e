// Stand-in for the purchases library (its server and the store's billing cannot be reached here): see Purchases.
package com.revenuecat.purchases;

/**
 * Only a message is kept, while the library's error also carries an error code.
 */
public final class PurchasesError {
    private final String message;

    public PurchasesError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PurchasesError(" + message + ")";
    }
}
