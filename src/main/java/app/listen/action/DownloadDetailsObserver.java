/*
 * Feeds LiveData updates for the download details screen into its views, with the kind chosen at
 * construction deciding how each value is cast and handled. Kind 0 passes a chapter list to the
 * adapter, 1 fills the header from a Collection2, 2 shows a formatted file size, and any other
 * kind finishes the activity whatever value arrives. One instance serves one kind, so each stream
 * needs its own observer.
 */
package app.listen.action;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.norronex.listen.ui.DownloadDetailsActivity;

import fm.kaka.android.R;

import java.util.List;

import databinding.ActivityDownloadDetailsBinding;
import download.FileSizeKt;
import app.data.model.Collection2;
import app.util.AppResources;
import app.text.ViewUtils;

public final class DownloadDetailsObserver implements Observer {
    public final int kind;
    public final DownloadDetailsActivity activity;

    @Override
    public final void onChanged(Object value) {
        // Each case casts the value to its stream's type, so pairing a kind with the wrong stream
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                onChaptersChanged(this.activity, (List) value);
                return;
            case 1:
                onCollectionChanged(this.activity, (Collection2) value);
                return;
            case 2:
                onFileSizeChanged(this.activity, (Long) value);
                return;
            default:
                onFinish(this.activity, value);
                return;
        }
    }

    public DownloadDetailsObserver(DownloadDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private static void onChaptersChanged(DownloadDetailsActivity activity, List it) {
        activity.getAdapter().setItems(it);
    }

    private static void onFinish(DownloadDetailsActivity activity, Object it) {
        activity.finish();
    }

    private static void onCollectionChanged(DownloadDetailsActivity activity, Collection2 it) {
        ActivityDownloadDetailsBinding binding = (ActivityDownloadDetailsBinding) activity.getBinding();
        ImageView imageView = binding.layoutHeader.ivCover;
        String cover = it != null ? it.cover : null;
        // The same size is passed as width and height, so the cover is drawn square at 48 by 48.
        int size = 48;

        ViewUtils.loadImage(imageView, cover, 7.0f, (float) size, (float) size);
        binding.layoutHeader.tvName.setText(it != null ? it.title : null);
        binding.layoutHeader.tvChapterCount.setText(String.valueOf(it != null ? it.downloadChapterNum : null));
        // The download count is turned into a string again here and used as the format argument of
        // listen_play_episodes.
        String episodes = String.valueOf(it != null ? it.downloadChapterNum : null);
        binding.tvEpisodes.setText(AppResources.getFormattedString(R.string.listen_play_episodes, episodes));
    }

    private static void onFileSizeChanged(DownloadDetailsActivity activity, Long size) {
        ActivityDownloadDetailsBinding binding = (ActivityDownloadDetailsBinding) activity.getBinding();
        // The size is unboxed with longValue, so this stream must deliver a non-null Long.
        binding.tvFileSize.setText(AppResources.getFormattedString(R.string.listen_play_file_size, FileSizeKt.formatSize(size.longValue())));
    }
}
