/*
 * Binds the media folder screen. It maps fourteen view slots, hands them to the base class, and
 * registers the included add-media menu as its only contained binding. The screen has no
 * variables, so executeBindings only clears its own flags and runs the menu's pending bindings.
 * Changes such as the menu's video mode therefore reach the screen only through the menu binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.DisableTouchView;
import master.app.photo.vault.widget.VaultProgressBar;

public class ImageFolderScreenBinding extends ImageFolderScreenBindingBase  {

    /**
     * Fourteen slots: the ConstraintLayout in slot 1 includes layout_menu_image_folder into slot
     * 2, which the constructor casts to AddMediaMenuBindingBase as imageFolderMenu.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps ids without binding expressions to slots; for example fab goes to slot 12, becoming
     * fabButton, and progress_bar to slot 13.
     */
    public static final SparseIntArray viewIdMap;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(14);
        INCLUDED_LAYOUTS.setIncludes(
            1, new String[] {"layout_menu_image_folder"},
            new int[] {2},
            new int[] {R.layout.layout_menu_image_folder});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.action_bar, 3);
        viewIdMap.put(R.id.text_title, 4);
        viewIdMap.put(R.id.btn_user, 5);
        viewIdMap.put(R.id.recycler_view, 6);
        viewIdMap.put(R.id.floating_warn, 7);
        viewIdMap.put(R.id.btn_info_close, 8);
        viewIdMap.put(R.id.image_alert, 9);
        viewIdMap.put(R.id.warn_info_text, 10);
        viewIdMap.put(R.id.cover_view, 11);
        viewIdMap.put(R.id.fab, 12);
        viewIdMap.put(R.id.progress_bar, 13);
    }

    /**
     * -1 marks everything pending until invalidateAll sets 0x2; 0x1 marks a menu change.
     */
    public long mDirtyFlags = -1L;
    public ImageFolderScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDED_LAYOUTS, viewIdMap));
    }

    private ImageFolderScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: localFieldId 0 is the menu binding.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[3]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[5]
            , (DisableTouchView) bindings[11]
            , (FloatingActionButton) bindings[12]
            , (ConstraintLayout) bindings[7]
            , (AppCompatImageView) bindings[9]
            , (CoordinatorLayout) bindings[0]
            , (AddMediaMenuBindingBase) bindings[2]
            , (VaultProgressBar) bindings[13]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            , (AppCompatTextView) bindings[10]
            );
        // Slot 0 is the root view itself, stored by the base class as rootCoordinator.
        this.rootCoordinator.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        if (this.imageFolderMenu != null) {
            setContainedBinding(this.imageFolderMenu);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No bit is tested because nothing in this layout is set from flags; clearing them ends
        // the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Because the menu is a contained binding, its rebind requests arrive here, and this call
        // is what applies them.
        executeBindingsOn(imageFolderMenu);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageFolderMenu((AddMediaMenuBindingBase) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the menu bit, keeping hasPendingBindings true until the next pass.
     */
    private boolean onChangeImageFolderMenu(AddMediaMenuBindingBase ImageFolderMenu, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Pending if any own bit is set or the menu has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imageFolderMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2 and invalidates the menu, so the menu's own full pass, with its fixed folder and
     * camera rows, runs inside this screen's next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        imageFolderMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout.
        return false;
    }
}
