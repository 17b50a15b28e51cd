/*
 * Keeps a static list of purchased in-app product IDs in step with Google Play Billing. init
 * builds the client and connects. A successful setup, any purchase update and each onResume call
 * refreshInventory, which asynchronously replaces the list. init must run before refreshInventory
 * or onResume, since both use mBillingClient.
 */
package com.zenlavex.library;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;

public class IAP {

    public static BillingClient mBillingClient;
    /**
     * Cleared and refilled inside each query callback, so it lists only products from purchases in
     * the PURCHASED state.
     */
    public static final ArrayList<String> inventory = new ArrayList<>();

    public static void init(Activity activity) {
        mBillingClient = BillingClient.newBuilder(activity).setListener((result, purchases) -> refreshInventory()).enablePendingPurchases().build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) refreshInventory();
            }

            @Override
            public void onBillingServiceDisconnected() { }
        });
    }

    public static void refreshInventory() {
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), (result, purchases) -> {
            inventory.clear();
            for (Purchase purchase : purchases) {
                // One purchase can cover several products, so all of its IDs are added; pending
                // purchases are skipped.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) inventory.addAll(purchase.getProducts());
            }
        });
    }

    public static void onResume() {
        refreshInventory();
    }
}
