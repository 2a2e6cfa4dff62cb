/*
 * On a click, this listener asks PermissionTools for camera permission for SearchActivityNew and
 * passes a SearchScanPermissionCallback built from itself. onClick does not make that request
 * directly. It builds an AndroidAopJoinPoint once, registering the MatchOnClick cut and the
 * Invoke66f307c787ecc102b5bd5023a87c00a4 adapter, then hands the click's View to joinPointExecute.
 * The request body is reached from there through the adapter. The join point is cached in a
 * volatile field that every later click reuses.
 */
package com.eltara.courier.receive.search;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.base.util.PermissionNeed;
import com.eltara.courier.base.util.PermissionTools;

class SearchActivityNew$4 implements View.OnClickListener {
  /**
   * Cached join point; volatile so the double-checked build in onClick publishes it safely to
   * other threads.
   */
  private volatile AndroidAopJoinPoint onClick$$7f4f43092aabc2e2d5d51e0c1484ba85$$AndroidAOPField;
  /**
   * Activity handed to PermissionTools as the requester.
   */
  final SearchActivityNew activity;

  SearchActivityNew$4(final SearchActivityNew activity) {
    this.activity = activity;
  }

  /**
   * Click body run through the adapter; the View is not used, and the callback receives this
   * listener.
   */
  @AopKeep
  public final void onClick$$7f4f43092aabc2e2d5d51e0c1484ba85$$AndroidAOP(View v) {
    PermissionTools.Companion.request(this.activity, PermissionNeed.PERMISSIONS_CAMERA, new SearchScanPermissionCallback(this));
  }

  /**
   * Android's click entry; any Throwable from the join point, checked or not, propagates unchanged
   * through rethrow$.
   */
  @Override
  @AopKeep
  public void onClick(View v) {
    try {
      AndroidAopJoinPoint androidAopJoinPoint$AndroidAOPField = this.onClick$$7f4f43092aabc2e2d5d51e0c1484ba85$$AndroidAOPField;
      // Lazily builds the join point that routes the click through the AOP cut
      if(androidAopJoinPoint$AndroidAOPField == null) {
        synchronized(this) {
          // Re-read under the lock so two threads that both saw null still build only one join
          // point.
          androidAopJoinPoint$AndroidAOPField = this.onClick$$7f4f43092aabc2e2d5d51e0c1484ba85$$AndroidAOPField;
          if(androidAopJoinPoint$AndroidAOPField == null) {
            // The two names tie the join point to onClick and to the body it stands in for; this
            // is the target passed to the adapter.
            androidAopJoinPoint$AndroidAOPField = new AndroidAopJoinPoint("com_eltara_courier_receive_search_SearchActivityNew$4$Invoke66f307c787ecc102b5bd5023a87c00a4", SearchActivityNew$4.class, "onClick", "onClick$$7f4f43092aabc2e2d5d51e0c1484ba85$$AndroidAOP", false, this);
            String[] names = new String[]{"com.eltara.aop.MatchOnClick"};
            androidAopJoinPoint$AndroidAOPField.setCutMatchClassNames(names);
            Class[] argClasses = new Class[]{View.class};
            androidAopJoinPoint$AndroidAOPField.setArgClasses(argClasses);
            names = new String[]{"v"};
            androidAopJoinPoint$AndroidAOPField.setParamNames(names);
            androidAopJoinPoint$AndroidAOPField.setReturnClass(Void.TYPE);
            // The adapter casts this listener back and calls the body with args[0] as the View.
            androidAopJoinPoint$AndroidAOPField.setInvokeMethod(new SearchActivityNew$4$Invoke66f307c787ecc102b5bd5023a87c00a4(), false);
            // Assigned only after every setter has run, so a reader that sees it non-null sees it
            // fully configured.
            this.onClick$$7f4f43092aabc2e2d5d51e0c1484ba85$$AndroidAOPField = androidAopJoinPoint$AndroidAOPField;
          }
        }
      }

      Object[] args = new Object[]{v};
      // The click View is the only argument passed on.
      androidAopJoinPoint$AndroidAOPField.joinPointExecute(args, null);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Casting to T is erased at runtime, so a checked Throwable leaves onClick neither wrapped nor
   * declared; the return type lets the caller write throw.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
