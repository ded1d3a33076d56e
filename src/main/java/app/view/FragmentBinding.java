/*
 * Exposes a single FragmentContainerView as a view binding's root.
 */
package app.view;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentBinding
implements ViewBinding {

    public final FragmentContainerView fragmentContainer;
    /**
     * Stored from the constructor, but getRoot and the constructor give the same result for every
     * kind: the first container.
     */
    public final int kind;

    @Override
    public final View getRoot() {
        switch (this.kind) {
            default: {
                return this.fragmentContainer;
            }
            case 0:
                break;
        }
        return this.fragmentContainer;
    }

    /**
     * Only fcv is kept; the second container is not stored.
     */
    public FragmentBinding(FragmentContainerView fcv, FragmentContainerView fcv2, int n) {
        this.kind = n;
        switch (n) {
            default: {
                this.fragmentContainer = fcv;
                return;
            }
            case 0:
                break;
        }
        this.fragmentContainer = fcv;
    }
}
