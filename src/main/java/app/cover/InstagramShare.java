/*
 * Shares images with the app whose package name is held in a string resource. apply maps a list of
 * Files to content Uris from FileProviderUtils and returns them in a new ArrayList. accept sends
 * one File to that package in a SEND intent and shows a toast if starting the intent throws.
 */
package app.cover;

import android.content.Context;
import android.content.Intent;

import kotlin.collections.CollectionsKt;

import fm.kaka.android.R;

import app.ui.util.AppUtils;
import app.util.AppResources;
import app.util.FileProviderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class InstagramShare implements io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Consumer {

    public final Context context;

    public InstagramShare(Context context, int kind) {
        this.context = context;
    }

    @Override
    public Object apply(Object obj) {
        //把图片路径转换为Uri
        List files = (List) obj;
        // Presized to the list's size, since every File yields one Uri.
        ArrayList uris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
        for (File file : (Iterable<File>) files) {
            uris.add(FileProviderUtils.getUri(context, file));
        }
        return new ArrayList<>(uris);
    }

    @Override
    public void accept(Object obj) {
        File file = (File) obj;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", FileProviderUtils.getUri(context, file));
        intent.setPackage(context.getResources().getString(R.string.share_type_instagram));
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
        // Uri.
        intent.addFlags(1);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToast(AppResources.formatString(R.string.share_fail, AppResources.getString(R.string.instagram)));
        }
    }
}
