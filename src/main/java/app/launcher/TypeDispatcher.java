package app.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.norronex.starfm.LauncherActivity;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.d0_2;
import com.google.android.exoplayer2.h0_2;
import com.google.android.exoplayer2.p_2;
import com.google.android.exoplayer2.source.o_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import cleanup.CleanupTask;
import codec.Encoding;
import common.LibraryVersion;
import exoutil.BundleListHelper;
import exoutil.ListenerEvent;
import extractor.FrameFilters;
import filter.ExcludedType;
import json.JsonUtils;
import metadata.FrameDecoder;
import priority.PriorityMapping;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import store.EventStore;
import trackselection.TrackSelector;
import transport.DefaultTransportContext;
import transport.TransportContext;
import video.VideoSize;

/**
 * Implements many callback interfaces. Methods that switch on type depend on it; the others ignore
 * it.
 */
public final class TypeDispatcher implements
        Predicate,
        Consumer,
        EventStore.Function,
        com.google.android.exoplayer2.f_2.a_2,
        com.google.android.exoplayer2.drm.d_2.b_2,
        FrameDecoder.FramePredicate,
        ListenerEvent,
        com.google.common.base.g_2,
        LibraryVersion.Extractor,
        JsonUtils.ValueParser,
        com.google.android.gms.tasks.b_2 {
    public final int type;
    public static final TypeDispatcher TYPE_0 = new TypeDispatcher(0);
    public static final TypeDispatcher TYPE_1 = new TypeDispatcher(1);
    public static final TypeDispatcher TYPE_3 = new TypeDispatcher(3);
    public static final TypeDispatcher TYPE_5 = new TypeDispatcher(5);
    public static final TypeDispatcher TYPE_7 = new TypeDispatcher(7);
    public static final TypeDispatcher TYPE_8 = new TypeDispatcher(8);
    public static final TypeDispatcher TYPE_9 = new TypeDispatcher(9);
    public static final TypeDispatcher TYPE_13 = new TypeDispatcher(13);
    public static final TypeDispatcher TYPE_14 = new TypeDispatcher(14);
    public static final TypeDispatcher TYPE_15 = new TypeDispatcher(15);
    public static final TypeDispatcher TYPE_16 = new TypeDispatcher(16);


    /**
     * Rejects ExcludedType values; null passes because instanceof is false for null.
     */
    public boolean matches(Object value) {
        return !(value instanceof ExcludedType);
    }

    @Override
    public void a() {
        CleanupTask.run();
    }

    // accepts COMM and MLLT frames (COM and MLL in ID3v2.2)
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        FrameDecoder.FramePredicate framePredicate = FrameFilters.ID3_FRAME_PREDICATE;
        // For major version 2, IDs have three characters, so the fourth is not checked.
        if (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) {
            return true;
        } else {
            return id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
        }
    }

    @Override
    public Object parse(android.util.JsonReader reader) throws IOException {
        // Type 14 reads a float; every other type reads a double.
        switch (this.type) {
            case 14: {
                return JsonUtils.readFloat(reader);
            }

            default: {
                return JsonUtils.readDouble(reader);
            }
        }
    }

    public TypeDispatcher(int type) {
        this.type = type;
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        // Unlisted types fall to default. Case 10 still matches even though it comes after
        // default.
        switch (this.type) {
            case 3: {
                // A missing media id becomes an empty string.
                String mediaId = bundle.getString(p_2.b(0), "");
                Objects.requireNonNull(mediaId);
                Bundle nested = bundle.getBundle(p_2.b(1));
                // Each absent nested bundle falls back to its default constant.
                p_2.g_2 configuration =
                        nested == null ? p_2.g_2.y : (p_2.g_2) p_2.g_2.z.f(nested);
                nested = bundle.getBundle(p_2.b(2));
                com.google.android.exoplayer2.q_2 defaultMediaMetadata =
                        nested == null
                                ? com.google.android.exoplayer2.q_2.Z
                                : (com.google.android.exoplayer2.q_2) com.google.android.exoplayer2.q_2.a0
                                .f(nested);
                nested = bundle.getBundle(p_2.b(3));
                p_2.e_2 liveConfiguration =
                        nested == null
                                ? p_2.e_2.z
                                : (p_2.e_2) p_2.d_2.y.f(nested);
                return new p_2(mediaId, liveConfiguration, null, configuration, defaultMediaMetadata);
            }

            case 4:
                return new PlaybackException(bundle);

            case 5: {
                boolean valid;
                // valid is true only when the stored int equals 2; a missing key reads as -1.
                if (bundle.getInt(d0_2.a(0), -1) == 2) {
                    valid = true;
                } else {
                    valid = false;
                }

                com.google.android.exoplayer2.util.a_2.a(valid);
                int volumeDirection = bundle.getInt(d0_2.a(1), 5);
                float volumeDistance = bundle.getFloat(d0_2.a(2), -1f);
                // -1 marks an absent distance and selects the one-argument constructor.
                return volumeDistance == -1f ? new d0_2(volumeDirection) : new d0_2(volumeDirection, volumeDistance);
            }

            case 6: {
                h0_2 trackSelectionParameters = h0_2.u;
                com.google.android.exoplayer2.f_2.a_2 trackSelectionParametersBuilder = h0_2.a_2.x;
                // Integer.toString(0, 36) is "0".
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                com.google.common.collect.a_2<Object> emptyList = com.google.common.collect.p_2.u;
                return new h0_2((List) BundleListHelper.fromBundleList(trackSelectionParametersBuilder, parcelableArrayList, com.google.common.collect.h0_2.x));
            }

            default: {
                // Missing fields default to 0 for size and rotation and 1.0 for pixel ratio.
                int width = bundle.getInt(VideoSize.keyForField(0), 0);
                int height = bundle.getInt(VideoSize.keyForField(1), 0);
                int rotationDegrees = bundle.getInt(VideoSize.keyForField(2), 0);
                float pixelRatio = bundle.getFloat(VideoSize.keyForField(3), 1.0F);
                return new VideoSize(width, height, rotationDegrees, pixelRatio);
            }

            case 10: {
                TrackSelector.Parameters defaults = TrackSelector.Parameters.DEFAULT;
                return new TrackSelector.ParametersBuilder(bundle, null).build();
            }
        }
    }

    @Override
    public void accept(Object value) {
        // Type 1 drops the Throwable; every other type casts to o_2.c_2 and calls through its b
        // field.
        switch (this.type) {
            default:
                ((o_2.c_2) value).b.a();
                return;
            case 1:
                // errors are ignored
                Throwable error = (Throwable) value;
                return;

        }
    }

    @Override
    public boolean test(Object value) {
        // True only for Boolean.FALSE; TRUE and null give false.
        int zero = LauncherActivity.ZERO;
        Boolean flag = (Boolean) value;
        return Objects.equals(flag, Boolean.FALSE);
    }

    @Override
    public com.google.android.gms.tasks.c_2 g(Object value) {
        return com.google.android.gms.tasks.d_2.e(null);
    }

    @Override
    public String extract(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        // minSdkVersion is read only on API 24 and later; otherwise, or without ApplicationInfo,
        // the result is empty.
        String valueOf = (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
        return valueOf;
    }

    @Override
    public Object apply(Object queryResult) {
        // Each row gives backend name (column 1), priority (2) and Base64 extras (3); null extras
        // stay null.
        Cursor cursor = (Cursor) queryResult;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        ArrayList arrayList = new ArrayList();
        // An empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            TransportContext.Builder builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            String string = cursor.getString(3);
            byte[] extras = string == null ? null : Base64.decode(string, 0);
            DefaultTransportContext.Builder contextBuilder = (DefaultTransportContext.Builder) builder;
            contextBuilder.extras = extras;
            arrayList.add(contextBuilder.build());
        }
        return arrayList;
    }
}
