/*
 * Abstract data-binding base for a screen built around a coordinator layout. A subclass
 * constructor passes in the views it found, and this class keeps the coordinator and the included
 * add-media menu binding for callers.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import master.app.photo.vault.widget.DisableTouchView;

public abstract class BaseCoordinatorBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;

    public final AddMediaMenuBindingBase layoutMenu;

    public BaseCoordinatorBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout actionBar,
            DisableTouchView coverView,
            FloatingActionButton floatingButton,
            CoordinatorLayout coordinatorLayout,
            AddMediaMenuBindingBase layoutMenu,
            RecyclerView recyclerView) {
        // ViewDataBinding sizes its set of observed local fields from localFieldCount;
        // FolderListBinding passes 1, for the menu.
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinatorLayout;
        this.layoutMenu = layoutMenu;
    }
}
