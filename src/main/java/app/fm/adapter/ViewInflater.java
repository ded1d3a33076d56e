/*
 * Inflates layoutId with the parent's context, and insertParent and attachToParent decide where it
 * attaches. A null parent throws NullPointerException with parameterName as its message.
 */
package app.fm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class ViewInflater {
    public static View inflate(ViewGroup parent, String parameterName,
                         int layoutId, ViewGroup insertParent, boolean attachToParent) {
        Objects.requireNonNull(parent, parameterName);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId,
                insertParent, attachToParent);
    }
}
