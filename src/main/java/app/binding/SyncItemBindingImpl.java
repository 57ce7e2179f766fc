/*
 * Binding for a sync list item that only maps views. It looks up four child views by resource id
 * and keeps them in the base class, and because it has no variables, a rebind does nothing but
 * clear its dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import master.app.photo.vault.calculator.R;

public class SyncItemBindingImpl extends SyncItemBinding {

	public static final SparseIntArray viewIds;

	static {
		// Maps each view id to its slot in the bindings array so mapBindings can find these views
		// by id, leaving slot 0 for the card root.
		viewIds = new SparseIntArray();
		viewIds.put(master.app.photo.vault.calculator.R.id.image, 1);
		viewIds.put(master.app.photo.vault.calculator.R.id.title_layout, 2);
		viewIds.put(master.app.photo.vault.calculator.R.id.text_primary, 3);
		viewIds.put(master.app.photo.vault.calculator.R.id.image_sync_status, 4);
	}

	public long dirtyFlags = -1L;

	public SyncItemBindingImpl(DataBindingComponent _bindingComponent, View root) {
		this(_bindingComponent, root, mapBindings(_bindingComponent, root, 5, null, viewIds));
	}

	private SyncItemBindingImpl(DataBindingComponent _bindingComponent, View root,
			Object[] bindings) {
		super(_bindingComponent, root, 0, (ImageView) bindings[1],
				(AppCompatImageView) bindings[4], (TextView) bindings[3],
				(ConstraintLayout) bindings[2]);
		((MaterialCardView) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		// With no variables there is nothing to write, so running a rebind only clears the flag
		// that hasPendingBindings reports.
		synchronized (this) {
			dirtyFlags = 0;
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
			// Setting the single bit makes hasPendingBindings true until the next executeBindings.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout.
        return false;
    }
}
