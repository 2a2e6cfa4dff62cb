/*
 * Runs an intercepted call once after anno.delay milliseconds rather than right away, and returns
 * null to the caller immediately. With isOnMainThread it posts to a new main-looper Handler;
 * otherwise it schedules on a new one-thread executor. A non-empty id keeps that Handler or
 * executor in the AppExecutors maps until the call starts. Each branch yields a cancel runnable,
 * which is handed on the main thread to Utils.invokeLifecycle together with the join point.
 */
package com.flyjingfish.android_aop_core.cut

import android.os.Handler
import android.os.Looper

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.flyjingfish.android_aop_core.annotations.Delay
import com.flyjingfish.android_aop_core.utils.AppExecutors
import com.flyjingfish.android_aop_core.utils.Utils

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class DelayCut : BasePointCut<Delay> {

    override fun invoke(joinPoint: ProceedJoinPoint, anno: Delay): Any? {
        val runnable = if (anno.isOnMainThread){
            val handler = Handler(Looper.getMainLooper())
            if (anno.id.isNotEmpty()){
                AppExecutors.scheduledHandlerMap().put(anno.id,handler)
            }
            val r = Runnable {
                handler.removeCallbacksAndMessages(null)
            }
            val r2 = Runnable {
                if (anno.id.isNotEmpty()){
                    AppExecutors.scheduledHandlerMap().remove(anno.id)
                }
                handler.removeCallbacksAndMessages(null)
                joinPoint.proceed()
            }
            // A delay of zero or less still posts rather than calling directly, so the call always
            // runs on a later main-loop turn and never inside this invoke.
            if (anno.delay > 0){
                handler.postDelayed(r2,anno.delay)
            }else{
                handler.post(r2)
            }
            r
        }else {
            val scheduledExecutorService = Executors.newScheduledThreadPool(1)
            if (anno.id.isNotEmpty()){
                AppExecutors.scheduledExecutorMap().put(anno.id,scheduledExecutorService)
            }
            val r = Runnable {
                scheduledExecutorService.shutdown()
            }
            scheduledExecutorService.schedule(Runnable {
                if (anno.id.isNotEmpty()){
                    AppExecutors.scheduledExecutorMap().remove(anno.id)
                }
                joinPoint.proceed()
                scheduledExecutorService.shutdown()
            },anno.delay, TimeUnit.MILLISECONDS)
            r
        }


        AppExecutors.mainThread().execute {
            Utils.invokeLifecycle(joinPoint, runnable)
        }

        // The value from proceed is never returned, because it is only produced later on another
        // turn or thread.
        return null
    }

}
