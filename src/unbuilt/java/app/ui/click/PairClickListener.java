package app.ui.click;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.ads.ImageLoader;
import app.ads.ImageLoaderHolder;
import app.ads.MasterAd;
import app.dialog.EditDialog;
import app.dialog.MoveItemDialog;
import app.folder.dao.FolderWithMedia;

import databinding.DialogInputBinding;

import m5.s_2;

import x3.f0_2;
import x3.p1_2;
import x3.y0_2;

/**
 * Holds two related objects. Type decides how both first and second are cast.
 */
public final class PairClickListener implements View.OnClickListener {

    public final Object second;
    public final Object first;
    public final int type;

    // 生成的构造函数处理不同的对象类型
    public PairClickListener(MoveItemDialog first, FolderWithMedia second) {
        this.first = first;
        this.second = second;
        this.type = 3;
    }

    public PairClickListener(EditDialog first, DialogInputBinding second) {
        this.first = first;
        this.second = second;
        this.type = 2;
    }

    public PairClickListener(MasterAd first, View second) {
        this.first = first;
        this.second = second;
        this.type = 1;
    }

    public PairClickListener(com.google.android.exoplayer2.ui.d_2.l_2 first, com.google.android.exoplayer2.ui.d_2.k_2 second) {
        this.first = first;
        this.second = second;
        this.type = 0;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 3:
                MoveItemDialog moveItemDialog = (MoveItemDialog) this.first;
                FolderWithMedia folderWithMedia = (FolderWithMedia) this.second;
                int moveItemDialog_initialValue = MoveItemDialog.initialValue;
                // onFolderSelected is called without a null check, so it must be set before this
                // listener is used. The dialog closes after the callback runs.
                moveItemDialog.onFolderSelected.a(folderWithMedia);
                moveItemDialog.dismiss();
                return;
            case 2:
                EditDialog editDialog = (EditDialog) this.first;
                DialogInputBinding dialogInputBinding = (DialogInputBinding) this.second;
                int editDialog_initialValue = EditDialog.initialValue;
                bb.l_2<String, qa.m_2> labelCallback = editDialog.callback;
                // Text is read only when a callback is set. The dialog is dismissed either way.
                if (labelCallback != null) {
                    String label = ((EditText) dialogInputBinding.inputField).getText().toString();
                    labelCallback.a(label);
                }
                editDialog.dismiss();
                return;
            case 1:
                MasterAd masterAd = (MasterAd) this.first;
                View adView = (View) this.second;
                ImageLoader imageLoader = ImageLoaderHolder.imageLoader;
                String packageName = masterAd.packageName;
                // 先尝试用应用商店打开，失败时改用网页地址
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName + "&referrer=" + masterAd.adId));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the view's
                    // context is not required to be an Activity.
                    intent.addFlags(268435456);
                    adView.getContext().startActivity(intent);
                    return;
                } catch (ActivityNotFoundException notFound) {
                    // The web fallback carries only the package id, not the referrer.
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    intent2.addFlags(268435456);
                    adView.getContext().startActivity(intent2);
                    return;
                }
            default:
                com.google.android.exoplayer2.ui.d_2.l_2 trackAdapter = (com.google.android.exoplayer2.ui.d_2.l_2) this.first;
                com.google.android.exoplayer2.ui.d_2.k_2 trackInfo = (com.google.android.exoplayer2.ui.d_2.k_2) this.second;
                y0_2 player = trackAdapter.this$0.g0;
                // With no player attached, nothing changes and B0 stays open.
                if (player != null) {
                    j5.m_2 parameters = player.Q();
                    j5.l_2 currentOverrides = parameters.L;
                    p1_2 tracks = trackInfo.a;
                    int groupIndex = trackInfo.b;
                    j5.l_2.b_2 selectedOverride = new j5.l_2.b_2(trackInfo.d, t8.n_2.z(Integer.valueOf(trackInfo.e)));
                    t8.o_2 overrides = currentOverrides.p;
                    HashMap overrideMap = new HashMap<>(overrides);
                    int groupType = tracks.p.get(groupIndex).r;
                    f0_2[] formats = selectedOverride.p.q;
                    int selectedTrackType = s_2.g(formats[0].A);
                    // Existing overrides of the same track type as the chosen track are removed,
                    // so after the put below only the new override covers that type.
                    Iterator iterator = overrideMap.values().iterator();
                    while (iterator.hasNext()) {
                        if (s_2.g(((j5.l_2.b_2) iterator.next()).p.q[0].A) == selectedTrackType) {
                            iterator.remove();
                        }
                    }
                    overrideMap.put(selectedOverride.p, selectedOverride);
                    t8.n_2<p1_2.a_2> groups = tracks.p;
                    // Every other group sharing groupType gets its own entry built with t8.f0_2.t.
                    // The chosen group is skipped by index, so its override above is kept.
                    for (int index = 0; index < groups.size(); index++) {
                        p1_2.a_2 group = groups.get(index);
                        if (index != groupIndex && group.r == groupType) {
                            w4.f0_2 trackGroup = group.p;
                            j5.l_2.b_2 otherOverride = new j5.l_2.b_2(trackGroup, (List) t8.f0_2.t);
                            overrideMap.put(otherOverride.p, otherOverride);
                        }
                    }
                    j5.l_2 newOverrides = new j5.l_2(overrideMap, null);
                    y0_2 player2 = trackAdapter.this$0.g0;
                    // The player is read from the field again. requireNonNull throws if it has
                    // become null since the check above.
                    Objects.requireNonNull(player2);
                    player2.t(parameters.b().f(newOverrides).a());
                    trackAdapter.i(trackInfo.f);
                    trackAdapter.this$0.B0.dismiss();
                    return;
                }
                return;
        }
    }
}
