package base

import androidx.viewbinding.ViewBinding
import app.base.BaseActivity

/** A screen shown as a dialog over the previous one: by default its window has no background. */
abstract class BaseDialogActivity<VB : ViewBinding> : BaseActivity<VB>() {

    open fun isTransparent(): Boolean = true

    override fun isDialogStyle(): Boolean = isTransparent()
}
