/*
 * Handles a click that needs two objects captured at bind time: a dialog plus the folder or input
 * binding it acts on, or an ad plus the view that shows it. The constructor's type code picks the
 * branch in onClick and the casts of first and second. A folder choice or typed text is handed to
 * the dialog's callback before the dialog is dismissed. An ad click opens the ad's package in the
 * app store, with the store's web page as fallback.
 */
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 3:
                MoveItemDialog moveItemDialog = (MoveItemDialog) this.first;
                FolderWithMedia folderWithMedia = (FolderWithMedia) this.second;
                // The callback is called without a null check, then the dialog closes; the folder
                // passed is the one captured at construction.
                moveItemDialog.onFolderSelected.invoke(folderWithMedia);
                moveItemDialog.dismiss();
                return;
            case 2:
                EditDialog editDialog = (EditDialog) this.first;
                DialogInputBinding dialogInputBinding = (DialogInputBinding) this.second;
                Function1<String, Unit> labelCallback = editDialog.callback;
                if (labelCallback != null) {
                    // The text is read only at click time, so the callback gets what was typed
                    // last; with no callback the dialog still closes without reading it.
                    String label = ((EditText) dialogInputBinding.inputField).getText().toString();
                    labelCallback.invoke(label);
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
                    // The ad id goes into the market link as the referrer; the web fallback below
                    // carries only the package name.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName + "&referrer=" + masterAd.adId));
                    // FLAG_ACTIVITY_NEW_TASK is needed because the view's
                    // context is not required to be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adView.getContext().startActivity(intent);
                    return;
                } catch (ActivityNotFoundException notFound) {
                    // Reached when no installed app handles the market scheme; the same package is
                    // then opened as a web address instead.
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adView.getContext().startActivity(intent2);
                    return;
                }
            default:
                return;
        }
    }
}
