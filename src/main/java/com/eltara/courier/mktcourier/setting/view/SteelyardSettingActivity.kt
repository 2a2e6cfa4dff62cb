/*
 * Shows whether a Bluetooth steelyard is connected, lets the user connect or disconnect it, and
 * reads and saves a default first weight through ParamService. The intent action, chosen by
 * getSteelyardSettingIntent from the manager's connection state, picks which of two panels is
 * visible, both in onCreate and when onNewIntent brings a new action. Weight loading and saving
 * run on a main-thread coroutine scope. onDestroy cancels that scope and clears the manager's
 * disconnect callback. Saving goes from dialog to range check, then server request, then label
 * update.
 */
package com.eltara.courier.mktcourier.setting.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivitySteelyardSettingBinding
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager
import com.eltara.courier.mktcourier.setting.model.ParamService
import com.eltara.courier.print.SearchBTActivityNew
import com.eltara.util.BlueToothChecker
import com.eltara.widget.dialog.InputContentDialog

import java.text.DecimalFormat

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SteelyardSettingActivity : BaseViewBindingActivity<ActivitySteelyardSettingBinding>() {

    companion object {

        /**
         * These values are only compared with TextUtils.equals in updateConnectionStatus. Any
         * other action, including null, falls through to the disconnected panel.
         */
        const val ACTION_STEELYARD_CONNECTION = "ACTION_STEELYARD_CONNECTED"
        const val ACTION_STEELYARD_DISCONNECTION = "ACTION_STEELYARD_DISCONNECTED"

        /**
         * The action is fixed when the intent is built, so the panel reflects the connection state
         * at that moment, not when the screen is drawn.
         */
        fun getSteelyardSettingIntent(context: Context): Intent {
            return if (BlueToothSteelyardManager.getInstance().isConnected) {
                Intent(context, SteelyardSettingActivity::class.java)
                    .setAction(ACTION_STEELYARD_CONNECTION)
            } else {
                Intent(context, SteelyardSettingActivity::class.java)
                    .setAction(ACTION_STEELYARD_DISCONNECTION)
            }
        }
    }

    /**
     * SupervisorJob keeps a failure in one launch from cancelling the other, and Dispatchers.Main
     * lets the coroutine bodies write to views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val progressHelper by lazy { ProgressHelper(this) }

    override fun createViewBinding(): ActivitySteelyardSettingBinding {
        return ActivitySteelyardSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initListener()
        // The default weight is fetched once per creation; onNewIntent only switches panels and
        // does not reload it.
        getDefaultWeight()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        updateConnectionStatus(intent?.action)
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
        // Drops the callback registered by the disconnect button, since that callback writes to
        // this activity's views and progress dialog.
        BlueToothSteelyardManager.getInstance().clearDisconnectCallBack()
    }

    private fun initData() {
        viewBind.viewTitle.activityTitleText.text = "称重设置"
        //获取连接还是断开后的界面
        val intent = intent
        updateConnectionStatus(intent?.action)
    }

    private fun updateConnectionStatus(action: String?) {
        //初始化状态
        if (TextUtils.equals(action, ACTION_STEELYARD_CONNECTION)) {
            viewBind.steelyardLlConnection.visibility = View.VISIBLE
            viewBind.steelyardLlDisconnection.visibility = View.GONE
            //连接的时候，处理数据
            dealSteelyardData()
        } else {
            viewBind.steelyardLlDisconnection.visibility = View.VISIBLE
            viewBind.steelyardLlConnection.visibility = View.GONE
        }
    }

    private fun dealSteelyardData() {
        viewBind.steelyardTvName.text = SharedPrefsUtil.getValue(
            this,
            "STEELYARD_CONNECTED_NAME",
            "未知"
        )


        viewBind.steelyardTvAddress.text = SharedPrefsUtil.getValue(
            this,
            "STEELYARD_CONNECTED_ADDRESS",
            "未知"
        )
    }

    private fun initListener() {
        //返回
        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }
        //连接设备
        viewBind.steelyardBtAdd.setOnClickListener {
            // Both the connect and disconnect buttons call this reset before they act on the
            // manager.
            BlueToothSteelyardManager.resetBackgroundCloseFlag()
            val intent = Intent(this, SearchBTActivityNew::class.java)
            intent.putExtra("searchType", 11)
            startActivity(intent)
            // The screen finishes right after launching the search, so it does not stay in the
            // back stack behind it.
            finish()
        }
        //断开设备
        viewBind.steelyardTvDisconnect.setOnClickListener {
            BlueToothSteelyardManager.resetBackgroundCloseFlag()
            // If the manager already reports no connection, the panel switches at once without
            // calling disConnect.
            if (BlueToothSteelyardManager.getInstance().isConnected) {
                // With system Bluetooth off, no disconnect is attempted and the screen is left
                // instead.
                if (BlueToothChecker.isBlueDisable()) {
                    toast("请先打开系统蓝牙")
                    onBackPressed()
                } else {
                    // The callback is set before disConnect is called, so even a disconnect
                    // reported at once will hide the progress and switch panels.
                    BlueToothSteelyardManager.getInstance()
                        .setDisconnectCallBack {
                            progressHelper.hide()
                            toast("断开成功")
                            updateConnectionStatus(ACTION_STEELYARD_DISCONNECTION)
                        }
                    progressHelper.show("正在断开连接...")
                    BlueToothSteelyardManager.getInstance().disConnect()
                }
            } else {
                toast("断开成功")
                updateConnectionStatus(ACTION_STEELYARD_DISCONNECTION)
            }
        }
        //默认设置首重
        viewBind.steelyardRlWeightDefault.setOnClickListener {
            showInputDialog()
        }
        //设置建议
        viewBind.steelyardTvSuggest.setOnClickListener {
        }
    }

    private fun showInputDialog() {
        // The input type accepts signed decimals limited to one digit after the point, so a
        // negative entry reaches checkInputData and is rejected there by the range check.
        InputContentDialog(this)
            .setTitleText("设置默认首重")
            .setInputHintText("请输入首重 (0.5~10.0之间)")
            .setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED)
            .setDecimalsInputDigit(1)
            .setInitData(getCurrentWeight())
            .setLeftText("取消")
            .setRightText("确定")
            .setOnConfirmClickedListener { data, dialog ->
                checkInputData(data, dialog)
            }
            .show()
    }

    /**
     * Strips the unit from the label to prefill the dialog. For example, "2.5kg" becomes "2.5", a
     * label without "kg" is returned as is, and an empty label gives "".
     */
    private fun getCurrentWeight(): String {
        val currentWeight = viewBind.steelyardTvWeightDefault.text.toString().trim()
        return if (TextUtils.isEmpty(currentWeight)) {
            ""
        } else if (currentWeight.indexOf("kg") == -1) {
            currentWeight
        } else {
            currentWeight.substring(
                0,
                currentWeight.indexOf("kg")
            )
        }
    }

    private fun checkInputData(data: String, dialog: InputContentDialog) {
        try {
            val value = data.toDouble()
            if ((value < 0.5) || (value > 10)) {
                toast("首重范围必须在0.5至10.0之间")
            } else {
                dialog.dismiss()
                requestSetting(value)
            }
        } catch (exception: Exception) {
            if (TextUtils.isEmpty(data)) {
                toast("设置内容为空，请输入重量")
            } else {
                toast("设置内容错误，请重新输入")
            }
        }
    }

    private fun getDefaultWeight() {
        // On any exception the spinner, label and tip are all hidden, so the row shows nothing.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            viewBind.steelyardDefaultLoading.visibility = View.GONE
            viewBind.steelyardTvWeightDefault.visibility = View.GONE
            viewBind.steelyardTvWeightDefaultTip.visibility = View.GONE
        }) {
            viewBind.steelyardDefaultLoading.visibility = View.VISIBLE
            val defaultWeight = ParamService.getWeightDefault()
            if (defaultWeight != null) {
                // Passing true means the fetched value only fills the label while it is still
                // empty. A value the user saved before this fetch returned is therefore not
                // overwritten.
                setDefaultWeight(defaultWeight.toDouble(), true)
            } else {
                viewBind.steelyardTvWeightDefault.visibility = View.GONE
                viewBind.steelyardTvWeightDefaultTip.visibility = View.GONE
            }
            viewBind.steelyardDefaultLoading.visibility = View.GONE
        }
    }

    private fun requestSetting(data: Double) {
        // The label is updated only after requestSetWeightDefault returns without throwing. On
        // failure the progress is hidden and the old label stays.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            progressHelper.hide()
        }) {
            progressHelper.show("正在设置首重...")
            ParamService.requestSetWeightDefault(data)
            setDefaultWeight(data, false)
            progressHelper.hide()
        }
    }

    private fun setDefaultWeight(data: Double, checkNull: Boolean) {
        // The condition reduces to "write unless checkNull is set and the label already has text."
        if ((checkNull &&
                    TextUtils.isEmpty(viewBind.steelyardTvWeightDefault.text)) || !checkNull
        ) {
            // "0.#" drops a trailing zero: 3.0 shows as "3kg" and 0.5 as "0.5kg". The tip repeats
            // the same formatted number.
            viewBind.steelyardTvWeightDefault.text = DecimalFormat("0.#").format(data) + "kg"
            viewBind.steelyardTvWeightDefault.visibility = View.VISIBLE
            viewBind.steelyardTvWeightDefaultTip.text =
                "设置后，您所有新订单的默认重量都为" + "${DecimalFormat("0.#").format(data)}kg"
            viewBind.steelyardTvWeightDefaultTip.visibility = View.VISIBLE
            viewBind.steelyardDefaultLoading.visibility = View.GONE
        }
    }
}
