package com.eltara.courier.web.jsBridge

/**
 * Payload of the download bridge call (no field is read by the app).
 */
class DownloadData
