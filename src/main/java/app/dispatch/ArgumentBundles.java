/*
 * Builds a Bundle holding two string pairs, under the given keys, and sets it as the given dialog
 * fragment's arguments, replacing any earlier ones.
 */
package app.dispatch;

import android.os.Bundle;

import app.dialog.DialogHostFragment;

public final class ArgumentBundles {
    public static void putArguments(String firstKey, String firstValue, String secondKey, String secondValue, DialogHostFragment dialogHostFragment) {
        Bundle bundle = new Bundle();
        bundle.putString(firstKey, firstValue);
        bundle.putString(secondKey, secondValue);
        dialogHostFragment.setArguments(bundle);
    }
}
