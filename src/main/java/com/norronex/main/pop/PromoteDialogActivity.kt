/*
 * Shows a full-width, centered promotional image popup described by intent extras, and closes at
 * once when no image URL is given. When an action URL is present, tapping the image routes it
 * through SchemeRouter, closes the popup and logs a click event. Otherwise only a tap on the
 * background closes it. Each popup that shows an image stores the show time in ReferrerPrefs.
 */
package com.norronex.main.pop

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import analytics.TrackerHolder
import base.BaseDialogActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.binding.ImageBinding
import app.text.loadImageWithPlaceholder
import app.text.onClick
import app.bundle.BundleBuilder
import fm.kaka.android.R
import app.kvstore.ReferrerPrefs
import app.router.SchemeRouter

@Route(path = "/main/PromoteDialogActivity")
class PromoteDialogActivity : BaseDialogActivity<ImageBinding>() {

    override fun createBinding(): ImageBinding = ImageBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Full width, centered on screen
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.CENTER)

        binding.root.onClick { finish() }

        val promotePopImage: String? = intent?.getStringExtra("promote_pop_img")
        val promotePopActionUrl: String? = intent?.getStringExtra("promote_pop_action_url")
        // A missing id defaults to 0, and null only comes from a null intent; the click log then
        // falls back to 0 as well.
        val promotePopId: Int? = intent?.getIntExtra("promote_pop_id", 0)

        // This check runs before the image load and the timestamp write, so an empty image URL
        // leaves promotePopLastTime unchanged.
        if (promotePopImage.isNullOrEmpty()) {
            finish()
            return
        }

        // The same placeholder drawable is passed for both drawable arguments.
        binding.promoteImg.loadImageWithPlaceholder(
            promotePopImage,
            R.drawable.promote_pop_img_place_holder,
            R.drawable.promote_pop_img_place_holder,
        )

        // Without an action URL the image gets no click handler of its own.
        if (promotePopActionUrl != null) {
            binding.promoteImg.onClick {
                SchemeRouter.handleSchema(promotePopActionUrl)
                finish()

                // Report the popup click
                val builder = BundleBuilder()
                builder.putInt("popup_id", promotePopId ?: 0)
                val params = builder.bundle
                TrackerHolder.primary?.logEvent("popup_click", "main", null, params)
                TrackerHolder.secondary?.logEvent("popup_click", "main", null, params)
            }
        }

        // Stored in epoch milliseconds and written only on the path that shows an image.
        ReferrerPrefs.promotePopLastTime = System.currentTimeMillis()
    }

    override fun getPageName(): String {
        // Matches the literal "main" passed as refer in the click event.
        return "main"
    }
}
