/*
 * Gives the album screen direct access to twenty-one views and two nested bindings, all fixed at
 * construction. popMenuPhoto and rootMediaOperation are bindings of their own, so their views sit
 * behind one more field access. Nothing here inflates, finds or changes a view: the constructor
 * stores each argument in the field of the same name, and the class does nothing more.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.views.MediaOperationBinding;

import master.app.photo.vault.widget.DisableTouchView;
import master.app.photo.vault.widget.DraggableViewGroup;
import master.app.photo.vault.widget.ScaledImageViewContainer;

/**
 * View binding of fragment_viewable_media_album (the album screen: grid, header, selection bar and
 * the photo viewer on top).
 */
public final class FragmentViewerBinding {
    /**
     * The view passed first, held in a separate field from rootLayout; nothing here makes the two
     * the same view.
     */
    public final FrameLayout root;
    public final ScaledImageViewContainer animatedImageContainer;
    public final ImageView animatedImageView;
    public final AppBarLayout appBarLayout;
    public final DisableTouchView coverView;
    public final FrameLayout defaultHeader;
    public final DraggableViewGroup dragDelegateView;
    public final FloatingActionButton fab;
    public final CoordinatorLayout fragmentAlbumView;
    public final ConstraintLayout fragmentViewerView;
    public final FrameLayout rootLayout;
    /**
     * A nested binding rather than a view, so the menu's views are reached through its own fields.
     */
    public final CaptureMenuBindingBase popMenuPhoto;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Also a nested binding, so its views are reached through its own fields.
     */
    public final MediaOperationBinding rootMediaOperation;
    public final ConstraintLayout scrim;
    public final TextView textPhotoCount;
    public final CollapsingToolbarLayout toolBarLayout;
    /**
     * This is androidx.appcompat's Toolbar, a different class from android.widget.Toolbar.
     */
    public final Toolbar toolbar;
    public final ImageView toolbarImage;
    public final ConstraintLayout viewGroupOperators;
    public final ViewPager2 viewPager;
    public final View viewerBgView;

    /**
     * Three FrameLayouts, three ConstraintLayouts and two ImageViews share types, and viewerBgView
     * accepts any View. Swapping two arguments of the same type therefore compiles, and shows only
     * at run time as the wrong view in a field.
     */
    public FragmentViewerBinding(FrameLayout root, ScaledImageViewContainer animatedImageContainer,
            ImageView animatedImageView, AppBarLayout appBarLayout, DisableTouchView coverView,
            FrameLayout defaultHeader, DraggableViewGroup dragDelegateView, FloatingActionButton fab,
            CoordinatorLayout fragmentAlbumView, ConstraintLayout fragmentViewerView, FrameLayout rootLayout,
            CaptureMenuBindingBase popMenuPhoto, ProgressBar progressBar, RecyclerView recyclerView,
            MediaOperationBinding rootMediaOperation, ConstraintLayout scrim, TextView textPhotoCount,
            CollapsingToolbarLayout toolBarLayout, Toolbar toolbar, ImageView toolbarImage,
            ConstraintLayout viewGroupOperators, ViewPager2 viewPager, View viewerBgView) {
        // No argument is checked, so a null passed in stays null in its field.
        this.root = root;
        this.animatedImageContainer = animatedImageContainer;
        this.animatedImageView = animatedImageView;
        this.appBarLayout = appBarLayout;
        this.coverView = coverView;
        this.defaultHeader = defaultHeader;
        this.dragDelegateView = dragDelegateView;
        this.fab = fab;
        this.fragmentAlbumView = fragmentAlbumView;
        this.fragmentViewerView = fragmentViewerView;
        this.rootLayout = rootLayout;
        this.popMenuPhoto = popMenuPhoto;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootMediaOperation = rootMediaOperation;
        this.scrim = scrim;
        this.textPhotoCount = textPhotoCount;
        this.toolBarLayout = toolBarLayout;
        this.toolbar = toolbar;
        this.toolbarImage = toolbarImage;
        this.viewGroupOperators = viewGroupOperators;
        this.viewPager = viewPager;
        this.viewerBgView = viewerBgView;
    }
}
