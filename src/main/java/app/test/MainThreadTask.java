package app.test;

import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.widget.TextView;

import chapter.ChapterCallback;

import com.norronex.starfm.develop.test.LogRecordTestActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.l_2;
import com.google.android.exoplayer2.m_2;
import com.google.android.exoplayer2.x_2;
import com.lzx.starrysky.service.MusicService;

import components.ComponentRegistry;
import components.DeferredProvider;
import components.EmptyProvider;
import components.LazyCollection;

import databinding.LogRecordTestBinding;

import app.util.IdentityUtil;

import events.EventMessage;
import events.EventSubscriber;

import extractor.SeekMapping;

import inject.DeferredValue;
import inject.ValueProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import media.VideoDimensions;

import model.Chapter;

import network.NetworkTypeWatcher;

import notification.PlaybackBinder;

import period.PeriodId;

import playback.CompositeTimeline;
import playback.PlaybackState;

import surface.GlSurfaceContainer;

import tasks.PendingCounter;

/**
 * One Runnable for many separate actions. Each constructor fixes mode, and run() casts target and
 * argument back to the types that constructor took, so a mode and its field types must always
 * match. Mode 19 goes to the default branch, so any other value also ends up with the MusicService
 * cast.
 */
public final class MainThreadTask implements Runnable {
    // selects which action run() performs; each constructor sets its own value
    public final int mode;
    public final Object target;
    public final Object argument;

    public MainThreadTask(LogRecordTestActivity logRecordTestActivity, String log) {
        this.mode = 0;
        this.target = logRecordTestActivity;
        this.argument = log;
    }

    /**
     * Here argument is given first. The device id goes to argument and the context goes to target.
     */
    public MainThreadTask(String deviceId, Context context) {
        this.mode = 1;
        this.argument = deviceId;
        this.target = context;
    }

    public MainThreadTask(JobInfoSchedulerService jobService, JobParameters jobParameters) {
        this.mode = 2;
        this.target = jobService;
        this.argument = jobParameters;
    }

    public MainThreadTask(com.google.android.exoplayer2.j_2 player, l_2.d_2 update) {
        this.mode = 3;
        this.target = player;
        this.argument = update;
    }

    public MainThreadTask(l_2 internalPlayer, x_2 message) {
        this.mode = 4;
        this.target = internalPlayer;
        this.argument = message;
    }

    public MainThreadTask(com.google.android.exoplayer2.audio.c_2.a_2 dispatcher, String name) {
        this.mode = 5;
        this.target = dispatcher;
        this.argument = name;
    }

    public MainThreadTask(DefaultDrmSessionManager.d_2 reference, m_2 format) {
        this.mode = 6;
        this.target = reference;
        this.argument = format;
    }

    public MainThreadTask(PendingCounter counter, Runnable runnable) {
        this.mode = 7;
        this.target = counter;
        this.argument = runnable;
    }

    public MainThreadTask(com.google.android.exoplayer2.source.l_2 mediaPeriod, SeekMapping seekMap) {
        this.mode = 8;
        this.target = mediaPeriod;
        this.argument = seekMap;
    }

    public MainThreadTask(NetworkTypeWatcher watcher, NetworkTypeWatcher.Listener listener) {
        this.mode = 9;
        this.target = watcher;
        this.argument = listener;
    }

    /**
     * The constructors at 283, 289 and 295 differ only in their second type. A bare null second
     * argument would be ambiguous, so it must be cast to choose the mode.
     */
    public MainThreadTask(com.google.android.exoplayer2.video.e_2.a_2 dispatcher, VideoDimensions videoSize) {
        this.mode = 10;
        this.target = dispatcher;
        this.argument = videoSize;
    }

    public MainThreadTask(com.google.android.exoplayer2.video.e_2.a_2 dispatcher, String name) {
        this.mode = 11;
        this.target = dispatcher;
        this.argument = name;
    }

    public MainThreadTask(com.google.android.exoplayer2.video.e_2.a_2 dispatcher, Exception exc) {
        this.mode = 12;
        this.target = dispatcher;
        this.argument = exc;
    }

    public MainThreadTask(GlSurfaceContainer container, SurfaceTexture surfaceTexture) {
        this.mode = 13;
        this.target = container;
        this.argument = surfaceTexture;
    }

    public MainThreadTask(DeferredProvider deferredProvider, ValueProvider provider) {
        this.mode = 14;
        this.target = deferredProvider;
        this.argument = provider;
    }

