package com.eltara.widget.floating.impl.lifecycle

import android.app.Activity
import android.os.Bundle

/**
 * Told when the floating view is installed on an activity; override what is needed.
 */
open class FxTagActivityLifecycleImpl {
    open fun onCreated(activity: Activity, savedInstanceState: Bundle?) {}
}
