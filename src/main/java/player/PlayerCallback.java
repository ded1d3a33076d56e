/*
 * Wraps an inflated fm_dialog_player_more view with typed references to its root LinearLayout and
 * its tv_download and tv_share text views. Both inflate overloads build the view and then go
 * through bind, so every instance comes from bind on a view tree whose root is a LinearLayout.
 */
package player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.kaka.android.R;

/**
 * Binds the player's "more" sheet (fm_dialog_player_more): download and share. The download row's
 * tag is "isComplete" once the chapter is downloaded.
 */
public final class PlayerCallback implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvShare;

  private PlayerCallback(@NonNull LinearLayout rootView, @NonNull TextView tvDownload,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.tvDownload = tvDownload;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCallback inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCallback inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added by hand only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fm_dialog_player_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCallback bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, and the two rows are used exactly as findViewById returns
    // them.
    return new PlayerCallback((LinearLayout) rootView, rootView.findViewById(R.id.tv_download),
        rootView.findViewById(R.id.tv_share));
  }
}
