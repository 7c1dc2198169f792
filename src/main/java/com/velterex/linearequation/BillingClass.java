/*
 * Connects to the Android billing client and keeps static lists of which products exist and which
 * are owned, so the static lookups can answer from anywhere once a check ends. setup connects; on
 * success, while BERUBAH is set, calculate loads in-app and then subscription product details, and
 * checkPurchased then marks the owned ones, each step started from the previous step's callback.
 * Entry k of pembelian is the ownership flag for entry k of skudetails. The empty methods at the
 * end are hooks that a subclass overrides to receive results and messages.
 */
package com.velterex.linearequation;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingClass {
    private BillingClient billingClient;
    private Activity mActivity=null;

    private List<String> inappid=new ArrayList<>();
    private List<String> subappid=new ArrayList<>();
    /**
     * Filled only by SubCheck, which appends to this list and to pembelian together, so index k
     * matches in both; being static, every instance and every static getter reads the same
     * entries.
     */
    private static List<SkuDetails> skudetails=new ArrayList<>();
    private static List<Boolean> pembelian=new ArrayList<>();

    /**
     * True at start, after each added id and after resetAllCheck; calculate does nothing while it
     * is false, and the SUBS pass of checkPurchased clears it, so a later setup skips the queries
     * until something changes.
     */
    private static boolean BERUBAH=true;

    public BillingClass(Activity act){
        mActivity=act;
    }

    public void setup(){
        if (mActivity==null) return;
        billingClient = BillingClient.newBuilder(mActivity)
                .enablePendingPurchases()
                .setListener(new BillingListener())
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The BillingClient is ready. You can query purchases here.
                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    // calculate only starts asynchronous queries, so onSetupFinished runs before
                    // product details or ownership are known; OnCheckPurchaseFinished is the
                    // signal that both have arrived.
                    if (BERUBAH){
                        calculate();
                    }
                    onSetupFinished();
                }else{
                    requestSnackbar("Billing Response failed!: "+billingResult.getResponseCode());
                    onSetupFailed();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                requestSnackbar("Checking billing service disconnection!");
            }
        });
    }

    /**
     * Each SubCheck starts its query in its constructor and calls nextTask from the response, so
     * overriding nextTask fixes the order: in-app details, then subscription details, then the
     * ownership check, with subscription entries appended after in-app ones.
     */
    public void calculate(){
        if (BERUBAH){
            new SubCheck(inappid,"inapp"){
                @Override
                public void nextTask(){
                    new SubCheck(subappid,"subs"){
                        @Override
                        public void nextTask(){
                            checkPurchased();
                        }
                    };
                }
            };
        }
    }
    public void resetAllCheck(){
        // New empty lists replace the old ones; until the next calculate reloads them, isPurchased
        // returns false and the other getters return empty strings.
        skudetails=new ArrayList<>();
        pembelian=new ArrayList<>();
        BERUBAH=true;
    }
    public void Buy(String productid){
        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync() first.
        int index=-1;
        // A product can be bought only after calculate has loaded its details; otherwise "Item not
        // available!" is shown and no flow starts. The outcome of the flow arrives in
        // BillingListener.
        for (int i=0;i<skudetails.size();i++){
            if (productid.equals(skudetails.get(i).getSku())) {
                index=i;
                break;
            }
        }
        if (index>=0){
            // Launch the billing flow
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skudetails.get(index))
                    .build();
            billingClient.launchBillingFlow(mActivity, flowParams);
        }else{
            requestSnackbar("Item not available!");
        }
    }
    private class BillingListener implements  PurchasesUpdatedListener{
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK&& list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user canceling the purchase flow.
                requestSnackbar("User canceled purchase");
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
                requestSnackbar("Item Owned");
            } else{
                // Handle any other error code.
                requestSnackbar("Purchase failed!");
            }

        }
    }

    private void checkPurchased(){
        checkPurchased(BillingClient.SkuType.INAPP);
    }

    private void checkPurchased(final String stype){
        billingClient.queryPurchasesAsync(stype,new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // Marks every skudetails entry whose id matches any id of any returned purchase;
                // for example purchases [A] against skudetails [A, B] leave pembelian [true,
                // false]. Flags are only set to true here, so a true stays until resetAllCheck
                // replaces the list.
                for (int i=0;i<list.size(); i++){
                    Purchase purchase =list.get(i);
                    for (int j=0;j<purchase.getSkus().size();j++){
                        for (int k=0;k<skudetails.size();k++){
                            if (purchase.getSkus().get(j).equals(skudetails.get(k).getSku())) pembelian.set(k,true);
                        }
                    }
                }
                // The INAPP pass chains into a SUBS pass through the same method, and only the
                // SUBS pass ends the check by clearing BERUBAH and firing OnCheckPurchaseFinished.
                if (stype.equals(BillingClient.SkuType.INAPP)) checkPurchased(BillingClient.SkuType.SUBS);
                else {
                    BERUBAH=false;
                    OnCheckPurchaseFinished();
                }
            }
        });
    }

    private void handlePurchase(Purchase purchase){
        // Only purchases in the PURCHASED state change anything; for each of their ids the first
        // matching skudetails entry is marked owned, so the new purchase shows at once without a
        // new check.
        if (purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED) {
            for (int i=0;i<purchase.getSkus().size();i++){
                for (int j=0;j<skudetails.size();j++){
                    if (purchase.getSkus().get(i).equals(skudetails.get(j).getSku())){
                        pembelian.set(j,true);
                        break;
                    }
                }
            }

            // Already acknowledged purchases are skipped; for the others the thank-you dialog is
            // requested from the acknowledgement callback, whatever that result's response code.
            if (!purchase.isAcknowledged()) {
                // Acknowledge purchase and grant the item to the user
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        requestDialog("Thank you for purchased Computational Lab app. You need restart this app to hide all ads.");
                    }
                });
            }
        }
    }

    /**
     * Ids are appended without a duplicate check, but SubCheck still keeps one skudetails entry
     * per returned id; setting BERUBAH makes the next calculate query again.
     */
    public void addInnAppId(String id){
        inappid.add(id);
        BERUBAH=true;
    }
    public void addSubAppId(String subid){ subappid.add(subid); BERUBAH=true; }
    /**
     * Returns the flag of the first entry with this id, and false for an id never loaded,
     * including before the first check finishes.
     */
    public static boolean isPurchased(String prid){
        for (int i=0;i<skudetails.size();i++){
            if (skudetails.get(i).getSku().equals(prid)) {
                return pembelian.get(i);
            }
        }
        return false;
    }
    public static String getTitle(String prid){
        for (int i=0;i<skudetails.size();i++){
            if (skudetails.get(i).getSku().equals(prid)) {
                return skudetails.get(i).getTitle();
            }
        }
        return "";
    }
    public static String getDescription(String prid){
        for (int i=0;i<skudetails.size();i++){
            if (skudetails.get(i).getSku().equals(prid)) {
                return skudetails.get(i).getDescription();
            }
        }
        return "";
    }
    public static String getPrice(String prid){
        for (int i=0;i<skudetails.size();i++){
            if (skudetails.get(i).getSku().equals(prid)) {
                return skudetails.get(i).getPrice();
            }
        }
        return "";
    }
    public static String getPeriod(String prid){

        for (int i=0;i<skudetails.size();i++){
            if (skudetails.get(i).getSku().equals(prid)) {
                // p holds five pairs of period code and words; p[2k] is compared with the entry's
                // subscription period and p[2k+1] returned, so "P3M" matches k=2 and yields "three
                // months". A period not in the table falls through to the empty string.
                String[] p={"P1W","one week","P1M","one month","P3M","three months","P6M","six months","P1Y","one year"};
                int id=-1;
                for (int k=0;k<5;k++) if (p[2*k].equals(skudetails.get(i).getSubscriptionPeriod())) { id=k; break; }
                if (id>=0) return p[2*id+1];
            }
        }
        return "";
    }
    public void printSKU(){
        String s="";
        for (int i=0;i<skudetails.size();i++){
            s=s+skudetails.get(i).toString();
            s=s+"pembelian:"+ String.valueOf(pembelian.get(i));
        }
        requestSnackbar(s);
    }


    //class untuk membuat list sku
    public class SubCheck {
        /**
         * The query starts in the constructor, so creating a SubCheck is what runs it. With a null
         * client it returns before querying and nextTask never runs, which halts the calculate
         * chain.
         */
        public SubCheck(List<String> appid, String stype){

            if (billingClient==null) return;
            List<String> skuList = appid;
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(stype);

            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList) {
                            // On an OK response each returned product is appended with a false
                            // flag only if its id is not yet in skudetails, keeping both lists
                            // aligned and free of repeats across calls.
                            if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK&&skuDetailsList!=null) {
                                for (SkuDetails sku : skuDetailsList) {

                                    boolean tambah=false;
                                    for (int i=0;i<skudetails.size();i++){
                                        if (skudetails.get(i).getSku().equals(sku.getSku())) {
                                            tambah=true;
                                            break;
                                        }
                                    }
                                    if (!tambah) {
                                        skudetails.add(sku);
                                        pembelian.add(false);
                                    }
                                }
                            }
                            // Called on every response, failed ones included, so the chain
                            // continues even when a query returns nothing.
                            nextTask();
                        }
                    }
            );
        }
        public void nextTask(){}
    }

    //event disini
    public void onSetupFinished(){}
    public void onSetupFailed(){}
    public void OnCheckPurchaseFinished(){}
    public void requestDialog(String s){}
    public void requestSnackbar(String s){}
}
