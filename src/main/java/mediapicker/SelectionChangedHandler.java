/*
 * Function reference bound to a MediaPickerFragment that updates its selected-count label when the
 * selection changes. It hides the label for an empty set and shows it otherwise, changing
 * visibility only when it differs. It then sets the label's text from the items_selected format
 * string, using the set's size.
 */
package mediapicker;

import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import app.tracker.Holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.picker.MediaPickerFragment;

public final class SelectionChangedHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p0) {
        Set selection = (Set) p0;
        Intrinsics.checkNotNullParameter(selection, "p0");
        MediaPickerFragment mediaPickerFragment = (MediaPickerFragment) this.receiver;
        Objects.requireNonNull(mediaPickerFragment);
        // INVISIBLE keeps the label's space in the layout, so hiding it does not shift the views
        // around it.
        if (selection.isEmpty()) {
            Holder binding = mediaPickerFragment.binding;
            // The fragment's binding must be set whenever this runs, because checkNotNull throws
            // on null.
            Intrinsics.checkNotNull(binding);
            if (((TextView) binding.second).getVisibility() == View.VISIBLE) {
                Holder currentBinding = mediaPickerFragment.binding;
                Intrinsics.checkNotNull(currentBinding);
                ((TextView) currentBinding.second).setVisibility(View.INVISIBLE);
            }
        } else {
            Holder binding = mediaPickerFragment.binding;
            Intrinsics.checkNotNull(binding);
            if (((TextView) binding.second).getVisibility() != View.VISIBLE) {
                Holder currentBinding = mediaPickerFragment.binding;
                Intrinsics.checkNotNull(currentBinding);
                ((TextView) currentBinding.second).setVisibility(View.VISIBLE);
            }
        }
        Holder binding = mediaPickerFragment.binding;
        Intrinsics.checkNotNull(binding);
        // The text is updated even for an empty set, so a size of 0 is written while the label is
        // hidden.
        TextView selectedCount = (TextView) binding.second;
        String format = mediaPickerFragment.getString(R.string.items_selected);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.items_selected)");
        // Formatting uses the default locale. If the format holds a single %d, three selected
        // items put the number 3 in its place.
        String text = String.format(Locale.getDefault(), format, Arrays.copyOf(new Object[]{Integer.valueOf(selection.size())}, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(locale, this, *args)");
        selectedCount.setText(text);
        return Unit.INSTANCE;
    }

    public SelectionChangedHandler(Object receiver) {
        // Arity 1 with the onItemClick name and its Set-taking signature describes the referenced
        // method for equality and toString of this reference.
        super(1, receiver, MediaPickerFragment.class, "onItemClick", "onItemClick(Ljava/util/Set;)V", 0);
    }
}
