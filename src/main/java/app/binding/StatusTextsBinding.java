/*
 * Abstract data-binding holder for a layout with two text views and an AppCompat image view,
 * keeping the drawable and two strings last assigned. Subclasses supply the setters, and since
 * this class declares no getters, callers read the public fields directly.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class StatusTextsBinding extends ViewDataBinding {

	public String fieldSecondaryText;

	public String fieldPrimaryText;

	public Drawable fieldImage;

	public final TextView primaryTextView;

	public final AppCompatImageView imageView;

	public final TextView secondaryTextView;

	public StatusTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView primaryTextView, AppCompatImageView imageView, TextView secondaryTextView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.primaryTextView = primaryTextView;
		this.imageView = imageView;
		this.secondaryTextView = secondaryTextView;
	}

	public abstract void setPrimaryText(String primaryText);

	public abstract void setImage(Drawable image);

	public abstract void setSecondaryText(String secondaryText);

}
