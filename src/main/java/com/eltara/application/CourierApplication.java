package com.eltara.application;

/**
 * Older name of the app's Application, still imported by older code: the same class as
 * com.eltara.courier.application.CourierApplication (getInstance(), alreadyToMain, ...).
 */
public class CourierApplication extends com.eltara.courier.application.CourierApplication {
}
