/*
 * Adds nothing to ClickableImageBinding: the constructor forwards the binding component, root,
 * field count and the single image view unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

/**
 * The item_settings row binding under its layout name, as the settings screen names it.
 */
public abstract class ItemSettingsBinding extends ClickableImageBinding {

	public ItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView imageView) {
		super(_bindingComponent, _root, _localFieldCount, imageView);
	}
}
