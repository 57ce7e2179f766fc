/*
 * One listener per clicking view. Each keeps a callback and a source id, and on click it passes
 * both along with the clicked view. A single callback can therefore serve many views and tell them
 * apart by id.
 */
package listener;

import android.view.View;

/**
 * Data binding's generated click callback: a click on the bound view is handed to the binding with
 * the id the binding gave this listener.
 */
public final class ClickCallbackListener implements View.OnClickListener {

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickCallbackListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(sourceId, view);
    }
}
