package com.eltara.courier;

/**
 * Older name of com.eltara.courier.application.Courier100Init (canScan, initOthersSDK()), still
 * imported by the SMS screens.
 */
public class Courier100Init extends com.eltara.courier.application.Courier100Init {
}
