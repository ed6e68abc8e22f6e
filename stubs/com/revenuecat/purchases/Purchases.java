// Stand-in for the purchases library (its server and the store's billing cannot be reached here):
// the members the app calls. It answers unpaid: no entitlement is active and every purchase is
// refused, unless a test's own call to grantEntitlement allows one. The current offering comes from
// catalogue.properties beside this file. Answers are posted to the main thread, as the library does.
package com.revenuecat.purchases;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Purchases {
    public static final Companion Companion = new Companion();

    private static Purchases sharedInstance;
    private static boolean debugLogsEnabled;

    private final PurchasesConfiguration configuration;
    private final Map<String, EntitlementInfo> granted = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Purchases(PurchasesConfiguration configuration) {
        this.configuration = configuration;
    }

    public static final class Companion {
        private Companion() {
        }

        public void setDebugLogsEnabled(boolean enabled) {
            debugLogsEnabled = enabled;
        }

        public Purchases configure(PurchasesConfiguration configuration) {
            sharedInstance = new Purchases(configuration);
            return sharedInstance;
        }

        public Purchases getSharedInstance() {
            if (sharedInstance == null) {
                throw new IllegalStateException("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.");
            }
            return sharedInstance;
        }
    }

    /** For a test's own call only: the entitlement becomes active and the packages that give it can be bought. */
    public void grantEntitlement(String identifier) {
        granted.put(identifier, new EntitlementInfo(true));
    }

    /**
     * Customer info is built only from grants and onError is never called, whereas the library can
     * report a network or store error there.
     */
    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        CustomerInfo customerInfo = new CustomerInfo(new EntitlementInfos(new LinkedHashMap<>(granted)));
        mainHandler.post(() -> callback.onReceived(customerInfo));
    }

    public void getOfferingsWith(Function1<? super PurchasesError, ?> onError, Function1<? super Offerings, ?> onSuccess) {
        try {
            Offerings offerings = new Offerings(readCatalogue());
            mainHandler.post(() -> onSuccess.invoke(offerings));
        } catch (IOException e) {
            mainHandler.post(() -> onError.invoke(new PurchasesError(e.toString())));
        }
    }

    /** onError gets the error and whether the user cancelled; onSuccess the transaction and customer info. */
    public void purchasePackageWith(Activity activity, Package aPackage, Function2<? super PurchasesError, ? super Boolean, ?> onError,
                                    Function2<? super StoreTransaction, ? super CustomerInfo, ?> onSuccess) {
        if (!granted.containsKey(aPackage.getEntitlement())) {
            if (debugLogsEnabled) {
                Log.d("Purchases", "Purchase of " + aPackage.getIdentifier() + " refused: the stand-in answers unpaid");
            }
            mainHandler.post(() -> onError.invoke(new PurchasesError("The store refused the purchase of " + aPackage.getIdentifier()), false));
            return;
        }
        StoreTransaction transaction = new StoreTransaction(aPackage);
        CustomerInfo customerInfo = new CustomerInfo(new EntitlementInfos(new LinkedHashMap<>(granted)));
        mainHandler.post(() -> onSuccess.invoke(transaction, customerInfo));
    }

    private static Offering readCatalogue() throws IOException {
        Properties catalogue = new Properties();
        try (InputStream in = Purchases.class.getResourceAsStream("catalogue.properties")) {
            if (in == null) {
                throw new IOException("catalogue.properties is missing");
            }
            catalogue.load(in);
        }
        List<Package> packages = new ArrayList<>();
        for (String id : catalogue.getProperty("packages").split(",")) {
            StoreProduct product = new StoreProduct(catalogue.getProperty(id + ".title"), catalogue.getProperty(id + ".price"),
                    catalogue.getProperty(id + ".description"));
            packages.add(new Package(id, product, catalogue.getProperty(id + ".entitlement")));
        }
        return new Offering(packages);
    }
}
