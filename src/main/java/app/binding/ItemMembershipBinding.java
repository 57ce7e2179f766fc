/*
 * Adds no fields or behaviour: the constructor passes the binding component, root, field count and
 * the three row views unchanged to StatusTextsBinding, so code typed to either class sees the same
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The item_membership_description row binding under its layout name, as the membership screen
 * names it.
 */
public abstract class ItemMembershipBinding extends StatusTextsBinding {

	public ItemMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView primaryTextView, AppCompatImageView imageView, TextView secondaryTextView) {
		super(_bindingComponent, _root, _localFieldCount, primaryTextView, imageView, secondaryTextView);
	}
}
