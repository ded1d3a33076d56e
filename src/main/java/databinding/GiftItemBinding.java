/*
 * Gives typed access to the views of whichever layout the binding was built from. The static
 * inflate and bind methods find views by ID, and the public constructor takes views that were
 * already found; both feed one private constructor, which also sets the shared aliases. bind
 * chooses between the row and the sheet by whether tv_name is present. It throws on the first
 * required ID that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

/**
 * One binding for three layouts: a gift row (fm_item_gift, inflated into a parent), the chapter
 * list sheet (fm_dialog_playlist, inflated on its own) and the web page (fragment_web, whose views
 * the page looks up itself). Views a layout does not have stay null. In the sheet, count, title
 * and recycler are the same views as tvCurrentPlay, tvCollectionName and recyclerView.
 */
public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View layout;
  public final TextView tvName;
  public final TextView tvPrice;

  public final TextView tvCurrentPlay;
  public final TextView tvCollectionName;
  public final RecyclerView recyclerView;
  public final TextView count;
  public final TextView title;
  public final RecyclerView recycler;

  public final ProgressBar pbProgress;
  public final Toolbar toolbar;
  public final WebView webView;

  private GiftItemBinding(View rootView, TextView tvName, TextView tvPrice,
      TextView tvCurrentPlay, TextView tvCollectionName, RecyclerView recyclerView,
      ProgressBar pbProgress, Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
    // tvName is non-null only on the gift-row path of bind, so layout points at the root for a row
    // and is null for the sheet and the web page.
    this.layout = tvName != null ? rootView : null;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvCurrentPlay = tvCurrentPlay;
    this.tvCollectionName = tvCollectionName;
    this.recyclerView = recyclerView;
    this.count = tvCurrentPlay;
    this.title = tvCollectionName;
    this.recycler = recyclerView;
    this.pbProgress = pbProgress;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /** fragment_web. */
  public GiftItemBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbProgress,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    // Passes null for every row and sheet view, so layout, count, title and recycler are null as
    // well.
    this(rootView, null, null, null, null, null, pbProgress, toolbar, webView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The chapter list sheet. */
  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; bind takes the
    // sheet path only if this layout has no tv_name view.
    return bind(inflater.inflate(R.layout.fm_dialog_playlist, null, false));
  }

  /** A gift row. */
  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the root is added by hand when attachToParent
    // is true, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.fm_item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A gift row or the chapter list sheet. */
  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the ID of the view that was
    // missing, and the code after the block reports it.
    missingId: {
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      // Finding tv_name commits to the row path: a row without tv_price fails and is never retried
      // as the sheet.
      if (tvName != null) {
        id = R.id.tv_price;
        TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) {
          break missingId;
        }
        return new GiftItemBinding(rootView, tvName, tvPrice, null, null, null, null, null, null);
      }
      // With no tv_name, all three sheet views are required, checked in this order, and the first
      // absent one is the one reported.
      id = R.id.tv_current_play;
      TextView tvCurrentPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlay == null) {
        break missingId;
      }
      id = R.id.tv_collection_name;
      TextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new GiftItemBinding(rootView, null, null, tvCurrentPlay, tvCollectionName,
          recyclerView, null, null, null);
    }
    // getResourceName gives the full package:type/name form for the message; an ID the resources
    // do not know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
