// Stand-in for Play Billing's BillingClientStateListener under the obfuscated names the decompiled
// listener implements: b = onBillingSetupFinished, a = onBillingServiceDisconnected.
package f2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public interface h_2 extends BillingClientStateListener {
    void b(j_2 billingResult);

    void a();

    @Override
    default void onBillingSetupFinished(BillingResult billingResult) {
        b(billingResult);
    }

    @Override
    default void onBillingServiceDisconnected() {
        a();
    }
}
