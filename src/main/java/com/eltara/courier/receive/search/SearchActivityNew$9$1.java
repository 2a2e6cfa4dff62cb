package com.eltara.courier.receive.search;

import com.eltara.courier.sensor.SensorHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback handed to the voice permission request; it only calls SensorHelper.showVoice.
 */
class SearchActivityNew$9$1 implements Function0<Unit> {
  final SearchActivityNew$9 listener;

  SearchActivityNew$9$1(final SearchActivityNew$9 listener) {
    this.listener = listener;
  }

  @Override
  public Unit invoke() {
    SensorHelper.showVoice();
    return null;
  }
}
