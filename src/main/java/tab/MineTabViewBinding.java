/*
 * Holds typed references to the children of three row layouts in one class, with one set of fields
 * per layout and every other field left null. bind works out the layout from the view tree: a
 * child with id iv_icon selects ivIcon, tvDes, tvTimeDes and tvUpdate, and otherwise it requires
 * icon, title, point and language. The public constructor fills only the five episode-row fields
 * and looks nothing up.
 */
package tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

/**
 * One binding for the tab-like rows: the setting tab (mine_view_setting_tab) and the message row
 * (mine_item_message) bind through {@link #bind}, the episode row (fm_item_player_more_ep) looks
 * its children up itself and hands them to the constructor. Views a row does not have stay null.
 */
public final class MineTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final ImageView icon;
  public final TextView title;
  public final TextView point;
  public final TextView language;

  public final ImageView ivIcon;
  public final TextView tvDes;
  public final TextView tvTimeDes;
  public final TextView tvUpdate;

  public final ImageView ivPlay;
  public final ImageView ivUnlock;
  public final TextView tvChapterTitle;
  public final TextView tvIndex;
  public final View viewSpec;

  /**
   * This is the only place any field is set; each caller passes null for the views of the layouts
   * it does not bind.
   */
  private MineTabViewBinding(View rootView, ImageView icon, TextView title, TextView point,
      TextView language, ImageView ivIcon, TextView tvDes, TextView tvTimeDes, TextView tvUpdate,
      ImageView ivPlay, ImageView ivUnlock, TextView tvChapterTitle, TextView tvIndex,
      View viewSpec) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.point = point;
    this.language = language;
    this.ivIcon = ivIcon;
    this.tvDes = tvDes;
    this.tvTimeDes = tvTimeDes;
    this.tvUpdate = tvUpdate;
    this.ivPlay = ivPlay;
    this.ivUnlock = ivUnlock;
    this.tvChapterTitle = tvChapterTitle;
    this.tvIndex = tvIndex;
    this.viewSpec = viewSpec;
  }

  /** fm_item_player_more_ep. */
  public MineTabViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivUnlock, @NonNull TextView tvChapterTitle, @NonNull TextView tvIndex,
      @NonNull View viewSpec) {
    // icon through tvUpdate are null here, and the caller supplies views it has already found.
    this(rootView, null, null, null, null, null, null, null, null, ivPlay, ivUnlock,
        tvChapterTitle, tvIndex, viewSpec);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** mine_view_setting_tab or mine_item_message. */
  @NonNull
  public static MineTabViewBinding bind(@NonNull View rootView) {
    // iv_icon only chooses between the two layouts: if it is present, the other three ids of that
    // set are required; if it is absent, the second set is checked instead.
    ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
    if (ivIcon != null) {
      int id;
      // Each lookup stores its id in id before the result is tested, so breaking out of the block
      // leaves id naming the first missing view. For example, a root with iv_icon and tv_des but
      // no tv_time_des exits with id equal to R.id.tv_time_des.
      missingId: {
        id = R.id.tv_des;
        TextView tvDes = ViewBindings.findChildViewById(rootView, id);
        if (tvDes == null) {
          break missingId;
        }
        id = R.id.tv_time_des;
        TextView tvTimeDes = ViewBindings.findChildViewById(rootView, id);
        if (tvTimeDes == null) {
          break missingId;
        }
        id = R.id.tv_update;
        TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
        if (tvUpdate == null) {
          break missingId;
        }
        return new MineTabViewBinding(rootView, null, null, null, null, ivIcon, tvDes, tvTimeDes,
            tvUpdate, null, null, null, null, null);
      }
      // getResourceName turns the id into its package:type/entry form for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This is reached only when iv_icon is absent; icon, title, point and language must then all
    // be found, in that order.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }
      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }
      return new MineTabViewBinding(rootView, icon, title, point, language, null, null, null, null,
          null, null, null, null, null);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
