/*
 * Process-wide counters held in static fields rather than in an Android activity; every page
 * shares them, and they are lost when the process ends.
 */
package com.eltara.courier.ui;

/**
 * Visit statistics shown by the courier-visit pages (FragmentCourierBooked / FragmentCourierPhoned /
 * FragmentCourierVisit): today's and total counts of bookings, calls and page views. The pages read
 * these when their views are built; they stay 0 until a screen stores the counts it loaded.
 */
public class CourierVisitActivity {
    public static int todayBooked;
    public static int totalBooked;
    public static int todayViewd;
    public static int totalViewed;
    public static int todayPhoned;
    public static int totalPhoned;
}
