package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norronex.ui.view.ContentContainer;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a content header with a cover, a badge and a list. headContainer, badgeLayout and spacer
 * are accepted but not kept.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentContainer contentContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public ContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentContainer recyclerViewContainer, @NonNull FrameLayout headContainer,
      @NonNull ImageView coverImage, @NonNull ImageView iconView,
      @NonNull LinearLayout badgeLayout, @NonNull RecyclerView listView,
      @NonNull Space spacer, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    // Field and parameter names differ here. contentContainer comes from recyclerViewContainer and
    // badgeImage comes from iconView.
    this.contentContainer = recyclerViewContainer;
    this.coverImage = coverImage;
    this.badgeImage = iconView;
    this.listView = listView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
