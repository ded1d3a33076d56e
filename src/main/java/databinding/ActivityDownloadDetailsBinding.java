/*
 * View binding for activity_download_details: a title bar, a DownloadHeaderBinding under id
 * layout_header, a RecyclerView and two text views for episodes and file size. inflate passes the
 * inflated root to bind. bind resolves the five ids in field order and builds nested bindings for
 * the title and the header. The first id it cannot find has its resource name thrown in a
 * NullPointerException; otherwise every field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;
import titlebar.TitleLayoutBinding;

public final class ActivityDownloadDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final DownloadHeaderBinding layoutHeader;

  @NonNull
  public final RecyclerView downladRecycler;

  @NonNull
  public final TextView tvEpisodes;

  @NonNull
  public final TextView tvFileSize;

  private ActivityDownloadDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TitleLayoutBinding titleLayout, @NonNull DownloadHeaderBinding layoutHeader,
      @NonNull RecyclerView downladRecycler, @NonNull TextView tvEpisodes,
      @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.layoutHeader = layoutHeader;
    this.downladRecycler = downladRecycler;
    this.tvEpisodes = tvEpisodes;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the layout params; the one-argument overload passes null
    // and inflates without them.
    View root = inflater.inflate(R.layout.activity_download_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so both inflate paths apply the
    // same id checks.
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_layout;
      View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(titleLayoutView);

      id = R.id.layout_header;
      View layoutHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderView == null) {
        break missingId;
      }
      // The same header binding class appears in ActivityDownloadBinding under id
      // activity_download_header; here it is looked up under layout_header instead.
      DownloadHeaderBinding layoutHeader = DownloadHeaderBinding.bind(layoutHeaderView);

      id = R.id.downlad_recycler;
      RecyclerView downladRecycler = ViewBindings.findChildViewById(rootView, id);
      if (downladRecycler == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      return new ActivityDownloadDetailsBinding((LinearLayout) rootView, titleLayout, layoutHeader,
          downladRecycler, tvEpisodes, tvFileSize);
    }
    // id holds whatever was assigned before the failing break. For example, a layout lacking
    // tv_file_size produces a message with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
