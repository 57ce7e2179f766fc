/*
 * Holds the album and camera row bindings and the root view cast to a MaterialCardView, and offers
 * bind to obtain the binding of an already inflated view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CaptureMenuBindingBase extends ViewDataBinding {
    public static final int NONE;

    public final ImageWithLabelBinding albumItem;

    public final ImageWithLabelBinding cameraItem;

    // The card root, as the album screen uses it
    public final MaterialCardView menuCard;

    static {
        NONE = 0;
    }

    public CaptureMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageWithLabelBinding albumItem, ImageWithLabelBinding cameraItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumItem = albumItem;
        this.cameraItem = cameraItem;
        // The cast throws ClassCastException when the root view is not a MaterialCardView.
        this.menuCard = (MaterialCardView) _root;
    }

    /**
     * DataBindingUtil.bind returns the binding already attached to the view or creates one; the
     * result is cast to this base, which fails if the view belongs to another layout.
     */
    public static CaptureMenuBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
