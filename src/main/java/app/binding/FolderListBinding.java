/*
 * Concrete binding for a folder list screen: a coordinator root, a layout holding the included
 * image-folder menu, and an action bar, recycler view, cover view and floating button found by id.
 * Construction maps the views into a seven-slot array, hands them to BaseCoordinatorBinding,
 * adopts the menu binding and runs invalidateAll(). No view takes a value from a variable, so a
 * pass only clears the flags and then runs the menu's own bindings. Pending state is this
 * binding's flags or the menu's.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.DisableTouchView;

public class FolderListBinding extends BaseCoordinatorBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The menu layout is included inside the view in slot 1, and its binding lands in slot 2
        // of the bindings array.
        sIncludes.setIncludes(1, new String[]{"layout_menu_image_folder"}, new int[]{2}, new int[]{R.layout.layout_menu_image_folder});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 hold views found by resource id; slot 0 is the root and slot 1 the menu's
        // parent, so mapBindings() is asked for 7 slots.
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.cover_view, 5);
        sViewsWithIds.put(R.id.fab, 6);
    }

    /**
     * Bit 1 belongs to the menu (local field 0) and bit 2 to a full pass. The -1 is replaced by 2
     * when invalidateAll() runs in the constructor.
     */
    public long mDirtyFlags = -1L;

    public FolderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FolderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                1,
                (ConstraintLayout) bindings[3],
                (DisableTouchView) bindings[5],
                (FloatingActionButton) bindings[6],
                (CoordinatorLayout) bindings[0],
                (AddMediaMenuBindingBase) bindings[2],
                (RecyclerView) bindings[4]);
        this.coordinator.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // setContainedBinding() makes this binding the menu's container, so a rebind the menu
        // requests is routed through this binding.
        if (this.layoutMenu != null) {
            setContainedBinding(this.layoutMenu);
        }

        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bit selects any work here, so the flags are only cleared before the menu's executeBindings()
            // runs.
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.layoutMenu);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            // Only field id 0 on local field 0 sets bit 1; any other local field id falls through
            // the switch and returns false.
            case 0:
                AddMediaMenuBindingBase menu = (AddMediaMenuBindingBase) object;
                if (fieldId == 0) {
                    changed = true;
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
        }

        return changed;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.layoutMenu.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        // The menu is invalidated too, so a full pass here also rebinds it; requestRebind() comes
        // last so the scheduled pass sees bit 2.
        this.layoutMenu.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout.
        return false;
    }
}
