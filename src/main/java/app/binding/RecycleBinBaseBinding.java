/*
 * Abstract binding for the trash screen layout that keeps the back, empty and restore buttons, the
 * root, the recycler view and the progress bar as public fields. inflate() builds the binding that
 * data binding registers for fragment_trash and returns it as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.VaultProgressBar;

public abstract class RecycleBinBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public final AppCompatImageView imageBack;

    public final AppCompatImageView imageEmpty;

    public final AppCompatImageView imageRestore;

    public final ConstraintLayout layoutRoot;

    public final RecyclerView recyclerView;

    public final VaultProgressBar progressBar;

    public RecycleBinBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout actionBar,
            AppCompatImageView buttonBack,
            AppCompatImageView buttonEmpty,
            AppCompatImageView buttonRestore,
            ConstraintLayout rootLayout,
            VaultProgressBar progressBar,
            RecyclerView recyclerView,
            TextView textTitle) {
        super(bindingComponent, root, localFieldCount);
        // Parameters are stored under other names: buttonBack becomes imageBack, buttonEmpty
        // imageEmpty, buttonRestore imageRestore and rootLayout layoutRoot.
        this.imageBack = buttonBack;
        this.imageEmpty = buttonEmpty;
        this.imageRestore = buttonRestore;
        this.layoutRoot = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static RecycleBinBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate() is generic, so its result is cast to RecycleBinBaseBinding on
        // return, and a binding of another class would throw ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_trash, parent, attachToParent);
    }
}
