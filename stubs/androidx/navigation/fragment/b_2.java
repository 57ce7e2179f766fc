// Stand-in under the name the decompiled code calls: NavHostFragment.findNavController.
package androidx.navigation.fragment;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

public final class b_2 {
    private b_2() {
    }

    public static NavController w0(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
