/*
 * View binding for the activity_download layout: a LinearLayout root holding a title bar, a
 * DownloadHeaderBinding and a RecyclerView. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up each required child by id in field order and wraps the title and
 * header views in their own bindings. If any lookup returns null, bind throws a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;
import titlebar.TitleLayoutBinding;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final DownloadHeaderBinding activityDownloadHeader;

  @NonNull
  public final RecyclerView downladRecycler;

  private ActivityDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TitleLayoutBinding titleLayout,
      @NonNull DownloadHeaderBinding activityDownloadHeader,
      @NonNull RecyclerView downladRecycler) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.activityDownloadHeader = activityDownloadHeader;
    this.downladRecycler = downladRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false, so the parent only supplies layout params; the attach,
    // when it is wanted, is done by hand below.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found,
    // which reaches the throw below; a full pass returns from inside the block.
    missingId: {
      id = R.id.title_layout;
      View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(titleLayoutView);

      id = R.id.activity_download_header;
      View activityDownloadHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (activityDownloadHeaderView == null) {
        break missingId;
      }
      DownloadHeaderBinding activityDownloadHeader = DownloadHeaderBinding.bind(activityDownloadHeaderView);

      id = R.id.downlad_recycler;
      RecyclerView downladRecycler = ViewBindings.findChildViewById(rootView, id);
      if (downladRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new ActivityDownloadBinding((LinearLayout) rootView, titleLayout,
          activityDownloadHeader, downladRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
