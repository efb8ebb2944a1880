/*
 * Wraps the Play Billing client in a lazily created singleton. initInAppBilling stores the product
 * id lists and the listener, builds the client and connects. Once setup reports OK, it queries
 * details for both lists and existing purchases, caching details so purchaseProduct can find a
 * product by id. Every billing response goes to the one IAPListener, so initInAppBilling must run
 * before any other call.
 */
package com.solvivex.pornblocker.utils.iap;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.solvivex.pornblocker.base.App;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class IAPUtils {
    private static IAPUtils instance;
    private BillingClient billingClient;
    private List<String> inAppSkuList;
    private List<String> subscriptionSkuList;
    /**
     * Replaced only by a non-empty details response. purchaseProduct searches it, so a product
     * cannot be bought until its details have arrived.
     */
    private final List<SkuDetails> inAppSkuDetailsList = new ArrayList<>();
    private final List<SkuDetails> subscriptionSkuDetailsList = new ArrayList<>();
    /**
     * Set by initInAppBilling. The lambdas below call it without a null check, so it must be set
     * before any billing callback fires.
     */
    private IAPListener iapListener;

    /**
     * Only OK counts as success; cancellations, errors and all other codes reach onPurchaseFail
     * with the same list.
     */
    private final PurchasesUpdatedListener purchaseUpdateListener = (billingResult, list) -> {
        if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK){
            iapListener.onPurchaseSuccess(billingResult, list);
        }else {
            iapListener.onPurchaseFail(billingResult, list);
        }
    };
    ConsumeResponseListener consumeResponseListener = (billingResult, purchaseToken) -> iapListener.onConsumeResponse(billingResult, purchaseToken);
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> iapListener.onAcknowledgePurchaseResponse(billingResult);
    /**
     * Read from the App instance when the singleton is built, so App must exist before the first
     * getInstance call.
     */
    private final Context context = App.getInstance();

    public static IAPUtils getInstance() {
        if (instance == null)
            instance = new IAPUtils();
        return instance;
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public List<String> getInAppSkuList() {
        return inAppSkuList;
    }

    public List<String> getSubscriptionSkuList() {
        return subscriptionSkuList;
    }

    public List<SkuDetails> getInAppSkuDetailsList() {
        return inAppSkuDetailsList;
    }

    public List<SkuDetails> getSubscriptionSkuDetailsList() {
        return subscriptionSkuDetailsList;
    }

    /**
     * A null or empty list keeps the previously stored one, while a non-empty list is copied. Each
     * call builds a fresh client and replaces the listener.
     */
    public void initInAppBilling(List<String> inAppSkuList, List<String> subscriptionSkuList, IAPListener listener) {
        if (inAppSkuList != null && !inAppSkuList.isEmpty())
            this.inAppSkuList = new ArrayList<>(inAppSkuList);
        if (subscriptionSkuList != null && !subscriptionSkuList.isEmpty())
            this.subscriptionSkuList = new ArrayList<>(subscriptionSkuList);
        iapListener = listener;
        billingClient = BillingClient.newBuilder(context).setListener(purchaseUpdateListener).enablePendingPurchases().build();
        if (!billingClient.isReady())
            startBillingConnection();
    }

    private void startBillingConnection() {
        // The connection is asynchronous; the listener hears the setup result first, even on
        // failure. Product and purchase queries run only after an OK result.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                iapListener.onBillingSetupFinished(billingResult);
                if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK){
                    showAvailableProduct();
                    checkAvailableProduct();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // No reconnect happens here; the disconnect is logged and forwarded.
                Timber.e("onBillingServiceDisconnected");
                iapListener.onBillingServiceDisconnected();
            }

        });
    }

    /**
     * Runs up to two independent async queries, skipping a null or empty id list. Their callbacks
     * can arrive in either order.
     */
    private void showAvailableProduct() {
        if(inAppSkuList ==null || inAppSkuList.isEmpty()){
        }else{

            // Query InApp Skus available
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(inAppSkuList).setType(BillingClient.SkuType.INAPP);

            billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {

                // A null or empty response keeps earlier cached details, but the listener still
                // gets the raw list.
                if(skuDetailsList ==null || skuDetailsList.isEmpty()){
                }else{
                    inAppSkuDetailsList.clear();
                    inAppSkuDetailsList.addAll(skuDetailsList);
                }
                iapListener.onIAPSkuDetailsResponse(billingResult, skuDetailsList);
            });
        }

        if(subscriptionSkuList ==null || subscriptionSkuList.isEmpty()){
        }else{

            // Query Subscription Skus available
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(subscriptionSkuList).setType(BillingClient.SkuType.SUBS);

            billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
                if(skuDetailsList ==null || skuDetailsList.isEmpty()){
                }else{
                    subscriptionSkuDetailsList.clear();
                    subscriptionSkuDetailsList.addAll(skuDetailsList);
                }
                iapListener.onSubscriptionSkuDetailsResponse(billingResult, skuDetailsList);
            });
        }

    }

    /**
     * Both queries are sent at once and report separately.
     */
    private void checkAvailableProduct() {

        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> iapListener.onIAPQueryPurchasesResponse(billingResult, list));

        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,(billingResult, list) -> iapListener.onSubscriptionQueryPurchasesResponse(billingResult, list));
    }

    public void purchaseProduct(Activity activity, String skuId,String inAppType) {

        // "ONE_TIME" and "CONSUMABLE" both search the one-time details. Another type string, or an
        // id with no cached details, returns without launching or notifying the listener. For
        // example, "SUBSCRIPTION" before subscription details load does nothing.
        if(inAppType.equals("ONE_TIME") || inAppType.equals("CONSUMABLE")) {
            for (int i = 0; i < inAppSkuDetailsList.size(); i++) {
                SkuDetails skuDetails = inAppSkuDetailsList.get(i);
                if (skuDetails.getSku().equals(skuId)) {

                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    // This code only says whether the purchase screen opened; the purchase itself
                    // is reported later through purchaseUpdateListener.
                    int responseCode = billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
                    iapListener.onIAPPurchase(responseCode);
                    return;
                }
            }
        }else if(inAppType.equals("SUBSCRIPTION")){
            for (int i = 0; i < subscriptionSkuDetailsList.size(); i++) {
                SkuDetails skuDetails = subscriptionSkuDetailsList.get(i);
                if (skuDetails.getSku().equals(skuId)) {

                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                    int responseCode = billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
                    iapListener.onSubscriptionPurchase(responseCode);
                    return;
                }
            }
        }

    }

    /**
     * Consuming lets a one-time product be bought again; the result and token go to
     * onConsumeResponse.
     */
    public void consumeProduct(Purchase purchase) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        billingClient.consumeAsync(consumeParams, consumeResponseListener);
    }

    public void acknowledgeProduct(Purchase purchase) {
        // An already acknowledged purchase is skipped, and no callback follows.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        }
    }

    public void endBillingConnection() {
        // Does nothing when no client was built or it is not connected.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }
}
