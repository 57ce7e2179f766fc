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
 * App view bindings merged into one class under a library package name (R8): q is the root, r_3
 * and s the two views. fragment_media_picker_bucket (toolbar s, list r_3), item_picker_photo
 * (thumbnail r_3, selection mark s) and fragment_privacy_policy (progress bar r_3, web view s).
 */
public final class k0_2 {
    public final Object q;
    public final Object r_3;
    public final Object s;

    public k0_2(ConstraintLayout root, RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        this.q = root;
        this.r_3 = recyclerView;
        this.s = toolbar;
    }

    public k0_2(MaterialCardView root, AppCompatImageView imageContent, ImageView imageSelectedStatus) {
        this.q = root;
        this.r_3 = imageContent;
        this.s = imageSelectedStatus;
    }

    public k0_2(FrameLayout root, VaultProgressBar progressBar, WebView webView) {
        this.q = root;
        this.r_3 = progressBar;
        this.s = webView;
    }
}
