package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder for a row layout; keeps only the root, one image and one text view.
 */
public final class ItemRowBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView badgeView;

    public final TextView titleView;

    // The folder settings screen's names: the root, the delete button and the cover image
    public final ConstraintLayout root;

    public final AppCompatTextView btnDelete;

    public final AppCompatImageView imageFolder;

    public ItemRowBinding(
        ConstraintLayout root,
        ConstraintLayout infoLayout,
        AppCompatImageView iconView,
        AppCompatTextView titleView,
        AppCompatImageView badgeView,
        TextView subtitleView,
        TextView countView,
        ConstraintLayout divider,
        ConstraintLayout divider2,
        TextView titleText,
        TextView countText,
        TextView subtitleText
    ) {
        // Only three of the twelve arguments are kept. The titleView field takes the titleText
        // argument, so the argument named titleView is dropped.
        this.rootLayout = root;
        this.badgeView = badgeView;
        this.titleView = titleText;
        this.root = root;
        this.btnDelete = titleView;
        this.imageFolder = badgeView;
    }

}
