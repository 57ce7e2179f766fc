/*
 * Binding for an image with a text label. Setters record a value and a dirty bit and request a
 * rebind, and executeBindings clears the bits and updates just the marked views. The label view is
 * found here rather than in the base class, and the root layout only has its tag cleared.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import master.app.photo.vault.calculator.R;

public class ImageWithLabelBindingImpl extends ImageWithLabelBinding {

	public long dirtyFlags = -1L;

	public final TextView labelView;

	public ImageWithLabelBindingImpl(DataBindingComponent _bindingComponent, View root) {
		// The array has three slots: 0 is the root layout, 1 the image and 2 the label.
		this(_bindingComponent, root, mapBindings(_bindingComponent, root, 3, null, null));
	}

	private ImageWithLabelBindingImpl(DataBindingComponent _bindingComponent, View root,
			Object[] bindings) {
		super(_bindingComponent, root, 0, (ImageView) bindings[1]);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.labelView = (TextView) bindings[2];
		this.labelView.setTag(null);
		this.imageView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	// Dirty bits: 1 label, 2 image, 4 full rebind
	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String label = fieldLabel;
		Drawable image = fieldImage;

		// Masks combine each property bit with the full-rebind bit 4. Flags of 2 from setImage
		// make 2 & 6 nonzero and 2 & 5 zero, so only the image changes.
		long flag5 = dirtyFlags & 5;
		long flag6 = dirtyFlags & 6;

		if (flag6 != 0) {
			imageView.setImageDrawable(image);
		}
		if (flag5 != 0) {
			TextViewBindingAdapter.setText(labelView, label);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces rather than adds to the bits, since bit 4 alone already makes every mask in
			// executeBindings match.
			dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setImage(Drawable Image) {
		this.fieldImage = Image;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(10);
		super.requestRebind();
	}

	@Override
	public void setLabel(String Label) {
		this.fieldLabel = Label;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (variableId == 10) {
			setImage((Drawable) variable);
		} else if (variableId == 13) {
			setLabel((String) variable);
		} else {
			return false;
		}
		return true;
	}
}
