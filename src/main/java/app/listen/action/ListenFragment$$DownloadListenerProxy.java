/*
 * Connects Aria download callbacks to ListenFragment. Aria passes the fragment in through
 * setListener, which must run before any callback, since fragment starts out null. On each
 * completed task the proxy launches a coroutine in the fragment's view model scope that runs
 * downloadingCountLambda.
 */
package app.listen.action;

import androidx.lifecycle.ViewModelKt;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import app.viewmodel.DownloadingCountLambdaKt;
import app.viewmodel.ListenViewModel;

import kotlinx.coroutines.BuildersKt;

// In ListenFragment's package: Aria looks the proxy up by the listener's class name.
public final class ListenFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private ListenFragment fragment;

  @Override
  public void setListener(Object obj) {
    fragment = (ListenFragment) obj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    ListenViewModel viewModel = fragment.getViewModel();
    // The coroutine uses the view model's scope, so it is cancelled when the view model is
    // cleared. The completed task itself is not passed on.
    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DownloadingCountLambdaKt.downloadingCountLambda(viewModel, scope, continuation));
  }
}
