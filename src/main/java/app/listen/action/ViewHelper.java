package app.listen.action;

import android.view.View;

import dialog.BottomDialog;
import app.ui.util.DialogUtilsKt;

public final class ViewHelper {
    /**
     * The panel is shown before the peek height and state are applied to dialog. The returned view
     * comes from displayed.
     */
    public static View getCustomView(BottomDialog panel, float height, BottomDialog dialog, Integer peekHeight, int state, BottomDialog displayed) {
        panel.show();
        BottomDialog.setPeekHeight(dialog, height, peekHeight, state);
        return DialogUtilsKt.getCustomView2(displayed);
    }
}
