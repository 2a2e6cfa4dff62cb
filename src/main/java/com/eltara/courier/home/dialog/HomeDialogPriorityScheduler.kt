/*
 * Decides which single home-screen dialog to show per session, based on show or skip reports from
 * each dialog. Reports are applied on the main thread and recorded in a per-type flag map. Skip
 * reports that arrive before a session exists are held in pendingHides and replayed when a session
 * starts. A session starts from process onStart or from ensureHomeSession, and armHome then starts
 * a 20-second timeout. tryDecide walks DialogType in declaration order once the home screen is
 * armed and the process is in the foreground, and a finishing home screen ends the session. After
 * the first round settles, CLIPBOARD reports bypass the scheduling.
 */
package com.eltara.courier.home.dialog

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.eltara.constants.Constants
import com.eltara.courier.pojo.login.LoginData
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * 首页弹框调度
 *
 * 收集各弹框的「要弹/不弹」上报结果，首页就绪后按 [DialogType] 的声明顺序（即优先级）本轮只弹出一个；
 * 首页就绪后超时仍未出结果的弹框视为不弹。
 */
object HomeDialogPriorityScheduler : DefaultLifecycleObserver {

    private const val TAG = "首页弹框调度"

    /** 首页就绪后等待上报结果的兜底时间，超时仍未出结果的视为不弹。 */
    private const val SESSION_TIMEOUT_MS = 20_000L

    /**
     * tryDecide iterates values(), so declaration order is the priority. An entry still UNKNOWN
     * blocks every entry after it, and reordering entries changes which dialog wins.
     */
    enum class DialogType {
        UPDATE,
        LAB_AD,
        OVERTIME,
        AD_POPUP,
        CLIPBOARD,
        CLOUD_STAR
    }

    /**
     * UNKNOWN means no report yet and halts tryDecide. SHOW is paired with an action in
     * showActions, and HIDE is skipped.
     */
    private enum class Flag { UNKNOWN, SHOW, HIDE }

    /**
     * Reads fall back to UNKNOWN, so a missing key blocks a decision exactly like an explicit
     * UNKNOWN.
     */
    private val flags = ConcurrentHashMap<DialogType, Flag>()
    private val showActions = ConcurrentHashMap<DialogType, Runnable>()
    /**
     * Holds skip reasons reported while no session is active; startSession turns each into HIDE
     * and then clears the map.
     */
    private val pendingHides = ConcurrentHashMap<DialogType, String>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Prevents the observer from being registered twice.
     */
    @Volatile private var initialized = false
    @Volatile private var processForeground = false
    @Volatile private var sessionActive = false
    /**
     * Set only by armHome; until then, reports are recorded but tryDecide does nothing.
     */
    @Volatile private var homeArmed = false
    /**
     * Once true, markShow drops reports, and tryDecide and the timeout exit early;
     * ensureHomeSession then starts a fresh session.
     */
    @Volatile private var alreadyShown = false
    /** 首轮判定是否已结束；结束后剪切板弹框不再参与调度，独立判定与展示。 */
    @Volatile private var firstRoundSettled = false

    /**
     * A single instance, so removeCallbacks can cancel whichever timeout is pending.
     */
    private val timeoutRunnable = Runnable { onSessionTimeout() }

    @JvmStatic
    fun init(app: Application) {
        if (initialized) return
        initialized = true
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @JvmStatic
    fun ensureHomeSession(expectOvertime: Boolean) {
        runOnMain {
            if (!LoginData.getInstance().isLoginIn) return@runOnMain
            // A live, unshown session keeps its collected flags; only the overtime expectation is
            // reapplied as a skip.
            if (!sessionActive || alreadyShown) {
                startSession(expectOvertime)
            } else if (!expectOvertime) {
                markHide(DialogType.OVERTIME, "非加盟")
            }
            armHome()
        }
    }

    @JvmStatic
    fun onHomeDestroyed(finishing: Boolean) {
        // Only a finishing home screen ends the session; otherwise the flags survive.
        if (!finishing) return
        runOnMain { endSession() }
    }

    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
        processForeground = true
        if (!LoginData.getInstance().isLoginIn) return
        // tryDecide refuses to run while in the background, so returning to the foreground retries
        // a round that was left pending.
        if (sessionActive) {
            // 会话已存在：首页已就绪且本轮未弹过时，回到前台重新判定
            if (homeArmed && !alreadyShown) tryDecide()
            return
        }
        // A session created here is not armed until ensureHomeSession runs.
        startSession(Constants.COURIER_TYPE == 132)
    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
        processForeground = false
    }

