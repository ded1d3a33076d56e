/*
 * Holds the views of the item_task layout: a ConstraintLayout root with the ivCoin image and five
 * text views for the coin number, coin description, task title, task content and a done label.
 * Both inflate overloads delegate to bind, which looks up all six children in order and builds the
 * binding only when each is found. Callers then read the public final fields directly.
 */
package fm.kaka.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvCoinDes;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final TextView tvDone;

  private ItemTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
      @NonNull TextView tvCoinNum, @NonNull TextView tvCoinDes, @NonNull TextView tvTaskTitle,
      @NonNull TextView tvTaskContent, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvCoinNum = tvCoinNum;
    this.tvCoinDes = tvCoinDes;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskContent = tvTaskContent;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching; attachment, when requested, is done separately by
    // addView, so a null parent must come with attachToParent false.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in a fixed order: the first null breaks out with id still set to that view, so
    // if tvTaskTitle is missing the message names tv_task_title even though the three earlier
    // views were found.
    missingId: {
      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_coin_des;
      TextView tvCoinDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDes == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_content;
      TextView tvTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskContent == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      return new ItemTaskBinding((ConstraintLayout) rootView, ivCoin, tvCoinNum, tvCoinDes,
          tvTaskTitle, tvTaskContent, tvDone);
    }
    // Converting id to its resource name gives a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
