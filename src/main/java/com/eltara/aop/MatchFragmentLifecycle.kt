/*
 * Intercepts Fragment lifecycle and visibility calls matched by the AOP library and records a page
 * view when the fragment appears shown to the user. For onResume the visibility check runs before
 * the original method proceeds. For setUserVisibleHint and onHiddenChanged it runs after, so it
 * sees the newly set hint or hidden state. Each recorded page key is the host activity's simple
 * class name, then '#', then the fragment's simple class name, pushed to the shared
 * UserBehaviorRecorder instance. Any other method name, or a target that is not a Fragment, just
 * proceeds.
 */
package com.eltara.aop

import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.google.gson.Gson
import com.eltara.aop.statistics.util.UserBehaviorRecorder
import com.eltara.util.LogUtils

class MatchFragmentLifecycle:MatchClassMethod {

    /**
     * methodName selects the branch, and every branch hands back the original method's return
     * value.
     */
    override fun invoke(joinPoint: ProceedJoinPoint, methodName: String): Any? {
        val target = joinPoint.getTarget()
        if (TextUtils.equals("onResume", methodName) && target is Fragment) {
            val className = target.javaClass.simpleName
            LogUtils.e(
                "MatchFragmentLifecycle",
                "onResume被调用: $className, hidden: ${target.isHidden}, isResumed: ${target.isResumed}, userVisibleHint: ${target.userVisibleHint}, isVisible: ${target.isVisible}"
            )
            // All four flags must hold, and they are read before onResume's body runs; for
            // example, a resumed fragment that was hidden with hide() records nothing.
            if (target.userVisibleHint && target.isVisible && target.isResumed && target.isHidden.not()) {
                LogUtils.e("MatchFragmentLifecycle", "Fragment参数: null")
                // A fragment with no activity produces a key such as '#HomeFragment'.
                val activityName = (target.activity)?.javaClass?.simpleName ?: ""
                UserBehaviorRecorder.getInstance().pushPage("$activityName#${target.javaClass.simpleName}", false, null)
            }
            return joinPoint.proceed()
        } else if (TextUtils.equals("setUserVisibleHint", methodName) && target is Fragment) {
            val className = target.javaClass.simpleName
            LogUtils.e(
                "MatchFragmentLifecycle",
                "setUserVisibleHint被调用: $className, hidden: ${target.isHidden}, isResumed: ${target.isResumed}, userVisibleHint: ${target.userVisibleHint}, isVisible: ${target.isVisible}"
            )
            // Proceeding first lets the check read the hint just set, so a call passing false
            // leaves userVisibleHint false and nothing is recorded.
            val result = joinPoint.proceed()

            // 只有当Fragment被设为可见时才上报
            if (target.userVisibleHint && target.isVisible && target.isResumed && target.isHidden.not()) {
                LogUtils.e("MatchFragmentLifecycle", "Fragment参数: null")
                val activityName = (target.activity)?.javaClass?.simpleName ?: ""
                UserBehaviorRecorder.getInstance().pushPage("$activityName#${target.javaClass.simpleName}", false, null)
            }
            return result
        } else if (TextUtils.equals("onHiddenChanged", methodName) && target is Fragment) {
            val className = target.javaClass.simpleName
            LogUtils.e(
                "MatchFragmentLifecycle",
                "onHiddenChanged被调用: $className, hidden: ${target.isHidden}, isResumed: ${target.isResumed}, userVisibleHint: ${target.userVisibleHint}, isVisible: ${target.isVisible}"
            )
            val result = joinPoint.proceed()

            // 只有当Fragment被显示时才上报
            if (target.userVisibleHint && target.isResumed && target.isHidden.not()) {
                LogUtils.e("MatchFragmentLifecycle", "Fragment参数: null")
                val activityName = (target.activity)?.javaClass?.simpleName ?: ""
                UserBehaviorRecorder.getInstance().pushPage("$activityName#${target.javaClass.simpleName}", false, null)
            }
            return result
        } else {
            return joinPoint.proceed()
        }
    }

    /**
     * 提取Fragment的参数
     * @param fragment Fragment实例
     * @return 格式化的参数字符串
     */
    private fun extractFragmentParams(fragment: Fragment): String {
        // The result looks like 'DetailFragment,Arguments参数: id=5,title="x",tag=detail'; with null
        // arguments it is just the class name plus any tag.
        val sb = StringBuilder()
        try {
            // 获取Fragment的arguments参数
            val arguments = fragment.arguments
            if (arguments != null) {
                sb.append("Arguments参数: ")
                for (key in arguments.keySet()) {
                    val value = arguments.get(key)
                    // Each value is serialized by a fresh Gson instance, so strings appear quoted
                    // and objects appear as JSON.
                    sb.append("$key=${Gson().toJson(value)},")
                }
                // 移除最后一个逗号
                if (sb.length > 0 && sb.endsWith(",")) {
                    sb.setLength(sb.length - 1)
                }
            }

            // 获取Fragment的类名
            val fragmentName = fragment.javaClass.simpleName
            // The builder is non-empty whenever arguments were present, even an empty Bundle,
            // which leaves 'Name,Arguments参数: '.
            if (sb.length > 0) {
                sb.insert(0, "$fragmentName,")
            } else {
                sb.append(fragmentName)
            }

            // 获取Fragment的tag信息（如果有）
            val tag = fragment.tag
            if (tag != null && tag.isNotEmpty()) {
                sb.append(",tag=$tag")
            }

        } catch (e: Exception) {
            // Any exception, including one from Gson serialization, appends the failure text after
            // whatever was already built.
            LogUtils.e("MatchFragmentLifecycle", "提取Fragment参数时发生异常: ${e.message}")
            sb.append("参数提取失败")
        }

        return sb.toString()
    }

}
