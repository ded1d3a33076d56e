/*
 * One LiveData observer class that reacts in five ways to changes on the edit-profile activity,
 * chosen by the integer kind given at construction. Kinds 0 to 2 receive a new avatar Uri,
 * nickname or introduction. Each of them writes a flag into the int array held by the view model's
 * change state and sets that array back so its observers fire, then updates the matching view.
 * Kind 3 recolors the body text from a Boolean, and any other kind closes the activity when it
 * receives true. The activity's editPersonalViewModel must be set before any value arrives, or an
 * uninitialized-property exception is thrown.
 */
package app.edit.personal;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.auth3.UserInfoManager;
import app.base.BaseActivity;
import app.text.ViewUtils;
import app.util.AppResources;
import app.view.FormBinding;

import com.norronex.edit.EditPersonActivity;

import fm.kaka.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeObserver implements Observer {
    /**
     * Picks the branch in onChanged; the value type cast there must match it, e.g. kind 0 expects
     * a Uri and kinds 3 and up a Boolean.
     */
    public final int kind;
    public final EditPersonActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                EditPersonActivity editPersonActivity = this.activity;
                Uri uri = (Uri) obj;
                int defaultIndex = EditPersonActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(editPersonActivity, "this$0");
                EditPersonalViewModel editPersonalViewModel = editPersonActivity.editPersonalViewModel;
                // The view model is read twice per update, and either read throws if the activity
                // has not assigned it yet.
                if (editPersonalViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editPersonalViewModel");
                    throw null;
                }
                int[] value = editPersonalViewModel.getChangeState().getValue();
                // A null array sets no flag, but the null is still published below.
                if (value != null) {
                    // Slot 0 is set to 1 on every new avatar without comparing against a stored
                    // one, so picking any image counts as a change.
                    value[0] = 1;
                }
                EditPersonalViewModel editPersonalViewModel2 = editPersonActivity.editPersonalViewModel;
                if (editPersonalViewModel2 != null) {
                    // The same array instance is set back so that observers of the change state
                    // are notified of the modified slot.
                    editPersonalViewModel2.getChangeState().setValue(value);
                    ImageView imageView = ((FormBinding) editPersonActivity.getBinding()).avatarImage;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivAvatar");
                    // The image is loaded from the Uri's string form.
                    ViewUtils.loadImage(imageView, uri.toString());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editPersonalViewModel");
                throw null;
            case 1:
                EditPersonActivity editPersonActivity2 = this.activity;
                String str = (String) obj;
                int defaultIndex2 = EditPersonActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(editPersonActivity2, "this$0");
                EditPersonalViewModel editPersonalViewModel3 = editPersonActivity2.editPersonalViewModel;
                if (editPersonalViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editPersonalViewModel");
                    throw null;
                }
                int[] value2 = editPersonalViewModel3.getChangeState().getValue();
                if (value2 != null) {
                    // The flag is 1 only when the new value differs from the stored nickname.
                    // TextUtils.equals also treats two nulls as equal.
                    value2[editPersonActivity2.getGalleryRequestCode()] = !TextUtils.equals(str, UserInfoManager.INSTANCE.getNickname()) ? 1 : 0;
                }
                EditPersonalViewModel editPersonalViewModel4 = editPersonActivity2.editPersonalViewModel;
                if (editPersonalViewModel4 != null) {
                    editPersonalViewModel4.getChangeState().setValue(value2);
                    boolean empty = TextUtils.isEmpty(str);
                    ((FormBinding) editPersonActivity2.getBinding()).iconImage.setVisibility(empty ? 8 : 0);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editPersonalViewModel");
                throw null;
            case 2:
                EditPersonActivity editPersonActivity3 = this.activity;
                String str2 = (String) obj;
                int defaultIndex3 = EditPersonActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(editPersonActivity3, "this$0");
                EditPersonalViewModel editPersonalViewModel5 = editPersonActivity3.editPersonalViewModel;
                if (editPersonalViewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editPersonalViewModel");
                    throw null;
                }
                int[] value3 = editPersonalViewModel5.getChangeState().getValue();
                if (value3 != null) {
                    // Same rule as the nickname: the slot given by getCameraRequestCode becomes 1
                    // only when the text differs from the stored introduction.
                    value3[editPersonActivity3.getCameraRequestCode()] = !TextUtils.equals(str2, UserInfoManager.INSTANCE.getIntroduction()) ? 1 : 0;
                }
                EditPersonalViewModel editPersonalViewModel6 = editPersonActivity3.editPersonalViewModel;
                if (editPersonalViewModel6 != null) {
                    editPersonalViewModel6.getChangeState().setValue(value3);
                    ((FormBinding) editPersonActivity3.getBinding()).titleText.setText(str2.length() + "/100");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editPersonalViewModel");
                throw null;
            case 3:
                BaseActivity baseActivity = this.activity;
                Boolean bool = (Boolean) obj;
                int defaultIndex4 = EditPersonActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                TextView textView = ((FormBinding) baseActivity.getBinding()).bodyText;
                // A null Boolean fails this check with an exception before any color is chosen.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // true gives colorAccent and false gives c_BFC3CC, both resolved through
                // AppResources.getColor2.
                textView.setTextColor(AppResources.getColor2(bool.booleanValue() ? R.color.colorAccent : R.color.c_BFC3CC));
                return;
            default:
                BaseActivity baseActivity2 = this.activity;
                Boolean bool2 = (Boolean) obj;
                int defaultIndex5 = EditPersonActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // Only true closes the activity; false leaves the screen open.
                if (bool2.booleanValue()) {
                    baseActivity2.finish();
                    return;
                }
                return;
        }
    }

    /**
     * Stores the activity that every kind acts on and the kind that onChanged switches on.
     */
    public ChangeObserver(EditPersonActivity editPersonActivity, int kind) {
        this.kind = kind;
        this.activity = editPersonActivity;
    }
}
