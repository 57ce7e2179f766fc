/*
 * Holds suspended state for PurchaseManager.ackPurchase; r stores the resumed value, sets label's
 * sign bit so ackPurchase sees a resumption rather than a fresh call, and re-enters it with this
 * object.
 */
package app.billing;

@va.e_2(c = "master.app.photo.vault.modules.billing.PurchaseManager", f = "PurchaseManager.kt", l = 135, m = "ackPurchase")
public final class AckPurchaseContinuation extends va.c_2 {
    public final PurchaseManager manager;
    public int label;
    public Object result;

    public AckPurchaseContinuation(PurchaseManager purchaseManager, ta.e_2<? super AckPurchaseContinuation> continuation) {
        super((ta.e_2) continuation);
        this.manager = purchaseManager;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PurchaseManager.ackPurchase(this.manager, null, this);
    }
}
