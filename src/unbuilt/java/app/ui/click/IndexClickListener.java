package app.ui.click;

import android.view.View;

import mediapicker.MediaPickerAdapter;

import trash.TrashAdapter;

/**
 * Type picks which owner cast runs. position is captured at construction, so a listener kept after
 * items shift acts on the old index.
 */
public final class IndexClickListener implements View.OnClickListener {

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

    public IndexClickListener(com.google.android.exoplayer2.ui.d_2.e_2 owner, int position) {
        this.owner = owner;
        this.position = position;
        this.type = 0;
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
                // Only the toggled row is notified.
                trashAdapter.a.c(pos, 1);
                bb.l_2 trashListener = trashAdapter.onSelectionChanged;
                if (trashListener != null) {
                    // The trash listener gets the single toggled position.
                    trashListener.a(pos);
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
                mediaPickerAdapter.a.c(pos2, 1);
                bb.l_2 pickerListener = mediaPickerAdapter.onSelectionChanged;
                if (pickerListener != null) {
                    // The picker listener gets the whole selection set, not the toggled position.
                    pickerListener.a(mediaPickerAdapter.selectedPositions);
                    return;
                }
                return;
            default:
                com.google.android.exoplayer2.ui.d_2.e_2 speedAdapter = (com.google.android.exoplayer2.ui.d_2.e_2) this.owner;
                int selected = this.position;
                // Picking the option that is already current skips the speed change but still
                // closes the dialog.
                if (selected != speedAdapter.f) {
                    // 选项值以百分之一为单位存储
                    float speed = speedAdapter.e[selected] / 100.0f;
                    com.google.android.exoplayer2.ui.d_2.b(speedAdapter.this$0, speed);
                }
                // 关闭对话框
                speedAdapter.this$0.B0.dismiss();
                return;
        }
    }
}
