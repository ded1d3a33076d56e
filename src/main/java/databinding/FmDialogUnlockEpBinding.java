/*
 * Binds the fm_dialog_unlock_ep layout, whose root is a FrameLayout, to one ConstraintLayout, nine
 * TextViews and a ProgressBar. inflate creates the tree and hands its root to bind; bind searches
 * for each required id in turn and builds the object only when all ten are present. Otherwise it
 * throws a NullPointerException naming the first id not found, so a layout edit that drops a view
 * shows up on first inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class FmDialogUnlockEpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * clContent is looked up first, so a layout missing it fails before any TextView is searched
   * for.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvBuyThisEp;

  /**
   * Declared field order sets lookup order in bind: tvBuy10Ep is checked after tvBuyThisEp and
   * before tvBuy100Ep.
   */
  @NonNull
  public final TextView tvBuy10Ep;

  @NonNull
  public final TextView tvBuy100Ep;

  @NonNull
  public final TextView tvBuyAllEp;

  @NonNull
  public final TextView tvCostNum;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Despite its name, layoutLoading is a ProgressBar, so the view with id layout_loading must be a
   * ProgressBar or a subclass of it.
   */
  @NonNull
  public final ProgressBar layoutLoading;

  /**
   * Private and reached only from bind, which passes every view already checked for null.
   */
  private FmDialogUnlockEpBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvBookName,
      @NonNull TextView tvChapterName, @NonNull TextView tvBuyThisEp, @NonNull TextView tvBuy10Ep,
      @NonNull TextView tvBuy100Ep, @NonNull TextView tvBuyAllEp, @NonNull TextView tvCostNum,
      @NonNull TextView tvBalance, @NonNull TextView tvUnlock,
      @NonNull ProgressBar layoutLoading) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvBookName = tvBookName;
    this.tvChapterName = tvChapterName;
    this.tvBuyThisEp = tvBuyThisEp;
    this.tvBuy10Ep = tvBuy10Ep;
    this.tvBuy100Ep = tvBuy100Ep;
    this.tvBuyAllEp = tvBuyAllEp;
    this.tvCostNum = tvCostNum;
    this.tvBalance = tvBalance;
    this.tvUnlock = tvUnlock;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmDialogUnlockEpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is not in any hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmDialogUnlockEpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; adding the root manually keeps parent's layout params on it
    // while bind still gets the root itself.
    View root = inflater.inflate(R.layout.fm_dialog_unlock_ep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmDialogUnlockEpBinding bind(@NonNull View rootView) {
    int id;
    // The same id variable is reused for every lookup, so it identifies exactly which view made
    // the block exit.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_buy_this_ep;
      TextView tvBuyThisEp = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyThisEp == null) {
        break missingId;
      }

      id = R.id.tv_buy10_ep;
      TextView tvBuy10Ep = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy10Ep == null) {
        break missingId;
      }

      id = R.id.tv_buy100_ep;
      TextView tvBuy100Ep = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy100Ep == null) {
        break missingId;
      }

      id = R.id.tv_buy_all_ep;
      TextView tvBuyAllEp = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAllEp == null) {
        break missingId;
      }

      id = R.id.tv_cost_num;
      TextView tvCostNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCostNum == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Final check; a layout lacking only layout_loading fails after ten successful finds, with
      // the message naming layout_loading.
      id = R.id.layout_loading;
      ProgressBar layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // The root must be a FrameLayout to match getRoot's return type; a layout with another root
      // type throws ClassCastException.
      return new FmDialogUnlockEpBinding((FrameLayout) rootView, clContent, tvBookName,
          tvChapterName, tvBuyThisEp, tvBuy10Ep, tvBuy100Ep, tvBuyAllEp, tvCostNum, tvBalance,
          tvUnlock, layoutLoading);
    }
    // Reached only by a break; a fully found layout returns before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
