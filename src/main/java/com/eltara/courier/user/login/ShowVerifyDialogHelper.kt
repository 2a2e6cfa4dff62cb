/*
 * A lifecycle observer that bind attaches to a fragment. It keeps that fragment and returns itself
 * so calls can be chained.
 */
package com.eltara.courier.user.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver

class ShowVerifyDialogHelper : DefaultLifecycleObserver {
    private var fragment: Fragment? = null

    fun bind(fragment: Fragment): ShowVerifyDialogHelper {
        fragment.lifecycle.addObserver(this)
        this.fragment = fragment
        return this
    }

}
