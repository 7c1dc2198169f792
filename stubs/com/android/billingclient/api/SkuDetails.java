/*
 * Stand-in for Google Play Billing: a store with no Play Store behind it. It lists the products in
 * store.properties beside it and takes no payment: a purchase is cancelled, and a product is owned
 * only when a test's own call says so.
 */
package com.android.billingclient.api;

import java.util.Properties;

/**
 * A product as the store lists it.
 */
public class SkuDetails {
    private final String sku;
    private final Properties listing;

    SkuDetails(String sku, Properties listing) {
        this.sku = sku;
        this.listing = listing;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return listing.getProperty(sku + ".title", "");
    }

    public String getDescription() {
        return listing.getProperty(sku + ".description", "");
    }

    public String getPrice() {
        return listing.getProperty(sku + ".price", "");
    }

    public String getSubscriptionPeriod() {
        return listing.getProperty(sku + ".period", "");
    }
}
