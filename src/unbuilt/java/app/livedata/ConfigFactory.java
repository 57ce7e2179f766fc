/*
 * Groups many small stateless strategies in one class, selected by an integer type: a SQL text
 * extractor, a database-open timeout translator, a codec priority rule, a JSON parser for thread
 * entries, a min-SDK reader, task callbacks, a data source factory and Bundle decoders for several
 * player model objects. Only apply and fromBundle branch on type; the other methods behave the
 * same for every instance. fromBundle can re-enter itself through a creator cast to ConfigFactory
 * when a nested Bundle holds a MediaItem. Shared instances are kept in static fields, one per type
 * value.
 */
package app.livedata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.SparseBooleanArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.regex.Pattern;

import app.startup.VaultApplication;
import app.video.player.ByteShiftedDataSource;
import master.app.photo.vault.modules.video.VideoPlayerFragment;

import arch.Function;
import checks.Intrinsics;
import codec.CodecInfo;
import codec.CodecUtil;
import datasource.DataSource;
import encoders.DataEncoder;
import encoding.Encoding;
import media.TrackGroup;
import model.ImmutableList;
import model.ThreadEntry;
import persistence.EventStore;
import player.Bundleable;
import player.DeviceInfo;
import player.MediaItem;
import player.Metadata;
import player.Player;
import player.Timeline;
import u8.Ints;
import reportjson.ReportJson;
import results.ResultListener;
import source.ColorInfo;
import sqlite.SupportQuery;
import sync.SyncException;
import tasks.AuthTask;
import tasks.OnCompleteListener;
import tasks.SuccessContinuation;
import tasks.Tasks;
import text.Strings;
import trackselection.TrackOverrides;
import util.FlagSet;
import util.Util;
import versions.LibraryVersions;

