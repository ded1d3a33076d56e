/*
 * Gives typed access to the layout_item_collection_book_rank layout: a ConstraintLayout root
 * holding ivRank (a TextView), an image, title and descrpition texts, and an llUser LinearLayout
 * with the user's image, name and vote count. The inflate overloads always go through bind, which
 * finds all eight children by id before the private constructor runs. A missing child ends bind
 * with an exception naming it, so every field of a returned binding is set.
 */
package fm.kaka.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class LayoutItemCollectionBookRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivRank;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView descrpition;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ImageView imageViewUser;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView voteCount;

  private LayoutItemCollectionBookRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivRank, @NonNull ImageView imageView, @NonNull TextView title,
      @NonNull TextView descrpition, @NonNull LinearLayout llUser, @NonNull ImageView imageViewUser,
      @NonNull TextView userName, @NonNull TextView voteCount) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.imageView = imageView;
    this.title = title;
    this.descrpition = descrpition;
    this.llUser = llUser;
    this.imageViewUser = imageViewUser;
    this.userName = userName;
    this.voteCount = voteCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCollectionBookRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCollectionBookRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters without attaching;
    // addView handles attachment afterwards when asked.
    View root = inflater.inflate(R.layout.layout_item_collection_book_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCollectionBookRankBinding bind(@NonNull View rootView) {
    int id;
    // The block runs eight lookup steps in declaration order, each setting id first; the first
    // null breaks out and leaves id on that view, so the message always names the earliest missing
    // child.
    missingId: {
      id = R.id.iv_rank;
      // ivRank is a TextView, so the view under iv_rank must be a TextView or this assignment
      // fails its cast.
      TextView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.descrpition;
      TextView descrpition = ViewBindings.findChildViewById(rootView, id);
      if (descrpition == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.imageView_user;
      ImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vote_count;
      TextView voteCount = ViewBindings.findChildViewById(rootView, id);
      if (voteCount == null) {
        break missingId;
      }

      // All eight views were found, and the cast requires the root itself to be a
      // ConstraintLayout.
      return new LayoutItemCollectionBookRankBinding((ConstraintLayout) rootView, ivRank, imageView,
          title, descrpition, llUser, imageViewUser, userName, voteCount);
    }
    // If, say, only vote_count is missing, seven lookups succeed and id holds R.id.vote_count
    // here, which becomes the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
