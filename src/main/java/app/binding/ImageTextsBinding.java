/*
 * Abstract data-binding holder for a layout with an image and two text views, keeping the drawable
 * and the two strings last assigned. Subclasses implement the setters that push these values into
 * the views. The getters here just return the stored fields, so a value read back is whatever the
 * last setter stored, even before a rebind has run.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBinding extends ViewDataBinding {

	public Drawable fieldImage;

	public String fieldSecondaryText;

	public String fieldPrimaryText;

	public final ImageView imageView;

	public final TextView primaryTextView;

	public final TextView secondaryTextView;

	public ImageTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView imageView, TextView primaryTextView, TextView secondaryTextView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
		this.primaryTextView = primaryTextView;
		this.secondaryTextView = secondaryTextView;
	}

	public abstract void setPrimaryText(String primaryText);

	public abstract void setImage(android.graphics.drawable.Drawable image);

	public abstract void setSecondaryText(String secondaryText);

	// Getters pair with the setters, so Kotlin's property syntax goes through the setters
	public Drawable getImage() {
		return fieldImage;
	}

	public String getPrimaryText() {
		return fieldPrimaryText;
	}

	public String getSecondaryText() {
		return fieldSecondaryText;
	}

}
