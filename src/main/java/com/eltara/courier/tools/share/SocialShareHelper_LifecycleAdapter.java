/*
 * Relays lifecycle events from a LifecycleOwner to a SocialShareHelper: catch-all dispatches are
 * ignored, and only ON_DESTROY calls the helper's destroy hook.
 */
package com.eltara.courier.tools.share;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SocialShareHelper_LifecycleAdapter implements GeneratedAdapter {
  final SocialShareHelper mReceiver;

  SocialShareHelper_LifecycleAdapter(SocialShareHelper receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // Without a logger the hook always runs; with one, it runs only if the logger approves this
      // method name.
      if (!hasLogger || logger.approveCall("onDestroy$courierHelper_release", 1)) {
        mReceiver.onDestroy$courierHelper_release();
      }
      return;
    }
  }
}
