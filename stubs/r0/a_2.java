// Stand-in under the name the decompiled code calls: androidx.databinding.adapters.TextViewBindingAdapter.setText.
package r0;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class a_2 {
    private a_2() {
    }

    public static void a(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
