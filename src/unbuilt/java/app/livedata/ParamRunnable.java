/*
 * Holds up to two objects and an int under a kind tag, so one class can serve as a mapper, a
 * guarded section and a listener event. Each constructor fixes a kind: 1 for an upload reschedule,
 * 2 for a position discontinuity, 3 for an analytics event. Each interface method casts the fields
 * to the types it expects.
 */
package app.livedata;

import android.content.ContentValues;

import analytics.AnalyticsCallback;
import function.Mapper;
import player.MediaItem;
import player.Player;
import player.PlayerImpl;
import playerutil.ListenerGroup;
import scheduling.UploadRunner;
import sqlite.SqlDatabase;
import sync.Guard;
import transport.Destination;

public final class ParamRunnable implements Mapper, Guard.Section, ListenerGroup.Event{
    public final int kind;
    public final int index;
    public final Object first;
    public final Object second;
    public ParamRunnable(UploadRunner runner, Destination destination, int attempt) {
        kind = 1;
        this.first = runner;
        this.second = destination;
        this.index = attempt;
    }

    public ParamRunnable(AnalyticsCallback.EventInfo eventInfo, MediaItem mediaItem, int index){
        kind = 3;
        this.first = eventInfo;
        this.second = mediaItem;
        this.index = index;
    }

    @Override
    public void accept(Object obj) {
        int reason;
        switch (kind){
            // For kind 2, index is the discontinuity reason. It goes to both listener callbacks,
            // the reason-only one first and then the one with old and new positions.
            case 2:
                reason = index;
                Player.PositionInfo oldPosition = (Player.PositionInfo) first;
                Player.PositionInfo newPosition = (Player.PositionInfo) second;
                Player.PlayerListener Player = (Player.PlayerListener) obj;
                int flags = PlayerImpl.FLAGS;
                Player.onDiscontinuity(reason);
                Player.onPositionDiscontinuity(oldPosition, newPosition, reason);
                break;
            // Kind 3 lands here, and only the no-argument onChanged is called on the callback.
            default:
                AnalyticsCallback.EventInfo eventInfo = (AnalyticsCallback.EventInfo) first;
                MediaItem mediaItem = (MediaItem) second;
                AnalyticsCallback callback = (AnalyticsCallback) obj;
                callback.onChanged();
                return;
        }
    }


    @Override
    public Object transform(Object obj) {
        // first is cast to a table name, second to ContentValues, and index is the conflict
        // argument; the insert result is returned.
        String str = (String) first;

        int conflict = index;
        ContentValues contentValues = (ContentValues) second;
        return ((SqlDatabase) obj).insert(str, conflict, contentValues);
    }

    public ParamRunnable(int index, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.kind = 2;
        this.index = index;
        this.first = oldPosition;
        this.second = newPosition;
    }

    @Override
    public Object execute(){
        UploadRunner runner = (UploadRunner) first;
        Destination destination = (Destination) second;
        int attempt = index;
        // Reschedules the same destination with the next attempt number, so attempt 2 is scheduled
        // as 3; nothing is returned.
        runner.scheduler.schedule(destination, attempt +1);
        return null;
    }
}
