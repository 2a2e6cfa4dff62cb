/*
 * Shows an update prompt built from an AppUpdateInfo kept in the fragment arguments, then moves it
 * through download states. Tapping update checks the install-unknown-apps permission on Android O
 * and later, detouring through system settings when needed, before startDownload switches to the
 * progress view and starts DownloadManager with downloadListener. That listener throttles progress
 * redraws and hands completion or failure to renderComplete or renderFailed, each of which rebinds
 * the update button's click handler. Non-forced updates can hand the download to a background
 * listener and dismiss, and onDestroyView detaches the foreground listener. setUpdateInfo must run
 * before show, or every method that needs updateInfo returns early.
 */
package com.eltara.courier.update.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.base.util.download.DownloadConfig
import com.eltara.courier.base.util.download.DownloadManager
import com.eltara.courier.base.util.download.SimpleDownloadListener
import com.eltara.courier.databinding.DialogAppUpdateBinding
import com.eltara.courier.update.model.AppUpdateInfo
import java.io.File

/**
 * 应用更新弹窗。
 *
 * 展示版本更新内容，下载时展示进度条，下载完成后点击按钮安装。
 *
 * ### 状态机
 * ```
 * 初始          → 展示描述 + 两个按钮
 * 点"更新"      → 下载中（进度条 0%，强制升级时按钮 disabled)
 * 点"后台下载"  → 关闭弹窗，下载继续进行
 * 下载完成      → 按钮"立即安装"，点击后跳转系统安装界面
 * ```
 */
class AppUpdateDialog : BaseVBDialogFragment<DialogAppUpdateBinding>() {

    // ── 状态 ──────────────────────────────────────────────────────────────

    private val updateInfo: AppUpdateInfo? get() = arguments?.getSerializable("extra_data") as? AppUpdateInfo

    /** 弹窗可取消条件：非强制升级时可取消 */
    override fun cancelable(): Boolean = updateInfo?.isForced != true

    /** 弹窗可点击取消条件：非强制升级时可点外部取消 */
    override fun enableCancelOutside(): Boolean = updateInfo?.isForced != true

    // ── 下载进度监听 ──────────────────────────────────────────────────────

    /** 上次 UI 更新的进度，用于和本次进度比较，避免重复刷新 */
    private var lastProgress = -1

    /** 上次刷新 UI 的时间戳，用于进度读数节流 */
    private var lastUiUpdateMs = 0L

    /**
     * One instance is passed to every start and to both removeListener calls, so the object
     * detached is the same one registered.
     */
    private val downloadListener = object : SimpleDownloadListener() {

        override fun onProgress(url: String, downloadedSize: Long, totalSize: Long) {
            // Callbacks can arrive after the dialog is gone, so UI work is skipped once the
            // fragment is no longer added.
            if (!isAdded) return

            // Multiplying before dividing keeps Long precision: 3 MB of 15 MB gives 300/15 = 20.
            // An unknown or zero total shows 0 instead of dividing by zero.
            val progress = if (totalSize > 0) {
                (downloadedSize * 100 / totalSize).toInt().coerceIn(0, 100)
            } else 0

            // 节流：进度未变化 且 距上次刷新不足200ms → 跳过
            val now = System.currentTimeMillis()
            // A skip needs both an unchanged percent and a gap under 200ms. A new percent always
            // redraws, and the same percent still refreshes the MB text every 200ms.
            if (progress == lastProgress && now - lastUiUpdateMs < 200) return
            lastProgress = progress
            lastUiUpdateMs = now

            viewBind.progressBar.progress = progress
            viewBind.tvProgressTips.text = "正在下载"
            viewBind.tvProgressPercent.text = formatProgressText(downloadedSize, totalSize, progress)
        }

        override fun onComplete(url: String, file: File) {
            if (!isAdded) return
            renderComplete(file)
        }

        override fun onError(url: String, e: Throwable) {
            if (!isAdded) return
            renderFailed()
        }
    }

