package app.fm.callbacks;

import androidx.lifecycle.Observer;

import com.norronex.fm.data.GetCollectionRankDetail;

import java.util.List;

import app.ui.util.AppUtils;
import kotlin.Pair;

/**
 * One observer class serves the four streams of the collection's reward rank tab; kind picks the
 * branch: 0 the loading flag, 1 the rank detail, 2 the rows, any other the error pair.
 */
public final class RankObserver<T> implements Observer<T> {

    public final FmRankFragment fragment;
    public final int kind;

    public RankObserver(FmRankFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(T value) {
        switch (kind) {
            case 0:
                // The tab has no loading view: the rows shown stay until the next page arrives.
                return;
            case 1: {
                GetCollectionRankDetail.CollectionRank data = ((GetCollectionRankDetail.Rsp) value).getData();
                fragment.getRankItems().clear();
                if (data != null && data.getItems() != null) {
                    fragment.getRankItems().addAll(data.getItems());
                }
                return;
            }
            case 2:
                fragment.getAdapter().setItems((List<Object>) value);
                return;
            default:
                String message = (String) ((Pair) value).getSecond();
                if (message != null && message.length() > 0) {
                    AppUtils.showToast(message);
                }
        }
    }
}
