/*
 * Declares a thread count constant visible only within this file.
 */
package com.eltara.courier.base.arch.internal

private const val NUMBER_OF_THREADS = 4
