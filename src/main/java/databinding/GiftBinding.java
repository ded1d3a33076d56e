/*
 * Binds the fm_dialog_gift layout, whose class name differs from the layout name, to fourteen
 * views under a LinearLayout root. inflate creates the tree and always passes its root to bind,
 * which searches for each id in declaration order. Every lookup must succeed before the private
 * constructor runs; the first absent id ends the search and is reported by name in a
 * NullPointerException. The finished object just holds the views for callers to fill in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class GiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies this lookup; the same holds for
   * viewSpec.
   */
  @NonNull
  public final View viewSpecTop;

  /**
   * clLoading and loading are separate lookups; the binding does not check that the ProgressBar
   * sits inside this ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ProgressBar loading;

  /**
   * clCollection and its cover and name views are resolved one after another, in that order.
   */
  @NonNull
  public final ConstraintLayout clCollection;

  @NonNull
  public final ImageView ivCollectionCover;

  @NonNull
  public final TextView tvCollectionName;

  /**
   * clAuthor is found independently of ivAuthorAvatar and tvAuthorName; any of the three missing
   * stops the bind.
   */
  @NonNull
  public final ConstraintLayout clAuthor;

  @NonNull
  public final ImageView ivAuthorAvatar;

  @NonNull
  public final TextView tvAuthorName;

  /**
   * Uses the id recycler_view, which the comment-screen binding also uses; each lookup only
   * searches the root it is given, so the two layouts do not conflict.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewSpec;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCostNum;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so callers must go through inflate or bind; instances only exist with all fourteen
   * views found.
   */
  private GiftBinding(@NonNull LinearLayout rootView, @NonNull View viewSpecTop,
      @NonNull ConstraintLayout clLoading, @NonNull ProgressBar loading,
      @NonNull ConstraintLayout clCollection, @NonNull ImageView ivCollectionCover,
      @NonNull TextView tvCollectionName, @NonNull ConstraintLayout clAuthor,
      @NonNull ImageView ivAuthorAvatar, @NonNull TextView tvAuthorName,
      @NonNull RecyclerView recyclerView, @NonNull View viewSpec, @NonNull TextView tvBalance,
      @NonNull TextView tvCostNum, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.viewSpecTop = viewSpecTop;
    this.clLoading = clLoading;
    this.loading = loading;
    this.clCollection = clCollection;
    this.ivCollectionCover = ivCollectionCover;
    this.tvCollectionName = tvCollectionName;
    this.clAuthor = clAuthor;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.tvAuthorName = tvAuthorName;
    this.recyclerView = recyclerView;
    this.viewSpec = viewSpec;
    this.tvBalance = tvBalance;
    this.tvCostNum = tvCostNum;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent is involved and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates fm_dialog_gift without attaching; attaching happens below only when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fm_dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break skips the remaining lookups and the return, leaving id on the view
    // that failed.
    missingId: {
      id = R.id.view_spec_top;
      View viewSpecTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecTop == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.cl_collection;
      ConstraintLayout clCollection = ViewBindings.findChildViewById(rootView, id);
      if (clCollection == null) {
        break missingId;
      }

      id = R.id.iv_collection_cover;
      ImageView ivCollectionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionCover == null) {
        break missingId;
      }

      id = R.id.tv_collection_name;
      TextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }

      id = R.id.cl_author;
      ConstraintLayout clAuthor = ViewBindings.findChildViewById(rootView, id);
      if (clAuthor == null) {
        break missingId;
      }

      id = R.id.iv_author_avatar;
      ImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_spec;
      View viewSpec = ViewBindings.findChildViewById(rootView, id);
      if (viewSpec == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_cost_num;
      TextView tvCostNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCostNum == null) {
        break missingId;
      }

      // Final lookup; if only tv_send is missing, the thirteen earlier finds are discarded and the
      // error names tv_send.
      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Argument order must mirror the constructor; View, ConstraintLayout and TextView each
      // repeat, so a swap would compile yet misassign fields.
      return new GiftBinding((LinearLayout) rootView, viewSpecTop, clLoading, loading, clCollection,
          ivCollectionCover, tvCollectionName, clAuthor, ivAuthorAvatar, tvAuthorName, recyclerView,
          viewSpec, tvBalance, tvCostNum, tvSend);
    }
    // The message uses the resource name looked up from id rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