    private fun startSession(expectOvertime: Boolean) {
        // Cancelling first keeps an old timeout from expiring the new session.
        mainHandler.removeCallbacks(timeoutRunnable)
        sessionActive = true
        homeArmed = false
        alreadyShown = false
        firstRoundSettled = false

        flags.clear()
        showActions.clear()
        DialogType.values().forEach { flags[it] = Flag.UNKNOWN }

        if (!expectOvertime) {
            flags[DialogType.OVERTIME] = Flag.HIDE
            Timber.w("%s【缓存】%s → 不弹（非加盟） 当前=%s", TAG, typeLabel(DialogType.OVERTIME), dumpFlags())
        }

        // The replay runs after the reset so it is not wiped. For example, reportSkip(LAB_AD)
        // before any session makes flags[LAB_AD] = HIDE here.
        pendingHides.forEach { (type, reason) ->
            flags[type] = Flag.HIDE
            Timber.w("%s【缓存】%s → 不弹（回放暂存：%s） 当前=%s", TAG, typeLabel(type), reason, dumpFlags())
        }
        pendingHides.clear()
    }

    private fun armHome() {
        if (!sessionActive) return
        homeArmed = true
        mainHandler.removeCallbacks(timeoutRunnable)
        // Each call restarts the full 20 seconds.
        mainHandler.postDelayed(timeoutRunnable, SESSION_TIMEOUT_MS)
        tryDecide()
    }

    private fun endSession() {
        mainHandler.removeCallbacks(timeoutRunnable)
        sessionActive = false
        homeArmed = false
        alreadyShown = false
        firstRoundSettled = false
        flags.clear()
        showActions.clear()
        pendingHides.clear()
    }

    private fun onSessionTimeout() {
        if (!sessionActive || !homeArmed || alreadyShown) return
        // Turning every UNKNOWN into HIDE unblocks the walk. For example, with UPDATE=HIDE,
        // LAB_AD=UNKNOWN and OVERTIME=SHOW, the timeout hides LAB_AD and OVERTIME is shown.
        DialogType.values().forEach { type ->
            if (flags[type] == Flag.UNKNOWN) {
                flags[type] = Flag.HIDE
                showActions.remove(type)
                Timber.w("%s【缓存】%s → 不弹（20s兜底） 当前=%s", TAG, typeLabel(type), dumpFlags())
            }
        }
        tryDecide()
    }

    @JvmStatic
    @JvmOverloads
    fun reportSkip(type: DialogType, reason: String = "业务判定不弹") {
        runOnMain { markHide(type, reason) }
    }

    @JvmStatic
    fun reportReady(type: DialogType, showAction: Runnable) {
        runOnMain { markShow(type, showAction) }
    }

    /**
     * 强制弹出：不经优先级判定直接执行展示；会话进行中时同时视为本轮已弹出。
     */
    @JvmStatic
    fun reportForceReady(type: DialogType, showAction: Runnable) {
        runOnMain {
            Timber.w("%s【准备弹出】%s（强制更新） 当前=%s", TAG, typeLabel(type), dumpFlags())
            // Outside a session, the action runs without touching any scheduler state.
            if (sessionActive) {
                alreadyShown = true
                firstRoundSettled = true
                mainHandler.removeCallbacks(timeoutRunnable)
                flags[type] = Flag.HIDE
                showActions.remove(type)
            }
            try {
                showAction.run()
            } catch (e: Exception) {
                Timber.e(e, "%s【准备弹出】%s 展示失败", TAG, typeLabel(type))
            }
        }
    }

    private fun markHide(type: DialogType, reason: String) {
        // After the first round, clipboard skip reports are only logged.
        if (type == DialogType.CLIPBOARD && firstRoundSettled) {
            Timber.w("%s【缓存】%s → 不弹（首轮后独立判定：%s）", TAG, typeLabel(type), reason)
            return
        }
        if (!sessionActive) {
            pendingHides[type] = reason
            Timber.w("%s【缓存】%s → 不弹（会话未建，暂存：%s） 当前=%s", TAG, typeLabel(type), reason, dumpFlags())
            return
        }
        val prev = flags[type] ?: Flag.UNKNOWN
        // An earlier SHOW wins over a later skip report for the same type.
        if (prev == Flag.SHOW) {
            Timber.w("%s【缓存】%s 已是要弹，忽略不弹上报（%s） 当前=%s", TAG, typeLabel(type), reason, dumpFlags())
            tryDecide()
            return
        }
        flags[type] = Flag.HIDE
        showActions.remove(type)
        Timber.w("%s【缓存】%s → 不弹（%s） 当前=%s", TAG, typeLabel(type), reason, dumpFlags())
        tryDecide()
    }

