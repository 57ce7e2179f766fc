/*
 * Finishes loading the folder settings screen once folderInfo has been looked up. With no folder
 * it leaves the screen by navigating up; otherwise it shows the folder name and, when there is a
 * cover, that cover's thumbnail. create and invoke each build a fresh copy around the given
 * continuation before the body runs, so no state carries over between runs. The body contains no
 * suspending call.
 */
package mediafolder;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.FolderSettingBinding;
import app.folder.dao.FolderWithMedia;
import app.vault.image.EncryptedImageLoader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import master.app.photo.vault.database.Media;
import master.app.photo.vault.modules.media.folder.FolderSettingFragment;

@DebugMetadata(
        c = "master.app.photo.vault.modules.media.folder.FolderSettingFragment$loadFolderInfo$2",
        f = "FolderSettingFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadFolderInfoLambda extends SuspendLambda

        implements Function2<Object, Object, Object> {
    public final FolderSettingFragment fragment;

    public LoadFolderInfoLambda(
            FolderSettingFragment fragment,
            Continuation<? super LoadFolderInfoLambda> continuation) {
        // Arity 2 matches the Function2 this class implements.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {

        // The first argument is ignored; only the fragment and the new completion are carried into
        // the copy.
        return (Continuation<Unit>) (Continuation) new LoadFolderInfoLambda(this.fragment, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Returning Unit directly relies on the body finishing without suspending.
        LoadFolderInfoLambda lambda = new LoadFolderInfoLambda(this.fragment, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value holds a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        // With no folder info there is nothing to show, so the screen pops itself instead of
        // showing blank fields.
        if (this.fragment.folderInfo == null) {
            NavController controller = NavHostFragment.findNavController(this.fragment);

            controller.navigateUp();
        } else {
            FolderSettingBinding binding = this.fragment.binding;

            TextView textView = binding.textName;

            FolderWithMedia folderInfo = this.fragment.folderInfo;

            textView.setText(folderInfo.folder.folderName);
            folderInfo = this.fragment.folderInfo;

            Media coverMedia = folderInfo.getCoverMedia();

            // Without a cover media the image view keeps what the layout gives it. The 0.0F, null
            // and trailing int are passed to the loader as they are.
            if (coverMedia != null) {
                binding = this.fragment.binding;

                AppCompatImageView imageFolder = binding.imageFolder;

                String thumbnailPath = coverMedia.getThumbnailPath();

                EncryptedImageLoader.loadEncryptedFileDefault(imageFolder, thumbnailPath, 0.0F, null, 6);
            }
        }

        return Unit.INSTANCE;
    }
}
