/*
 * Abstract data-binding holder for a layout with an image, a sync status icon and a primary text
 * view; it carries no variables or setters, only these view references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SyncItemBinding extends ViewDataBinding {

	public static final int DEFAULT_VALUE;

	public final ImageView imageView;

	public final AppCompatImageView syncStatusView;

	public final TextView textPrimaryView;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * The title layout is passed in but not stored, so only the three views are reachable from
	 * this class.
	 */
	public SyncItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView imageView, AppCompatImageView syncStatusView, TextView textPrimaryView,
			ConstraintLayout titleLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
		this.syncStatusView = syncStatusView;
		this.textPrimaryView = textPrimaryView;
	}

}
