package app.staruser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import bf.z_2;

import ca.p_2;
import ca.q_2;

import com.norronex.staruser.StarUserFragment;
import com.norronex.txt.CollectionReadActivity;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.h0_2;
import com.google.android.exoplayer2.v_2;
import com.google.android.exoplayer2.w_2;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import fm.kaka.android.R;

import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import rb.k_2;

/**
 * One object serves many callback interfaces. Each constructor fixes type and what target and
 * argument hold, and each method casts them to the types of its matching constructor. Calling a
 * method on a Dispatcher built by another constructor therefore throws ClassCastException. a, b,
 * e, g and i ignore type entirely.
 */
public final class Dispatcher implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, io.reactivex.rxjava3.functions.Consumer, Toolbar.f_2, y9.a_2.a_3, k_2.a_2,
        k_2.b_2, wf.a_2.a_3, n9.h_2, com.google.android.gms.tasks.a_2 {
    public final int type;
    public final Object target;
    public final Object argument;

    public Dispatcher(FragmentActivity target, Intent argument) {
        this.type = 2;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(ba.t_2 target, nb.j_2 argument) {
        this.type = 6;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(p_2 target, w_2 argument) {
        this.type = 9;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(q_2.a_2 target, bb.f_2 argument) {
        this.type = 16;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(q_2.a_2 target, PlaybackException argument) {
        this.type = 10;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(q_2.a_2 target, h0_2 argument) {
        this.type = 12;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(q_2.a_2 target, com.google.android.exoplayer2.q_2 argument) {
        this.type = 13;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(q_2.a_2 target, v_2 argument) {
        this.type = 14;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(q_2.a_2 target, w_2.b_2 argument) {
        this.type = 15;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(q_2.a_2 target, da.c_2 argument) {
        this.type = 8;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(q_2.a_2 target, sb.j_2 argument) {
        this.type = 11;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(q_2.a_2 target, ta.a_2 argument) {
        this.type = 7;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(StarUserFragment target, String[] argument) {
        this.type = 0;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(com.google.firebase.remoteconfig.internal.c_2 target, Date argument) {
        this.type = 19;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(hd.e_2 target, z_2 argument) {
        this.type = 18;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(l7.a_2 target, CollectionReadActivity argument) {
        this.type = 3;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(Function1 target, BooleanRef argument) {
        this.type = 1;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(w9.g_2 target, Iterable argument) {
        this.type = 4;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(w9.g_2 target, Map argument) {
        this.type = 5;
        this.target = target;
        this.argument = argument;
    }

    public Dispatcher(wf.a_2.a_3 target, wf.a_2.a_3 argument) {
        this.type = 17;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void a(Exception exc) {
        hd.e_2 completion = (hd.e_2) this.target;
        z_2 report = (z_2) this.argument;
        ef.a_2 sharedValue = hf.a_2.b;
        // A non-null exception goes to completion.a and the report is not delivered. Only a null
        // exception passes the report to completion.b.
        if (exc != null) {
            completion.a(exc);
        } else {
            completion.b(report);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Type 1 handles the result branch. Every other type is treated as the activity-and-intent
        // case.
        switch (this.type) {
            case 1:
                Function1 function1 = (Function1) this.target;
                BooleanRef isCallback = (BooleanRef) this.argument;
                qh.e_2 result = (qh.e_2) obj;
                Intrinsics.checkNotNullParameter(function1, "$callback");
                Intrinsics.checkNotNullParameter(isCallback, "$isCallback");
                // result.b is checked before result.c, so when both are true only 0 is sent.
                if (result.b) {
                    function1.invoke(0);
                    return;
                }
                if (result.c) {
                    function1.invoke(1);
                    return;
                } else if (!isCallback.element) {
                    isCallback.element = true;
                    function1.invoke(2);
                    return;
                } else {
                    return;
                }
            default:
                ComponentActivity activity = (FragmentActivity) this.target;
                Intent intent = (Intent) this.argument;
                if (((Boolean) obj).booleanValue()) {
                    // The intent starts with request code 2 only when obj is true. An
                    // ActivityNotFoundException is swallowed and nothing else happens.
                    try {
                        activity.startActivityForResult(intent, 2);
                        return;
                    } catch (ActivityNotFoundException e) {
                        e.toString();
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        StarUserFragment fragment = (StarUserFragment) this.target;
        String[] titles = (String[]) this.argument;
        int classMarker = StarUserFragment.CLASS_MARKER;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The custom view is inflated before the lookup. If the tab still has none, neither bold
        // style nor text is set.
        tab.setCustomView(R.layout.mine_item_tab);
        View customView = tab.getCustomView();
        String title = null;
        TextView titleView;
        if (customView == null) {
            titleView = null;
        } else {
            titleView = (TextView) customView.findViewById(R.id.tv_tab_name);
        }
        Integer selectedPosition = fragment.selectedPosition;
        // The selected tab's title is shown in bold
        if (selectedPosition != null && position == selectedPosition.intValue() && titleView != null) {
            titleView.setTypeface(Typeface.defaultFromStyle(1));
        }
        if (titleView != null) {
            // titles must have an entry for every position, or this throws
            // ArrayIndexOutOfBoundsException. Null titles give the tab null text.
            titleView.setText(titles != null ? titles[position] : title);
        }
    }

    @Override
    public final Object e(com.google.android.gms.tasks.c_2 task) {
        com.google.firebase.remoteconfig.internal.c_2 fetchHandler = (com.google.firebase.remoteconfig.internal.c_2) this.target;
        Date date = (Date) this.argument;
        int[] values = com.google.firebase.remoteconfig.internal.c_2.j;
        Objects.requireNonNull(fetchHandler);
        // When task.p() is true, status -1 and the time from date are stored together. Otherwise
        // status 2 marks a throttled fetch and 1 any other exception, and nothing is written when
        // task.k() is null.
        if (task.p()) {
            com.google.firebase.remoteconfig.internal.d_2 metadata = fetchHandler.g;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.k();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.d_2 metadata2 = fetchHandler.g;
                    synchronized (metadata2.b) {
                        metadata2.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.d_2 metadata3 = fetchHandler.g;
                    synchronized (metadata3.b) {
                        metadata3.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The task is returned unchanged, so the stored status never alters its outcome.
        return task;
    }

    @Override
    public final void g(Object obj, rb.i_2 flags) {
        p_2 owner = (p_2) this.target;
        w_2 subject = (w_2) this.argument;
        q_2 listener = (q_2) obj;
        SparseArray<q_2.a_2> sparseArray = owner.x;
        SparseArray sparseArray2 = new SparseArray(flags.b());
        // Every key in flags must exist in owner.x, or requireNonNull throws NullPointerException
        // before listener.I() runs.
        for (int i = 0; i < flags.b(); i++) {
            int key = flags.a(i);
            q_2.a_2 entry = sparseArray.get(key);
            Objects.requireNonNull(entry);
            sparseArray2.append(key, entry);
        }
        listener.I();
    }

    @Override
    public final Object h() {
        // Type 4 forwards the iterable. Every other type is treated as the map case.
        switch (this.type) {
            case 4:
                w9.g_2 owner = (w9.g_2) this.target;
                Iterable iterable = (Iterable) this.argument;
                owner.c.u(iterable);
                return null;
            default:
                w9.g_2 owner2 = (w9.g_2) this.target;
                Map map = (Map) this.argument;
                Objects.requireNonNull(owner2);
                // Map keys must be Strings and values Integers. A null value throws
                // NullPointerException at intValue, after earlier entries were already passed on.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    owner2.i.a(((Integer) entry.getValue()).intValue(), u9.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public final void i(wf.b_2 provider) {
        wf.a_2.a_3 first = (wf.a_2.a_3) this.target;
        wf.a_2.a_3 second = (wf.a_2.a_3) this.argument;
        wf.a_2.a_3<Object> sharedHandler = we.p_2.c;
        // first always receives the provider before second.
        first.i(provider);
        second.i(provider);
    }

    @Override
    public final void invoke(Object obj) {
        // Types 6 to 15 each make one listener call. Default sits between 8 and 10 and catches 9
        // and any unlisted type, since label order does not affect matching.
        switch (this.type) {
            case 6:
                ba.t_2 owner = (ba.t_2) this.target;
                nb.j_2 flags = (nb.j_2) this.argument;
                w_2.c_2 listener = (w_2.c_2) obj;
                int i = com.google.android.exoplayer2.j_2.D;
                listener.v(owner.h, flags);
                return;
            case 7:
                q_2.a_2 source = (q_2.a_2) this.target;
                ta.a_2 value = (ta.a_2) this.argument;
                ((q_2) obj).d0();
                return;
            case 8:
                q_2.a_2 source2 = (q_2.a_2) this.target;
                da.c_2 value2 = (da.c_2) this.argument;
                ((q_2) obj).Y();
                return;
            default:
                q_2.a_2 source3 = (q_2.a_2) this.target;
                bb.f_2 value3 = (bb.f_2) this.argument;
                ((q_2) obj).F();
                return;
            case 10:
                q_2.a_2 source4 = (q_2.a_2) this.target;
                PlaybackException playbackException = (PlaybackException) this.argument;
                ((q_2) obj).H();
                return;
            case 11:
                q_2.a_2 source5 = (q_2.a_2) this.target;
                sb.j_2 value5 = (sb.j_2) this.argument;
                q_2 listener2 = (q_2) obj;
                // This type makes two calls, l0 before p.
                listener2.l0();
                int fieldValue = value5.t;
                listener2.p();
                return;
            case 12:
                q_2.a_2 source6 = (q_2.a_2) this.target;
                h0_2 value6 = (h0_2) this.argument;
                ((q_2) obj).h();
                return;
            case 13:
                q_2.a_2 source7 = (q_2.a_2) this.target;
                com.google.android.exoplayer2.q_2 value7 = (com.google.android.exoplayer2.q_2) this.argument;
                ((q_2) obj).m0();
                return;
            case 14:
                q_2.a_2 source8 = (q_2.a_2) this.target;
                v_2 value8 = (v_2) this.argument;
                ((q_2) obj).G();
                return;
            case 15:
                q_2.a_2 source9 = (q_2.a_2) this.target;
                w_2.b_2 value9 = (w_2.b_2) this.argument;
                ((q_2) obj).N();
                return;
        }
    }
}
