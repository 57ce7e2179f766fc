/*
 * Forwards a long press on a media row to the adapter's onItemLongClickListener, passing the
 * holder, media index and media captured at bind time. The listener is read when the press
 * happens.
 */
package album.tasks;

import android.view.View;

import master.app.photo.vault.database.Media;

public final class MediaLongClickListener implements View.OnLongClickListener {
   public final MediaAlbumAdapter adapter;

   public final MediaViewHolder holder;

   public final int position;

   public final Media media;

   public MediaLongClickListener(MediaAlbumAdapter adapter,
                          MediaViewHolder holder,
                          int position,
                          Media media) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
      this.media = media;
   }

   @Override
   public final boolean onLongClick(View view) {
      kotlin.jvm.functions.Function3 listener = this.adapter.onItemLongClickListener;
      // The press counts as consumed only when the callback returns true; with no callback, or a
      // null result, it is not consumed.
      boolean handled = false;
      if (listener != null) {
         Boolean result = (Boolean) listener.invoke(this.holder, this.position, this.media);
         if (result != null) {
            handled = result;
         }
      }
      return handled;
   }
}
