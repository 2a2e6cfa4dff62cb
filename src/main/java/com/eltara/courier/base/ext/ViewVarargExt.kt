@file:JvmName("ViewVarargExt")

package com.eltara.courier.base.ext

import android.view.View

/** Makes every view given invisible (keeping its space); the form called as inVisible(a, b). Null views are skipped. */
fun inVisible(vararg views: View?) = views.forEach { it?.inVisible() }
