/*
 * Binds the item_fragment_header layout, a LinearLayout root holding the listenHour text, a nested
 * download LinearLayout, a download-count text and history and like texts. Inflate always hands
 * its new root to bind, which collects all five children by id and then builds the binding.
 * Because the fields are final and non-null, the binding is usable as soon as it is returned, and
 * a missing child makes it fail before construction.
 */
package fm.kaka.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class ItemFragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listenHour;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final TextView tvDownloadNum;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextView like;

  private ItemFragmentHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView listenHour,
      @NonNull LinearLayout download, @NonNull TextView tvDownloadNum, @NonNull TextView history,
      @NonNull TextView like) {
    this.rootView = rootView;
    this.listenHour = listenHour;
    this.download = download;
    this.tvDownloadNum = tvDownloadNum;
    this.history = history;
    this.like = like;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so the parent is used only for its layout parameters;
    // addView below attaches it when the caller asks.
    View root = inflater.inflate(R.layout.item_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that the throw after the block reports the exact
    // view that was absent.
    missingId: {
      id = R.id.listen_hour;
      TextView listenHour = ViewBindings.findChildViewById(rootView, id);
      if (listenHour == null) {
        break missingId;
      }

      id = R.id.download;
      // download is looked up as a LinearLayout, so a view of another type under that id fails the
      // cast instead of reaching the missing-view message.
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.tv_download_num;
      TextView tvDownloadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadNum == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to pass.
      return new ItemFragmentHeaderBinding((LinearLayout) rootView, listenHour, download,
          tvDownloadNum, history, like);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
