/*
 * Holds the three views the folder-setting screen uses, taken from a constructor that receives
 * twelve view arguments.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of fragment_folder_setting; keeps only the root, the cover image and the name text.
 */
public final class FolderSettingBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView imageFolder;

    public final TextView textName;

    /**
     * Views that are not kept are still required parameters, so their order matters too: shifting
     * one argument moves every kept view after it.
     */
    public FolderSettingBinding(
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
        // Only three of the twelve arguments are kept. The textName field takes the titleText
        // argument, so the argument named titleView is dropped.
        this.root = root;
        // imageFolder takes the fifth argument, badgeView, not iconView, so callers must pass the
        // folder image in that position.
        this.imageFolder = badgeView;
        this.textName = titleText;
    }

}