public final class ConfigFactory implements
        Function, EventStore.Function, Bundleable.Creator, CodecUtil.ScoreProvider,
        LibraryVersions.VersionExtractor, ReportJson.ObjectParser, OnCompleteListener, SuccessContinuation,
        DataSource.Factory {

    /**
     * Behaviour selector for apply and fromBundle; it is fixed at construction, which keeps
     * instances stateless and shareable.
     */
    public final int type;

    public ConfigFactory(int type) {
        this.type = type;
    }

    /**
     * Every call yields a fresh ByteShiftedDataSource; the factory's type plays no part.
     */
    @Override
    public DataSource createDefault() {
        int i = VideoPlayerFragment.DEFAULT_INDEX;
        return new ByteShiftedDataSource();
    }

    @Override
    public Object apply(Object obj) {
        // Type 0 maps a query to its SQL text; any other type treats the argument as a failure
        // cause and never returns normally.
        switch (type) {
            case 0 :
                return ((SupportQuery) obj).getSql();
            default :
                Throwable th = (Throwable) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // The original Throwable is kept as the cause, so the underlying open failure
                // stays visible in the stack trace.
                throw new SyncException("Timed out while trying to open db.", th);
        }
    }

    /**
     * Ranks a codec: names starting with OMX.google or c2.android score 1 and all others score 0,
     * except that below SDK 26 the decoder named OMX.MTK.AUDIO.DECODER.RAW scores -1.
     */
    @Override
    public int selectCodecPriority(Object obj) {
        CodecInfo mediaCodecInfo = (CodecInfo) obj;
        Pattern pattern = CodecUtil.PATTERN;
        String name = mediaCodecInfo.name;
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            // Example: that MTK name scores -1 on SDK 25 and 0 on SDK 26; any other vendor name
            // scores 0 on every SDK.
            return (Util.SDK_INT >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
        }
        return 1;
    }

    /**
     * Reads one JSON object into a ThreadEntry, accepting name, importance and frames in any order
     * and skipping unknown keys with skipValue so the reader stays aligned.
     */
    @Override
    public Object readFromJson(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = ReportJson.DATA_ENCODER;
        jsonReader.beginObject();
        String str = null;
        ImmutableList frames = null;
        Integer num = null;
        while (jsonReader.hasNext()) {
            final String s = jsonReader.nextName();
            switch (s) {
                case "frames" :
                    frames = ReportJson.parseArray(jsonReader, androidx.room.a_2.w);
                    break;
                case "name" :
                    str = jsonReader.nextString();
                    // A null name is rejected at once rather than reported among the missing
                    // properties.
                    if (str == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "importance" :
                    num = Integer.valueOf(jsonReader.nextInt());
                    break;
                default :
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // All three properties are required; the names of those absent accumulate here so one
        // exception reports every gap, e.g. without name and frames the message ends with " name
        // frames".
        String strConcat = "";
        if (str == null) {
            strConcat = " name";
        }
        if (num == null) {
            strConcat = Strings.concat(strConcat, " importance");
        }
        if (frames == null) {
            strConcat = Strings.concat(strConcat, " frames");
        }
        if (!strConcat.isEmpty()) {
            throw new IllegalStateException(Strings.concat("Missing required properties:", strConcat));
        }
        // The fourth ThreadEntry argument is always null from this parser.
        ThreadEntry thread = new ThreadEntry(str, num, frames, null);
        return thread;
    }

    /**
     * Reports the app's minSdkVersion as text, e.g. "21"; ApplicationInfo exposes that field only
     * from API 24, so older devices and a null ApplicationInfo give an empty string.
     */
    @Override
    public String describeMinSdk(Object obj) {
        Context context = (Context) obj;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    /**
     * Ignores the listener and returns a task already completed with a null result, so any
     * continuation sees it as done.
     */
    @Override
    public AuthTask task(Object obj) {
        ResultListener listener = (ResultListener) obj;
        return Tasks.forResult(null);
    }

    /**
     * Only asserts that the completed task is non-null; checkNotNullParameter throws if it is
     * null, and the task's result is never read.
     */
    @Override
    public void onResult(AuthTask task) {
        int iValid = VaultApplication.DEFAULT;
        Intrinsics.checkNotNullParameter(task, "it");
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (type) {
            case 2 : {
                // Type 2: three int fields, each defaulting to 0 when absent.
                int firstValue = bundle.getInt(DeviceInfo.keyForField(0), 0);
                int secondValue = bundle.getInt(DeviceInfo.keyForField(1), 0);
                int thirdValue = bundle.getInt(DeviceInfo.keyForField(2), 0);
                DeviceInfo deviceInfo = new DeviceInfo(firstValue, secondValue, thirdValue);
                return deviceInfo;
            }
            case 3 : {
                // Type 3: a missing title becomes the empty string, and each absent nested Bundle
                // falls back to a constant: LiveConfiguration.UNSET, Metadata.EMPTY or
                // ClippingProperties.UNSET.
                String title = bundle.getString(MediaItem.keyForField(0), "");
                Objects.requireNonNull(title);
                Bundle liveBundle = bundle.getBundle(MediaItem.keyForField(1));
                MediaItem.LiveConfiguration liveConfiguration = liveBundle == null
                        ? MediaItem.LiveConfiguration.UNSET
                        : (MediaItem.LiveConfiguration) ((LiveConfigFactory) MediaItem.LiveConfiguration.CREATOR).fromBundle(liveBundle);
                Bundle metadataBundle = bundle.getBundle(MediaItem.keyForField(2));
                Metadata mediaMetadataFromBundle = metadataBundle == null
                        ? Metadata.EMPTY
                        : (Metadata) ((androidx.room.a_2) Metadata.CREATOR).fromBundle(metadataBundle);
                Bundle clippingBundle = bundle.getBundle(MediaItem.keyForField(3));
                MediaItem.ClippingProperties clippingProperties = clippingBundle == null
                        ? MediaItem.ClippingProperties.UNSET
                        : (MediaItem.ClippingProperties) ((ClippingFactory) MediaItem.ClippingConfiguration.CREATOR).fromBundle(clippingBundle);
                // The third MediaItem argument is always null when decoded here.
                MediaItem mediaItem = new MediaItem(title, clippingProperties, null, liveConfiguration, mediaMetadataFromBundle);
                return mediaItem;
            }
            case 4 : {
                final Player.Commands emptyCommands = Player.Commands.EMPTY;
                // Type 4: the command list sits under Integer.toString(0, 36), which is "0"; each
                // listed int is flagged true, so [1, 5] yields a FlagSet holding 1 and 5, and a
                // missing list yields Commands.EMPTY.
                ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
                Player.Commands commands;
                if (integerArrayList == null) {
                    commands = Player.Commands.EMPTY;
                } else {
                    SparseBooleanArray sparseFlags = new SparseBooleanArray();
                    for (int i3 = 0; i3 < integerArrayList.size(); i3++) {
                        sparseFlags.append(integerArrayList.get(i3).intValue(), true);
                    }
                    commands = new Player.Commands(new FlagSet(sparseFlags, null), null);
                }
                return commands;
            }
            case 5 : {
                Bundle itemBundle = bundle.getBundle(Timeline.Window.keyForField(1));
                // Type 5: MediaItem.CREATOR is cast to ConfigFactory, so the nested item is
                // decoded by this same method under that instance's type; a missing item stays
                // null.
                MediaItem mediaItemFromBundle = itemBundle != null ? (MediaItem) ((ConfigFactory) MediaItem.CREATOR).fromBundle(itemBundle) : null;
                // Absent position and duration fields default to -9223372036854775807, while
                // defaultPositionMs, positionInFirstPeriodUs and both period indices default to 0.
                long windowPositionUs = bundle.getLong(Timeline.Window.keyForField(2), -9223372036854775807L);
                long windowDurationUs = bundle.getLong(Timeline.Window.keyForField(3), -9223372036854775807L);
                long defaultPositionUs = bundle.getLong(Timeline.Window.keyForField(4), -9223372036854775807L);
                boolean isSeekable = bundle.getBoolean(Timeline.Window.keyForField(5), false);
                boolean isDynamic = bundle.getBoolean(Timeline.Window.keyForField(6), false);
                Bundle liveBundle = bundle.getBundle(Timeline.Window.keyForField(7));
                // Unlike type 3, a missing live configuration stays null here instead of becoming
                // UNSET.
                MediaItem.LiveConfiguration liveConfiguration = liveBundle != null
                        ? (MediaItem.LiveConfiguration) ((LiveConfigFactory) MediaItem.LiveConfiguration.CREATOR).fromBundle(liveBundle)
                        : null;
                boolean isPlaceholder = bundle.getBoolean(Timeline.Window.keyForField(8), false);
                long defaultPositionMs = bundle.getLong(Timeline.Window.keyForField(9), 0L);
                long durationMs = bundle.getLong(Timeline.Window.keyForField(10), -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(Timeline.Window.keyForField(11), 0);
                int lastPeriodIndex = bundle.getInt(Timeline.Window.keyForField(12), 0);
                long positionInFirstPeriodUs = bundle.getLong(Timeline.Window.keyForField(13), 0L);
                final Timeline.Window timeWindow = new Timeline.Window();
                timeWindow.set(Timeline.Window.DEFAULT_UID, mediaItemFromBundle, null, windowPositionUs, windowDurationUs,
                        defaultPositionUs, isSeekable, isDynamic, liveConfiguration, defaultPositionMs, durationMs,
                        firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                // set() takes no placeholder argument, so the flag is written afterwards.
                timeWindow.isPlaceholder = isPlaceholder;
                return timeWindow;
            }
            case 8 : {
                Bundleable.Creator<TrackOverrides.Override> overrideCreator = TrackOverrides.Override.CREATOR;
                // Type 8: the track group Bundle under key "0" is mandatory, and requireNonNull
                // throws if it is absent.
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                Objects.requireNonNull(groupBundle);
                TrackGroup trackGroup = (TrackGroup) ((androidx.room.a_2) TrackGroup.CREATOR).fromBundle(groupBundle);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                // A missing index array uses the single-argument constructor, an empty one passes
                // an empty list, and a non-empty one is wrapped as a list over the array, e.g. [0,
                // 2] gives track indices 0 and 2.
                return intArray == null ? new TrackOverrides.Override(trackGroup)
                        : new TrackOverrides.Override(trackGroup,
                        intArray.length == 0 ? Collections.emptyList() : new Ints.IntArrayAsList(intArray));
            }
            default :
                // Every other type decodes a ColorInfo: the three ints default to -1 when absent,
                // and the byte array is null when its key is missing.
                return new ColorInfo(bundle.getInt(ColorInfo.keyForField(0), -1), bundle.getInt(ColorInfo.keyForField(1), -1),
                        bundle.getInt(ColorInfo.keyForField(2), -1), bundle.getByteArray(ColorInfo.keyForField(3)));
        }
    }

    /**
     * One shared instance per type is enough because type is the only state; these fields cover
     * types 0, 1, 3 and 5 through 14.
     */
    public static final ConfigFactory FACTORY_0 = new ConfigFactory(0);

    public static final ConfigFactory FACTORY_1 = new ConfigFactory(1);

    public static final ConfigFactory FACTORY_5 = new ConfigFactory(5);

    public static final ConfigFactory FACTORY_6 = new ConfigFactory(6);

    public static final ConfigFactory FACTORY_7 = new ConfigFactory(7);

    public static final ConfigFactory FACTORY_8 = new ConfigFactory(8);

    public static final ConfigFactory FACTORY_9 = new ConfigFactory(9);

    public static final ConfigFactory FACTORY_10 = new ConfigFactory(10);

    public static final ConfigFactory FACTORY_11 = new ConfigFactory(11);

    public static final ConfigFactory FACTORY_12 = new ConfigFactory(12);

    public static final ConfigFactory FACTORY_13 = new ConfigFactory(13);

    public static final ConfigFactory FACTORY_14 = new ConfigFactory(14);

    public static final ConfigFactory FACTORY_3 = new ConfigFactory(3);
}
