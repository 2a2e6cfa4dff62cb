/*
 * Declares an empty abstract class with no members.
 */
package com.eltara.util;

public abstract class BannerHelper {
}
