package clicks;

import android.view.View;

import com.norronex.ui.dialog.smdialogs.DialogButton;
import com.norronex.ui.dialog.smdialogs.SMAlertDialog;

/**
<<<<<<< HEAD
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
=======
 * The click of one of SMAlertDialog's buttons: kind 1 is the negative button, 2 the positive one.
 * The button is tagged with its DialogButton and handed to the dialog's own onClick, which runs
 * the positive action and dismisses, or cancels.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final SMAlertDialog dialog;
    public final int kind;

    public DialogClickListener(SMAlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        view.setTag(kind == 2 ? DialogButton.POSITIVE : DialogButton.NEGATIVE);
        dialog.onClick(view);
>>>>>>> 223efecdaaebbbfac0af22ef199a328dda3f7b12
    }
}
