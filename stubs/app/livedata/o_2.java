// Stand-in under the name the decompiled Room code calls: androidx.room.CoroutinesRoom.execute.
package app.livedata;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class o_2 {
    private o_2() {
    }

    public static <R> Object b(RoomDatabase db, boolean inTransaction, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, inTransaction, callable, continuation);
    }

    public static <R> Object a(RoomDatabase db, boolean inTransaction, CancellationSignal signal, Callable<R> callable,
            Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, inTransaction, signal, callable, continuation);
    }
}
