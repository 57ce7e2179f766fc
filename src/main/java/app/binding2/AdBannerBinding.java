/*
 * Binds one of two layouts: an ad layout (a FrameLayout root holding a FrameLayout ad container)
 * or a photo viewer layout (a ConstraintLayout root holding a PhotoView). The constructor used
 * sets kind to 1 or 2. inflate builds only the kind-1 form and fails fast if the ad container is
 * absent. root and content are typed Object, so callers cast them according to kind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBindings;

import master.app.photo.vault.calculator.R;

/**
 * One type in two roles, fixed by the constructor used; kind records which.
 */
public final class AdBannerBinding {
  // 1: ad layout binding, 2: photo viewer binding
  public final int kind;
  @NonNull
  public final Object root;
  @NonNull
  public final Object content;
  // The ad container of kind 1 (content), under the name the folder list reads
  public Object adRoom;

  /**
   * adRoom is set only here; a kind-2 binding leaves it null.
   */
  public AdBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adRoom) {this.kind = 1; this.root = rootView;this.content = adRoom;
    this.adRoom = adRoom;
  }

  public AdBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView ivOpen) {this.kind = 2; this.root = rootView;this.content = ivOpen;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so inflate returns the layout's own root rather than
    // parent; the FrameLayout cast below depends on that.
    View root = inflater.inflate(R.layout.layout_ad_modern, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    FrameLayout adRoom = (FrameLayout) ViewBindings.findChildViewById(root, R.id.ad_room);
    if (adRoom == null) {
      String missingId = root.getResources().getResourceName(R.id.ad_room);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout root must be a FrameLayout, or this cast throws ClassCastException.
    return new AdBannerBinding((FrameLayout) root, adRoom);
  }
}
