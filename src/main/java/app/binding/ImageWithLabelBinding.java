/*
 * Abstract data-binding holder for a layout with an image and a label, keeping the drawable and
 * text last assigned and leaving to a subclass the setters that push them into views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageWithLabelBinding extends ViewDataBinding {

	public Drawable fieldImage;

	public String fieldLabel;

	public final ImageView imageView;

	public ImageWithLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView imageView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
	}

	public abstract void setImage(Drawable image);

	public abstract void setLabel(String label);

}
