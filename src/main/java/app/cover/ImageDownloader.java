/*
 * Copies an image into a chosen file. Glide fetches it into its own cache file, blocking the
 * calling thread on get(). download then creates the target's parent directories and streams the
 * cached bytes across in 8 KB chunks.
 */
package app.cover;

import com.bumptech.glide.Glide;
import com.norronex.toolkit.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;

/**
 * Fetches an image through Glide (its cache first) into a given file, on the calling thread.
 */
final class ImageDownloader {
    private ImageDownloader() {
    }

    static void download(String url, File file) throws InterruptedException, ExecutionException {
        File fetched = Glide.with(App.INSTANCE).asFile().load(url).submit().get();
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(fetched); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Read and write failures reach the caller as ExecutionException, the type get()
            // throws for a failed fetch, so one catch covers both.
            throw new ExecutionException(e);
        }
    }
}
