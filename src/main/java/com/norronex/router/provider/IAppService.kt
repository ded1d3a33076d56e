/*
 * Router-provided operations for auth state, app restart, sign-in handling and distribution
 * channel name.
 */
package com.norronex.router.provider

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface IAppService : IProvider {

    fun getAuthState(): Int

    fun restartApp()

    fun showSignInDialog(activity: Activity)

    fun getChannelName(): String
}
