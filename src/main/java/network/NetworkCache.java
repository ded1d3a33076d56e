/*
 * Writes network responses into a cache directory supplied by a LottieNetworkCacheProvider, naming
 * each file after a cache key. writeToCache first makes sure the directory exists, then copies the
 * stream into a temporary file and returns that file. Both the file stream and the input stream
 * are closed even when copying fails.
 */
package network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.airbnb.lottie.network.LottieNetworkCacheProvider;

public class NetworkCache {
    public final LottieNetworkCacheProvider context;

    public NetworkCache(LottieNetworkCacheProvider context) {
        this.context = context;
    }

    public static String buildFileName(String cacheKey, CacheFileType type, boolean tempFile) {
        // Non-word characters are stripped: the key "a/b.c" with ZIP and tempFile set gives
        // lottie_cache_abc.temp.zip.
        String fileName = "lottie_cache_" + cacheKey.replaceAll("\\W+", "");
        if (tempFile) {
            fileName += ".temp" + type.extension;
        } else {
            fileName += type.extension;
        }
        return fileName;
    }

    public final File getNetworkCacheDir() {
        File file = context.getCacheDir();
        // A plain file sitting at the cache path is deleted so a directory can be created there.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public File writeToCache(String cacheKey, InputStream stream, CacheFileType fileType) throws IOException {
        File f = new File(getNetworkCacheDir(), buildFileName(cacheKey, fileType, true));
        try {
            FileOutputStream output = new FileOutputStream(f);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return f;
    }

}
