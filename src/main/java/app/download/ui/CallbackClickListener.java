/*
 * Turns a click into a call of one stored callback with a fixed integer code chosen at
 * construction: type 0 sends 0, type 1 sends 1, and any other type sends 2.
 */
package app.download.ui;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
    public final int type;
    public final kotlin.jvm.functions.Function1 callback;

    public CallbackClickListener(kotlin.jvm.functions.Function1 callback, int i) {
        this.type = i;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch checks the callback for null before calling it, so a listener built with a
        // null callback throws on the first click rather than at construction.
        switch (this.type) {
            case 0:
                kotlin.jvm.functions.Function1 function1 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$callback");
                function1.invoke(0);
                return;
            case 1:
                kotlin.jvm.functions.Function1 function12 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function12, "$callback");
                function12.invoke(1);
                return;
            default:
                kotlin.jvm.functions.Function1 function13 = this.callback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function13, "$callback");
                function13.invoke(2);
                return;
        }
    }
}
