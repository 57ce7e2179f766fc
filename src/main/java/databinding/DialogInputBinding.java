/*
 * Serves both the text input dialog and the video player screen. Each constructor fills its own
 * four views plus the shared root, so a caller must read only the fields of the layout the binding
 * was built from. The fields are public and not final, so code may also replace them later.
 */
package databinding;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import master.app.photo.vault.widget.ScaledImageViewContainer;

/**
 * Two view bindings under one name, fixed by the constructor used: dialog_input (the text input
 * dialog) and fragment_video_player (the player with its preview image). The other kind's views
 * stay null.
 */
public final class DialogInputBinding {
    /**
     * The only final field; both constructors set it.
     */
    private final ConstraintLayout root;

    // dialog_input
    public TextView btnNegative;
    public TextView btnPositive;
    /**
     * Filled from the constructor's editContent parameter.
     */
    public EditText inputField;
    public TextView textTitle;

    // fragment_video_player; imagePreview is shown while the player is hidden
    public StyledPlayerView playerView;
    public AppCompatImageView imagePreview;
    public ScaledImageViewContainer imagePreviewContainer;
    public ProgressBar progressBar;

    /**
     * Leaves playerView, imagePreview, imagePreviewContainer and progressBar null.
     */
    public DialogInputBinding(ConstraintLayout root, TextView btnNegative, TextView btnPositive,
            EditText editContent, TextView textTitle) {
        this.root = root;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.inputField = editContent;
        this.textTitle = textTitle;
    }

    /**
     * Leaves btnNegative, btnPositive, inputField and textTitle null.
     */
    public DialogInputBinding(ConstraintLayout root, StyledPlayerView playerView, AppCompatImageView imagePreview,
            ScaledImageViewContainer imagePreviewContainer, ProgressBar progressBar) {
        this.root = root;
        this.playerView = playerView;
        this.imagePreview = imagePreview;
        this.imagePreviewContainer = imagePreviewContainer;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
