/*
 * Toggles the selection of one adapter row when it is clicked, for either a trash adapter or a
 * media picker adapter, with the constructor's type code choosing the cast of owner. Each click
 * adds the stored position to the adapter's selected positions if it is absent, or removes it if
 * present. It then redraws just that row and reports to the adapter's optional selection callback.
 */
package app.ui.click;

import android.view.View;

import kotlin.jvm.functions.Function1;

import mediapicker.MediaPickerAdapter;

import trash.TrashAdapter;

public final class IndexClickListener implements View.OnClickListener {

    /**
     * Captured when the listener is built, so it stays the index the row had at that time.
     */
    public final int position;
    public final Object owner;
    public final int type;

    // 生成的构造函数处理不同的对象类型
    public IndexClickListener(TrashAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
        this.type = 2;
    }

    public IndexClickListener(MediaPickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
        this.type = 1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 2:
                TrashAdapter trashAdapter = (TrashAdapter) this.owner;
                int pos = this.position;
                // 检查位置是否已经被选中
                if (trashAdapter.selectedPositions.contains(pos)) {
                    // 取消选中
                    trashAdapter.selectedPositions.remove(Integer.valueOf(pos));
                } else {
                    // 选中
                    trashAdapter.selectedPositions.add(Integer.valueOf(pos));
                }
                // A range of one item redraws only the toggled row, so its selected look updates.
                trashAdapter.notifyItemRangeChanged(pos, 1);
                // The trash callback receives the toggled position itself, while the media picker
                // callback below receives the whole selection.
                Function1 trashListener = trashAdapter.onSelectionChanged;
                if (trashListener != null) {
                    trashListener.invoke(pos);
                    return;
                }
                return;
            case 1:
                MediaPickerAdapter mediaPickerAdapter = (MediaPickerAdapter) this.owner;
                int pos2 = this.position;
                // 检查位置是否已经被选中
                if (mediaPickerAdapter.selectedPositions.contains(pos2)) {
                    // 取消选中
                    mediaPickerAdapter.selectedPositions.remove(pos2);
                } else {
                    // 选中
                    mediaPickerAdapter.selectedPositions.add(pos2);
                }
                mediaPickerAdapter.notifyItemRangeChanged(pos2, 1);
                Function1 pickerListener = mediaPickerAdapter.onSelectionChanged;
                if (pickerListener != null) {
                    pickerListener.invoke(mediaPickerAdapter.selectedPositions);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
