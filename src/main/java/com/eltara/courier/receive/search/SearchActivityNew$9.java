/*
 * On a click, this listener asks PermissionTools for voice permission for SearchActivityNew and
 * passes a SearchVoicePermissionCallback built from itself. The click reaches that request only by
 * way of an AndroidAopJoinPoint. onClick builds the join point once, bound to the MatchOnClick cut
 * and the Invoke7eeaa40ea2dc2975149e02be41d34d93 adapter, and passes the View to joinPointExecute.
 * A volatile field holds the join point for every later click.
 */
package com.eltara.courier.receive.search;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.base.util.PermissionNeed;
import com.eltara.courier.base.util.PermissionTools;

class SearchActivityNew$9 implements View.OnClickListener {
  /**
   * Volatile cache read without a lock on the fast path and written once under the lock.
   */
  private volatile AndroidAopJoinPoint onClick$$5919a5062e83d99a16dc074c569df15b$$AndroidAOPField;
  /**
   * Activity used as the requester in the permission call.
   */
  final SearchActivityNew activity;

  SearchActivityNew$9(final SearchActivityNew activity) {
    this.activity = activity;
  }

  /**
   * Body run through the adapter; the View is unused and the callback is given this listener.
   */
  @AopKeep
  public final void onClick$$5919a5062e83d99a16dc074c569df15b$$AndroidAOP(View v) {
    PermissionTools.Companion.request(this.activity, PermissionNeed.PERMISSIONS_VOICE, new SearchVoicePermissionCallback(this));
  }

  /**
   * Called by Android for every click; exceptions from the join point surface unchanged via
   * rethrow$.
   */
  @Override
  @AopKeep
  public void onClick(View v) {
    try {
      AndroidAopJoinPoint androidAopJoinPoint$AndroidAOPField = this.onClick$$5919a5062e83d99a16dc074c569df15b$$AndroidAOPField;
      // Lazily builds the join point that routes the click through the AOP cut
      if(androidAopJoinPoint$AndroidAOPField == null) {
        synchronized(this) {
          // Checked again inside the lock, so racing first clicks produce a single join point.
          androidAopJoinPoint$AndroidAOPField = this.onClick$$5919a5062e83d99a16dc074c569df15b$$AndroidAOPField;
          if(androidAopJoinPoint$AndroidAOPField == null) {
            // The names bind the join point to onClick and to the body it replaces; this is the
            // instance the adapter casts back.
            androidAopJoinPoint$AndroidAOPField = new AndroidAopJoinPoint("com_eltara_courier_receive_search_SearchActivityNew$9$Invoke7eeaa40ea2dc2975149e02be41d34d93", SearchActivityNew$9.class, "onClick", "onClick$$5919a5062e83d99a16dc074c569df15b$$AndroidAOP", false, this);
            String[] names = new String[]{"com.eltara.aop.MatchOnClick"};
            androidAopJoinPoint$AndroidAOPField.setCutMatchClassNames(names);
            Class[] argClasses = new Class[]{View.class};
            androidAopJoinPoint$AndroidAOPField.setArgClasses(argClasses);
            names = new String[]{"v"};
            androidAopJoinPoint$AndroidAOPField.setParamNames(names);
            androidAopJoinPoint$AndroidAOPField.setReturnClass(Void.TYPE);
            // The adapter calls the body with args[0] cast to View.
            androidAopJoinPoint$AndroidAOPField.setInvokeMethod(new SearchActivityNew$9$Invoke7eeaa40ea2dc2975149e02be41d34d93(), false);
            // Written last, after all setters, so no thread reads a half-configured join point.
            this.onClick$$5919a5062e83d99a16dc074c569df15b$$AndroidAOPField = androidAopJoinPoint$AndroidAOPField;
          }
        }
      }

      Object[] args = new Object[]{v};
      // Only the View is passed as an argument; the second parameter is null.
      androidAopJoinPoint$AndroidAOPField.joinPointExecute(args, null);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * The cast to T is erased, so any Throwable, checked ones included, is thrown as is; the
   * RuntimeException return type only lets the caller write throw.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
