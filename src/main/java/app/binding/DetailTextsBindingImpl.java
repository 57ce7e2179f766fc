/*
 * Binding for a selectable row. Setters store a value, set a dirty bit and request a rebind, and
 * executeBindings snapshots and clears the bits, then updates only the views whose bits are set.
 * Selection drives both the row background and the title color, and the click listener goes on the
 * root layout. The constructor maps five views from the inflated root and starts with a full
 * rebind.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import master.app.photo.vault.calculator.R;

public class DetailTextsBindingImpl extends ItemSkuBinding {

	public long dirtyFlags = -1L;

	public final ConstraintLayout root;

	public DetailTextsBindingImpl(DataBindingComponent _bindingComponent, View root) {
		// The casts fix the slot order: 0 is the root layout, 3 the title, 4 the extra, 2 the
		// subtitle and 1 the footer, so reordering these arguments would swap which view shows
		// which string.
		this(_bindingComponent, root, mapBindings(_bindingComponent, root, 5, null, null));
	}

	private DetailTextsBindingImpl(DataBindingComponent _bindingComponent, View root,
			Object[] bindings) {
		super(_bindingComponent, root, 0, (TextView) bindings[3],
				(TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.titleView.setTag(null);
		this.extraView.setTag(null);
		this.subtitleView.setTag(null);
		this.footerView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	// Dirty bits: 1 extra text, 2 selected, 4 subtitle, 8 click listener, 16 footer, 32 title, 64 full rebind
	@Override
	public void executeBindings() {
		long dirtyFlags;
		boolean selected;
		// Copying and zeroing under the lock means a setter running on another thread after the
		// snapshot sets its bit afresh and triggers another rebind instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		selected = fieldSelected;
		String subtitle = fieldSubtitle;
		View.OnClickListener clickListener = fieldClickListener;
		String footer = fieldFooter;
		String title = fieldTitle;

		long flag66 = dirtyFlags & 66;
		long flag68 = dirtyFlags & 68;
		long flag72 = dirtyFlags & 72;
		long flag80 = dirtyFlags & 80;
		long flag96 = dirtyFlags & 96;

		int color = 0;
		Drawable background = null;

		// Selection and the full-rebind bit share mask 66. For example, setSelected(true) gives
		// flags 2, so the row takes the selected drawable and color, and after invalidateAll (64)
		// the current selected value is applied as well.
		if (flag66 != 0) {
			if (flag66 != 0) {
				if (selected) {
					dirtyFlags |= 256;
					dirtyFlags |= 1024;
				} else {
					dirtyFlags |= 128;
					dirtyFlags |= 512;
				}
			}
			// The two ARGB literals are the title colors for selected and unselected rows, and the
			// matching drawable is loaded through AppCompatResources from the root's context.
			color = selected ? 0xffdb9e39 : 0xff606266;
			background = selected ? AppCompatResources.getDrawable(root.getContext(), R.drawable.line_selected) :
					AppCompatResources.getDrawable(root.getContext(), R.drawable.line_normal);
		}

		if (flag66 != 0) {
			root.setBackground(background);
			titleView.setTextColor(color);
		}
		if (flag72 != 0) {
			root.setOnClickListener(clickListener);
		}
		if (flag96 != 0) {
			TextViewBindingAdapter.setText(titleView, title);
		}

		// Bit 1 or the full-rebind bit passes null text to the extra view, since no field feeds
		// it.
		if ((dirtyFlags & 65) != 0) {
			TextViewBindingAdapter.setText(extraView, null);
		}

		if (flag68 != 0) {
			TextViewBindingAdapter.setText(subtitleView, subtitle);
		}
		if (flag80 != 0) {
			TextViewBindingAdapter.setText(footerView, footer);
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
			dirtyFlags = 64;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setSelected(boolean Selected) {
		this.fieldSelected = Selected;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		// The id passed here is the same one setVariable dispatches to setSelected, so both routes
		// notify listeners with the same property id.
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public void setClickListener(View.OnClickListener ClickListener) {
		this.fieldClickListener = ClickListener;
		synchronized (this) {
			dirtyFlags |= 8;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	@Override
	public void setTitle(String Title) {
		this.fieldTitle = Title;
		synchronized (this) {
			dirtyFlags |= 32;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	public void setSubtitle(String Subtitle) {
		this.fieldSubtitle = Subtitle;
		synchronized (this) {
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	public void setFooter(String Footer) {
		this.fieldFooter = Footer;
		synchronized (this) {
			dirtyFlags |= 16;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (variableId == 3) {
			setSelected((Boolean) variable);
		} else if (variableId == 4) {
			setClickListener((View.OnClickListener) variable);
		} else if (variableId == 15) {
			setTitle((String) variable);
		} else if (variableId == 17) {
			setSubtitle((String) variable);
		} else if (variableId == 18) {
			setFooter((String) variable);
		} else {
			return false;
		}
		return true;
	}
}
