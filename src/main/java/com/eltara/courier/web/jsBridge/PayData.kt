package com.eltara.courier.web.jsBridge

/**
 * Payload of the pay bridge call (no field is read by the app).
 */
class PayData
