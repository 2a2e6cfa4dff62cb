package com.eltara.courier.base.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/*
 * The default empty / error / loading views called as plain functions,
 * getEmptyView(inflater, root) { ... }; they build the same views as the LayoutInflater
 * extensions of UIExtKt.kt.
 */

fun getEmptyView(inflater: LayoutInflater, root: ViewGroup, perform: (() -> Unit)?): View =
    inflater.getEmptyView(root, perform)

fun getErrorView(inflater: LayoutInflater, root: ViewGroup, perform: (() -> Unit)?): View =
    inflater.getErrorView(root, perform)

fun getLoadingView(inflater: LayoutInflater, root: ViewGroup): View =
    inflater.getLoadingView(root)
