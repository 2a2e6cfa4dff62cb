/*
 * Intercepts matched click-handler methods, builds a ClickEvent describing the clicked view, and
 * uploads it through UserBehaviorUploader before the original handler runs. The clicked view is
 * taken from the call arguments and described by its type. A ViewGroup is described by its id and
 * the first content child found by findFirstContent. A Button or TextView is described by its text
 * and id, and an ImageView by its content description and id. The event's source page comes from
 * UserBehaviorRecorder's current page.
 */
package com.eltara.aop

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.eltara.aop.statistics.model.BaseStatisticsData
import com.eltara.aop.statistics.model.ClickEvent
import com.eltara.aop.statistics.util.findFirstContent
import com.eltara.aop.statistics.util.UserBehaviorRecorder
import com.eltara.aop.statistics.util.UserBehaviorUploader
import com.eltara.courier.base.ext.format

class MatchOnClick :MatchClassMethod {

    override fun invoke(joinPoint: ProceedJoinPoint, methodName: String): Any? {
        val eventArgs = joinPoint.getArgs()
        // 两个参数时点击的View在第二个位置，否则在第一个位置
        val target = if ((eventArgs?.size ?: 0) >= 2) (joinPoint.getArgs()?.get(1)) else (joinPoint.getArgs()?.get(0))
        if (target != null) {
            val event = dealJoinPointTarget(target)
            // The upload happens before proceed, so the click is recorded even if the handler then
            // throws.
            UserBehaviorUploader.getInstance().uploadStatistics(event as BaseStatisticsData)
        }
        return joinPoint.proceed()
    }

    private fun dealJoinPointTarget(targetView: Any): ClickEvent {
        val fromPage = UserBehaviorRecorder.getInstance().currentPage.to_page
        val eventTime = format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS")
        val viewClass = targetView.javaClass.simpleName
        // view_class starts as the clicked view's simple name, and view_des is filled in below
        // according to the view type.
        val baseEvent = ClickEvent(null, fromPage, null, eventTime, viewClass, null)
        // Button extends TextView, so the Button test must come before the TextView test or
        // buttons would take the TextView format.
        if (targetView is ViewGroup){
            val pair = findFirstContent(targetView, 8)
            val viewId = getViewId(targetView)
            if (pair != null){
                val view = pair.first
                val text = pair.second
                // For example, a LinearLayout whose first content child is a TextView gives
                // view_class 'LinearLayout#TextView'.
                baseEvent.view_class = viewClass + "#" + view.javaClass.simpleName
                baseEvent.view_des = "viewGroupId:"+viewId + ",child:$text"
            }else{
                baseEvent.view_des = if (viewId.isNotEmpty()) "viewGroupId:"+viewId else ""
            }
        }else if (targetView is Button){
            val viewId = getViewId(targetView)
            val des = targetView.text?.toString()?:""
            // getViewId returns a leading space, so a button 'OK' with id submit reads
            // 'text:OK,id: app:id/submit'.
            baseEvent.view_des = if (viewId.isNotEmpty()) "text:$des,id:$viewId" else des
        }else if (targetView is ImageView){
            baseEvent.view_des = getImageViewInfo(targetView)
        }else if (targetView is TextView){
            val viewId = getViewId(targetView)
            val viewText = targetView.text?.toString()?:""
            baseEvent.view_des = if (viewId.isNotEmpty()) "id:$viewId"+", text:$viewText" else viewText
        }else{
            baseEvent.view_des = ""
        }
        return baseEvent
    }

    private fun getImageViewInfo(imageView: ImageView): String {
        val desc = StringBuilder()
        imageView.contentDescription?.toString()?.let {
            if (it.isNotEmpty()){
                desc.append("desc:"+it)
            }
        }
        // With description 'Close' and id close the result is 'desc:CloseimageViewID:
        // app:id/close'.
        desc.append("imageViewID:"+getViewId(imageView))
        return if (desc.isEmpty()) "ImageView" else desc.toString()
    }

    /**
     * Returns ' package:type/entry' with a leading space, or an empty string when the view has no
     * id, the id lacks a package byte, or the lookup fails.
     */
    private fun getViewId(view: View): String{
        val resources = view.context.resources
        val idName = StringBuilder(256)
        val id = view.id
        if (id != View.NO_ID) {
            // For example, 0x7f0a0012 passes, while the small ids from View.generateViewId() have
            // a zero top byte and fail.
            if (id > 0 && id ushr 24 != 0) {
                try {
                    val pkgName: String?
                    // 资源ID的最高字节是包ID
                    val resPathSegment = (id and -0x1000000) as Int
                    // Package 0x01 maps to 'android' and 0x7f to the literal 'app' instead of the
                    // real package name; any other package byte is looked up.
                    pkgName = when (resPathSegment) {
                        0x1000000 -> {
                            var name = "android"
                            name
                        }

                        0x7f000000 -> "app"
                        else -> resources.getResourcePackageName(id)
                    }
                    val typename = resources.getResourceTypeName(id)
                    val entryName = resources.getResourceEntryName(id)
                    idName.append(" ")
                        .append(pkgName)
                        .append(":")
                        .append(typename)
                        .append("/")
                        .append(entryName)
                } catch (e: Resources.NotFoundException) {
                    // A missing resource is only printed, leaving the builder empty so an empty id
                    // is returned.
                    e.printStackTrace()
                }
            }
        }
        return idName.toString()
    }
}
