/*
 * Binds a popup card with three included menu rows and switches one row, and the camera row, on a
 * nullable video-mode flag. The constructor maps the inflated views and registers the rows as
 * contained bindings. It tags the root with itself and calls invalidateAll to schedule a first
 * full pass. Callers change the mode through setVideoMode, which sets a dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock, writes images, labels and
 * visibility into the rows, and finally runs each row's own pending bindings.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import master.app.photo.vault.calculator.R;
import androidx.appcompat.content.res.AppCompatResources;

public class AddMediaMenuBinding extends AddMediaMenuBindingBase  {

    /**
     * Five view slots: the LinearLayout in slot 1 includes item_pop_menu three times, into slots
     * 2, 3 and 4, which the constructor hands to folderItem, videoItem and cameraItem in that
     * order.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(5);
        INCLUDED_LAYOUTS.setIncludes(
            1, new String[] {"item_pop_menu", "item_pop_menu", "item_pop_menu"},
            new int[] {2, 3, 4},
            new int[] {R.layout.item_pop_menu, R.layout.item_pop_menu            , R.layout.item_pop_menu});
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending before its first pass;
     * invalidateAll in the constructor replaces it with 0x10. Bits 0x1, 0x2 and 0x4 mark camera,
     * folder and video row changes, and 0x8 marks the mode.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps five slots using INCLUDED_LAYOUTS and no id map, then hands the array to the private
     * constructor.
     */
    public AddMediaMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, null));
    }

    private AddMediaMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives one tracked field per row, matching localFieldId 0
        // camera, 1 folder and 2 video in onFieldChange.
        super(bindingComponent, root, 3
            , (ImageWithLabelBinding) bindings[3]
            , (ImageWithLabelBinding) bindings[2]
            , (ImageWithLabelBinding) bindings[4]
            );
        // Linking each row as a contained binding routes the row's rebind requests through this
        // binding, so they are applied by executeBindingsOn in this class's pass.
        if (this.videoItem != null) {
            setContainedBinding(this.videoItem);
        }
        if (this.folderItem != null) {
            setContainedBinding(this.folderItem);
        }
        if (this.cameraItem != null) {
            setContainedBinding(this.cameraItem);
        }
        ((MaterialCardView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // The tag on R.id.dataBinding lets this binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mode is read once into a local, so every decision in this pass uses the same value.
        java.lang.Boolean videoMode = mVideoMode;

        int videoModeViewGONEVideoModeViewVISIBLE = 0;
        android.graphics.drawable.Drawable videoItemImage = null;
        java.lang.String videoItemLabel = null;

        // 0x8 marks a changed video mode, 0x10 a full rebind
        if ((dirtyFlags & 0x18L) != 0) {
            boolean boolVideoMode = false;
            // a missing mode counts as false
            boolVideoMode = videoMode != null && videoMode;
            // the camera entry is hidden in video mode
            videoModeViewGONEVideoModeViewVISIBLE = (boolVideoMode) ? android.view.View.GONE : android.view.View.VISIBLE;
            if((dirtyFlags & 0x18L) != 0) {
                if(boolVideoMode) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                if(boolVideoMode) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Example: with videoMode TRUE the row shows ic_menu_video with add_video and the
            // camera row is GONE; with null or FALSE it shows ic_menu_album with add_image and the
            // camera row is VISIBLE.
            videoItemImage = boolVideoMode ? AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_menu_video) : AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_menu_album);
            videoItemLabel = boolVideoMode ? getRoot().getResources().getString(R.string.add_video) : getRoot().getResources().getString(R.string.add_image);
        }
        // Runs only for a mode change or a full rebind, so a bare row change (0x1 to 0x4) leaves
        // the row contents as they are.
        if ((dirtyFlags & 0x18L) != 0) {
            this.videoItem.setImage(videoItemImage);
            this.videoItem.setLabel(videoItemLabel);
            this.cameraItem.getRoot().setVisibility(videoModeViewGONEVideoModeViewVISIBLE);
        }
        // The folder and camera rows show fixed resources, so they are written only on the
        // full-rebind bit that invalidateAll sets.
        if ((dirtyFlags & 0x10L) != 0) {
            this.folderItem.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_menu_add_folder));
            this.folderItem.setLabel(getRoot().getResources().getString(R.string.new_album_folder));
            this.cameraItem.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_menu_camera));
            this.cameraItem.setLabel(getRoot().getResources().getString(R.string.take_from_camera));
        }
        // Runs after the setters above so the new image, label and visibility reach the row views
        // in this same pass.
        executeBindingsOn(folderItem);
        executeBindingsOn(videoItem);
        executeBindingsOn(cameraItem);
    }

    /**
     * localFieldId selects the row; only fieldId 0 sets that row's bit, which keeps
     * hasPendingBindings true until the next executeBindings clears it. Any other id returns
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCameraItem((ImageWithLabelBinding) object, fieldId);
            case 1 :
                return onChangeFolderItem((ImageWithLabelBinding) object, fieldId);
            case 2 :
                return onChangeVideoItem((ImageWithLabelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCameraItem(ImageWithLabelBinding CameraItem, int fieldId) {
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
    private boolean onChangeFolderItem(ImageWithLabelBinding FolderItem, int fieldId) {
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
    private boolean onChangeVideoItem(ImageWithLabelBinding VideoItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reports pending work if this binding has any bit set or any of the three rows has its own
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (folderItem.hasPendingBindings()) {
            return true;
        }
        if (videoItem.hasPendingBindings()) {
            return true;
        }
        if (cameraItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x10 rather than ORing it, because a full pass covers every other bit; the rows are
     * invalidated too, so their own full passes run inside this one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        folderItem.invalidateAll();
        videoItem.invalidateAll();
        cameraItem.invalidateAll();
        requestRebind();
    }

    /**
     * The value is stored before the 0x8 bit is set, so the pass it triggers reads the new mode;
     * 12 is the variable id that setVariable also accepts.
     */
    @Override
    public void setVideoMode(Boolean VideoMode) {
        this.mVideoMode = VideoMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Only variable id 12 is handled; a non-Boolean value fails the cast with ClassCastException,
     * and null is accepted and treated as not video mode.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 12) {
            setVideoMode((Boolean) variable);
            return true;
        }
        return false;
    }
}
