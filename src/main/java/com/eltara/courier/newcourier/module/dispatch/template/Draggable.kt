/*
 * A single no-argument hook, toggleDrag, for tag types to implement.
 */
package com.eltara.courier.newcourier.module.dispatch.template

/**
 * 标签可拖动
 */
interface Draggable {
    fun toggleDrag()
}
