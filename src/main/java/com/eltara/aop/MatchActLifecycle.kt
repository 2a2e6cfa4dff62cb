/*
 * Intercepts Activity lifecycle methods matched by the AOP framework, logs each call, and on
 * onResume records the Activity as a page with a text summary of its Intent extras before the
 * original method runs. extractActivityParams builds text like "ClassName,Intent参数: key=value,..."
 * through buildParamsString, with each value rendered by safeSerializeValue. Failures while
 * reading extras or rendering single values are turned into text, so pushPage still receives a
 * string.
 */
package com.eltara.aop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.eltara.aop.statistics.util.UserBehaviorRecorder
import com.eltara.util.LogUtils

/**
 * Activity生命周期方法匹配器
 * 用于处理所有Activity的生命周期方法调用
 */
class MatchActLifecycle : MatchClassMethod {

    /**
     * 处理Activity生命周期方法
     *
     * @param joinPoint AOP连接点
     * @param methodName 方法名
     * @return 原方法执行结果
     */
    override fun invoke(joinPoint: ProceedJoinPoint, methodName: String): Any? {
        // 记录生命周期方法调用
        LogUtils.e("MatchActLifecycle", "—— methodName：$methodName \n—— targetClass：${joinPoint.targetClass}\n")

        // 在onResume时基于UserBehaviorRecorder记录页面栈
        if (TextUtils.equals("onResume", methodName)) {
            val target = joinPoint.target
            if (target !is Activity) {
                return ""
            }
            // The summary is built before pushPage; the page name is the Activity's simple class
            // name.
            val paramsInfo = extractActivityParams(target)
            LogUtils.e("MatchActLifecycle", "Activity参数: $paramsInfo")
            val pageName = target.javaClass.simpleName
            // Recorded before proceed, so the page is pushed before the Activity's own onResume
            // body runs.
            UserBehaviorRecorder.getInstance().pushPage(pageName, true, paramsInfo)
        }

        // Returns the intercepted method's own result.
        return joinPoint.proceed()
    }

    /**
     * 提取Activity的Intent参数信息
     */
    private fun extractActivityParams(activity: Activity): String {
        val paramsBuilder = StringBuilder()
        try {
            // With no Intent, no extras or empty extras, the result is just the simple class name,
            // without the parameter prefix.
            val intent = activity.intent ?: return activity.javaClass.simpleName
            val extras = intent.extras ?: return activity.javaClass.simpleName

            if (extras.isEmpty) return activity.javaClass.simpleName

            val pageName = activity.javaClass.simpleName
            buildParamsString(paramsBuilder, extras, pageName)

        } catch (e: Exception) {
            LogUtils.e("MatchActLifecycle", "提取Activity参数时发生异常: ${e.message}")
            LogUtils.e("MatchActLifecycle", "异常堆栈: ${e.stackTraceToString()}")
            // An exception yields text like "MainActivity,参数提取失败:<message>".
            return "${activity.javaClass.simpleName},参数提取失败:${e.message}"
        }
        return paramsBuilder.toString()
    }

    private fun buildParamsString(
        paramsBuilder: StringBuilder,
        extras: Bundle,
        className: String
    ) {
        paramsBuilder.append("$className,")
        paramsBuilder.append("Intent参数: ")
        val paramList = mutableListOf<String>()

        extras.keySet().forEach { key: String ->
            val value = extras.get(key)
            try {
                // The per-key try keeps one failing value from dropping the others, giving entries
                // such as "id=42" and "from=<序列化失败:...>".
                paramList.add("$key=${safeSerializeValue(value)}")
            } catch (e: Exception) {
                paramList.add("$key=<序列化失败:${e.message}>")
            }
        }

        // Example result: "MainActivity,Intent参数: id=42,from=push".
        paramsBuilder.append(paramList.joinToString(","))
    }

    /**
     * 安全序列化参数值，避免出现循环引用导致的JSON异常
     */
    private fun safeSerializeValue(value: Any?): String {
        // Strings and primitives are written directly; nested Bundles and Intents are summarized
        // instead of serialized.
        return when (value) {
            null -> "null"
            is String -> value
            is Number, is Boolean, is Char -> value.toString()
            is Bundle -> {
                // A Bundle holding 3 keys becomes "Bundle(3个参数)".
                val size = value.size()
                "Bundle(${size}个参数)"
            }
            is Intent -> {
                // An Intent without an action becomes "Intent(无action)".
                val action = value.action ?: "无action"
                "Intent($action)"
            }
            else -> {
                // A new Gson instance is built for every value that reaches this branch.
                try {
                    // 使用自定义的Gson Builder来避免循环引用
                    val gson = GsonBuilder()
                        .setExclusionStrategies(object : ExclusionStrategy {
                            override fun shouldSkipField(f: FieldAttributes?): Boolean {
                                // 过滤可能导致循环引用的字段
                                return f?.name in listOf("mParent", "parent", "context", "activity")
                            }

                            override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                                // 跳过Context、Activity等大型对象的序列化
                                return clazz?.name?.let { name ->
                                    name.contains("Context") ||
                                            name.contains("Activity") ||
                                            name.contains("Fragment")
                                } ?: false
                            }
                        })
                        .create()
                    // When Gson throws, the catch below returns only the value's simple class
                    // name.
                    gson.toJson(value)
                } catch (e: Exception) {
                    // 如果Gson序列化失败，返回简化信息
                    value.javaClass.simpleName
                }
            }
        }
    }
}
