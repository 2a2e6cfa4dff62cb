/*
 * Java Function0 for the voice permission request. It calls SensorHelper's no-argument showVoice,
 * without the launcher, action or activity that the search-order voice action passes.
 */
package com.eltara.courier.receive.search;

import com.eltara.courier.sensor.SensorHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback handed to the voice permission request; it only calls SensorHelper.showVoice.
 */
class SearchVoicePermissionCallback implements Function0<Unit> {
  final SearchActivityNew$9 listener;

  SearchVoicePermissionCallback(final SearchActivityNew$9 listener) {
    this.listener = listener;
  }

  @Override
  public Unit invoke() {
    SensorHelper.showVoice();
    return null;
  }
}
