/*
 * Router provider contract with one start call and one setter taking an SfmChapter.
 */
package com.norronex.router.provider

import com.alibaba.android.arouter.facade.template.IProvider
import app.data.model.SfmChapter

interface IFmProvider : IProvider {
    fun startFm()
    fun setFmCallback(sfmChapter: SfmChapter)
}
