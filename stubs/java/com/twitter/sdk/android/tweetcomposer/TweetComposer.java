/*
 * Stand-in for the Twitter Kit TweetComposer (com.twitter.sdk.android:tweet-composer), which no
 * registry serves any more. Only the members the app calls: Builder(context).text/url/image/show.
 * Like the library, show() hands the tweet to the Twitter app when one takes it, else opens the
 * web composer (twitter.com/intent/tweet) in the browser.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;
import java.util.List;

public class TweetComposer {

    public static class Builder {
        private static final String TWITTER_PACKAGE = "com.twitter.android";
        private static final String WEB_INTENT = "https://twitter.com/intent/tweet?text=%s&url=%s";

        private final Context context;
        private String text;
        private URL url;
        private Uri imageUri;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public Builder text(String text) {
            if (text == null) {
                throw new IllegalArgumentException("text must not be null.");
            }
            if (this.text != null) {
                throw new IllegalStateException("text already set.");
            }
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            if (url == null) {
                throw new IllegalArgumentException("url must not be null.");
            }
            if (this.url != null) {
                throw new IllegalStateException("url already set.");
            }
            this.url = url;
            return this;
        }

        public Builder image(Uri imageUri) {
            if (imageUri == null) {
                throw new IllegalArgumentException("imageUri must not be null.");
            }
            if (this.imageUri != null) {
                throw new IllegalStateException("imageUri already set.");
            }
            this.imageUri = imageUri;
            return this;
        }

        public Intent createIntent() {
            Intent intent = createTwitterIntent();
            return intent != null ? intent : createWebIntent();
        }

        public void show() {
            context.startActivity(createIntent());
        }

        Intent createTwitterIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(text)) {
                builder.append(text);
            }
            if (url != null) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(url.toString());
            }
            intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
            intent.setType("text/plain");
            if (imageUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/jpeg");
            }
            List<android.content.pm.ResolveInfo> apps = context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (android.content.pm.ResolveInfo info : apps) {
                if (info.activityInfo.packageName.startsWith(TWITTER_PACKAGE)) {
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    return intent;
                }
            }
            return null;
        }

        Intent createWebIntent() {
            String tweetUrl = String.format(WEB_INTENT, Uri.encode(text == null ? "" : text),
                    Uri.encode(url == null ? "" : url.toString()));
            return new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
        }
    }
}
