/*
 * Wraps Intent launches and extra reads so callers can pass a nullable Context, Activity or
 * Fragment: a null target makes the launch a no-op, and the typed extra readers pick the Android
 * API that matches the running SDK level.
 */
package com.eltara.courier.base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Intent扩展
 */


fun Intent.startActivity(context: Context?) {
    context?.startActivity(this)
}

fun Intent.startActivity(activity: Activity?) {
    activity?.startActivity(this)
}

fun Intent.startActivity(fragment: Fragment?) {
    fragment?.startActivity(this)
}

fun Intent.startActivityForResult(activity: Activity?, requestCode: Int) {
    activity?.startActivityForResult(this, requestCode)
}

fun Intent.startActivityForResult(fragment: Fragment?, requestCode: Int) {
    fragment?.startActivityForResult(this, requestCode)
}

/**
 * Below API 33 (TIRAMISU) the untyped getParcelableExtra is used and modelClass is ignored; from
 * 33 on the class-checked overload is called, and it returns null when the key is absent.
 */
fun <T: Parcelable> Intent.getParcelableExtraSafe(key: String, modelClass: Class<T>): T? {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableExtra(key)
    } else {
        this.getParcelableExtra(key, modelClass)
    }
}

/**
 * Same SDK split as the Parcelable reader; on older devices the value is read untyped and then
 * cast with as?.
 */
fun <T: Serializable> Intent.getSerializableExtraSafe(key: String, modelClass: Class<T>): T? {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        this.getSerializableExtra(key) as? T
    } else {
        this.getSerializableExtra(key, modelClass)
    }
}
