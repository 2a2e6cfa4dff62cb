/*
 * Shows one fragment inside a fixed container layout, with subclasses supplying it through
 * createFragment.
 */
package com.eltara.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.eltara.courier.R

abstract class SingleFragmentActivity : BaseAppCompatActivity() {

    protected abstract fun createFragment(): Fragment

    @get:IdRes
    protected val fragmentId: Int
        get() = R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置布局
        this.setContentView(R.layout.layout_single_fragment)

        // 向activity的view层级树中的某个FragmentId出添加Fragment
        val fragmentManager = supportFragmentManager
        // After recreation the fragment manager restores the earlier fragment here, so
        // createFragment runs only when the container is empty, avoiding a duplicate.
        var fragment = fragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment == null) {
            fragment = createFragment()
            fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }
}
