package clicks;

import android.view.View;

import com.norronex.ui.dialog.smdialogs.DialogButton;
import com.norronex.ui.dialog.smdialogs.SMAlertDialog;

/**
 * Click listener of an SMAlertDialog button: which is 1 for the negative and 2 for the positive
 * button. It tags the view with its DialogButton and hands the click to the dialog.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final SMAlertDialog dialog;
    public final int which;

    public DialogClickListener(SMAlertDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        v.setTag(which == 2 ? DialogButton.POSITIVE : DialogButton.NEGATIVE);
        dialog.onClick(v);
    }
}
