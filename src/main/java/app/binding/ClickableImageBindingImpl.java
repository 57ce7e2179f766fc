/*
 * Binding for a card with an image and a label. Each setter stores its value, marks a dirty bit
 * and asks for a rebind, and executeBindings later copies only the marked values into the views.
 * The constructor maps the card, image and label views from the inflated root, registers itself on
 * the root and requests a first full rebind. The base class it extends supplies the fields and the
 * image view it writes to.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import master.app.photo.vault.calculator.R;

public class ClickableImageBindingImpl extends ItemSettingsBinding {

	/**
	 * Starts with every bit set, but the constructor's invalidateAll replaces it with the
	 * full-rebind bit before any binding runs.
	 */
	public long dirtyFlags = -1L;

	public final MaterialCardView cardRoot;

	public final TextView labelView;

	public ClickableImageBindingImpl(DataBindingComponent _bindingComponent, View root) {
		// mapBindings fills a three-slot array from the root, and the casts below take slot 0 as
		// the card, 1 as the image and 2 as the label.
		this(_bindingComponent, root, mapBindings(_bindingComponent, root, 3, null, null));
	}

	private ClickableImageBindingImpl(DataBindingComponent _bindingComponent, View root,
			Object[] bindings) {
		super(_bindingComponent, root, 0, (ImageView) bindings[1]);
		this.cardRoot = (MaterialCardView) bindings[0];
		this.cardRoot.setTag(null);
		this.labelView = (TextView) bindings[2];
		this.labelView.setTag(null);
		this.imageView.setTag(null);
		// Tagging the root with this binding lets data-binding lookups on the view return this
		// instance.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	// Dirty bits: 1 click listener, 2 text, 4 image, 8 full rebind
	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		View.OnClickListener clickListener = fieldClickListener;
		String text = fieldText;
		Drawable image = fieldImage;

		// Each mask pairs one property bit with the full-rebind bit 8. For example, after only
		// setText the flags are 2, so 2 & 10 is nonzero and only the label is updated, while after
		// invalidateAll the value 8 matches all three masks.
		long flag9 = dirtyFlags & 9;
		long flag10 = dirtyFlags & 10;
		long flag12 = dirtyFlags & 12;

		if (flag12 != 0) {
			imageView.setImageDrawable(image);
		}
		if (flag9 != 0) {
			cardRoot.setOnClickListener(clickListener);
		}
		if (flag10 != 0) {
			TextViewBindingAdapter.setText(labelView, text);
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
	public void setClickListener(View.OnClickListener ClickListener) {
		this.fieldClickListener = ClickListener;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	@Override
	public void setImage(Drawable Image) {
		this.fieldImage = Image;
		synchronized (this) {
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	public void setText(String Text) {
		this.fieldText = Text;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (variableId == 4) {
			setClickListener((View.OnClickListener) variable);
		} else if (variableId == 8) {
			setImage((Drawable) variable);
		} else if (variableId == 18) {
			setText((String) variable);
		} else {
			return false;
		}
		return true;
	}
}
