/*
 * Callback set that IAPUtils reports into. Three abstract methods cover billing setup and purchase
 * outcome. The rest do nothing by default, so a subclass overrides only the responses it needs.
 */
package com.solvivex.pornblocker.utils.iap;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public abstract class IAPListener {

    abstract public void onBillingSetupFinished(BillingResult billingResult);

    /**
     * Called only when the purchase update has response code OK; every other code goes to
     * onPurchaseFail.
     */
    abstract public void onPurchaseSuccess(BillingResult billingResult, List<Purchase> list);

    abstract public void onPurchaseFail(BillingResult billingResult, List<Purchase> list);

    public void onBillingServiceDisconnected() {
    }

    public void onIAPSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
    }

    public void onSubscriptionSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
    }

    /**
     * Gets the code from launching the billing flow, not the final purchase result.
     */
    public void onIAPPurchase(int responseCode) {
    }

    public void onSubscriptionPurchase(int responseCode) {
    }

    public void onIAPQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
    }

    public void onSubscriptionQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
    }

    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
    }

    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
