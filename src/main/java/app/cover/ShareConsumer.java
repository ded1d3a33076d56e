/*
 * Sends a text together with images to the app whose package name is held in a string resource. If
 * the intent cannot be started, a toast names that app. Kind 0 expects an ArrayList of Uris, such
 * as InstagramShare.apply returns, and sends them together in a SEND_MULTIPLE intent of any type.
 * Every other kind expects one File, turns it into a content Uri and sends a single image.
 */
package app.cover;

import android.content.Context;
import android.content.Intent;

import fm.kaka.android.R;

import app.ui.util.AppUtils;
import app.util.AppResources;
import app.util.FileProviderUtils;

import java.io.File;
import java.util.ArrayList;

public final class ShareConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int kind;

    public final String content;
    public final Context context;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    ArrayList uris = (ArrayList) obj;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.putExtra("android.intent.extra.TEXT", content);
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                    // Flag 1 grants read access to the Uris so the receiving app can open them.
                    intent.addFlags(1);
                    intent.setType("*/*");
                    intent.setPackage(AppResources.getString(R.string.share_type_whatsapp));
                    try {
                        // startActivity throws, for example ActivityNotFoundException when the
                        // target package is not installed, and catching it turns that into a
                        // toast.
                        context.startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.showToast(AppResources.formatString(R.string.share_fail, AppResources.getString(R.string.whatsapp)));
                    }
                    return;
                }
        }
        File file = (File) obj;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", content);
        intent.putExtra("android.intent.extra.STREAM", FileProviderUtils.getUri(context, file));
        intent.addFlags(1);
        intent.setType("image/*");
        intent.setPackage(AppResources.getString(R.string.share_type_whatsapp));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToast(AppResources.formatString(R.string.share_fail, AppResources.getString(R.string.whatsapp)));
        }
    }

    public ShareConsumer(String content, Context context, int kind) {
        this.kind = kind;
        this.content = content;
        this.context = context;
    }
}
