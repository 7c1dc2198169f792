/*
 * Stand-in for Google Play Billing: a store with no Play Store behind it. It lists the products in
 * store.properties beside it and takes no payment: a purchase is cancelled, and a product is owned
 * only when a test's own call says so.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
