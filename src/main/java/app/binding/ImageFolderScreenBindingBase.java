/*
 * Exposes the media folder screen's views under their own field names and inflates
 * fragment_media_folder into a binding typed as this base. The constructor receives thirteen
 * values, twelve views plus the menu binding. It stores all except the action bar and alert image,
 * renaming several: btn_info_close becomes infoCloseButton, btn_user becomes userButton and fab
 * becomes fabButton.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import master.app.photo.vault.widget.DisableTouchView;
import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.VaultProgressBar;

public abstract class ImageFolderScreenBindingBase extends ViewDataBinding {
    public static final int NONE;

    /**
     * The included add-media menu; calling its setVideoMode switches its mode row and hides or
     * shows its camera row.
     */
    public final AddMediaMenuBindingBase imageFolderMenu;

    public final AppCompatImageView infoCloseButton;

    static {
        NONE = 0;
    }

    public ImageFolderScreenBindingBase(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout actionBar, AppCompatImageView btnInfoClose,
            AppCompatImageView btnUser, DisableTouchView coverView, FloatingActionButton fab,
            ConstraintLayout floatingWarn, AppCompatImageView imageAlert,
            CoordinatorLayout rootCoordinator, AddMediaMenuBindingBase imageFolderMenu,
            VaultProgressBar progressBar, RecyclerView recyclerView, TextView textTitle,
            AppCompatTextView warnInfoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoCloseButton = btnInfoClose;
        this.userButton = btnUser;
        this.coverView = coverView;
        this.fabButton = fab;
        this.floatingWarnLayout = floatingWarn;
        // rootCoordinator is the screen's root view.
        this.rootCoordinator = rootCoordinator;
        this.imageFolderMenu = imageFolderMenu;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = textTitle;
        this.warnInfoText = warnInfoText;
    }

    /**
     * These finals are declared after the constructor but are still assigned only there, once
     * each.
     */
    public final DisableTouchView coverView;

    public final FloatingActionButton fabButton;

    public final ConstraintLayout floatingWarnLayout;

    public final AppCompatImageView userButton;

    public final CoordinatorLayout rootCoordinator;

    public final VaultProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final AppCompatTextView warnInfoText;

    /**
     * DataBindingUtil.inflate inflates fragment_media_folder and returns its binding typed as this
     * base; the root is added to parent only when attachToParent is true.
     */
    public static ImageFolderScreenBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_media_folder, parent, attachToParent);
    }
}
