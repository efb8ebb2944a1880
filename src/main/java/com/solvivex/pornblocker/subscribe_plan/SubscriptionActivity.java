/*
 * Shows the subscription plans and carries a purchase from a tap to the server record. On creation
 * it fills in the account email. When online on the Play store build, it registers the two
 * subscription SKUs with IAPUtils; other builds show a button that opens a browser instead. Half a
 * second later it builds the plan list from the SKU details IAPUtils holds, and a row tap goes
 * through itemSelectListener and payNow to IAPUtils.purchaseProduct. The billing listener passes
 * the first purchased result to handlePurchase, which posts it to the backend; on success it opens
 * SubscriptionSuccessActivity with the plan extras and finishes.
 */
package com.solvivex.pornblocker.subscribe_plan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.api.request.UpdateUserSubscriptionStatusRequest;
import com.solvivex.pornblocker.api.response.UpdateUserSubscriptionStatusResponse;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.databinding.ActivitySubscriptionBinding;
import com.solvivex.pornblocker.model.User;
import com.solvivex.pornblocker.ui.dialog.CommanAlertDialog;
import com.solvivex.pornblocker.ui.dialog.PaymentSuccesDialog;
import com.solvivex.pornblocker.ui.site_blocking_input.adapter.PackageListAdapter;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.Connectivity;
import com.solvivex.pornblocker.utils.Router;
import com.solvivex.pornblocker.utils.StoreUtils;
import com.solvivex.pornblocker.utils.iap.IAPListener;
import com.solvivex.pornblocker.utils.iap.IAPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SubscriptionActivity extends BaseActivity<ActivitySubscriptionBinding> {

    /**
     * The SKU chosen in payNow, read again in the API callback to build the price label and plan
     * name, so a purchase has to start through payNow before that callback runs.
     */
    private SkuDetails skuDetails;
    private RecyclerView rvBlockList;
    /**
     * Set when the first PURCHASED result reaches handlePurchase and never cleared, so later
     * purchase callbacks for this activity instance are not sent to the server again.
     */
    private boolean isPurchaseHandled = false;
    /**
     * Left empty, so only subscription SKUs are registered with IAPUtils.
     */
    private final List<String> inAppSkuList = new ArrayList<>();
    private final List<String> subscriptionSkuList = new ArrayList<>();
    PackageListAdapter adapter;
    private CommanAlertDialog subscribeAlertDialog;

    /**
     * Trial flag sent to the server; handlePurchase recomputes it for each purchase it handles.
     */
    private boolean trialEndDate;

    /**
     * Protected method to be implemented by subclasses for actions after onCreate.
     *
     * @param savedInstanceState The saved instance state Bundle, if available.
     */
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        Router.route(this, true);
        initUI();
    }

    private void initUI() {
        try {
            rvBlockList = viewDataBinding.rvBlockList;
            rvBlockList.setHasFixedSize(true);

            // Takes the email from the saved app user first, then from the signed-in auth user; if
            // both are null the label keeps its layout text.
            String userEmail = null;
            User user = App.getInstance().getSavedUser();

            if (user != null && user.getEmail() != null) {
                userEmail = user.getEmail();
            }

            if (userEmail == null && App.getInstance().mAuth.getCurrentUser() != null) {
                userEmail = App.getInstance().mAuth.getCurrentUser().getEmail();
            }

            if (userEmail != null) {
                viewDataBinding.tvEmail.setText(userEmail);
            }

            // Offline users get an alert and the screen closes, but the delayed list setup below
            // is still posted.
            if (Connectivity.getInstance(this).isOnline()) {
                // Only the Play store build uses in-app billing; other builds hide the list and
                // send the user to a web page.
                if (StoreUtils.Type.getTypeFromConfig() == StoreUtils.Type.Play) {
                    rvBlockList.setVisibility(View.VISIBLE);
                    viewDataBinding.btnSubscribe.setVisibility(View.GONE);
                    initInAppBilling();
                } else {
                    rvBlockList.setVisibility(View.GONE);
                    viewDataBinding.btnSubscribe.setVisibility(View.VISIBLE);
                    viewDataBinding.btnSubscribe.setOnClickListener(view -> CommonUtils.openBrowser(this, "https://account.example"));
                }
            } else {
                showAlert(getString(R.string.error_please_connect_to_internet));
                finish();
            }

            // The 500 ms delay gives the billing setup started above a head start. The list is
            // built once from whatever IAPUtils holds at that moment and is not rebuilt by the SKU
            // details callback.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                initRcv(IAPUtils.getInstance().getSubscriptionSkuDetailsList());
            }, 500);

        } catch (Exception e) {
            App.getInstance().catchException(e);
            e.printStackTrace();
        }
    }

    /**
     * Row tap handler for the plan list. subPosition is the adapter index, which matches the index
     * in IAPUtils' subscription SKU list because the adapter was built from that list.
     */
    private void itemSelectListener(int subPosition) {
        try {
            if (!Connectivity.getInstance(viewDataBinding.getRoot().getContext()).isOnline()) {
                showAlert(getString(R.string.error_please_connect_to_internet));
                return;
            }
            payNow(subPosition);

        } catch (Exception e) {
            App.getInstance().catchException(e);
            e.printStackTrace();
        }
    }

    /**
     * Blocks a new purchase when the device holds Play purchases and none of them has the token
     * stored by AppUtils. Example: one held purchase with token A and stored token B leaves
     * isPackage false, so the alert shows; with no held purchases, or a stored token of A, the
     * purchase flow starts.
     */
    private void payNow(int subPosition) {
        try {
            List<Purchase> checkPurchaseObj = App.getInstance().purchasedToken;

            boolean isPackage = false;
            if (checkPurchaseObj != null && !App.getInstance().purchasedToken.isEmpty()) {
                for (int i = 0; i < App.getInstance().purchasedToken.size(); i++) {
                    // The match ignores case, and the loop keeps going after a hit without
                    // changing the result.
                    if (App.getInstance().purchasedToken.get(i).getPurchaseToken().equalsIgnoreCase(AppUtils.getPurchaseToken())) {
                        isPackage = true;
                    }
                }
            }

            if (App.getInstance().purchasedToken != null && !App.getInstance().purchasedToken.isEmpty() && !isPackage) {
                showAlertDialog();
            } else {
                // Uses the same position the adapter passed to pick the SKU, then launches the
                // Play purchase flow; the result comes back through the listener registered in
                // initInAppBilling.
                skuDetails = IAPUtils.getInstance().getSubscriptionSkuDetailsList().get(subPosition);
                IAPUtils.getInstance().purchaseProduct(this, skuDetails.getSku(), "SUBSCRIPTION");
            }
        } catch (Exception e) {
            App.getInstance().catchException(e);
            e.printStackTrace();
        }
    }


    /**
     * Creates the dialog once and reuses it on later taps.
     */
    private void showAlertDialog() {
        if (subscribeAlertDialog == null) {
            subscribeAlertDialog = new CommanAlertDialog();
        }
        subscribeAlertDialog.updateData(getString(R.string.exits_account_alert), "Okay", true);
        subscribeAlertDialog.onPressUninstallListener = view -> {

        };
        subscribeAlertDialog.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paymentSuccesDialog != null) {
            paymentSuccesDialog.dismiss();
        }
    }

    /**
     * Clears both SKU lists before filling them, so a second call does not register duplicate IDs.
     * It then starts billing with a listener that reports each non-OK result through showAlert or
     * Timber.
     */
    private void initInAppBilling() {
        inAppSkuList.clear();
        subscriptionSkuList.clear();

        // The code treats this SKU as the monthly plan and any other as yearly when building the
        // price label and the renewal date.
        subscriptionSkuList.add("dtx_mon_sub_final_01");
        subscriptionSkuList.add("dtx_yr_sub_final_01");

        IAPUtils.getInstance().initInAppBilling(inAppSkuList, subscriptionSkuList, new IAPListener() {
            @Override public void onBillingSetupFinished(BillingResult billingResult) {
                // A setup failure is only logged, and this path shows the user no alert.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Timber.e("Error: startBillingConnection: " + billingResult.getResponseCode());
                }
            }

            @Override public void onPurchaseSuccess(BillingResult billingResult, List<Purchase> purchases) {
                if (purchases != null && !purchases.isEmpty()) {
                    for (Purchase purchase : purchases) {
                        // A purchase without SKUs ends processing for the whole batch, not just
                        // that entry.
                        if (purchase.getSkus().isEmpty()) return;
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // Only the first PURCHASED entry per activity is sent to the server
                            // and acknowledged; the server call is queued before the
                            // acknowledgement request.
                            if (!isPurchaseHandled) {
                                isPurchaseHandled = true;
                                handlePurchase(purchase, purchase.getSkus().get(0));
                                IAPUtils.getInstance().acknowledgeProduct(purchase);
                            }
                        } else {
                            showAlert("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));
                        }
                    }
                }
            }

            @Override public void onPurchaseFail(BillingResult billingResult, List<Purchase> purchases) {
                // A user cancel gets a localized message; other codes show the raw response code.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    showAlert(getString(R.string.error_in_app_user_cancel));
                } else {
                    showAlert("Purchase Error:" + billingResult.getResponseCode());
                }
            }

            @Override
            public void onIAPSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: onInAppSkuDetailsResponse " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onSubscriptionSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: onSubscriptionSkuDetailsResponse " + billingResult.getResponseCode());
                }
            }

            @Override public void onIAPQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {

            }

            @Override
            public void onSubscriptionQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                // Runs on the main looper because showAlert updates the UI.
                new Handler(Looper.getMainLooper()).post(() -> {
                    final int purchaseSubscriptionSize = purchases.size();
                    if (purchaseSubscriptionSize != 0) {
                        for (int i = 0; i < purchaseSubscriptionSize; i++) {
                            final Purchase purchase = purchases.get(i);
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                // This return leaves the posted runnable, so the remaining
                                // purchases in the list are skipped.
                                if (purchase.getSkus().isEmpty()) {
                                    return;
                                }
                                // Acknowledges a held purchase that is not yet acknowledged; this
                                // path makes no server update.
                                if (!purchase.isAcknowledged()) {
                                    IAPUtils.getInstance().acknowledgeProduct(purchase);
                                }
                                if (purchase.getSkus().get(0).equals("dtx_mon_sub_final_01")) {

                                } else if (purchase.getSkus().get(0).equals("dtx_yr_sub_final_01")) {
                                }
                            } else {
                                if (purchase.getSkus().isEmpty()) {
                                    return;
                                }
                                showAlert("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));
                            }
                        }
                    }
                });
            }

            @Override public void onIAPPurchase(int BillingResponseCode) {
                if (BillingResponseCode != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: purchaseProduct: " + BillingResponseCode);
                }
            }

            @Override public void onSubscriptionPurchase(int BillingResponseCode) {
                if (BillingResponseCode != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: purchaseProduct: " + BillingResponseCode);
                }
            }

            @Override public void onConsumeResponse(BillingResult billingResult, String s) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: onConsumeResponse: " + billingResult.getResponseCode());
                }
            }

            @Override public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showAlert("Error: onAcknowledgePurchaseResponse : " + billingResult.getResponseCode());
                }
            }
        });
    }

    /**
     * Works out the trial flag, then forwards the order ID, purchase token and SKU to the server.
     */
    void handlePurchase(Purchase purchase, String productId) {
        Timber.d("Handling Purchase Flow Started...");
        try {
            User currentFSUser = new User();

            // The flag is true only when AppUtils reports no active status, the stored payment
            // info is empty or SUBSCRIPTION_INACTIVE, and the user's trial end date is null.
            if (!AppUtils.checkActiveStatus() &&
                    (AppUtils.getInAppPaymentInfo().equalsIgnoreCase("SUBSCRIPTION_INACTIVE") || AppUtils.getInAppPaymentInfo().equalsIgnoreCase(""))
                    && currentFSUser.getTrialEndDate() == null) {
                trialEndDate = true;
            } else {
               trialEndDate =false;
            }

            callUpdateUserSubscriptionStatusAPI(
                    purchase.getOrderId(),
                    purchase.getPurchaseToken(),
                    productId,
                    trialEndDate
            );

        } catch (Exception e) {
            App.getInstance().catchException(e);
            e.printStackTrace();
        }
    }

    /**
     * Gives the adapter the SKU list and the row handler. A null list throws at size() and is
     * reported, and the list is left without an adapter.
     */
    private void initRcv(List<SkuDetails> subscriptionSkuDetails) {
        try {
            Log.d("TAG", "initRcv: " + subscriptionSkuDetails.size());
            adapter = new PackageListAdapter(subscriptionSkuDetails, this::itemSelectListener);
            rvBlockList.setAdapter(adapter);
        } catch (Exception e) {
            Log.d("TAG", "initRcv: " + e.getMessage());
            App.getInstance().catchException(e);
            e.printStackTrace();
        }
    }

    PaymentSuccesDialog paymentSuccesDialog;

    /**
     * Returns early when the activity is closing or the device is offline. Otherwise it shows
     * loading, posts the purchase as an active SUBSCRIPTION_PURCHASED record for the saved user,
     * and ends loading in both callbacks.
     */
    private void callUpdateUserSubscriptionStatusAPI(String orderID, String purchaseToken, final String subscriptionId, boolean trialEndDate) {
        if (isFinishing() || isDestroyed())
            return;
        if (!Connectivity.getInstance(this).isOnline()) {
            showAlert(getString(R.string.error_please_connect_to_internet));
            return;
        }
        loadingDialog.startLoading(this);
        User currentFSUser = App.getInstance().getSavedUser();

        UpdateUserSubscriptionStatusRequest request = new UpdateUserSubscriptionStatusRequest(
                currentFSUser.getUserId(),
                orderID,
                subscriptionId, "active",
                purchaseToken, "SUBSCRIPTION_PURCHASED", trialEndDate);

        apiInterface.updateUserSubscriptionStatus(request).enqueue(new Callback<UpdateUserSubscriptionStatusResponse>() {
            @Override
            public void onResponse(Call<UpdateUserSubscriptionStatusResponse> call, Response<UpdateUserSubscriptionStatusResponse> response) {
                loadingDialog.endLoading();
                UpdateUserSubscriptionStatusResponse resource = response.body();
                // Success needs both a body and a successful status; anything else shows the
                // generic error and keeps the screen open.
                if (resource != null && response.isSuccessful()) {

                    StringBuilder planBuilder = new StringBuilder();
                    // Example: currency code USD with price $4.99 on the monthly SKU gives "USD
                    // $4.99/month"; any other SKU ends in "/year".
                    planBuilder.append(skuDetails.getPriceCurrencyCode()).append(" ").append(skuDetails.getPrice());
                    if (subscriptionId.equalsIgnoreCase("dtx_mon_sub_final_01")) {
                        planBuilder.append("/month");
                    } else {
                        planBuilder.append("/year");
                    }

                    String plainAmount = skuDetails.getPrice();
                    String planName = "";
                    try {
                        // Reads the plan name from the "name" field of the SKU's raw JSON. If
                        // parsing fails, the error is reported and an empty name is sent.
                        JSONObject jsonObject = new JSONObject(skuDetails.getOriginalJson());
                        planName = jsonObject.getString("name");
                    } catch (JSONException e) {
                        App.getInstance().catchException(e);
                        e.printStackTrace();
                    }

                    // SubscriptionSuccessActivity reads PRODUCT_ID and CURRENT_PLAN from these
                    // extras, so those keys must match there.
                    Intent intent = new Intent(SubscriptionActivity.this, SubscriptionSuccessActivity.class);
                    intent.putExtra("PRODUCT_ID", subscriptionId);
                    intent.putExtra("PLAN_AMOUNT", plainAmount);
                    intent.putExtra("PLAN_NAME", planName);
                    intent.putExtra("CURRENT_PLAN", planBuilder.toString());
                    startActivity(intent);

                    finish();
                    App.getInstance().listenToFirestoreData();
                } else {
                    showAlert(getString(R.string.error_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<UpdateUserSubscriptionStatusResponse> call, Throwable t) {
                loadingDialog.endLoading();
                call.cancel();
                t.printStackTrace();
                showAlert(getString(R.string.error_something_went_wrong));
            }
        });
    }

    /**
     * Protected method to set the layout resource ID for the activity.
     *
     * @return The layout resource ID to be used.
     */
    @Override
    protected int setLayoutResID() {
        return R.layout.activity_subscription;
    }
}
