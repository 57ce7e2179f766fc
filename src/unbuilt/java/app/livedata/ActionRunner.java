/*
 * Packs a kind code and two payload objects into one callback object that can act as a SQL step, a
 * player or analytics listener event, a task continuation, a subscription fan-out or a remote
 * config fetch recorder. Each constructor fixes the kind and stores its two arguments in first and
 * second. The interface method the caller then invokes casts those fields back to the types that
 * kind implies. apply and accept branch on kind, while the remaining methods assume the single
 * kind that feeds them, so each instance must be paired with the method meant for its kind.
 */
package app.livedata;

import android.util.SparseArray;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Date;
import java.util.Objects;

import analytics.AnalyticsCollector;
import analytics.AnalyticsListener;
import app.listener.Callbacks;
import app.listener.Subscription;
import arch.Function;
import components.Defaults;
import config.FetchThrottledException;
import crashlytics.CrashSessionInfo;
import decoder.DecoderCounters;
import media.VideoSize;
import player.MediaMetadata;
import player.Metadata;
import player.PlaybackException;
import player.PlaybackParameters;
import player.Player;
import player.PlayerImpl;
import player.Tracks;
import reportjson.ReportJson;
import reports.ReportSender;
import scheduling.Uploader;
import source.MediaLoadData;
import sqlite.SupportDatabase;
import sqlite.SupportStatement;
import sync.SyncGuard;
import tasks.AuthTask;
import tasks.Continuation;
import tasks.TaskCompletionSource;
import trackselection.TrackSelectionArray;
import util.FlagSet;
import util.ListenerSet;

/**
 * Every method trusts kind: calling one on an instance built for a different kind either makes its
 * casts of first, second or the argument throw ClassCastException, or, in accept, sends the call
 * down another branch.
 */
