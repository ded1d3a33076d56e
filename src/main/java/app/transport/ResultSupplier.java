/*
 * Returns a value from scheduler.c for one transport context, choosing the query by kind.
 */
package app.transport;

import q9.s_2;

import app.transport.g_2;

public final class ResultSupplier
implements y9.a_2.a_3 {
    public final g_2 scheduler;
    public final int kind;
    public final s_2 transportContext;

    public ResultSupplier(g_2 scheduler, s_2 transportContext, int n) {
        this.kind = n;
        this.scheduler = scheduler;
        this.transportContext = transportContext;
    }

    @Override
    public final Object h() {
        // kind 0 returns c.o0; any other value falls through to c.M.
        switch (this.kind) {
            case 0: {
                return this.scheduler.c.o0(this.transportContext);
            }
        }
        return this.scheduler.c.M(this.transportContext);
    }
}
