/*
 * Throwable subclass with no message or cause; only its type distinguishes it.
 */
package com.eltara.courier.ele.model

class ComNotOpenError : Throwable()
