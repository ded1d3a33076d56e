package base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity

/** A screen shown as a dialog over the previous one: by default its window has no background. */
abstract class BaseDialogActivity<VB : ViewBinding> : BaseActivity<VB>() {

    open fun isTransparent(): Boolean = true

    override fun isDialogStyle(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isTransparent()) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        super.onCreate(savedInstanceState)
    }
}
