/*
 * Adds nothing to DetailTextsBinding: the constructor forwards the binding component, root, field
 * count and the four text views in the same order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * The item_sku row binding under its layout name, as the membership screen names it.
 */
public abstract class ItemSkuBinding extends DetailTextsBinding {

	public ItemSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView titleView, TextView extraView, TextView subtitleView, TextView footerView) {
		super(_bindingComponent, _root, _localFieldCount, titleView, extraView, subtitleView, footerView);
	}
}
