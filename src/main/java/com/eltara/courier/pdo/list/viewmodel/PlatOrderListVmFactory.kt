/*
 * Builds a PlatOrderListViewModel by reflection, passing the scene to its constructor that takes a
 * single Int.
 */
package com.eltara.courier.pdo.list.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PlatOrderListVmFactory(var scene: Int): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for PlatOrderListViewModel or a subclass; such a class must expose a public
        // constructor taking a primitive int.
        return if (PlatOrderListViewModel::class.java.isAssignableFrom(modelClass)) {
            modelClass.getConstructor(Int::class.java).newInstance(scene) as T
        } else {
            throw RuntimeException("Cannot create an instance of $modelClass")
        }
    }
}
