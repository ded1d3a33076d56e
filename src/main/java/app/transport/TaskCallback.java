/*
 * Serves two callback interfaces from one set of fields, with kind recording the constructor: 0
 * for scheduler and context, 1 for two w_2.f_2 values, 2 for q_2.a_2 and p_2. h always treats the
 * fields as scheduler and context, so it works only for kind 0. invoke calls j and then g on a
 * w_2.c_2 listener for kind 1, and r on a q_2 argument for every other kind.
 */
package app.transport;

import ca.q_2;

import com.google.android.exoplayer2.p_2;
import com.google.android.exoplayer2.w_2;

import q9.s_2;

import rb.k_2;

import app.transport.g_2;

public final class TaskCallback
implements y9.a_2.a_3,
k_2.a_2 {
    public final int attemptNumber;
    public final Object first;
    public final int kind;
    public final Object second;

    public TaskCallback(g_2 scheduler, s_2 transportContext, int n) {
        this.kind = 0;
        this.first = scheduler;
        this.second = transportContext;
        this.attemptNumber = n;
    }

    public TaskCallback(q_2.a_2 first, p_2 second, int n) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.attemptNumber = n;
    }

    public TaskCallback(int n, w_2.f_2 first, w_2.f_2 second) {
        this.kind = 1;
        this.attemptNumber = n;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object h() {
        g_2 scheduler = (g_2) this.first;
        s_2 transportContext = (s_2) this.second;
        int n = this.attemptNumber;
        // Reschedules through scheduler.d with the attempt number plus one, e.g. 1 becomes 2.
        scheduler.d.a(transportContext, n + 1);
        return null;
    }

    @Override
    public void invoke(Object object) {
        switch (this.kind) {
            case 1: {
                int n = this.attemptNumber;
                w_2.f_2 first = (w_2.f_2) this.first;
                w_2.f_2 second = (w_2.f_2) this.second;
                w_2.c_2 listener = (w_2.c_2) object;
                int i = com.google.android.exoplayer2.j_2.D;
                listener.j(n);
                listener.g(first, second, n);
                return;
            }
            // Kinds 0 and 2 both land here.
            default: {
                q_2.a_2 first = (q_2.a_2) this.first;
                p_2 second = (p_2) this.second;
                ((q_2) object).r();
                return;
            }
        }
    }
}
