/*
 * Drives a RecyclerView over a mixed list of models. For each item it picks the binder whose model
 * class equals the item's class, then uses that binder's view type, holder creation and binding.
 * setItems either replaces the list and redraws everything, or, with useDiffUtil, runs
 * DiffCallback so only changed rows are notified. Item identity and content checks in the diff go
 * through HandlerRegistry's dispatcher. With stableIds, a per-item content score remembered across
 * updates decides whether an item changed in place.
 */
package app.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import types.TypeCache;
import types.TypeUtils;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Searched in order; the first binder whose model class matches wins.
     */
    public List<ItemBinder> binders = new ArrayList<>();
    public List<Object> items = new ArrayList<>();
    public boolean useDiffUtil = false;
    public boolean detectMoves = true;
    /**
     * Turns on the score comparison in DiffCallback for instances present in both the old and new
     * lists.
     */
    public boolean stableIds = false;
    public DiffCallback diffHelper = new DiffCallback();

    public MultiTypeAdapter() {
    }

    public void setItems(List<Object> newItems) {
        if (useDiffUtil) {
            // oldItems refers to this.items itself, so the diff must be computed before that list
            // is cleared and refilled below.
            diffHelper.oldItems = this.items;
            diffHelper.newItems = newItems;

            if (stableIds) {
                // Only items not seen before are scored, so an existing cached score stays as the
                // baseline that areContentsTheSame compares the fresh score against.
                for (Object item : newItems) {
                    if (diffHelper.cachedScores.get(item) == null) {
                        diffHelper.cachedScores.put(item, HandlerRegistry.dispatcher.contentScore(item));
                    }
                }
            }

            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffHelper, detectMoves);
            diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
            // The contents are copied, so later changes to newItems do not reach the adapter.
            this.items.clear();
            this.items.addAll(newItems);
        } else {
            this.items.clear();
            this.items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The class of every item must equal some binder's model class.
        return requireBinder(items.get(position)).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getViewType: the first binder whose class hash equals viewType creates the
        // holder; with no match null is returned.
        for (ItemBinder binder : this.binders) {
            if (binder.getViewType() == viewType) {
                return binder.createViewHolder(parent);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        requireBinder(item).bindViewHolder(holder, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payload) {
        Object item = items.get(position);
        ItemBinder binder = requireBinder(item);
        binder.bindWithPayloads(holder, item, payload);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        findBinderForHolder(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        findBinderForHolder(holder);
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Finds the binder whose first type argument is the holder's class,
     * resolving and caching each binder's holder type on the way.
     */
    public ItemBinder findBinderForHolder(RecyclerView.ViewHolder holder) {
        for (ItemBinder binder : this.binders) {
            if (binder.holderClass == null) {
                TypeCache cache = TypeCache.getInstance();
                Class cachedType = cache.holderTypes.get(binder.getClass());
                if (cachedType == null) {
                    Type[] types = TypeUtils.getTypeArguments(binder);
                    // The holder type is the first type argument; like the model type, it is
                    // cached per binder class, including null when resolution fails.
                    if (types.length >= 2) {
                        try {
                            cachedType = TypeUtils.toClass(types[0]);
                        } catch (ClassNotFoundException e) {
                            Log.e("a", "get class error", e);
                        }
                    }
                    cache.holderTypes.put(binder.getClass(), cachedType);
                }
                binder.holderClass = cachedType;
            }
            // This is an exact class match, so a holder subclass does not find its binder.
            if (holder.getClass().equals(binder.holderClass)) {
                return binder;
            }
        }
        return null;
    }

    public ItemBinder findBinder(Object model) {
        for (ItemBinder binder : this.binders) {
            if (model.getClass().equals(binder.getModelClass())) {
                return binder;
            }
        }
        return null;
    }

    public final ItemBinder requireBinder(Object model) {
        for (ItemBinder binder : this.binders) {
            Class type = binder.getModelClass();
            if (model.getClass().equals(type)) {
                return binder;
            }
        }
        return null;
    }

    /**
     * Update single item
     */
    public void refreshItem(Object item) {
        if (useDiffUtil) {
            // Items are matched by the key from the dispatcher's convert rather than by equals; an
            // item without a key refreshes nothing.
            Object itemKey = HandlerRegistry.dispatcher.convert(item, null);
            if (itemKey == null) {
                return;
            }

            int size = items.size();
            for (int i = 0; i < size; i++) {
                Object oldItem = items.get(i);
                Object key = HandlerRegistry.dispatcher.convert(oldItem, null);
                if (itemKey.equals(key)) {
                    // Only the first item with an equal key is replaced by the new instance and
                    // notified.
                    items.set(i, item);
                    this.notifyItemChanged(i);
                    return;
                }
            }
        } else {
            // Here the item is found with equals and is not replaced; only its row is notified.
            int index = items.indexOf(item);
            if (index >= 0) {
                this.notifyItemChanged(index);
            }
        }
    }

    public class DiffCallback extends DiffUtil.Callback {
        public List<Object> oldItems;
        public List<Object> newItems;
        /**
         * Weak keys let the scores of items no longer referenced elsewhere be dropped; each value
         * is the last score seen for that instance.
         */
        public WeakHashMap<Object, Double> cachedScores = new WeakHashMap<>();

        @Override
        public boolean areContentsTheSame(int o, int n) {
            Object oldItem = oldItems.get(o);
            Object newItem = newItems.get(n);

            // With stable ids, the same instance is compared by its previous and current content score.
            if (oldItem == newItem && stableIds) {
                // For example, a cached 3.0 and a fresh 4.0 return false, so the row is updated;
                // if either is -1, meaning unscored or no handler, isSameItem decides.
                Object score = cachedScores.get(oldItem);
                Double old = score == null ? -1.0 : (Double)score;
                double newS = HandlerRegistry.dispatcher.contentScore(newItem);
                // The fresh score becomes the baseline for the next comparison of this instance.
                cachedScores.put(newItem, newS);

                if (old != -1.0 && newS != -1.0) {
                    return old == newS;
                }
            }

            return HandlerRegistry.dispatcher.isSameItem(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(int o, int n) {
            Object oldItem = oldItems.get(o);
            Object newItem = newItems.get(n);
            // The same instance is always the same item; other pairs match only by non-null, equal
            // keys from the dispatcher.
            if (oldItem == newItem) {
                return true;
            }

            Object oldKey = HandlerRegistry.dispatcher.convert(oldItem, null);
            Object newKey = HandlerRegistry.dispatcher.convert(newItem, null);
            return oldKey != null && newKey != null && oldKey.equals(newKey);
        }

        @Override
        public Object getChangePayload(int o, int n) {
            Object oldItem = oldItems.get(o);
            Object newItem = newItems.get(n);
            // The binder is chosen by the old item's class; without one the change carries no
            // payload.
            ItemBinder binder = MultiTypeAdapter.this.findBinder(oldItem);
            if (binder != null) {
                return binder.getChangePayload(oldItem, newItem);
            }

            return null;
        }

        @Override
        public int getNewListSize() {
            // A null list counts as empty.
            return newItems != null ? newItems.size() : 0;
        }

        @Override
        public int getOldListSize() {
            return oldItems != null ? oldItems.size() : 0;
        }
    }
}
