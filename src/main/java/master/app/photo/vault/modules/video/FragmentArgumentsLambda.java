/*
 * When invoked with no arguments, returns the held fragment's arguments bundle, and fails
 * immediately rather than ever yielding null.
 */
package master.app.photo.vault.modules.video;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment's arguments bundle to the navigation args delegate.
public final class FragmentArgumentsLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentArgumentsLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        // A fragment reached without a bundle fails with this message, which includes the
        // fragment's string form, at the moment the delegate asks for its arguments.
        throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
    }
}
