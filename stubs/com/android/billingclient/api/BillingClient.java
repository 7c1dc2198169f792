/*
 * Stand-in for Google Play Billing: a store with no Play Store behind it. It lists the products in
 * store.properties beside it and takes no payment: a purchase is cancelled, and a product is owned
 * only when a test's own call says so.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Answers every call later on the main thread, as the real client does.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final Set<String> owned = new HashSet<>();
    private static boolean purchasesComplete = false;
    private static Properties listing = null;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static Properties listing() {
        if (listing == null) {
            listing = new Properties();
            try (InputStream in = BillingClient.class.getResourceAsStream("store.properties")) {
                listing.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("store.properties unreadable", e);
            }
        }
        return listing;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code);
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
            }
        });
    }

    /**
     * The listed products among the requested ids that are of the requested type.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (params.type.equals(listing().getProperty(sku + ".type"))) {
                found.add(new SkuDetails(sku, listing()));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
            }
        });
    }

    /**
     * The owned products of that type.
     */
    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        final List<Purchase> found = new ArrayList<>();
        for (String sku : owned) {
            if (skuType.equals(listing().getProperty(sku + ".type"))) {
                found.add(new Purchase(sku, true));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found);
            }
        });
    }

    /**
     * Takes no payment: the user cancels, or already owns the product. Only after a test's call to
     * setPurchasesCompleteForTest does a purchase go through, unacknowledged.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.skuDetails.getSku();
        final int code;
        final List<Purchase> purchases;
        if (owned.contains(sku)) {
            code = BillingResponseCode.ITEM_ALREADY_OWNED;
            purchases = null;
        } else if (purchasesComplete) {
            owned.add(sku);
            code = BillingResponseCode.OK;
            purchases = Collections.singletonList(new Purchase(sku, false));
        } else {
            code = BillingResponseCode.USER_CANCELED;
            purchases = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result(code), purchases);
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener responseListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
            }
        });
    }

    /**
     * Only for tests: the user owns this product from now on.
     */
    public static void markOwnedForTest(String sku) {
        owned.add(sku);
    }

    /**
     * Only for tests: later purchases go through instead of being cancelled.
     */
    public static void setPurchasesCompleteForTest(boolean complete) {
        purchasesComplete = complete;
    }

    /**
     * Only for tests: the store lists these products instead of those in store.properties.
     */
    public static void setListingForTest(Properties testListing) {
        listing = testListing;
    }

    /**
     * Only for tests: the store as on a new device, with nothing owned.
     */
    public static void resetForTest() {
        owned.clear();
        purchasesComplete = false;
        listing = null;
    }
}
