/*
 * Base for a binder that creates and fills one kind of view holder for one model class, with the
 * model class read from the subclass's second type argument. All binders of the same class share
 * one view type and one cached model type.
 */
package app.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.List;

import types.TypeCache;
import types.TypeUtils;

public abstract class ItemBinder<V extends RecyclerView.ViewHolder, M> {
    public Class holderClass;
    public Class modelClass;

    /**
     * Resolves the model class from the second type argument, cached per binder class.
     */
    public Class getModelClass() {
        // Resolution runs once per instance; later instances of the same binder class reuse the
        // shared cache entry.
        if (modelClass == null) {
            TypeCache cache = TypeCache.getInstance();
            Class cachedType = cache.modelTypes.get(getClass());
            if (cachedType == null) {
                Type[] types = TypeUtils.getTypeArguments(this);
                // With fewer than two type arguments or a failed lookup, null is stored and
                // returned, and this binder then matches no model.
                if (types.length >= 2) {
                    try {
                        cachedType = TypeUtils.toClass(types[1]);
                    } catch (ClassNotFoundException e) {
                        Log.e(TAG, "get class error", e);
                        cachedType = null;
                    }
                }
                cache.modelTypes.put(getClass(), cachedType);
            }
            modelClass = cachedType;
        }
        return modelClass;
    }

    private static final String TAG = "a";

    /**
     * Create view holder.
     */
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    /**
     * Bind data to view holder
     */
    public abstract void bindViewHolder(V holder, M item);

    public void bindWithPayloads(V holder, M item, List<Object> payload) {
        // By default the payload is ignored and a full bind is done.
        this.bindViewHolder(holder, item);
    }
    public Object getChangePayload(M oldItem, M newItem) {
        return null;
    }

    public int getViewType() {
        // The value is the same for every instance of a binder class, which lets
        // onCreateViewHolder map a view type back to its binder.
        return this.getClass().hashCode();
    }
}
