/*
 * Binds the mine_activity_message layout under a ConstraintLayout root. It holds the toolbar,
 * which gets a binding of its own, a content container, the message list and a navigation-bar
 * spacer. bind looks each one up by id and throws an exception naming the first id it cannot find.
 * inflate inflates the layout and then binds it.
 */
package message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarListBinding;
import com.norronex.ui.view.ContentContainer;
import fm.kaka.android.R;

public final class MessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentContainer contentContainer;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final View spaceNavigationBar;

  /**
   * A nested binding built from the view with id title_layout, not a view itself.
   */
  @NonNull
  public final ToolbarListBinding titleLayout;

  /**
   * Public, so it can also be called with views obtained elsewhere, without bind's lookups.
   */
  public MessageBinding(@NonNull ConstraintLayout rootView, @NonNull ContentContainer contentContainer, @NonNull RecyclerView messageRv, @NonNull View spaceNavigationBar, @NonNull ToolbarListBinding titleLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.messageRv = messageRv;
    this.spaceNavigationBar = spaceNavigationBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_layout;
      // Found as a plain View, since only its own binding is kept; title_layout is checked first.
      View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }
      // ToolbarListBinding.bind runs before the remaining ids are checked, so it works on this
      // view even when a later lookup then fails.
      ToolbarListBinding titleLayout = ToolbarListBinding.bind(titleLayoutView);

      id = R.id.content_container;
      ContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The list's id is mine_message_rv, which does not match the field name.
      id = R.id.mine_message_rv;
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.space_navigation_bar;
      // Typed as a plain View, so any view class under that id is accepted.
      View spaceNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceNavigationBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new MessageBinding((ConstraintLayout) rootView, contentContainer, messageRv, spaceNavigationBar, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