final public class ActionRunner implements
        Function, SyncGuard.CriticalSection, ListenerSet.Event,
        ListenerSet.IterationFinishedEvent, Callbacks.Callback, Continuation,
        BottomNavigationView.a_2 {

    /**
     * Branch selector fixed by the constructor; the constructors here use 2 through 16, and apply
     * gives 0 its own case.
     */
    public final int kind;

    /**
     * First payload; its runtime type depends on kind, e.g. the Uploader for kind 2 or the
     * TaskCompletionSource for kind 14.
     */
    public final Object first;

    /**
     * Second payload, paired with first; e.g. the Iterable of events for kind 2 or the fetch Date
     * for kind 15.
     */
    public final Object second;

    @Override
    public Object apply(Object obj) {
        // Kind 0 runs a one-shot statement; every other kind compiles a statement, binds its
        // arguments and hands it to a follow-up Function.
        switch (this.kind) {
            // For kind 0, first holds the SQL text and second the array of bind values, and
            // nothing is returned.
            case 0:
                ((SupportDatabase) obj).execSQL((String) this.first, (Object[]) this.second);
                return null;
            default:
                // Here first must be a SqlStatementArgs and second the Function that receives the
                // compiled statement.
                WrappedDatabase.SqlStatementArgs readData = (WrappedDatabase.SqlStatementArgs) this.first;
                Function new_flags = (Function) this.second;
                SupportStatement statement = ((SupportDatabase) obj).compileStatement(readData.sql);
                // Bind positions are 1-based, so list index 0 binds parameter 1; with bindArgs
                // [null, 5L, "a"] the calls are bindNull(1), bindLong(2, 5) and bindString(3,
                // "a").
                for (int index = 0; index < readData.bindArgs.size(); index++) {
                    int position = index + 1;
                    Object arg = readData.bindArgs.get(index);
                    // Only null, Long, Double, String and byte[] are bound; a value of any other
                    // type, such as an Integer, leaves its parameter untouched.
                    if (arg == null) {
                        statement.bindNull(position);
                    } else if (arg instanceof Long) {
                        statement.bindLong(position, ((Long) arg).longValue());
                    } else if (arg instanceof Double) {
                        statement.bindDouble(position, ((Double) arg).doubleValue());
                    } else if (arg instanceof String) {
                        statement.bindString(position, (String) arg);
                    } else if (arg instanceof byte[]) {
                        statement.bindBlob(position, (byte[]) arg);
                    }
                }
                // The follow-up Function receives the statement with all bindings applied, and
                // whatever it returns becomes the result of apply.
                return new_flags.apply(statement);
        }
    }

    @Override
    public void accept(Object obj) {
        // The argument is the listener being notified; kind decides its type and which callback
        // fires.
        switch (this.kind) {
            case 3 : {
                // Kind 3 is the only branch that passes payload data on: the listener gets the
                // track groups and the selection array.
                final Tracks trackGroups = (Tracks) this.first;
                final TrackSelectionArray trackSelections = (TrackSelectionArray) this.second;
                final Player.PlayerListener listener = (Player.PlayerListener) obj;
                final int marker = PlayerImpl.MARKER;
                listener.onTracksChanged(trackGroups.groups, trackSelections);
                break;
            }
            // Kinds 4 and 6 to 11 cast first to the event time and second to a payload, but call
            // argument-free AnalyticsListener methods, so only the choice of callback depends on
            // the kind.
            case 4 : {
                final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                final DecoderCounters decoderCounters = (DecoderCounters) this.second;
                final AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onDecoderEnabled();
                break;
            }
            case 6 : {
                final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                final PlaybackException error = (PlaybackException) this.second;
                final AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onPlayerError();
                break;
            }
            case 7 : {
                final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                final MediaLoadData mediaLoadData = (MediaLoadData) this.second;
                final AnalyticsListener listener = (AnalyticsListener) obj;
                // Kind 7 fires two callbacks in order: onMediaLoadData, then onMediaDataType.
                listener.onMediaLoadData();
                final int dataType = mediaLoadData.dataType;
                listener.onMediaDataType();
                break;
            }
            case 8 : {
                final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                final PlaybackParameters playbackParameters = (PlaybackParameters) this.second;
                final AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onPlaybackParametersChanged();
                break;
            }
            case 9 : {
                final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                final Metadata metadata = (Metadata) this.second;
                final AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onMetadata();
                break;
            }
            case 10 : {
                final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                final MediaMetadata mediaMetadata = (MediaMetadata) this.second;
                final AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onMediaMetadataChanged();
                break;
            }
            case 11 : {
                final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                final Player.Commands availableCommands = (Player.Commands) this.second;
                final AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onAvailableCommandsChanged();
                break;
            }
            // Kind 12, built from a VideoSize, lands here, and so does every kind without its own
            // case, so first must be an EventTime and second a VideoSize.
            default : {
                final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                final VideoSize videoSize = (VideoSize) this.second;
                final AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onVideoSizeChanged();
                break;
            }
        }
    }

    /**
     * Kind 14 completion handler: a non-null exception fails the pending task, otherwise the task
     * succeeds with the stored CrashSessionInfo, so exactly one of setException or setResult is
     * called.
     */
    public void handleResult(Exception exc) {
        TaskCompletionSource source = (TaskCompletionSource) this.first;
        CrashSessionInfo crashlyticsProcess = (CrashSessionInfo) this.second;
        ReportJson transform = ReportSender.TRANSFORM;
        if (exc != null) {
            source.setException(exc);
        } else {
            source.setResult(crashlyticsProcess);
        }
    }

    /**
     * Kind 5: gathers the event time the collector recorded for each flag into a SparseArray sized
     * to the flag count, then notifies the listener through onEvents.
     */
    @Override
    public void onChanged(Object obj, FlagSet flags) {
        AnalyticsCollector collector = (AnalyticsCollector) this.first;
        Player player = (Player) this.second;
        AnalyticsListener listener = (AnalyticsListener) obj;
        SparseArray<AnalyticsListener.EventTime> eventTimes = collector.eventTimes;
        SparseArray array = new SparseArray<>(flags.size());
        // For flags {1, 4} the array receives keys 1 and 4 with the collector's event times; a
        // flag with no recorded event time makes requireNonNull throw NullPointerException before
        // the listener is called.
        for (int i = 0; i < flags.size(); i++) {
            int flag = flags.get(i);
            AnalyticsListener.EventTime eventTime = eventTimes.get(flag);
            Objects.requireNonNull(eventTime);
            array.append(flag, eventTime);
        }
        listener.onEvents();
    }

    /**
     * Kind 2: passes the whole Iterable to recordSuccess on the uploader's event store in one
     * call; the null return carries no value.
     */
    @Override
    public Object run() {
        Uploader uploader = (Uploader) this.first;
        Iterable collection = (Iterable) this.second;
        uploader.eventStore.recordSuccess(collection);
        return null;
    }

    /**
     * Kind 13: fans one subscription out to two callbacks, so the first callback always sees it
     * before the second.
     */
    @Override
    public void onSubscribe(Subscription subscription) {
        Callbacks.Callback<Object> callback = (Callbacks.Callback) this.first;

        Callbacks.Callback<Object> nextCallback = (Callbacks.Callback) this.second;

        Callbacks.Callback<Object> defaultCallback = Defaults.CALLBACK;
        callback.onSubscribe(subscription);
        nextCallback.onSubscribe(subscription);
    }

    /**
     * Kind 15: records the outcome of a remote config fetch in the handler's metadata store, then
     * returns the same task so a chained step sees the original result.
     */
    @Override
    public Object processFetchResult(AuthTask authTask) {
        Date date = (Date) this.second;
        int[] ints = com.google.firebase.remoteconfig.internal.a_2.j;
        com.google.firebase.remoteconfig.internal.a_2 configFetchHandler = (com.google.firebase.remoteconfig.internal.a_2) this.first;
        configFetchHandler.getClass();
        // Success writes status -1 together with the fetch Date in milliseconds; e.g. a Date of
        // 1000 ms stores 1000 as last_fetch_time_in_millis.
        if (authTask.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadataStore = configFetchHandler.g;
            // Each write holds the lock object b, so concurrent status updates on the same store
            // do not interleave.
            synchronized (metadataStore.b) {
                metadataStore.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            // A failure caused by FetchThrottledException stores 2, any other exception stores 1,
            // and a failed task without an exception writes nothing; the fetch time is updated
            // only on success.
            Exception exception = authTask.getException();
            if (exception != null) {
                if (exception instanceof FetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.b_2 metadataStore = configFetchHandler.g;
                    synchronized (metadataStore.b) {
                        metadataStore.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 metadataStore = configFetchHandler.g;
                    synchronized (metadataStore.b) {
                        metadataStore.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return authTask;
    }

    /**
     * Kind 2 pairs an Uploader with the events that run() hands to its event store.
     */
    public ActionRunner(Uploader uploader, Iterable iterable) {
        this.kind = 2;
        this.first = uploader;
        this.second = iterable;
    }

    public ActionRunner(Tracks tracks, TrackSelectionArray trackSelectionArray) {
        this.kind = 3;
        this.first = tracks;
        this.second = trackSelectionArray;
    }

    public ActionRunner(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
        this.kind = 4;
        this.first = eventTime;
        this.second = decoderCounters;
    }

    /**
     * Kind 5 is served by onChanged rather than accept.
     */
    public ActionRunner(AnalyticsCollector collector, Player player) {
        this.kind = 5;
        this.first = collector;
        this.second = player;
    }

    public ActionRunner(AnalyticsListener.EventTime eventTime, PlaybackException playbackException) {
        this.kind = 6;
        this.first = eventTime;
        this.second = playbackException;
    }

    public ActionRunner(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
        this.kind = 7;
        this.first = eventTime;
        this.second = mediaLoadData;
    }

    public ActionRunner(AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
        this.kind = 8;
        this.first = eventTime;
        this.second = playbackParameters;
    }

    public ActionRunner(AnalyticsListener.EventTime eventTime, Metadata metadata) {
        this.kind = 9;
        this.first = eventTime;
        this.second = metadata;
    }

    public ActionRunner(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
        this.kind = 10;
        this.first = eventTime;
        this.second = mediaMetadata;
    }

    public ActionRunner(AnalyticsListener.EventTime eventTime, Player.Commands commands) {
        this.kind = 11;
        this.first = eventTime;
        this.second = commands;
    }

    public ActionRunner(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        this.kind = 12;
        this.first = eventTime;
        this.second = videoSize;
    }

    /**
     * Kind 13 is served by onSubscribe; the order of the two arguments sets the notification
     * order.
     */
    public ActionRunner(Callbacks.Callback callback, Callbacks.Callback callback2) {
        this.kind = 13;
        this.first = callback;
        this.second = callback2;
    }

    /**
     * Kind 14 is served by handleResult.
     */
    public ActionRunner(TaskCompletionSource taskCompletionSource, CrashSessionInfo crashSessionInfo) {
        this.kind = 14;
        this.first = taskCompletionSource;
        this.second = crashSessionInfo;
    }

    /**
     * Kind 15 is served by processFetchResult; on success the Date becomes the stored fetch time.
     */
    public ActionRunner(com.google.firebase.remoteconfig.internal.a_2 configFetchHandler, Date date) {
        this.kind = 15;
        this.first = configFetchHandler;
        this.second = date;
    }

    public ActionRunner(SparseArray sparseArray, androidx.fragment.app.d0_2 fragment) {
        this.kind = 16;
        this.first = sparseArray;
        this.second = fragment;
    }
}
