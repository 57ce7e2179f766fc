/*
 * Abstract data-binding holder for a layout with one image view. It keeps the text, image and
 * click listener last assigned, and leaves the three setters to a subclass that pushes those
 * values into views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableImageBinding extends ViewDataBinding {

	public String fieldText;

	public Drawable fieldImage;

	public View.OnClickListener fieldClickListener;

	public final ImageView imageView;

	public ClickableImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView imageView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
	}

	public abstract void setClickListener(View.OnClickListener clickListener);

	public abstract void setImage(Drawable image);

	public abstract void setText(String text);

}
