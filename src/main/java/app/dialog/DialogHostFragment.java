/*
 * A DialogFragment built through newInstance and shown with showDialog; onCreateDialog turns its
 * arguments into an AlertDialog with an indeterminate spinner.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The "please wait" dialog shown while a long task runs (tag "VaultProgressAlertDialogFragment"):
 * a spinner under the "title" and "content" arguments. It cannot be cancelled; the task dismisses
 * it when done.
 */
public class DialogHostFragment extends DialogFragment {

    public static DialogHostFragment newInstance(String title, String content) {
        DialogHostFragment fragment = new DialogHostFragment();
        // The text goes in the arguments bundle rather than in fields, so it is restored when the
        // system recreates the fragment.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    public void showDialog(FragmentActivity activity, String tag) {
        // The fragment manager records the dialog under this tag.
        show(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // On a DialogFragment this blocks both the back key and taps outside the dialog.
        setCancelable(false);
        return new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(args == null ? null : args.getString("title"))
                .setMessage(args == null ? null : args.getString("content"))
                .setView(new ProgressBar(requireContext()))
                .create();
    }
}
