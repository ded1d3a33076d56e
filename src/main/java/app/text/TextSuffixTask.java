/*
 * Bundles a TextView, its main text, a suffix, a line limit, an ellipsis and three callbacks so
 * that fitting the text can run later as a Runnable. run first computes an ellipsis index with
 * findEllipsisIndex from the view, text, suffix, maxLines and checker. It then passes that index,
 * together with the ellipsis and the failure and success callbacks, to applyEllipsis.
 */
package app.text;

import android.widget.TextView;

import kotlin.jvm.functions.Function3;

public final class TextSuffixTask implements Runnable {
    public final TextView textView;
    public final CharSequence mainContent;
    public final CharSequence suffix;
    public final int maxLines;
    public final Function3 checker;
    public final kotlin.jvm.functions.Function1 onFailed;
    public final CharSequence ellipsis;
    public final kotlin.jvm.functions.Function1 onSuccess;

    @Override
    public final void run() {
        TextView $this$setTextWithSuffix = this.textView;
        CharSequence mainContent = this.mainContent;
        CharSequence suffix = this.suffix;
        int maxLines = this.maxLines;
        Function3 checker = this.checker;
        kotlin.jvm.functions.Function1 onFailed = this.onFailed;
        CharSequence ellipsis = this.ellipsis;
        kotlin.jvm.functions.Function1 onSuccess = this.onSuccess;
        TextEllipsizeKt.applyEllipsis(onFailed, ellipsis, $this$setTextWithSuffix, mainContent, suffix, checker, onSuccess, TextEllipsizeKt.findEllipsisIndex($this$setTextWithSuffix, mainContent, suffix, maxLines, checker));
    }

    /**
     * Stores every argument as given, with no null checks, so run sees exactly these values each
     * time it executes.
     */
    public TextSuffixTask(TextView $this$setTextWithSuffix, CharSequence mainContent, CharSequence suffix, int maxLines, Function3 checker, kotlin.jvm.functions.Function1 onFailed, CharSequence ellipsis, kotlin.jvm.functions.Function1 onSuccess) {
        this.textView = $this$setTextWithSuffix;
        this.mainContent = mainContent;
        this.suffix = suffix;
        this.maxLines = maxLines;
        this.checker = checker;
        this.onFailed = onFailed;
        this.ellipsis = ellipsis;
        this.onSuccess = onSuccess;
    }
}
