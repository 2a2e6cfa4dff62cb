/*
 * Declares an empty public class with no fields or methods.
 */
package com.eltara.courier;

public class DataBindingTriggerClass {
}
