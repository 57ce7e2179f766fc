// Stand-in under the name the decompiled code calls: androidx.viewbinding.ViewBindings.findChildViewById.
package d;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class h_2 {
    private h_2() {
    }

    public static <T extends View> T h(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
