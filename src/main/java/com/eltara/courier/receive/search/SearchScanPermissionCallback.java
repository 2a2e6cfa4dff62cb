/*
 * Java Function0 run once the camera permission request completes. It reaches the activity through
 * the SearchActivityNew$4 listener it was built with and opens the scan page.
 */
package com.eltara.courier.receive.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback handed to the camera permission request; it opens the scan page.
 */
class SearchScanPermissionCallback implements Function0<Unit> {
  final SearchActivityNew$4 listener;

  SearchScanPermissionCallback(final SearchActivityNew$4 listener) {
    this.listener = listener;
  }

  @Override
  public Unit invoke() {
    this.listener.activity.toScanPage();
    return null;
  }
}
