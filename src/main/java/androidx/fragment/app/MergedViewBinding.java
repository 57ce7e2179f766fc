/*
 * One holder class serves three layouts, and the constructor that runs decides which concrete view
 * types sit in root, first and second.
 */
package androidx.fragment.app;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import master.app.photo.vault.widget.VaultProgressBar;

/**
 * App view bindings merged into one class under a library package name (R8): the root view and two
 * child views, first and second. fragment_media_picker_bucket (list first, toolbar second),
 * item_picker_photo (thumbnail first, selection mark second) and fragment_privacy_policy (progress
 * bar first, web view second).
 */
public final class MergedViewBinding {
    /**
     * Typed Object because the three roots differ, so callers cast to the type their constructor
     * stored: a binding built for the picker photo item has a MaterialCardView here.
     */
    public final Object root;
    public final Object first;
    public final Object second;

    /**
     * Each constructor takes the root, then the first child, then the second, so swapping the two
     * child arguments swaps the views between first and second.
     */
    public MergedViewBinding(ConstraintLayout root, RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        this.root = root;
        this.first = recyclerView;
        this.second = toolbar;
    }

    public MergedViewBinding(MaterialCardView root, AppCompatImageView imageContent, ImageView imageSelectedStatus) {
        this.root = root;
        this.first = imageContent;
        this.second = imageSelectedStatus;
    }

    public MergedViewBinding(FrameLayout root, VaultProgressBar progressBar, WebView webView) {
        this.root = root;
        this.first = progressBar;
        this.second = webView;
    }
}
