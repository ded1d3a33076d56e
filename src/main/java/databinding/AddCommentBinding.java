/*
 * View binding for the add_comment layout: a LinearLayout root with a comment EditText, a
 * word-count text and a publish text. inflate passes the inflated root to bind. bind finds the
 * three views by id in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class AddCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final TextView tvWordNum;

  @NonNull
  public final TextView tvPublish;

  private AddCommentBinding(@NonNull LinearLayout rootView, @NonNull EditText etComment,
      @NonNull TextView tvWordNum, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.tvWordNum = tvWordNum;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached; an attach, if requested, follows explicitly.
    View root = inflater.inflate(R.layout.add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCommentBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means the view for the current id was not found; falling through
    // the block is impossible on success because it returns.
    missingId: {
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.tv_word_num;
      TextView tvWordNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordNum == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // The cast requires the add_comment layout's root to be a LinearLayout.
      return new AddCommentBinding((LinearLayout) rootView, etComment, tvWordNum, tvPublish);
    }
    // The message carries the resource name, for example the name of tv_publish if only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
