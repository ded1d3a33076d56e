package app.text;

import android.widget.TextView;

import pj.q_2;

/**
 * Captures every argument so the suffix fit can be computed when the task runs, not when it is
 * created.
 */
public final class TextSuffixTask implements Runnable {
    public final TextView textView;
    public final CharSequence mainContent;
    public final CharSequence suffix;
    public final int maxLines;
    public final q_2 checker;
    public final pj.l_2 onFailed;
    public final CharSequence ellipsis;
    public final pj.l_2 onSuccess;

    @Override
    public final void run() {
        TextView $this$setTextWithSuffix = this.textView;
        CharSequence mainContent = this.mainContent;
        CharSequence suffix = this.suffix;
        int maxLines = this.maxLines;
        q_2 checker = this.checker;
        pj.l_2 onFailed = this.onFailed;
        CharSequence ellipsis = this.ellipsis;
        pj.l_2 onSuccess = this.onSuccess;
        // findEllipsisIndex runs first with the line limit and checker. Its result is the last
        // argument to applyEllipsis, which also receives both callbacks and the ellipsis text.
        TextEllipsizeKt.applyEllipsis(onFailed, ellipsis, $this$setTextWithSuffix, mainContent, suffix, checker, onSuccess, TextEllipsizeKt.findEllipsisIndex($this$setTextWithSuffix, mainContent, suffix, maxLines, checker));
    }

    public TextSuffixTask(TextView $this$setTextWithSuffix, CharSequence mainContent, CharSequence suffix, int maxLines, q_2 checker, pj.l_2 onFailed, CharSequence ellipsis, pj.l_2 onSuccess) {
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