    public MainThreadTask(LazyCollection collection, ValueProvider provider) {
        this.mode = 15;
        this.target = collection;
        this.argument = provider;
    }

    public MainThreadTask(Map.Entry entry, EventMessage event) {
        this.mode = 16;
        this.target = entry;
        this.argument = event;
    }

    /**
     * The same applies to 325 and 331: a Chapter gives mode 17 and a String gives mode 18.
     */
    public MainThreadTask(ChapterCallback callback, Chapter chapter) {
        this.mode = 17;
        this.target = callback;
        this.argument = chapter;
    }

    public MainThreadTask(ChapterCallback callback, String message) {
        this.mode = 18;
        this.target = callback;
        this.argument = message;
    }

    public MainThreadTask(MusicService musicService, Notification notification) {
        this.mode = 19;
        this.target = musicService;
        this.argument = notification;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                LogRecordTestActivity logRecordTestActivity = (LogRecordTestActivity) this.target;
                String log = (String) this.argument;
                int classInit = LogRecordTestActivity.CLASS_INIT;
                LogRecordTestBinding binding = logRecordTestActivity.binding;
                ((TextView) binding.logText).setText(log);
                return;
            }
            case 1: {
                String deviceId = (String) this.argument;
                Context context = (Context) this.target;
                try {
                    // The key-value write comes first. If it fails, the stack trace is printed and
                    // the file copy is still attempted.
                    IdentityUtil.putString("uuid", deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The leading slash does not make the path absolute: File puts ".deviceId2"
                    // under the storage directory.
                    File file = new File(IdentityUtil.getStorageDir(context), "/.deviceId2/");
                    if (file.exists() || file.mkdirs()) {
                        // The id itself is the file name. If that file already exists, this id was
                        // written before and nothing is rewritten.
                        File idFile = new File(file, deviceId);
                        if (!idFile.exists()) {
                            // Append mode only matters if the file exists, and this branch runs
                            // only when it does not. So the file holds exactly the id bytes.
                            FileOutputStream fileOutputStream = new FileOutputStream(idFile, true);
                            fileOutputStream.write(deviceId.getBytes());
                            fileOutputStream.close();
                            return;
                        }
                        idFile.getPath();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int classInit = JobInfoSchedulerService.t;
                // false tells the job scheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 3: {
                com.google.android.exoplayer2.j_2 player = (com.google.android.exoplayer2.j_2) this.target;
                l_2.d_2 update = (l_2.d_2) this.argument;
                // The full state is applied only when pendingOperations reaches 0. Updates before
                // that change only the counter and the flags below.
                int pendingOperations = player.s - update.c;
                player.s = pendingOperations;
                // Values from update.d and update.f stay in player fields. An earlier update's
                // flags still count when a later update brings the counter to 0.
                if (update.d) {
                    player.t_3 = update.e;
                    player.u = true;
                }
                if (update.f) {
                    player.v = update.g;
                }
                if (pendingOperations == 0) {
                    g0_2 newTimeline = update.b.timeline;
                    // B and C are reset to -1 and 0 only when r() was false for the current
                    // timeline and is true for the new one.
                    if (!player.A.timeline.r() && newTimeline.r()) {
                        player.B = -1;
                        player.C = 0L;
                    }
                    if (!newTimeline.r()) {
                        List timelines = Arrays.asList(((CompositeTimeline) newTimeline).timelines);
                        // The combined timeline must have one child per entry of player.l. This is
                        // checked before the loop writes each child by index.
                        com.google.android.exoplayer2.util.a_2.d(timelines.size() == player.l.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            player.l.get(i).b = (g0_2) timelines.get(i);
                        }
                    }
                    boolean discontinuity = true;
                    // -9223372036854775807L marks an unset time
                    long discontinuityPositionUs = -9223372036854775807L;
                    if (player.u) {
                        // If the period and the start position are both the same, there is no
                        // discontinuity.
                        if (update.b.periodId.equals(player.A.periodId) && update.b.startPositionUs == player.A.positionUs) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            if (newTimeline.r() || update.b.periodId.isAdPeriod()) {
                                discontinuityPositionUs = update.b.startPositionUs;
                            } else {
                                PlaybackState playbackState = update.b;
                                PeriodId periodId = playbackState.periodId;
                                long startPositionUs = playbackState.startPositionUs;
                                // newTimeline.i fills player.k for this period before its x is
                                // added to the start position.
                                newTimeline.i(periodId.uid, player.k);
                                discontinuityPositionUs = startPositionUs + player.k.x;
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L;
                        discontinuity = false;
                    }
                    player.u = false;
                    player.C(update.b, 1, player.v, false, discontinuity, player.t_3, discontinuityPositionUs, -1);
                    return;
                }
                return;
            }
            case 4: {
                l_2 internalPlayer = (l_2) this.target;
                x_2 message = (x_2) this.argument;
                Objects.requireNonNull(internalPlayer);
                try {
                    // An ExoPlaybackException is logged and then rethrown unchecked, so it leaves
                    // run() on the posting thread.
                    internalPlayer.c(message);
                    return;
                } catch (ExoPlaybackException e) {
                    com.google.android.exoplayer2.util.c_2.b("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 5: {
                com.google.android.exoplayer2.audio.c_2.a_2 dispatcher = (com.google.android.exoplayer2.audio.c_2.a_2) this.target;
                String name = (String) this.argument;
                com.google.android.exoplayer2.audio.c_2 listener = dispatcher.b;
                int classInit = com.google.android.exoplayer2.util.d_2.a;
                listener.z(name);
                return;
            }
            case 6: {
                DefaultDrmSessionManager.d_2 reference = (DefaultDrmSessionManager.d_2) this.target;
                m_2 format = (m_2) this.argument;
                DefaultDrmSessionManager defaultDrmSessionManager = reference.this$0;
                // The format is used only while p is nonzero and v is false. Otherwise the call
                // does nothing.
                if (defaultDrmSessionManager.p != 0 && !reference.v) {
                    Looper looper = defaultDrmSessionManager.t;
                    Objects.requireNonNull(looper);
                    reference.u = defaultDrmSessionManager.e(looper, reference.t, format, false);
                    // The reference is added to n only after e() has assigned u.
                    reference.this$0.n.add(reference);
                    return;
                }
                return;
            }
            case 7: {
                PendingCounter counter = (PendingCounter) this.target;
                Runnable runnable = (Runnable) this.argument;
                // pendingCount and cancelled are only read and written under counter.lock. A
                // cancelled counter ignores the call.
                synchronized (counter.lock) {
                    if (!counter.cancelled) {
                        long remaining = counter.pendingCount - 1L;
                        counter.pendingCount = remaining;
                        // With a count of 2, the first call leaves 1 and does nothing. The second
                        // reaches 0 and runs the runnable. A third goes to -1 and fails the
                        // counter.
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                counter.fail(new IllegalStateException());
                            } else {
                                // The counter is marked done before the runnable runs. An
                                // IllegalStateException from the runnable is passed to fail as is,
                                // and any other exception is wrapped in one.
                                counter.markDone();
                                try {
                                    runnable.run();
                                } catch (IllegalStateException e) {
                                    counter.fail(e);
                                } catch (Exception e) {
                                    counter.fail(new IllegalStateException(e));
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                com.google.android.exoplayer2.source.l_2 mediaPeriod = (com.google.android.exoplayer2.source.l_2) this.target;
                SeekMapping seekMap = (SeekMapping) this.argument;
                // When K is set, R becomes a not-seekable map instead of the incoming one.
                mediaPeriod.R = mediaPeriod.K == null ? seekMap : new SeekMapping.NotSeekable(-9223372036854775807L, 0L);
                // The duration always comes from the incoming map, even when R was replaced.
                mediaPeriod.S = seekMap.getDurationUs();
                boolean unknownLength = false;
                // The length counts as unknown only when Y is -1 and the duration is unset. U is
                // then 7; otherwise it is 1.
                if (mediaPeriod.Y == -1L && seekMap.getDurationUs() == -9223372036854775807L) {
                    unknownLength = true;
                }
                mediaPeriod.T = unknownLength;
                mediaPeriod.U = unknownLength ? 7 : 1;
                ((com.google.android.exoplayer2.source.m_2) mediaPeriod.z).u(mediaPeriod.S, seekMap.isSeekable(), mediaPeriod.T);
                // x() is called only while O is false.
                if (!mediaPeriod.O) {
                    mediaPeriod.x();
                    return;
                }
                return;
            }
            case 9: {
                NetworkTypeWatcher watcher = (NetworkTypeWatcher) this.target;
                NetworkTypeWatcher.Listener listener = (NetworkTypeWatcher.Listener) this.argument;
                int networkType;
                // The type is copied under the lock, and the listener then runs without holding
                // watcher.lock.
                synchronized (watcher.lock) {
                    networkType = watcher.networkType;
                }
                listener.onNetworkTypeChanged(networkType);
                return;
            }
            case 10: {
                com.google.android.exoplayer2.video.e_2.a_2 dispatcher = (com.google.android.exoplayer2.video.e_2.a_2) this.target;
                VideoDimensions videoSize = (VideoDimensions) this.argument;
                com.google.android.exoplayer2.video.e_2 listener = dispatcher.b;
                int classInit = com.google.android.exoplayer2.util.d_2.a;
                listener.f(videoSize);
                return;
            }
            case 11: {
                com.google.android.exoplayer2.video.e_2.a_2 dispatcher = (com.google.android.exoplayer2.video.e_2.a_2) this.target;
                String name = (String) this.argument;
                com.google.android.exoplayer2.video.e_2 listener = dispatcher.b;
                int classInit = com.google.android.exoplayer2.util.d_2.a;
                listener.k(name);
                return;
            }
            case 12: {
                com.google.android.exoplayer2.video.e_2.a_2 dispatcher = (com.google.android.exoplayer2.video.e_2.a_2) this.target;
                Exception exc = (Exception) this.argument;
                com.google.android.exoplayer2.video.e_2 listener = dispatcher.b;
                int classInit = com.google.android.exoplayer2.util.d_2.a;
                listener.U(exc);
                return;
            }
            case 13: {
                GlSurfaceContainer container = (GlSurfaceContainer) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                SurfaceTexture oldSurfaceTexture = container.surfaceTexture;
                Surface oldSurface = container.surface;
                // Listeners get the new surface before the old texture and surface are released,
                // so none of them is handed a released one. The old values are null on the first
                // call.
                Surface newSurface = new Surface(surfaceTexture);
                container.surfaceTexture = surfaceTexture;
                container.surface = newSurface;
                Iterator<GlSurfaceContainer.SurfaceListener> it = container.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onSurfaceChanged(newSurface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            }
            case 14: {
                DeferredProvider deferredProvider = (DeferredProvider) this.target;
                ValueProvider provider = (ValueProvider) this.argument;
                int classInit = ComponentRegistry.CLASS_INIT;
                // The delegate is still EmptyProvider only until the first provide, so a second
                // provide always throws.
                if (deferredProvider.delegate == EmptyProvider.INSTANCE) {
                    DeferredValue.Callback callback;
                    // The handler is taken and cleared under the lock, and the callback runs
                    // outside it.
                    synchronized (deferredProvider) {
                        callback = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = provider;
                    }
                    callback.onAvailable(provider);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            }
            case 15: {
                LazyCollection collection = (LazyCollection) this.target;
                ValueProvider provider = (ValueProvider) this.argument;
                int classInit = ComponentRegistry.CLASS_INIT;
                synchronized (collection) {
                    // A null values list means the collection is not resolved yet, so the provider
                    // is kept. Otherwise the provider is resolved now with get().
                    if (collection.values == null) {
                        collection.pendingProviders.add(provider);
                    } else {
                        collection.values.add(provider.get());
                    }
                }
                return;
            }
            case 16: {
                Map.Entry entry = (Map.Entry) this.target;
                EventMessage event = (EventMessage) this.argument;
                ((EventSubscriber) entry.getKey()).handle(event);
                return;
            }
            case 17: {
                ChapterCallback callback = (ChapterCallback) this.target;
                Chapter chapter = (Chapter) this.argument;
                // A null callback makes this a no-op.
                if (callback != null) {
                    callback.onChapter(chapter);
                    return;
                }
                return;
            }
            case 18: {
                ChapterCallback callback = (ChapterCallback) this.target;
                String message = (String) this.argument;
                if (callback != null) {
                    callback.onMessage(message);
                    return;
                }
                return;
            }
            default: {
                MusicService musicService = (MusicService) this.target;
                Notification notification = (Notification) this.argument;
                int classInit = MusicService.B;
                PlaybackBinder binder = musicService.t;
                // The service goes to the foreground only if there is no binder or the binder has
                // no player. A failure is printed, not thrown. Android needs a nonzero
                // notification id here.
                if ((binder != null ? binder.player : null) == null) {
                    try {
                        musicService.startForeground(10000, notification);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
