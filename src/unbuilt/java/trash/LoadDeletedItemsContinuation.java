/*
 * Holds the suspended state of TrashFragment.loadDeletedItems. items keeps a value across the
 * suspension, and label and result record where to resume and what arrived. On resume, r stores
 * the value, sets the sign bit of label and re-enters loadDeletedItems with this object.
 */
package trash;

import master.app.photo.vault.modules.settings.trash.TrashFragment;

@va.e_2(c = "master.app.photo.vault.modules.settings.trash.TrashFragment", f = "TrashFragment.kt", l = {71}, m = "loadDeletedItems")
public final class LoadDeletedItemsContinuation extends va.c_2 {
    // Survives the suspension so loadDeletedItems can use it again after resuming.
    public Object items;
    public Object result;
    public int label;
    public final TrashFragment fragment;

    public LoadDeletedItemsContinuation(TrashFragment fragment, ta.e_2<? super LoadDeletedItemsContinuation> continuation) {
        super((ta.e_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TrashFragment.loadDeletedItems(this.fragment, this);
    }
}