    /** 处理安装权限请求结果，授权后继续下载逻辑 */
    private val installPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored; whether installs are allowed is read again directly.
            val info = updateInfo ?: return@registerForActivityResult
            // 用户从设置页返回后重新检查授权状态，再决定是否进入下载逻辑
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireContext().packageManager.canRequestPackageInstalls()) {
                startDownload(info)
            }
        }

    // ── VB 绑定 ──────────────────────────────────────────────────────────

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAppUpdateBinding {
        return DialogAppUpdateBinding.inflate(inflater, container, false)
    }

    override val gravity: Int get() = Gravity.CENTER

    override val widthRatio: Float get() = 0.88f

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        val info = updateInfo ?: return
        setupStaticUI(info)
    }

    // ── UI 初始化 ─────────────────────────────────────────────────────────

    /**
     * 初始化静态 UI 元素和按钮。
     */
    private fun setupStaticUI(info: AppUpdateInfo) {
        // A null or blank description falls back to the default text.
        viewBind.tvUpdateDescription.text = info.description.orEmpty().ifBlank { "本次更新优化了多项功能，建议立即更新。" }

        viewBind.ivCloseUpdateDialog.setOnClickListener {
            // For forced updates the close icon never dismisses. It swaps the content for the
            // must-update notice and does not stop any running download.
            if (info.isForced) {
                viewBind.svUpdateContent.isVisible=false
                viewBind.layoutProgress.isVisible=false
                viewBind.tvMustUpdate.isVisible=true
            }else{
                // Stopping by URL before dismissing keeps a cancelled optional update from
                // finishing in the background.
                DownloadManager.getInstance().stop(info.downloadUrl)
                dismiss()
            }
        }
        viewBind.btnUpdate.text = "立即更新"
        viewBind.btnUpdate.setOnClickListener { triggerDownload(info) }
        // The detail link is shown only for a non-empty versionUrl, so the "" fallback below is
        // not reached from a visible link.
        if (TextUtils.isEmpty(info.versionUrl)){
            viewBind.tvDetail.gone()
        } else {
            viewBind.tvDetail.visible()
        }
        viewBind.tvDetail.setOnClickListener { WebHelper.openWeb(requireActivity(), info.versionUrl ?: "") }
    }

    /** 检查安装权限后继续下载 */
    private fun triggerDownload(info: AppUpdateInfo) {
        // Only O and later have a per-app install permission. Without it, the settings page for
        // this package opens, and the download starts later from installPermissionLauncher's
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && !requireContext().packageManager.canRequestPackageInstalls()
        ) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                data = Uri.parse("package:${requireContext().packageName}")
            }
            installPermissionLauncher.launch(intent)
            return
        }
        startDownload(info)
    }

    // ── 状态切换 ──────────────────────────────────────────────────────────

    /**
     * 切换到下载中状态。
     *
     * 显示进度条，通过 DownloadManager.start 启动下载并注册监听。
     */
    private fun startDownload(info: AppUpdateInfo) {
        // 切换到进度展示
        viewBind.svUpdateContent.isVisible=false
        // Also reached from the retry handler, so the progress views are reset here each time.
        viewBind.layoutProgress.isVisible=true
        viewBind.tvMustUpdate.isVisible=false
        viewBind.tvProgressTips.text = "即将下载"
        viewBind.tvProgressPercent.text = ""
        viewBind.progressBar.progress = 0

        // 强制升级禁止后台下载，必须等待完成
        if (info.isForced) {
            // Disabling the button removes the background option, so a forced update must wait
            // here.
            viewBind.btnUpdate.text = "请等待"
            viewBind.btnUpdate.isEnabled = false
        } else {
            viewBind.btnUpdate.text = "后台下载"
            viewBind.btnUpdate.isEnabled = true
            // Replaces the triggerDownload handler set in setupStaticUI.
            viewBind.btnUpdate.setOnClickListener { switchToBackgroundDownload(info) }
        }

        // Store directory and file name come from FileSystem and apkFileName, so a retry targets
        // the same file.
        DownloadManager.getInstance().start(
            DownloadConfig.Builder()
                .setUrl(info.downloadUrl)
                .setStoreDir(FileSystem.getDownloadDir())
                .setFileName(info.apkFileName)
                .setListener(downloadListener)
                .build()
        )
    }

    /**
     * 下载完成，切换到安装状态。
     */
    private fun renderComplete(file: File) {
        viewBind.progressBar.progress = 100
        viewBind.tvProgressTips.text = "下载完成"
        viewBind.tvProgressPercent.text = "点击立即安装"
        viewBind.btnUpdate.text = "立即安装"
        viewBind.btnUpdate.isEnabled = true
        // This becomes the third handler the button has had; the file comes from the onComplete
        // callback.
        viewBind.btnUpdate.setOnClickListener {
            dismiss()
            SystemIntent.installApk(requireContext(), file)
        }
    }

    /** 下载失败，恢复可点击状态，用户可重试 */
    private fun renderFailed() {
        viewBind.tvProgressTips.text = "下载失败"
        viewBind.tvProgressPercent.text = ""
        viewBind.btnUpdate.text = "更新失败，请重试"
        viewBind.btnUpdate.isEnabled = true
        viewBind.btnUpdate.setOnClickListener {
            // updateInfo is read from the arguments again. The retry calls startDownload directly,
            // without triggerDownload's permission check.
            val info = updateInfo ?: return@setOnClickListener
            startDownload(info)
        }
    }

    // ── 后台下载 ──────────────────────────────────────────────────────────

    /**
     * 切换为后台下载：为当前下载追加后台监听并移除前台监听，
     * 然后关闭弹窗，下载继续进行。
     */
    private fun switchToBackgroundDownload(info: AppUpdateInfo) {
        // The application context keeps the background listener from holding this dialog's context
        // after dismissal.
        val appCtx = requireContext().applicationContext
        val bgListener = AppUpdateBgDownloadListener(appCtx)

        // 只追加 Listener，不重新 start
        val alive = DownloadManager.getInstance().addListener(info.downloadUrl, bgListener)

        // 移除前台监听（前台弹窗后续不再显示进度）
        DownloadManager.getInstance().removeListener(info.downloadUrl, downloadListener)

        // 不在下载中 → 重新 start 启动下载
        if (!alive) {
            // Reached when addListener reports no live download for the URL. A fresh download then
            // starts with only the background listener.
            DownloadManager.getInstance().start(
                DownloadConfig.Builder()
                    .setUrl(info.downloadUrl)
                    .setStoreDir(FileSystem.getDownloadDir())
                    .setFileName(info.apkFileName)
                    .setListener(bgListener)
                    .build()
            )
        }

        // onDestroyView then runs removeListener for downloadListener again.
        dismiss()
    }

    override fun onDestroyView() {
        // Runs on every teardown, whether the dialog was closed, switched to background or
        // finished installing.
        super.onDestroyView()
        // 无论是否点击后台下载，移除前台监听，防止泄漏
        updateInfo?.let {
            DownloadManager.getInstance().removeListener(it.downloadUrl, downloadListener)
        }
    }

    // ── 工具 ──────────────────────────────────────────────────────────────

    /** 格式化进度文字，如 "3.2MB / 15.6MB  (20%)" */
    private fun formatProgressText(downloadedSize: Long, totalSize: Long, progress: Int): String {
        return if (totalSize > 0) {
            // Example: 3,355,443 of 16,357,785 bytes at 20% gives "3.2MB / 15.6MB  (20%)".
            val downloaded = "%.1fMB".format(downloadedSize / 1024f / 1024f)
            val total = "%.1fMB".format(totalSize / 1024f / 1024f)
            "$downloaded / $total  ($progress%)"
        } else {
            "${downloadedSize / 1024 / 1024}MB 已下载"
        }
    }

    // ── 静态工厂 ──────────────────────────────────────────────────────────

    companion object {
        /**
         * Serves as the fragment tag and as the key of the duplicate check in show.
         */
        private const val TAG = "AppUpdateDialog"

        /** 在 Activity 可用且弹窗未显示时展示弹窗 */
        fun show(activity: FragmentActivity, info: AppUpdateInfo) {
            // Showing from a finishing or destroyed activity is skipped.
            if (activity.isFinishing || activity.isDestroyed) return
            val fm = activity.supportFragmentManager
            // Showing after state is saved would throw IllegalStateException on commit, so it is
            // skipped.
            if (fm.isDestroyed || fm.isStateSaved) return
            // At most one dialog per FragmentManager; a second show is ignored.
            if (fm.findFragmentByTag(TAG) != null) return

            AppUpdateDialog()
                .setUpdateInfo(info)
                .show(fm, TAG)
        }
    }

    fun setUpdateInfo(info: AppUpdateInfo): AppUpdateDialog {
        // Replaces any existing arguments. updateInfo deserializes from this Bundle on each
        // access, so it survives fragment recreation.
        arguments = Bundle().apply { putSerializable("extra_data", info) }
        return this
    }
}
