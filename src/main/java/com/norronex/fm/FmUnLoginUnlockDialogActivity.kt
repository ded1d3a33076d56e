/*
 * A dialog-style screen for unlocking a chapter. Tapping outside or on cancel closes it. The
 * confirm button opens FmUnlockActivity with the chapter when the user is logged in, or opens
 * login otherwise, and the screen closes on both paths.
 */
package com.norronex.fm

import app.auth3.UserInfoManager
import android.os.Bundle
import app.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import databinding.UnlockUnloginBinding
import app.data.model.SfmChapter
import app.text.onClick

@Route(path = "/fm/FmUnLoginUnlockDialogActivity")
class FmUnLoginUnlockDialogActivity : BaseActivity<UnlockUnloginBinding>() {


    /**
     * This is null when the intent has no "chapter" extra, and it is then forwarded as null.
     */
    private val chapter: SfmChapter? by lazy {
        intent.getParcelableExtra<SfmChapter>("chapter")
    }

    override fun createBinding(): UnlockUnloginBinding {
        return UnlockUnloginBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.root.onClick {
            finish()
        }
        binding.tvCancel.onClick {
            finish()
        }
        binding.tvSite.onClick {
            if (UserInfoManager.isLoggedIn()) {
                ARouter.getInstance().build("/fm/FmUnlockActivity").withParcelable("chapter", chapter).navigation()
            } else {
                UserInfoManager.navigateToLoginWithoutSkip()
            }
            // Finishing after navigation means this dialog is not left behind, whichever path was
            // taken.
            finish()
        }
    }

    override fun getPageName(): String {
        return ""
    }


    override fun canSwipeBack(): Boolean {
        return true
    }


}
