/*
 * Binding for a status row with primary and secondary text and an image. Setters store a value,
 * set a dirty bit and request a rebind, and executeBindings snapshots and clears the bits under a
 * lock before applying only the marked values. The base class it extends supplies the fields and
 * the three views. The constructor maps four views from the root and starts with a full rebind.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import master.app.photo.vault.calculator.R;

public class StatusTextsBindingImpl extends ItemMembershipBinding {

	public long dirtyFlags = -1L;

	public StatusTextsBindingImpl(DataBindingComponent _bindingComponent, View root) {
		// Slot 0 is the root layout, 1 the image, 2 the secondary text and 3 the primary text,
		// matching the casts below.
		this(_bindingComponent, root, mapBindings(_bindingComponent, root, 4, null, null));
	}

	private StatusTextsBindingImpl(DataBindingComponent _bindingComponent, View root,
			Object[] bindings) {
		super(_bindingComponent, root, 0, (TextView) bindings[3],
				(AppCompatImageView) bindings[1], (TextView) bindings[2]);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.primaryTextView.setTag(null);
		this.imageView.setTag(null);
		this.secondaryTextView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	// Dirty bits: 1 secondary text, 2 image, 4 primary text, 8 full rebind
	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String secondaryText = fieldSecondaryText;
		Drawable image = fieldImage;
		String primaryText = fieldPrimaryText;

		// Each mask is one property bit plus the full-rebind bit 8. For example, setImage alone
		// leaves flags 2, so only 2 & 10 is nonzero and the texts are left untouched.
		long flag9 = dirtyFlags & 9;
		long flag10 = dirtyFlags & 10;
		long flag12 = dirtyFlags & 12;

		if (flag12 != 0) {
			TextViewBindingAdapter.setText(primaryTextView, primaryText);
		}
		if (flag10 != 0) {
			imageView.setImageDrawable(image);
		}
		if (flag9 != 0) {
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
		this.fieldPrimaryText = PrimaryText;
		synchronized (this) {
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(6);
		super.requestRebind();
	}

	@Override
	public void setImage(Drawable Image) {
		this.fieldImage = Image;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	public void setSecondaryText(String SecondaryText) {
		this.fieldSecondaryText = SecondaryText;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Ids other than 6, 8 and 18 return false, so the caller knows this layout declares no
		// such variable.
		if (variableId == 6) {
			setPrimaryText((String) variable);
		} else if (variableId == 8) {
			setImage((Drawable) variable);
		} else if (variableId == 18) {
			setSecondaryText((String) variable);
		} else {
			return false;
		}
		return true;
	}
}
