/*
 * Runs an intercepted call repeatCount times, first after initialDelay and then every interval
 * milliseconds, and returns null to the caller immediately. A repeatCount of zero does nothing.
 * With isOnMainThread each run is posted to a new main-looper Handler; otherwise runs go to a new
 * two-thread scheduled executor. A non-empty id keeps that Handler or executor in the AppExecutors
 * maps until the last run. A cancel runnable is passed on the main thread to Utils.invokeLifecycle
 * with the join point.
 */
package com.flyjingfish.android_aop_core.cut

import android.os.Handler
import android.os.Looper

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.flyjingfish.android_aop_core.annotations.Scheduled
import com.flyjingfish.android_aop_core.utils.AppExecutors
import com.flyjingfish.android_aop_core.utils.Utils

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ScheduledCut : BasePointCut<Scheduled> {

    override fun invoke(joinPoint: ProceedJoinPoint, anno: Scheduled): Any? {
        if (anno.repeatCount == 0){
            return null
        }
        val runnable = if (anno.isOnMainThread){
            val handler = Handler(Looper.getMainLooper())
            if (anno.id.isNotEmpty()){
                AppExecutors.scheduledHandlerMap().put(anno.id,handler)
            }
            val r = Runnable {
                handler.removeCallbacksAndMessages(null)
            }
            // Re-posts itself every interval until repeatCount runs have been made
            val r2 = object : Runnable {
                // Runs made so far. The counter lives in this runnable object, so each intercepted
                // call keeps its own count.
                private var count = 0
                override fun run() {
                    joinPoint.proceed()
                    count++
                    if (count == anno.repeatCount){
                        if (anno.id.isNotEmpty()){
                            AppExecutors.scheduledHandlerMap().remove(anno.id)
                        }
                        handler.removeCallbacksAndMessages(null)
                    }else{
                        // Only the next run is queued here, after the current one finishes. With
                        // initialDelay 0, interval 1000 and repeatCount 3, the call runs at about
                        // 0, 1000 and 2000 ms, each gap counted from the end of the previous run.
                        handler.postDelayed(this,anno.interval)
                    }
                }
            }
            if (anno.initialDelay > 0){
                handler.postDelayed(r2,anno.initialDelay)
            }else{
                handler.post(r2)
            }
            r
        }else {
            val scheduledExecutorService = Executors.newScheduledThreadPool(2)
            if (anno.id.isNotEmpty()){
                AppExecutors.scheduledExecutorMap().put(anno.id,scheduledExecutorService)
            }
            val r = Runnable {
                scheduledExecutorService.shutdown()
            }
            // Shuts the executor down once repeatCount runs have been made
            scheduledExecutorService.scheduleAtFixedRate(object : Runnable {
                private var count = 0
                override fun run() {
                    joinPoint.proceed()
                    count++
                    if (count == anno.repeatCount){
                        if (anno.id.isNotEmpty()){
                            AppExecutors.scheduledExecutorMap().remove(anno.id)
                        }
                        scheduledExecutorService.shutdown()
                    }
                }
            },
                anno.initialDelay,
                anno.interval,
                TimeUnit.MILLISECONDS)
            r
        }
        AppExecutors.mainThread().execute {
            Utils.invokeLifecycle(joinPoint, runnable)
        }

        return null
    }

}
