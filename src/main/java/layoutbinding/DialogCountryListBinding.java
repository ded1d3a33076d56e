/*
 * Binds the dialog_country_list layout. inflate builds it, and bind finds the content container
 * and the country list under a LinearLayout root, or throws an exception naming the first id not
 * found.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norronex.ui.view.ContentContainer;
import fm.kaka.android.R;

public final class DialogCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentContainer contentContainer;

  @NonNull
  public final RecyclerView listCountry;

  /**
   * Private; bind calls it only once both views have been found.
   */
  private DialogCountryListBinding(@NonNull LinearLayout rootView, @NonNull ContentContainer contentContainer, @NonNull RecyclerView listCountry) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.listCountry = listCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's root. When asked, the parent adds the
    // view afterwards, and it must then be non-null.
    View root = inflater.inflate(R.layout.dialog_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryListBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the message after a break names the missing view;
    // content_container is checked before list_country.
    int id;
    missingId: {
      id = R.id.content_container;
      ContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.list_country;
      RecyclerView listCountry = ViewBindings.findChildViewById(rootView, id);
      if (listCountry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DialogCountryListBinding((LinearLayout) rootView, contentContainer, listCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing list_country gives a message ending in id/list_country.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
