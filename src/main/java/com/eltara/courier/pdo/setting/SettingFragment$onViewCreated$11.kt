/*
 * Reacts to each Result<ApplyDetail> for SettingFragment by redrawing the fragment from its
 * status. RUNNING shows a loading empty view. FAILED shows an error view whose retry button is
 * routed through a single shared AndroidAOP join point. SUCCESS sets the status view, passes the
 * detail to the fragment and pushes it into the shared view model. The join point is built lazily
 * on the first retry click. Its invoker calls the companion's static method, which asks the
 * fragment's view model to reload the detail, so a later Result arrives here again.
 */
package com.eltara.courier.pdo.setting

import android.view.View
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.widget.EmptyDisplay
import com.eltara.courier.pdo.model.vo.ApplyDetail

internal class `SettingFragment$onViewCreated$11`(private val fragment: SettingFragment): Function1<Result<ApplyDetail>, Unit> {
  override fun invoke(result: Result<ApplyDetail>) {
    when(result.status) {
      Status.RUNNING -> run {
        fragment.viewBind.emptyView.show(EmptyDisplay(true, titleText = "加载中..."))
      }
      Status.FAILED -> run {
        fragment.viewBind.emptyView.show(EmptyDisplay(iconRes = R.drawable.kd100_error, titleText = "加载失败", buttonText = "点击重试", clickListener = { view ->
          // Route the retry click through the AOP join point so click aspects apply
          val lock = retryClickLock
          if (lock.joinPoint == null) {
            // Double-checked locking: the unsynchronized check skips the lock once the point
            // exists, and the inner check stops two racing clicks from each building one.
            synchronized(lock) {
              if (lock.joinPoint == null) {
                val point = AndroidAopJoinPoint("com_eltara_courier_pdo_setting_SettingFragment\$onViewCreated\$11\$Invoke627c730c315454ee98e68b914aa2dd9b",
                  `SettingFragment$onViewCreated$11`::class.java, "invoke\$lambda\$0",
                  "invoke\$lambda\$0\$\$cde269babe75db697402e8ef77b5aa39\$\$AndroidAOP", true, null)
                point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                point.setArgClasses(arrayOf<Class<*>>(SettingFragment::class.java, View::class.java))
                point.setParamNames(arrayOf("this\$0", "it"))
                point.setReturnClass(Void.TYPE)
                point.setInvokeMethod(`SettingFragment$onViewCreated$11$Invoke627c730c315454ee98e68b914aa2dd9b`(), false)
                lock.joinPoint = point
              }
            }
          }
          lock.joinPoint.joinPointExecute(arrayOf<Any?>(fragment, view), null)
        }))
      }
      Status.SUCCESS -> run {
        // SUCCESS requires non-null data; a null here throws NullPointerException before any view
        // is touched.
        val detail = result.data!!
        fragment.viewBind.statusView.setStatus(fragment.viewModel.applyType, detail.dispatchStatus)
        fragment.dealWithApplyDetail(detail)
        fragment.shareViewModel.updateStatus(fragment.viewModel.applyType, detail)
      }
      else -> {
      }
    }
  }

  companion object {
    /**
     * Companion-level, so one join point serves retry clicks from every instance; the fragment
     * travels in the args, not in the point.
     */
    private val retryClickLock = JoinPointLock()

    @AopKeep
    @JvmStatic
    fun `invoke$lambda$0$$cde269babe75db697402e8ef77b5aa39$$AndroidAOP`(fragment: SettingFragment, view: View?) {
      fragment.viewModel.refreshApplyDetail()
    }
  }
}
