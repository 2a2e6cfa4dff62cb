/*
 * Declares an empty public class with no fields or methods.
 */
package com.dornemex.mylibrary.util;

public class ThirdLoginHelper {
}
