/*
 * Concrete trash-screen binding with no variables and no observed fields. It maps eight view slots
 * by id, passes them to RecycleBinBaseBinding and keeps a single dirty bit so the binding
 * framework can tell whether a pass is still due. A pass binds nothing and just clears that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.VaultProgressBar;

public class RecycleBinBinding extends RecycleBinBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 come from these ids and slot 0 is the root, matching the eight slots the
        // constructor requests; null is passed for includes because there are none.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.btn_empty, 4);
        sViewsWithIds.put(R.id.btn_restore, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    /**
     * Starts at -1 and becomes 1 once invalidateAll() runs at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    public RecycleBinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private RecycleBinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange(), which never reports a change.
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[5],
                (ConstraintLayout) bindings[0],
                (VaultProgressBar) bindings[7],
                (RecyclerView) bindings[6],
                (TextView) bindings[2]);
        this.layoutRoot.setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding() find this binding from the view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the bit set by invalidateAll().
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 stays set until the next executeBindings() clears it, and until then
            // hasPendingBindings() returns true.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout.
        return false;
    }
}
