/*
 * Declares an empty class with no fields or methods.
 */
package com.eltara.courier.newcourier.utils;

public class QrCodeUtils {
}
