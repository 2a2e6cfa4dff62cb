/*
 * Finds the first non-blank TextView text or ImageView content description in a view tree, walking
 * the children lazily and depth first so the walk stops at the first match.
 */
package com.eltara.aop.statistics.util

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.forEach

/**
 * Returns the matching view paired with its content as a String; the first match in traversal
 * order wins, whatever its type.
 */
fun ViewGroup.findFirstContent(maxDepth: Int = 10): Pair<View, String>? {
    return allChildren(this, maxDepth).mapNotNull {
        when (it) {
            is TextView -> it.text.takeUnless { t -> t.isNullOrBlank() }?.let { t -> it to t.toString() }
            is ImageView -> it.contentDescription.takeUnless { c -> c.isNullOrBlank() }?.let { c -> it to c.toString() }
            else -> null
        }
    }.firstOrNull()
}

/**
 * 惰性地按深度优先顺序遍历子视图，maxDepth 限制向下递归的层数。
 */
private fun allChildren(group: ViewGroup, maxDepth: Int): Sequence<View> {
    return sequence {
        // With the default of 10, direct children are depth 1 and views deeper than ten levels
        // below the root are never visited; zero or negative yields nothing.
        if (maxDepth <= 0) return@sequence
        else {
            group.forEach {
                yield(it)
                if (it is ViewGroup) {
                    // Each child is yielded before its own descendants, giving a pre-order walk.
                    yieldAll(allChildren(it, maxDepth - 1))
                }
            }
        }
    }

}

/** findFirstContent(group, maxDepth): same as group.findFirstContent(maxDepth). */
@JvmName("findFirstContentOf")
fun findFirstContent(group: ViewGroup, maxDepth: Int = 10): Pair<View, String>? = group.findFirstContent(maxDepth)
