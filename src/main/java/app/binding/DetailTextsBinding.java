/*
 * Abstract data-binding holder for a row with four text views, keeping the selected state, click
 * listener and three strings last assigned. Subclasses implement the five setters and decide how
 * these fields reach the title, extra, subtitle and footer views; extraView has no matching field
 * here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailTextsBinding extends ViewDataBinding {

	public View.OnClickListener fieldClickListener;

	/**
	 * Stored as a primitive, so it reads false until setSelected is called.
	 */
	public boolean fieldSelected;

	public String fieldFooter;

	public String fieldSubtitle;

	public String fieldTitle;

	public final TextView titleView;

	public final TextView extraView;

	public final TextView subtitleView;

	public final TextView footerView;

	public DetailTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView titleView, TextView extraView, TextView subtitleView, TextView footerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
		this.extraView = extraView;
		this.subtitleView = subtitleView;
		this.footerView = footerView;
	}

	public abstract void setSelected(boolean selected);

	public abstract void setClickListener(View.OnClickListener clickListener);

	public abstract void setTitle(String title);

	public abstract void setSubtitle(String subtitle);

	public abstract void setFooter(String footer);

}
