/*
 * Closes the screen behind a web page by finishing the activity that hosts the given fragment.
 */
package app.web;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/** The web page's toolbar navigation: closes the page. */
public final class NavigationClickListener implements View.OnClickListener {
    private final Fragment fragment;

    public NavigationClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity returns null when the fragment is not attached, and then the click does
        // nothing.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
