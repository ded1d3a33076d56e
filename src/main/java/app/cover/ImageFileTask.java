/*
 * Resolves an image URL to a File when the Callable runs. Remote and resource URLs are downloaded
 * into one cache file, and any other string becomes a local path with no check that it exists.
 * Kind 0 and every other kind run the same steps.
 */
package app.cover;

import android.webkit.URLUtil;

import com.norronex.toolkit.App;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class ImageFileTask implements Callable {
    public final int kind;

    public final String imageUrl;

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (kind) {
            case 0:
                {
                    String url = imageUrl;
                    File file;
                    // http and https URLs, and those starting with "android.resource", are
                    // fetched into a fixed cache file. Anything else is used as a local path.
                    if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url) && !StringsKt.startsWith(url, "android.resource", false)) {
                        file = new File(url);
                    } else {
                        // Every download writes cacheDir/share/share.jpg, so each call replaces
                        // the file an earlier call returned. The leading slash is joined under the
                        // cache dir rather than read as the filesystem root.
                        file = new File(App.INSTANCE.getCacheDir(), "/share/share.jpg");
                        ImageDownloader.download(url, file);
                    }
                    return file;
                }
        }
        String url = imageUrl;
        File file;
        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url) && !StringsKt.startsWith(url, "android.resource", false)) {
            file = new File(url);
        } else {
            file = new File(App.INSTANCE.getCacheDir(), "/share/share.jpg");
            ImageDownloader.download(url, file);
        }
        return file;
    }

    public ImageFileTask(String url, int kind) {
        this.imageUrl = url;
        this.kind = kind;
    }
}
