/*
 * Routes androidx.lifecycle Observer callbacks to nine different screens from one class. Each
 * constructor records a kind code from 0 to 8 together with its screen or binding, and onChanged
 * switches on that code to cast both the target and the emitted value. Kind 0 turns a String into
 * an alert whose positive button runs LogoutAction. That alert is guarded by the static
 * BaseActivity.dialogShowing flag, which ResetFlagOnDismiss clears when the alert closes. The
 * other kinds fill list adapters and switch between content and empty views, set a label or
 * check-box state, hand PagingData to a paging adapter, or close a loading dialog and optionally
 * finish the activity. Each instance serves one screen and holds nothing beyond its kind and
 * target.
 */
package app.base;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;

import app.binding.ItemCheckBinding;
import app.binding.ListBinding;
import fm.kaka.android.R;
import app.fm.callbacks.ActionDispatcher;
import app.util.AppResources;

import app.paging.example.ExamplePagingFragment;

import auth.PhoneAuthBinding;

import com.norronex.listen.ui.DownloadActivity;
import com.norronex.login.activity.PhoneAuthActivity;
import com.norronex.main.signin.SignInActivity;
import com.norronex.message.MessageActivity;
import com.norronex.ui.dialog.smdialogs.SMAlertDialog;
import com.norronex.wallet.exchange.ExchangeActivity;

import wallet.LoadingDialog;

import interest.ui.InterestAdapter;
import interest.ui.InterestFragment;

import message.MessageBinding;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.BookListBinding;

import java.util.List;
import java.util.Objects;

public final class ScreenObserver implements Observer {
    /**
     * Chosen by the constructor overload; onChanged uses it to pick the branch, and a value
     * outside 0 to 8 would reach the default branch and do nothing.
     */
    public final int kind;
    /**
     * The screen or binding for this kind; onChanged casts it back to the type its constructor
     * accepted, so kind and target must always be set together.
     */
    public final Object target;

