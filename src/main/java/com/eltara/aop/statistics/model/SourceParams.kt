/*
 * Holds one process-wide launch source string, defaulting to the launcher launch type's value,
 * readable and writable through the property or explicit getter and setter calls.
 */
package com.eltara.aop.statistics.model

import com.eltara.aop.LaunchTypeDetector

class SourceParams {

    companion object {
        /**
         * 启动来源，默认为 launcher
         */
        @get:JvmName("sourceValue")
        @set:JvmName("sourceValue")
        var source: String = LaunchTypeDetector.LaunchType.LAUNCHER.value

        /** Call forms of [source]: getSource() / setSource(..). */
        fun getSource(): String = source

        fun setSource(value: String) {
            source = value
        }
    }
}
