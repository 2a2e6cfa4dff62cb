@file:JvmName("ViewModelExt")

package com.eltara.courier.base.arch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

/**
 * The forms called as getViewModel() with the type taken from the expected result: the ViewModel
 * of this activity or fragment, the same instance on repeat calls.
 */
inline fun <reified T : ViewModel> FragmentActivity.getViewModel(): T = getViewModel(T::class.java)

inline fun <reified T : ViewModel> Fragment.getViewModel(): T = getViewModel(T::class.java)
