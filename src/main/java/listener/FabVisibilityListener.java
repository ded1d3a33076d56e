package listener;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import com.google.android.material.appbar.FloatingActionButtonBehavior;

/** Marks the button hidden while its hide animation runs, so no second hide starts meanwhile. */
public final class FabVisibilityListener implements ViewPropertyAnimatorListener {
    public final FloatingActionButtonBehavior behavior;

    public FabVisibilityListener(FloatingActionButtonBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationStart(View view) {
        behavior.hidden = true;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.hidden = false;
    }

    @Override
    public void onAnimationCancel(View view) {
        behavior.hidden = false;
    }
}
