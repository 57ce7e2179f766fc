/*
 * Holds suspended state for PurchaseManager.consumePurchase; r keeps the resumed value, flags
 * label's sign bit so consumePurchase treats the call as a resumption, and re-enters it passing
 * null plus this object.
 */
package app.billing;

@va.e_2(c = "master.app.photo.vault.modules.billing.PurchaseManager", f = "PurchaseManager.kt", l = 144, m = "consumePurchase")
public final class ConsumePurchaseContinuation extends va.c_2 {
    public final PurchaseManager manager;
    public int label;
    public Object result;

    public ConsumePurchaseContinuation(PurchaseManager purchaseManager, ta.e_2<? super ConsumePurchaseContinuation> continuation) {
        super((ta.e_2) continuation);
        this.manager = purchaseManager;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PurchaseManager.consumePurchase(this.manager, null, this);
    }
}
