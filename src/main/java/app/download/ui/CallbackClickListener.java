package app.download.ui;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
    public final int type;
    public final pj.l_2 callback;

    public CallbackClickListener(pj.l_2 callback, int i) {
        this.type = i;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback gets 0 or 1 for those types. Every other type, negatives included, sends 2,
        // so no value outside 0 to 2 is ever passed.
        switch (this.type) {
            case 0:
                pj.l_2 function1 = this.callback;
                qj.j_2.e(function1, "$callback");
                function1.invoke(0);
                return;
            case 1:
                pj.l_2 function12 = this.callback;
                qj.j_2.e(function12, "$callback");
                function12.invoke(1);
                return;
            default:
                pj.l_2 function13 = this.callback;
                qj.j_2.e(function13, "$callback");
                function13.invoke(2);
                return;
        }
    }
}
