/*
 * Holds the three row bindings and the video-mode value that the concrete menu binding fills from
 * its mapped views through this constructor; setVideoMode is abstract so the subclass can mark its
 * own dirty bit and request a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AddMediaMenuBindingBase extends ViewDataBinding {
    public final ImageWithLabelBinding cameraItem;

    public final ImageWithLabelBinding folderItem;

    public Boolean mVideoMode;

    public final ImageWithLabelBinding videoItem;

    public AddMediaMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageWithLabelBinding videoItem, ImageWithLabelBinding folderItem,
            ImageWithLabelBinding cameraItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoItem = videoItem;
        this.folderItem = folderItem;
        this.cameraItem = cameraItem;
    }

    public abstract void setVideoMode(Boolean videoMode);
}
