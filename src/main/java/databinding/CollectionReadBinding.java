/*
 * View binding for activity_collection_read: a title bar, a ContentContainer, a ViewPager2, a
 * bottom bar with three text views and a subscribe icon. inflate passes the root to bind. bind
 * checks eight ids in field order, wraps the title view in a TitleLayoutBinding and throws a
 * NullPointerException naming the first id it cannot find. The constructor also sets stateView
 * from the contentContainer argument, so two fields refer to one view and no lookup exists for
 * stateView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norronex.ui.view.ContentContainer;
import fm.kaka.android.R;
import titlebar.TitleLayoutBinding;

public final class CollectionReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final ContentContainer contentContainer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView contents;

  @NonNull
  public final TextView reward;

  @NonNull
  public final TextView ranking;

  @NonNull
  public final ImageView subscribeView;

  /** The same view as contentContainer. */
  @NonNull
  public final ContentContainer stateView;

  /**
   * All nine view arguments come from bind, which has already confirmed each one is non-null.
   */
  private CollectionReadBinding(@NonNull LinearLayout rootView, @NonNull TitleLayoutBinding titleLayout, @NonNull ContentContainer contentContainer, @NonNull ViewPager2 viewPager, @NonNull LinearLayout bottomBar, @NonNull TextView contents, @NonNull TextView reward, @NonNull TextView ranking, @NonNull ImageView subscribeView) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.contentContainer = contentContainer;
    this.viewPager = viewPager;
    this.bottomBar = bottomBar;
    this.contents = contents;
    this.reward = reward;
    this.ranking = ranking;
    this.subscribeView = subscribeView;
    // stateView takes the same parameter as contentContainer, so it can never refer to a different
    // view than contentContainer.
    this.stateView = contentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout resource is activity_collection_read, even though the class is named
    // CollectionReadBinding.
    View root = inflater.inflate(R.layout.activity_collection_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionReadBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the eight lookups leaves id set to that lookup's id for the error below.
    missingId: {
      id = R.id.title_layout;
      View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(titleLayoutView);

      id = R.id.content_container;
      ContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The field bottomBar is bound from id ll_bottom_bar, so renaming the id in the layout must
      // be matched here.
      id = R.id.ll_bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.contents;
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.subscribe_view;
      ImageView subscribeView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeView == null) {
        break missingId;
      }

      // Argument order follows the constructor; passing views in another order would assign them
      // to the wrong fields without any compile error wherever the types match.
      return new CollectionReadBinding((LinearLayout) rootView, titleLayout, contentContainer, viewPager, bottomBar, contents, reward, ranking, subscribeView);
    }
    // The resource name of the missing id becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
