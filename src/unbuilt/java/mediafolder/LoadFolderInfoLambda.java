package mediafolder;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.ItemRowBinding;
import app.folder.dao.FolderWithMedia;
import app.vault.image.EncryptedImageLoader;

import master.app.photo.vault.database.Media;
import master.app.photo.vault.modules.media.folder.FolderSettingFragment;

/**
 * Fills the screen from fragment.folderInfo, or leaves the screen when there is no folder.
 */
@va.e_2(
        c = "master.app.photo.vault.modules.media.folder.FolderSettingFragment$loadFolderInfo$2",
        f = "FolderSettingFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadFolderInfoLambda extends va.h_2

        implements bb.p_2 {
    public final FolderSettingFragment fragment;

    public LoadFolderInfoLambda(
            FolderSettingFragment fragment,
            ta.e_2<? super LoadFolderInfoLambda> continuation) {
        super(2, (ta.e_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final ta.e_2<qa.m_2> p(Object value, ta.e_2<?> completion) {

        return (ta.e_2<qa.m_2>) (ta.e_2) new LoadFolderInfoLambda(this.fragment, (ta.e_2) completion);
    }

    @Override
    public Object i(Object p1, Object p2) {
        // Each invocation runs on a fresh instance, so the captured fragment is the only shared
        // state.
        LoadFolderInfoLambda lambda = new LoadFolderInfoLambda(this.fragment, (ta.e_2) p2);
        qa.m_2 unit = qa.m_2.a;
        lambda.r(unit);
        return unit;
    }

    @Override
    public final Object r(Object result) {
        l8.z0_2.u(result);
        // With a null folder there is nothing to show, so the screen navigates back.
        if (this.fragment.folderInfo == null) {
            NavController controller = NavHostFragment.findNavController(this.fragment);

            controller.h();
        } else {
            ItemRowBinding binding = this.fragment.binding;

            TextView textView = binding.titleView;

            FolderWithMedia folderInfo = this.fragment.folderInfo;

            textView.setText(folderInfo.folder.name);
            folderInfo = this.fragment.folderInfo;

            Media coverMedia = folderInfo.getCoverMedia();

            // If a folder has no cover, the image view keeps its current content.
            if (coverMedia != null) {
                binding = this.fragment.binding;

                AppCompatImageView imageFolder = binding.imageFolder;

                String thumbnailPath = coverMedia.getThumbnailPath();

                // The cover is loaded from its thumbnail path, not from the full media.
                EncryptedImageLoader.loadPath(imageFolder, thumbnailPath, 0.0F, null, 6);
            }
        }

        return qa.m_2.a;
    }
}