    private fun markShow(type: DialogType, showAction: Runnable) {
        if (type == DialogType.CLIPBOARD && firstRoundSettled) {
            showClipboardIndependently(showAction)
            return
        }
        // Unlike skips, show reports are not kept without a session.
        if (!sessionActive) {
            Timber.w("%s【缓存】%s → 要弹失败（无会话，已丢弃） 当前=%s", TAG, typeLabel(type), dumpFlags())
            return
        }
        if (alreadyShown) {
            Timber.w("%s【缓存】%s → 要弹失败（本轮已弹过，已丢弃） 当前=%s", TAG, typeLabel(type), dumpFlags())
            return
        }
        // Removes any stale pending skip for this type.
        pendingHides.remove(type)
        flags[type] = Flag.SHOW
        showActions[type] = showAction
        Timber.w("%s【缓存】%s → 要弹 当前=%s", TAG, typeLabel(type), dumpFlags())
        tryDecide()
    }

    /** 首轮后独立触发剪切板弹窗，不参与优先级调度（仍仅在前台时展示）。 */
    private fun showClipboardIndependently(showAction: Runnable) {
        // While in the background, the report is dropped rather than queued.
        if (!processForeground) {
            Timber.w("%s【准备弹出】%s（首轮后独立触发）当前在后台，忽略", TAG, typeLabel(DialogType.CLIPBOARD))
            return
        }
        Timber.w("%s【准备弹出】%s（首轮后独立触发）", TAG, typeLabel(DialogType.CLIPBOARD))
        try {
            showAction.run()
        } catch (e: Exception) {
            Timber.e(e, "%s【准备弹出】%s 展示失败", TAG, typeLabel(DialogType.CLIPBOARD))
        }
    }

    private fun tryDecide() {
        if (!sessionActive || !homeArmed || alreadyShown) return
        if (!processForeground) return

        // For example, with UPDATE=HIDE, LAB_AD=SHOW and OVERTIME=UNKNOWN, LAB_AD is shown at
        // once, because the lower OVERTIME is never reached.
        for (type in DialogType.values()) {
            when (flags[type] ?: Flag.UNKNOWN) {
                Flag.UNKNOWN -> return
                Flag.SHOW -> {
                    val action = showActions[type]
                    // Demoting the type and recursing rescans from the top with this type now
                    // HIDE.
                    if (action == null) {
                        flags[type] = Flag.HIDE
                        Timber.w("%s【缓存】%s → 不弹（要弹但无展示动作） 当前=%s", TAG, typeLabel(type), dumpFlags())
                        tryDecide()
                        return
                    }
                    Timber.w("%s【准备弹出】%s 当前=%s", TAG, typeLabel(type), dumpFlags())
                    try {
                        action.run()
                    } catch (e: Exception) {
                        // A throwing action hands the turn to the next priority through the same
                        // rescan.
                        Timber.e(e, "%s【准备弹出】%s 展示失败，尝试下一优先级", TAG, typeLabel(type))
                        flags[type] = Flag.HIDE
                        showActions.remove(type)
                        tryDecide()
                        return
                    }
                    alreadyShown = true
                    firstRoundSettled = true
                    mainHandler.removeCallbacks(timeoutRunnable)
                    showActions.remove(type)
                    flags[type] = Flag.HIDE
                    // The losers are demoted; later reports for them are refused because
                    // alreadyShown is set.
                    for (t in DialogType.values()) {
                        if (t != type && flags[t] == Flag.SHOW) {
                            flags[t] = Flag.HIDE
                            showActions.remove(t)
                            Timber.w("%s【缓存】%s → 不弹（已决定弹%s） 当前=%s", TAG, typeLabel(t), typeLabel(type), dumpFlags())
                        }
                    }
                    return
                }
                Flag.HIDE -> continue
            }
        }
        // This is reached only when every type is HIDE, so the round ends with nothing shown.
        // alreadyShown stays false, so a later non-clipboard show report in this session can still
        // be shown.
        firstRoundSettled = true
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    private fun typeLabel(type: DialogType): String = when (type) {
        DialogType.UPDATE -> "版本更新"
        DialogType.LAB_AD -> "实验广告"
        DialogType.OVERTIME -> "超时单"
        DialogType.AD_POPUP -> "压屏广告"
        DialogType.CLIPBOARD -> "粘贴板"
        DialogType.CLOUD_STAR -> "云星辰"
    }

    private fun flagLabel(flag: Flag): String = when (flag) {
        Flag.UNKNOWN -> "未出结果"
        Flag.SHOW -> "要弹"
        Flag.HIDE -> "不弹"
    }

    /**
     * Used only to build log text, listing every type with its current flag.
     */
    private fun dumpFlags(): String =
        DialogType.values().joinToString(prefix = "[", postfix = "]") { t ->
            "${typeLabel(t)}=${flagLabel(flags[t] ?: Flag.UNKNOWN)}"
        }

    private fun runOnMain(block: () -> Unit) {
        // On the main thread, the block runs inline, so the caller sees the state change
        // immediately; otherwise it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
