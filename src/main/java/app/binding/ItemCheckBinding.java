/*
 * Holds views that were already found, around a ConstraintLayout root. The constructor takes nine
 * views but keeps six, and getRoot returns the root argument. Whoever constructs it must have
 * located every view first.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ItemCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView labelView;

  public ItemCheckBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView iconView, @NonNull ImageView leftContainer,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout tailView, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.iconView = iconView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    // labelView is the tvValue argument; tvTitle, leftContainer and tailView are not kept.
    this.labelView = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
