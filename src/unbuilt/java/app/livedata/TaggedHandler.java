/*
 * Implements nine callback interfaces in one class whose instances differ only by an int kind
 * fixed at construction, and fourteen static constants cover kinds 0 to 13. transform, release and
 * fromBundle switch on kind to pick unrelated actions, while the other methods behave the same for
 * every kind. fromBundle is the largest path: it rebuilds live settings, a rating, track group
 * info or a caption from a Bundle, using a default for each missing key. Instances hold no mutable
 * state.
 */
package app.livedata;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import captions.Caption;
import checks.Intrinsics;
import components.Registry;
import app.listener.Callbacks;
import deferred.Writer;
import dispatch.Dispatcher;
import encoding.PayloadFormat;
import eventstore.EventStore;
import filter.ExcludedEntry;
import function.Mapper;
import logging.AppLogger;
import master.app.photo.vault.calculator.CalculatorActivity;
import mediasource.LoadQueue;
import mediasource.TrackGroupList;
import platform.InfoExtractor;
import player.LikeRating;
import player.MediaItem;
import player.Packable;
import player.PercentRating;
import player.PlaybackParameters;
import player.RatingBase;
import player.StarRating;
import player.ThumbsRating;
import playerutil.BundleUtils;
import playerutil.Condition;
import reportjson.ReportParser;
import reports.CrashReport;
import serialization.ReportJson;
import session.SessionEvents;
import sqlite.SqlDatabase;
import strings.TextBuilder;
import sync.SyncException;
import tasks.AuthTask;
import tasks.CompletionListener;

public final class TaggedHandler implements Mapper, EventStore.Operation, Packable.Creator, Condition, InfoExtractor, Dispatcher.Listener, Callbacks.Callback, ReportParser.Reader, CompletionListener {
    /**
     * Each constant differs only in kind, which selects the branch taken in transform, release and
     * fromBundle.
     */
    public static final TaggedHandler INSTALLER_NAME = new TaggedHandler(0);
    public static final TaggedHandler LOCK_TIMEOUT = new TaggedHandler(1);
    public static final TaggedHandler TIMING_BUNDLE = new TaggedHandler(2);
    public static final TaggedHandler RATING_BUNDLE = new TaggedHandler(3);
    public static final TaggedHandler TRACK_GROUP_STATE = new TaggedHandler(4);
    public static final TaggedHandler CUE_STATE = new TaggedHandler(5);
    public static final TaggedHandler SUBTITLE_STATE = new TaggedHandler(6);
    public static final TaggedHandler TEXT_STATE = new TaggedHandler(7);
    public static final TaggedHandler METADATA_STATE = new TaggedHandler(8);
    public static final TaggedHandler PLAYBACK_STATE = new TaggedHandler(9);
    public static final TaggedHandler ERROR_STATE =  new TaggedHandler(10);
    /**
     * kind is set once in the constructor, and a switch that does not list a kind falls to its
     * default branch.
     */
    public final int kind;
    public static final TaggedHandler ATTRIBUTE_STATE = new TaggedHandler(11);
    public static final TaggedHandler CALCULATOR_STATE = new TaggedHandler(12);
    public static final TaggedHandler PAYLOAD_STATE = new TaggedHandler(13);

    @Override
    public String getInstallerName(Object context) {
        Context activity = (Context) context;
        String name = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
        // A null installer name yields an empty string; a non-null one is passed through
        // FirebaseCommonRegistrar.a.
        return name != null ? FirebaseCommonRegistrar.a(name) : "";
    }

