/*
 * Binding for an image with primary and secondary text. Each setter stores its value, sets one
 * dirty bit and requests a rebind, and executeBindings later writes only the views whose bits, or
 * the full-rebind bit, are set. The constructor maps four views from the root, tags the root with
 * this binding and starts with a full rebind.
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

public class ImageTextsBindingImpl extends ImageTextsBinding {

	public long dirtyFlags = -1L;

	public ImageTextsBindingImpl(DataBindingComponent _bindingComponent, View root) {
		// Slot 0 is the root layout, 1 the image, 3 the primary text and 2 the secondary text, as
		// the casts below take them.
		this(_bindingComponent, root, mapBindings(_bindingComponent, root, 4, null, null));
	}

	private ImageTextsBindingImpl(DataBindingComponent _bindingComponent, View root,
			Object[] bindings) {
		super(_bindingComponent, root, 0, (ImageView) bindings[1],
				(TextView) bindings[3], (TextView) bindings[2]);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.imageView.setTag(null);
		this.primaryTextView.setTag(null);
		this.secondaryTextView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	// Dirty bits: 1 image, 2 primary text, 4 secondary text, 8 full rebind
	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Drawable image = fieldImage;
		String primaryText = fieldPrimaryText;
		String secondaryText = fieldSecondaryText;

		// For example, calling setPrimaryText and then setSecondaryText before a rebind leaves
		// flags 6. Then 6 & 10 and 6 & 12 are nonzero but 6 & 9 is zero, so both texts update and
		// the image is left alone.
		long flag9 = dirtyFlags & 9;
		long flag10 = dirtyFlags & 10;
		long flag12 = dirtyFlags & 12;

		if (flag9 != 0) {
			imageView.setImageDrawable(image);
		}
		if (flag10 != 0) {
			TextViewBindingAdapter.setText(primaryTextView, primaryText);
		}
		if (flag12 != 0) {
			TextViewBindingAdapter.setText(secondaryTextView, secondaryText);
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
			dirtyFlags = 8;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setPrimaryText(String PrimaryText) {
		// The field is written before the bit is set, so any executeBindings that sees the bit
		// also reads the new text.
		this.fieldPrimaryText = PrimaryText;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	public void setImage(Drawable Image) {
		this.fieldImage = Image;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	public void setSecondaryText(String SecondaryText) {
		this.fieldSecondaryText = SecondaryText;
		synchronized (this) {
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (variableId == 5) {
			setPrimaryText((String) variable);
		} else if (variableId == 9) {
			setImage((Drawable) variable);
		} else if (variableId == 18) {
			setSecondaryText((String) variable);
		} else {
			return false;
		}
		return true;
	}
}
