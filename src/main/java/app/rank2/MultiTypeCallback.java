package app.rank2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;
import android.widget.TextView;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.d0_2;
import com.google.android.exoplayer2.f0_2;
import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.n_2;
import com.google.android.exoplayer2.p_2;
import com.google.android.exoplayer2.u_2;
import com.google.android.exoplayer2.y_2;
import com.google.android.material.tabs.TabLayout;

import fm.kaka.android.R;
import app.launcher.TypeDispatcher;
import app.util.AppResources;

import java.util.ArrayList;
import java.util.regex.Pattern;

import strings.StringBuilders;

import x9.q_2;

/**
 * One class implements many single-method callbacks. kind selects the behaviour only in apply, c
 * and f; the other methods ignore it. Shared instances exist for the listed kinds; any other kind
 * needs its own instance.
 */
public final class MultiTypeCallback implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, n9.h_2, q_2.b_2, com.google.android.exoplayer2.f_2.a_2, rb.g_2, MediaCodecUtil.f_2, eg.g_2.a_2, wf.a_2.a_3, ef.a_2.a_3, com.google.android.gms.tasks.b_2 {
    public static final MultiTypeCallback KIND_0 = new MultiTypeCallback(0);
    public static final MultiTypeCallback KIND_1 = new MultiTypeCallback(1);
    public static final MultiTypeCallback KIND_2 = new MultiTypeCallback(2);
    public static final MultiTypeCallback KIND_3 = new MultiTypeCallback(3);
    public static final MultiTypeCallback KIND_5 = new MultiTypeCallback(5);
    public static final MultiTypeCallback KIND_6 = new MultiTypeCallback(6);
    public static final MultiTypeCallback KIND_7 = new MultiTypeCallback(7);
    public static final MultiTypeCallback KIND_8 = new MultiTypeCallback(8);
    public static final MultiTypeCallback KIND_10 = new MultiTypeCallback(10);
    public static final MultiTypeCallback KIND_11 = new MultiTypeCallback(11);
    public static final MultiTypeCallback KIND_13 = new MultiTypeCallback(13);
    public static final MultiTypeCallback KIND_14 = new MultiTypeCallback(14);
    public static final MultiTypeCallback KIND_15 = new MultiTypeCallback(15);
    public static final MultiTypeCallback KIND_18 = new MultiTypeCallback(18);

    public final int kind;