    @Override
    public Object transform(Object t) {
        switch(kind) {
            // Kind 0 ignores its argument and returns null.
            case 0:
                SqlDatabase config = (SqlDatabase) t;
                return null;
            // Kind 1 always throws, with the given Throwable as the cause of the SyncException.
            case 1:
                Throwable th = (Throwable) t;
                PayloadFormat hiddenApiHelper = EventStore.DEFAULT_FORMAT;
                throw new SyncException("Timed out while trying to acquire the lock.", th);
            // Every other kind encodes the argument as a CrashReport to text and returns its UTF-8
            // bytes; an argument of another type fails the cast.
            default:
                CrashReport value = (CrashReport) t;
            return  ReportJson.ENCODER.encode(value).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public void release(Object obj) {
        switch (kind) {
            // Kind 5 forwards to a session event handler; every other kind expects a LoadQueue
            // entry and invokes its callback.
            case 5:
                ((SessionEvents.Handler) obj).onEvent();
                break;
            default:
                ((LoadQueue.Entry) obj).callback.invoke();
                break;
        }

    }

    @Override
    public void onFetchComplete(AuthTask e){

        int mode = CalculatorActivity.MODE;
        // Throws if the completed task is null; otherwise the method only logs.
        Intrinsics.checkNotNull(e, "it");
        AppLogger.log("cal_activity", "fetch complete.");

    }

    public TaggedHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean apply(Object obj) {
        switch (kind) {
            default:
                // The result is the same for every kind: anything except an ExcludedEntry passes,
                // null included, because instanceof is false for null.
                return !(obj instanceof ExcludedEntry);
        }
    }

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        // Delegates to ReportParser.parse, and IOExceptions from the reader propagate.
        return ReportParser.parse(jsonReader);
    }


    @Override
    public void onWriter(Writer writer) {
        Callbacks.Callback<Object> callback = Registry.DEFAULT_CALLBACK;

    }


    @Override
    public Packable fromBundle(Bundle bundle) {
        // Only the caption branch uses this. It stays true only when key 13 is present and the key
        // 14 flag is true.
        boolean colorSet = true;
        switch (kind){
            case 2:
                // Kind 2: each of the five fields falls back to a default when its key is missing,
                // -9223372036854775807L for the three longs and -3.4028235E38f for the two floats.
                return new MediaItem.LiveSettings(bundle.getLong(MediaItem.LiveSettings.fieldKey(0),-9223372036854775807L), bundle.getLong(MediaItem.LiveSettings.fieldKey(1), -9223372036854775807L), bundle.getLong(MediaItem.LiveSettings.fieldKey(2), -9223372036854775807L), bundle.getFloat(MediaItem.LiveSettings.fieldKey(3), -3.4028235E38f), bundle.getFloat(MediaItem.LiveSettings.fieldKey(4), -3.4028235E38f));
                case 3:
                    Packable.Creator<RatingBase> creator = RatingBase.CREATOR;
                    // The rating type is stored under Integer.toString(0, 36), which is "0". A
                    // missing key gives -1, which reaches the exception below.
                    int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                    Packable rating;
                    if (ratingType == 0) {
                        rating = ((TaggedStateHandler) LikeRating.CREATOR).fromBundle(bundle);
                    } else if (ratingType == 1) {
                        rating = ((TaggedBundleHandler) PercentRating.CREATOR).fromBundle(bundle);
                    } else if (ratingType == 2) {
                        rating = ((androidx.room.a_2) StarRating.CREATOR).h(bundle);
                    } else if (ratingType == 3) {
                        rating = ((TaggedBundleHandler) ThumbsRating.CREATOR).fromBundle(bundle);
                    } else {
                        // Types outside 0 to 3 are rejected; type 7, for example, throws with 7 in
                        // the message.
                        throw new IllegalArgumentException(TextBuilder.build(44, "Encountered unknown rating type: ", ratingType));
                    }
                    return (RatingBase) rating;
                case 4:
                    Packable.Creator<PlaybackParameters.GroupInfo> groupCreator = PlaybackParameters.GroupInfo.CREATOR;
                    // The nested track group bundle is required, and requireNonNull throws if it
                    // is absent.
                    TrackGroupList trackGroupArray = BundleUtils.readNullable(TrackGroupList.CREATOR, bundle.getBundle(PlaybackParameters.GroupInfo.fieldKey(0)));
                    Objects.requireNonNull(trackGroupArray);
                    int[] intArray = bundle.getIntArray(PlaybackParameters.GroupInfo.fieldKey(1));
                    // Missing support and selection arrays default to zero-filled arrays sized to
                    // the group count; three groups give {0,0,0} and {false,false,false}.
                    int[] defaultSupport = new int[trackGroupArray.length];
                    if (intArray == null) {
                        intArray = defaultSupport;
                    }
                    // The group type is -1 when its key is missing.
                    int groupType = bundle.getInt(PlaybackParameters.GroupInfo.fieldKey(2), -1);
                    boolean[] booleanArray = bundle.getBooleanArray(PlaybackParameters.GroupInfo.fieldKey(3));
                    boolean[] defaultSelection = new boolean[trackGroupArray.length];
                    if (booleanArray == null) {
                        booleanArray = defaultSelection;
                    }
                    return new PlaybackParameters.GroupInfo(trackGroupArray, intArray, groupType, booleanArray);
                // Any other kind decodes a Caption. Keys come from Caption.fieldKey, and each
                // absent key yields a default rather than an error.
                default:
                    int color;
                    CharSequence charSequence = bundle.getCharSequence(Caption.fieldKey(0));
                    // The ternaries keep the value as read, so an absent text, alignment or bitmap
                    // stays null.
                    CharSequence text = charSequence != null ? charSequence : null;
                    Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Caption.fieldKey(1));
                    Layout.Alignment textAlignment = alignment != null ? alignment : null;
                    Layout.Alignment secondAlignment = (Layout.Alignment) bundle.getSerializable(Caption.fieldKey(2));
                    Layout.Alignment multiRowAlignment = secondAlignment != null ? secondAlignment : null;
                    Bitmap parcelable = (Bitmap) bundle.getParcelable(Caption.fieldKey(3));
                    Bitmap bitmap = parcelable != null ? parcelable : null;
                    float position;
                    int positionType;
                    // Position and its type are read only as a pair. If either key is missing,
                    // both take their defaults, -3.4028235E38f and Integer.MIN_VALUE.
                    if (bundle.containsKey(Caption.fieldKey(4)) && bundle.containsKey(Caption.fieldKey(5))) {
                        position = bundle.getFloat(Caption.fieldKey(4));
                        positionType = bundle.getInt(Caption.fieldKey(5));
                    } else {
                        positionType = Integer.MIN_VALUE;
                        position = -3.4028235E38f;
                    }
                    int positionAnchor = bundle.containsKey(Caption.fieldKey(6)) ? bundle.getInt(Caption.fieldKey(6)) : Integer.MIN_VALUE;
                    float offset = bundle.containsKey(Caption.fieldKey(7)) ? bundle.getFloat(Caption.fieldKey(7)) : -3.4028235E38f;
                    int offsetAnchor = bundle.containsKey(Caption.fieldKey(8)) ? bundle.getInt(Caption.fieldKey(8)) : Integer.MIN_VALUE;
                    float sizeValue;
                    int sizeType;
                    // Size follows the same pair rule, with sizeValue read from key 10 and
                    // sizeType from key 9.
                    if (bundle.containsKey(Caption.fieldKey(10)) && bundle.containsKey(Caption.fieldKey(9))) {
                        sizeValue = bundle.getFloat(Caption.fieldKey(10));
                        sizeType = bundle.getInt(Caption.fieldKey(9));
                    } else {
                        sizeType = Integer.MIN_VALUE;
                        sizeValue = -3.4028235E38f;
                    }
                    float width = bundle.containsKey(Caption.fieldKey(11)) ? bundle.getFloat(Caption.fieldKey(11)) : -3.4028235E38f;
                    float height = bundle.containsKey(Caption.fieldKey(12)) ? bundle.getFloat(Caption.fieldKey(12)) : -3.4028235E38f;
                    if (bundle.containsKey(Caption.fieldKey(13))) {
                        color = bundle.getInt(Caption.fieldKey(13));
                    } else {
                        // Without key 13 the color is -16777216 and colorSet is false.
                        color = -16777216;
                        colorSet = false;
                    }
                    // A stored color keeps colorSet true only if key 14 holds true. With key 13
                    // present and key 14 absent, colorSet is false but the stored color is kept.
                    if (!bundle.getBoolean(Caption.fieldKey(14), false)) {
                        colorSet = false;
                    }
                    // Key 15 defaults to Integer.MIN_VALUE and key 16 to 0.0f, and the last
                    // constructor argument is always null.
                    return new Caption(text, textAlignment, multiRowAlignment, bitmap, position, positionType, positionAnchor, offset, offsetAnchor, sizeType, sizeValue, width, height, colorSet, color, bundle.containsKey(Caption.fieldKey(15)) ? bundle.getInt(Caption.fieldKey(15)) : Integer.MIN_VALUE, bundle.containsKey(Caption.fieldKey(16)) ? bundle.getFloat(Caption.fieldKey(16)) : 0.0f, null);
            }
    }


}
