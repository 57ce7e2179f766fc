/*
 * Binds a card menu with two included rows, album and camera, whose images and labels are fixed
 * resources. The constructor maps four view slots, registers both rows as contained bindings, tags
 * the root and calls invalidateAll. executeBindings writes the rows only when the full-rebind bit
 * is set and then runs each row's own pending bindings. With no variables, work after the first
 * pass comes only from row changes or another invalidateAll.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import master.app.photo.vault.calculator.R;
import androidx.appcompat.content.res.AppCompatResources;

public class CaptureMenuBinding extends CaptureMenuBindingBase  {

    /**
     * Four slots: the LinearLayout in slot 1 includes item_pop_menu twice, into slots 2 and 3,
     * which become albumItem and cameraItem.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(4);
        INCLUDED_LAYOUTS.setIncludes(
            1, new String[] {"item_pop_menu", "item_pop_menu"},
            new int[] {2, 3},
            new int[] {R.layout.item_pop_menu, R.layout.item_pop_menu});
    }

    /**
     * -1 marks everything pending until invalidateAll sets 0x4; 0x1 and 0x2 mark album and camera
     * row changes.
     */
    public long mDirtyFlags = -1L;

    public CaptureMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, null));
    }

    private CaptureMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches localFieldId 0 for the album row and 1 for the camera row.
        super(bindingComponent, root, 2
            , (ImageWithLabelBinding) bindings[2]
            , (ImageWithLabelBinding) bindings[3]
            );
        if (this.albumItem != null) {
            setContainedBinding(this.albumItem);
        }
        if (this.cameraItem != null) {
            setContainedBinding(this.cameraItem);
        }
        ((MaterialCardView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Tagging the root with this binding lets it be found again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Take-and-clear under the lock so a change made during the pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x4 marks a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.albumItem.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_menu_album));
            this.albumItem.setLabel(getRoot().getResources().getString(R.string.add_image));
            this.cameraItem.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_menu_camera));
            this.cameraItem.setLabel(getRoot().getResources().getString(R.string.take_from_camera));
        }
        // After the setters, so the new images and labels reach the row views in this pass.
        executeBindingsOn(albumItem);
        executeBindingsOn(cameraItem);
    }

    /**
     * Only fieldId 0 on either row sets a bit; that bit keeps hasPendingBindings true until the
     * next pass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAlbumItem((ImageWithLabelBinding) object, fieldId);
            case 1 :
                return onChangeCameraItem((ImageWithLabelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlbumItem(ImageWithLabelBinding AlbumItem, int fieldId) {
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
    private boolean onChangeCameraItem(ImageWithLabelBinding CameraItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Pending if any own bit is set or either row has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (albumItem.hasPendingBindings()) {
            return true;
        }
        if (cameraItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x4 rather than ORing, because a full pass covers the row bits, and then invalidates
     * both rows before requesting the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        albumItem.invalidateAll();
        cameraItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout.
        return false;
    }
}
