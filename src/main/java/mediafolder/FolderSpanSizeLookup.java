/*
 * When the adapter has a header, the ad row at position 0 spans two columns; every other row spans
 * one.
 */
package mediafolder;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FolderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MediaBaseFolderFragment fragment;

    public FolderSpanSizeLookup(MediaBaseFolderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return this.fragment.getAdapter().hasHeader && position == 0 ? 2 : 1;
    }
}
