package com.eltara.courier.base.arch.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a value that is cleared when the fragment is destroyed.
 */
class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var _value: T? = null

    init {
        // Tied to the fragment's own lifecycle, so clearing happens at fragment onDestroy, not
        // when its view is destroyed.
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    _value = null
                }
            }
        )
    }

    /**
     * Throws both before the first set and after onDestroy, until a new value is assigned.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return _value ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
    }

    public override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }
}
