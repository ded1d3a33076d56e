/*
 * Gathers the views of several collection row layouts behind one binding type. Every construction
 * path ends in the private fifteen-argument constructor, and the order of its arguments decides
 * which field each view lands in. bind requires four children and accepts two optional ones. The
 * public constructors take views their callers already found and pass null for everything else.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

/**
 * One binding for the collection rows: the book-list and solo rows bind through {@link #bind},
 * the list, history and feed rows look their children up themselves and hand them to a
 * constructor. Views a row does not have stay null.
 */
public final class CollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ImageView imageView;
  public final ImageView imageShadow;
  public final TextView title;
  public final TextView description;
  /**
   * Refers to the same TextView as description, since both fields are set from one constructor
   * argument.
   */
  public final TextView descrpition;
  public final TextView introduction;
  public final TextView playCount;
  public final TextView playNum;
  public final TextView chapterCount;
  public final TextView chapterNum;
  public final TextView category;

  /** The feed cards' children in the order their adapters pass them. */
  public final View second;
  public final View third;
  public final View fourth;
  public final View fifth;

  /**
   * Argument order matters here: many neighbouring slots share the type TextView or View, so a
   * view passed one slot off lands in the wrong field with no type error.
   */
  private CollectionItemBinding(ConstraintLayout rootView, ImageView imageView,
      ImageView imageShadow, TextView title, TextView description, TextView introduction,
      TextView playCount, TextView playNum, TextView chapterCount, TextView chapterNum,
      TextView category, View second, View third, View fourth, View fifth) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageShadow = imageShadow;
    this.title = title;
    this.description = description;
    this.descrpition = description;
    this.introduction = introduction;
    this.playCount = playCount;
    this.playNum = playNum;
    this.chapterCount = chapterCount;
    this.chapterNum = chapterNum;
    this.category = category;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  /** layout_item_collection_list. */
  public CollectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chapterCount,
      @NonNull TextView description, @NonNull ImageView imageView, @NonNull TextView playCount,
      @NonNull TextView title, int viewCount) {
    // Example: title goes into the fourth slot and playCount into the seventh. imageShadow,
    // introduction, playNum, chapterNum, category and the four feed slots stay null.
    this(rootView, imageView, null, title, description, null, playCount, null, chapterCount, null,
        null, null, null, null, null);
  }

  /** item_history_collection. */
  public CollectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView chapterNum, @NonNull TextView title, @NonNull TextView introduction,
      @NonNull TextView playNum) {
    // This fills playNum and chapterNum, where the list constructor fills playCount and
    // chapterCount instead.
    this(rootView, imageView, null, title, null, introduction, null, playNum, null, chapterNum,
        null, null, null, null, null);
  }

  /** The feed cards: their children in order. */
  public CollectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull View second,
      @NonNull View third, @NonNull View fourth, @NonNull View fifth) {
    // Only the root and the four feed slots are set here, and every named view field is null, so
    // feed code must read second to fifth.
    this(rootView, null, null, null, null, null, null, null, null, null, null, second, third,
        fourth, fifth);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** layout_item_collection_book_list and find_collection_solo_item_normal. */
  @NonNull
  public static CollectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its id first, so after a break id holds the missing view. The
    // first missing one in the order imageView, title, descrpition, play_count is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.descrpition;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.play_count;
      TextView playCount = ViewBindings.findChildViewById(rootView, id);
      if (playCount == null) {
        break missingId;
      }
      // chapter_count and category are optional and are null when the layout lacks them. They are
      // looked up only after all four required views are found, so a row missing play_count throws
      // even if these two exist.
      TextView chapterCount = ViewBindings.findChildViewById(rootView, R.id.chapter_count);
      TextView category = ViewBindings.findChildViewById(rootView, R.id.category);
      return new CollectionItemBinding((ConstraintLayout) rootView, imageView, null, title,
          description, null, playCount, null, chapterCount, null, category, null, null, null, null);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
