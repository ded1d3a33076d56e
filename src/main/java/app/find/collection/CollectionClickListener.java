/*
 * Handles taps on a collection item; `kind` picks one of two flows, and both open the collection
 * screen through ARouter with the collection id passed as "bookid". Kinds 0 and 1 run the same
 * steps: log the click through CommonUtils, then navigate when the id is present. Any other kind
 * navigates first. It then builds its own event bundle and sends "click_item_collection" with
 * "channel" and "rankcard" to each tracker in TrackerHolder that is set.
 */
package app.find.collection;

import android.os.Bundle;
import android.view.View;

import analytics.Tracker;
import analytics.TrackerHolder;
import app.data.model.Collection2;
import app.bundle.BundleBuilder;
import kotlin.jvm.internal.Intrinsics;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.CommonUtils;

public final class CollectionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 and 1 share one flow, and every other value takes the
     * tracker-logging flow.
     */
    public final int kind;
    public final Collection2 collection;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
           case 0:
        Collection2 collection = this.collection;
        Intrinsics.checkNotNullParameter(collection, "$collection");
        CommonUtils.logClickItemCollection(collection, null, null);
        Number number = collection.collectionId;
        // A null id skips navigation silently, but the click has already been logged above.
        if (number != null) {
            long longValue = number.longValue();
            ARouter.getInstance().build("/fm/FmCollectionActivity").withLong("bookid", longValue).navigation();
        }
            break;
            case 1:
                Collection2 collection2 = this.collection;
                Intrinsics.checkNotNullParameter(collection2, "$collection");
                CommonUtils.logClickItemCollection(collection2, null, null);
                Number number2 = collection2.collectionId;
                if (number2 != null) {
                    long longValue2 = number2.longValue();
                    ARouter.getInstance().build("/fm/FmCollectionActivity").withLong("bookid", longValue2).navigation();
                }
                break;
            default:
                Collection2 clickedCollection = this.collection;
                Intrinsics.checkNotNullParameter(clickedCollection, "$t");
                Number number1 = clickedCollection.collectionId;
                if (number1 != null) {
                    long longValue1 = number1.longValue();
                    ARouter.getInstance().build("/fm/FmCollectionActivity").withLong("bookid", longValue1).navigation();
                }
                // In this branch the bundle is built even when navigation was skipped for a null
                // id.
                BundleBuilder bundleBuilder = new BundleBuilder(9, null);
                Long collectionIdValue = clickedCollection.collectionId;
                // A missing id is recorded as 0, so the event is still sent; for example, a null
                // collectionId yields collection_id = 0.
                bundleBuilder.putLong("collection_id", collectionIdValue == null ? 0L : collectionIdValue.longValue());
                Object object = clickedCollection.infraFeedback;
                // The infra_feedback key is only added when the collection carries a value, so
                // consumers must treat it as optional.
                if (object != null) {
                    bundleBuilder.putObject("infra_feedback", object);
                }
                Bundle bundle = (Bundle) bundleBuilder.getValue();
                // Each tracker is null-checked on its own, so the event reaches whichever of
                // primary and secondary is set.
                Tracker tracker = TrackerHolder.primary;
                if (tracker != null) {
                    tracker.logEvent("click_item_collection", "channel", "rankcard", bundle);
                }
                Tracker tracker2 = TrackerHolder.secondary;
                if (tracker2 != null) {
                    tracker2.logEvent("click_item_collection", "channel", "rankcard", bundle);
                    return;
                }
                break;
        }
    }

    public CollectionClickListener(Collection2 collection, int i) {
        this.kind = i;
        this.collection = collection;
    }
}
