package com.norronex.about

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.AppInfo
import com.alibaba.android.arouter.facade.annotation.Route
import fm.kaka.android.R

/**
 * 关于: the app's name and version, opened from the mine panel's about entry.
 */
@Route(path = "/mine/AboutActivity")
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<TextView>(R.id.tv_version).text = AppInfo.getVersionName()
    }
}
