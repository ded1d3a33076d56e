/*
 * Suspend action that opens the search screen by its ARouter route path.
 */
package app.listen.action

import com.alibaba.android.arouter.launcher.ARouter

class OpenSearchLambda : suspend () -> Unit {
    override suspend fun invoke() {
        ARouter.getInstance().build("/search/SearchActivity").navigation()
    }
}
