package com.eltara.courier.widget;

/**
 * The scan line of a scan view's mask: animation type and duration and the line picture
 * (the settings of {@link ScanLine}).
 */
public class ScanLineStyle extends ScanLine {
}