    /**
     * Each constructor pairs one fixed kind with its argument type, which is what keeps the casts
     * in onChanged consistent with each other.
     */
    public ScreenObserver(BaseActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public ScreenObserver(BookListBinding binding) {
        this.kind = 1;
        this.target = binding;
    }

    public ScreenObserver(DownloadActivity downloadActivity) {
        this.kind = 2;
        this.target = downloadActivity;
    }

    public ScreenObserver(PhoneAuthActivity phoneAuthActivity) {
        this.kind = 3;
        this.target = phoneAuthActivity;
    }

    public ScreenObserver(InterestFragment interestFragment) {
        this.kind = 4;
        this.target = interestFragment;
    }

    public ScreenObserver(SignInActivity signInActivity) {
        this.kind = 5;
        this.target = signInActivity;
    }

    public ScreenObserver(MessageActivity messageActivity) {
        this.kind = 6;
        this.target = messageActivity;
    }

    public ScreenObserver(ExamplePagingFragment examplePagingFragment) {
        this.kind = 7;
        this.target = examplePagingFragment;
    }

    public ScreenObserver(ExchangeActivity exchangeActivity) {
        this.kind = 8;
        this.target = exchangeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) this.target;
                String str = (String) obj;
                // dialogShowing is static, so one open alert blocks new ones across every
                // BaseActivity; a message that arrives while it is true is dropped, not queued.
                if (!baseActivity.dialogShowing) {
                    baseActivity.dialogShowing = true;

                    SMAlertDialog.Builder builder = new SMAlertDialog.Builder(baseActivity);
                    builder.message = str;
                    // Turns off both of the builder's cancel options, leaving the logout button as
                    // the configured way to close the alert.
                    builder.cancelable = false;
                    builder.cancelOnTouchOutside = false;
                    LogoutAction logoutAction = new LogoutAction(baseActivity);
                    builder.positiveText = AppResources.getString(R.string.logout);
                    builder.positiveAction = new ActionDispatcher(logoutAction);
                    // Resets dialogShowing on dismiss; without it the flag would stay true and
                    // block every later alert.
                    builder.dismissListener = ResetFlagOnDismiss.INSTANCE;

                    SMAlertDialog alertDialog = new SMAlertDialog(builder);

                    alertDialog.show();
                }
                return;
            case 1:
                BookListBinding bookListBinding = (BookListBinding) this.target;
                Integer num = (Integer) obj;
                // Zero hides the count row (8 is View.GONE); any other value shows it (0 is
                // View.VISIBLE) and writes the number, so 12 becomes the text "12".
                if (num != null && num.intValue() == 0) {
                    ((ConstraintLayout) bookListBinding.headerBinding.countLayout).setVisibility(8);
                    return;
                }
                ((ConstraintLayout) bookListBinding.headerBinding.countLayout).setVisibility(0);
                bookListBinding.headerBinding.countText.setText(String.valueOf(num));
                return;
            case 2:
                DownloadActivity downloadActivity = (DownloadActivity) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(downloadActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // An empty list keeps the adapter's previous items and switches the root view to
                // its empty state; a non-empty list replaces the items first, then shows the
                // content.
                if (!list.isEmpty()) {
                    downloadActivity.adapter.setItems(list);
                    ((BookListBinding) downloadActivity.getBinding()).root.showContent();
                    return;
                }
                ((BookListBinding) downloadActivity.getBinding()).root.showEmpty();
                return;
            case 3:
                PhoneAuthActivity phoneAuthActivity = (PhoneAuthActivity) this.target;
                Integer num2 = (Integer) obj;
                final int i3 = PhoneAuthActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(phoneAuthActivity, "this$0");
                ((PhoneAuthBinding) phoneAuthActivity.getBinding()).countryCodeText.setText(Intrinsics.stringPlus("+", num2));
                return;
            case 4:
                InterestFragment interestFragment = (InterestFragment) this.target;
                List list2 = (List) obj;
                final int i4 = InterestFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(interestFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                // An empty list changes nothing. Otherwise the items are set, positions 0 through
                // size minus one are announced as inserted (3 items gives 0 to 2), and the adapter
                // is attached to the RecyclerView.
                if (!list2.isEmpty()) {
                    InterestAdapter interestAdapter = interestFragment.adapter;
                    interestAdapter.setItems(list2);
                    interestAdapter.notifyItemRangeInserted(0, list2.size());
                    ((ListBinding) interestFragment.getBinding()).recyclerView.setAdapter(interestFragment.adapter);
                    return;
                }
                return;
            case 5:
                SignInActivity signInActivity = (SignInActivity) this.target;
                Boolean bool = (Boolean) obj;
                final int i5 = SignInActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(signInActivity, "this$0");
                ((ItemCheckBinding) signInActivity.getBinding()).checkBox.setChecked(bool.booleanValue());
                return;
            case 6:
                MessageActivity messageActivity = (MessageActivity) this.target;
                List list3 = (List) obj;
                int i6 = MessageActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(messageActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(list3, "it");
                if (!list3.isEmpty()) {
                    messageActivity.getAdapter().setItems(list3);
                    ((MessageBinding) messageActivity.getBinding()).contentContainer.showContent();
                    return;
                }
                ((MessageBinding) messageActivity.getBinding()).contentContainer.showEmpty();
                return;
            case 7:
                ExamplePagingFragment examplePagingFragment = (ExamplePagingFragment) this.target;
                PagingData data = (PagingData) obj;
                int i7 = ExamplePagingFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(examplePagingFragment, "this$0");
                PagingDataAdapter adapter = examplePagingFragment.feedAdapter;
                // feedAdapter is a late-initialised property; reaching here before it is set
                // throws UninitializedPropertyAccessException instead of submitting.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("feedAdapter");
                    throw null;
                }
                // Submitting with the view's lifecycle rather than the fragment's ties the paging
                // work to the lifetime of the fragment's view.
                Lifecycle lifecycleRegistry = examplePagingFragment.getViewLifecycleOwner().getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycleRegistry, "viewLifecycleOwner.lifecycle");
                Intrinsics.checkNotNullExpressionValue(data, "data");
                adapter.submitData(lifecycleRegistry, data);
                return;
            case 8:
                ExchangeActivity exchangeActivity = (ExchangeActivity) this.target;
                Boolean bool2 = (Boolean) obj;
                final int i8 = ExchangeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(exchangeActivity, "this$0");
                LoadingDialog loadingDialog = exchangeActivity.binding;
                // The loading dialog is held in the binding field; dismissing it and then setting
                // the field to null means a later emission finds nothing to dismiss a second time.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    exchangeActivity.binding = null;
                }
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // True finishes the activity; false leaves it open with the loading dialog already
                // gone.
                if (bool2.booleanValue()) {
                    exchangeActivity.finish();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