    public MultiTypeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        ((com.google.android.exoplayer2.drm.c_2.a_2) o).c();
    }

    @Override
    public final Object apply(Object o) {
        // Kind 2 treats the argument as the cause of a lock timeout and always throws. Every other
        // kind reads it as a Cursor.
        switch (kind) {
            case 2:
                n9.b_2 b = q_2.y;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) o);
            default:
                break;
        }
        Cursor cursor = (Cursor) o;

        n9.b_2 b = q_2.y;

        final ArrayList arrayList = new ArrayList();

        int total = 0;
        // Joins the first-column blobs of all rows in cursor order. For example, rows of 3 and 5
        // bytes give an 8-byte array with the second row starting at offset 3. An empty cursor
        // gives a zero-length array.
        while (cursor.moveToNext()) {
            byte[] bytes = cursor.getBlob(0);
            arrayList.add(bytes);
            total += bytes.length;
        }

        // Sizes are summed in the first pass so that exactly one array of the final size is
        // allocated.
        byte[] array = new byte[total];
        int offset = 0;
        for (int i = 0; i < arrayList.size(); ++i) {
            byte[] temp = (byte[]) arrayList.get(i);
            System.arraycopy(temp, 0, array, offset, temp.length);
            offset += temp.length;
        }

        return array;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        int i2;
        int i3 = RankPagerFragment.DEFAULT_TAB;
        // Every position gets the custom tab view. Positions 0, 1 and 2 get the daily, weekly and
        // monthly titles with the count view hidden; any other position keeps the view untouched.
        tab.setCustomView(R.layout.fm_tab_view);
        TextView textView = null;
        TextView textView2 = tab.getCustomView() == null ? null : (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
        if (tab.getCustomView() != null) {
            textView = (TextView) tab.getCustomView().findViewById(R.id.tv_num);
        }
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    if (textView2 != null) {
                        textView2.setText(AppResources.getString(R.string.main_monthly_ranking));
                        i2 = 8;
                    } else {
                        i2 = 8;
                    }
                    if (textView != null) {
                        textView.setVisibility(i2);
                        return;
                    }
                    return;
                }
                return;
            }
            if (textView2 != null) {
                textView2.setText(AppResources.getString(R.string.main_weekly_ranking));
            }
            if (textView == null) {
                return;
            }
        } else {
            if (textView2 != null) {
                textView2.setText(AppResources.getString(R.string.main_daily_ranking));
            }
            if (textView2 != null) {
                // Style 1 is Typeface.BOLD, used only for the first tab.
                textView2.setTypeface(Typeface.defaultFromStyle(1));
            }
            if (textView == null) {
                return;
            }
        }
        textView.setVisibility(8);
    }

    @Override
    public final Object c(JsonReader reader) {
        // Kind 16 reads through b; every other kind reads through a.
        switch (kind) {
            case 16:
                return ef.a_2.b(reader);
            default:
                return ef.a_2.a(reader);
        }
    }

    @Override
    public final String d(Object o) {
        Context context = (Context) o;

        ApplicationInfo info = context.getApplicationInfo();
        // Without application info the result is an empty string, not a number.
        if (info != null) {
            return String.valueOf(info.targetSdkVersion);
        }
        return "";
    }

    @Override
    public final int e(Object o) {
        com.google.android.exoplayer2.mediacodec.e_2 codecInfo = (com.google.android.exoplayer2.mediacodec.e_2) o;

        Pattern pattern = MediaCodecUtil.a;
        // Codec names starting with "OMX.google" rank 1, all others 0.
        if (codecInfo.a.startsWith("OMX.google")) {
            return 1;
        }

        return 0;
    }

    @Override
    public final com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        int k = kind;

        switch (k) {
            case 4:
                return new ExoPlaybackException(bundle);
            case 5:
                // The entry at key 0 must be 0 and is checked before any field is read. Key 2 is
                // read only when key 1 is true.
                com.google.android.exoplayer2.util.a_2.a(bundle.getInt(n_2.a(0), -1) == 0);
                boolean flagSet = bundle.getBoolean(n_2.a(1), false);
                if (flagSet) {
                    return new n_2(bundle.getBoolean(n_2.a(2), false));
                } else return new n_2();
            case 6:
                com.google.android.exoplayer2.f_2.a_2<u_2> creator = u_2.v;
                // Keys are base-36 strings, so 0 and 1 become "0" and "1". A stored -1 means no
                // value and selects the no-argument constructor.
                com.google.android.exoplayer2.util.a_2.a(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                float value = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                if (value == -1.0F) {
                    return new u_2();
                } else return new u_2(value);
            case 7:
                com.google.android.exoplayer2.f_2.a_2<y_2> ratingCreator = y_2.t;
                // The rating type at key 0 picks which creator rebuilds the whole bundle. An
                // absent type reads as -1 and throws.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                switch (ratingType) {
                    case 0:
                        return (y_2) ((MultiTypeCallback) n_2.w).f(bundle);
                    case 1:
                        return (y_2) ((MultiTypeCallback) u_2.v).f(bundle);
                    case 2:
                        return (y_2) ((TypeDispatcher) d0_2.w).f(bundle);
                    case 3:
                        return (y_2) ((o9.b_2) f0_2.w).f(bundle);
                    default:
                        throw new IllegalArgumentException(StringBuilders.concat(44, "Encountered unknown rating type: ", ratingType));
                }
            case 8:
                Bundle itemBundle = bundle.getBundle(g0_2.d_2.c(1));
                p_2 item;
                if (itemBundle != null) {
                    item = (p_2) ((TypeDispatcher) p_2.y).f(itemBundle);
                } else {
                    item = null;
                }

                // Missing times default to -9223372036854775807 (Long.MIN_VALUE + 1). Keys 9 and
                // 13 default to 0 instead, and missing nested bundles give null.
                long firstTime = bundle.getLong(g0_2.d_2.c(2), -9223372036854775807L);
                long secondTime = bundle.getLong(g0_2.d_2.c(3), -9223372036854775807L);
                long thirdTime = bundle.getLong(g0_2.d_2.c(4), -9223372036854775807L);
                boolean firstFlag = bundle.getBoolean(g0_2.d_2.c(5), false);
                boolean secondFlag = bundle.getBoolean(g0_2.d_2.c(6), false);
                Bundle configBundle = bundle.getBundle(g0_2.d_2.c(7));
                p_2.g_2 config;
                if (configBundle != null) {
                    config = (p_2.g_2) ((x9.n_2) p_2.g_2.z).f(configBundle);
                } else {
                    config = null;
                }

                boolean thirdFlag = bundle.getBoolean(g0_2.d_2.c(8), false);
                long fourthTime = bundle.getLong(g0_2.d_2.c(9), 0L);
                long fifthTime = bundle.getLong(g0_2.d_2.c(10), -9223372036854775807L);
                int firstIndex = bundle.getInt(g0_2.d_2.c(11), 0);
                int lastIndex = bundle.getInt(g0_2.d_2.c(12), 0);
                long sixthTime = bundle.getLong(g0_2.d_2.c(13), 0L);

                g0_2.d_2 created;
                g0_2.d_2 entry = created = new g0_2.d_2();
                entry.d(g0_2.d_2.L, item, null, firstTime, secondTime, thirdTime, firstFlag, secondFlag, config, fourthTime, fifthTime, firstIndex, lastIndex, sixthTime);
                entry.E = thirdFlag;
                return entry;
            case 11:
                long timeValue = bundle.getLong(cb.a_2.a_3.b(0));
                int countValue = bundle.getInt(cb.a_2.a_3.b(1), -1);
                ArrayList uriList = bundle.getParcelableArrayList(cb.a_2.a_3.b(2));
                int[] intArray = bundle.getIntArray(cb.a_2.a_3.b(3));
                long[] longArray = bundle.getLongArray(cb.a_2.a_3.b(4));
                long offsetValue = bundle.getLong(cb.a_2.a_3.b(5));
                boolean flagValue = bundle.getBoolean(cb.a_2.a_3.b(6));


                // Absent arrays and lists are replaced by empty ones, so the constructor never
                // receives null. A missing count reads as -1.
                cb.a_2.a_3 group = new cb.a_2.a_3(timeValue, countValue, intArray == null ? new int[0] : intArray, uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, offsetValue, flagValue);
                return group;
            case 12:
                nb.l_2 defaults = nb.l_2.R;
                nb.l_2.a_2 builder = new nb.l_2.a_2(bundle);
                nb.l_2 parameters = new nb.l_2(builder);
                return parameters;
            default:
                // Missing ints read as -1; the byte array stays null when absent.
                return new com.google.android.exoplayer2.video.b_2(bundle.getInt(com.google.android.exoplayer2.video.b_2.c(0), -1), bundle.getInt(com.google.android.exoplayer2.video.b_2.c(1), -1), bundle.getInt(com.google.android.exoplayer2.video.b_2.c(2), -1), bundle.getByteArray(com.google.android.exoplayer2.video.b_2.c(3)));
        }
    }

    @Override
    public final com.google.android.gms.tasks.c_2 g(Object o) {
        com.google.firebase.remoteconfig.internal.b_2 b = (com.google.firebase.remoteconfig.internal.b_2) o;

        return com.google.android.gms.tasks.d_2.e(null);
    }


    @Override
    public final void i(wf.b_2 item) {
        wf.a_2.a_3<Object> c = we.p_2.c;
    }

    @Override
    public final void a(Exception e) {
    }
}
