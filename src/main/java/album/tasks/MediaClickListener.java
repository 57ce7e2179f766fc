/*
 * Forwards a tap on a media row to the adapter's onItemClickListener, passing the holder, media
 * index and media captured at bind time. The listener is read when the tap happens, so a callback
 * set after binding still receives taps.
 */
package album.tasks;

import android.view.View;

import master.app.photo.vault.database.Media;

public final class MediaClickListener implements View.OnClickListener {
   public final MediaAlbumAdapter adapter;

   public final MediaViewHolder holder;

   public final int position;

   public final Media media;

   public MediaClickListener(MediaAlbumAdapter adapter,
                      MediaViewHolder holder,
                      int position,
                      Media media) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
      this.media = media;
   }

   @Override
   public final void onClick(View view) {
      kotlin.jvm.functions.Function3 listener = this.adapter.onItemClickListener;
      if (listener != null) {
         listener.invoke(this.holder, this.position, this.media);
      }
   }
}
