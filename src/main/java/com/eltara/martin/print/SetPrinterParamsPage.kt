/*
 * Lets the user pick a brand and model for the Bluetooth printer whose address and search name
 * arrive as intent extras, then connects to it. The fields start from a saved "brand#model" record
 * stored under a key derived from the address. Both pickers load the printer list from
 * PrinterRepository; the model list is filtered by whatever brand the brand field shows. Choosing
 * a new brand clears the model. Confirming validates both, sets them on the
 * BlueToothPrinterOperator singleton and tries to connect; success broadcasts the connected name,
 * stores a flag and closes the page, while failure leaves it open for a retry.
 */
package com.eltara.martin.print

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bigkoo.convenientbanner.ConvenientBanner
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.martin.print.data.PrinterRepository
import com.eltara.util.BannerHelper
import com.eltara.util.SharedPrefsUtil
import com.eltara.widget.dialog.WheelDialogNew
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SetPrinterParamsPage : BaseAppCompatActivity()
{
    /**
     * Runs on the main thread so dialogs and views can be touched directly; SupervisorJob keeps
     * one failed launch from cancelling later ones.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var blueToothAddress: String? = null // 蓝牙地址
    private var blueToothSearchName: String? = null // 蓝牙搜索名称

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_printer_params)
        initView()
        initData()
        PrinterRepository.syncPrintersFromServer()
    }

    private fun initData()
    {
        blueToothAddress = intent.getStringExtra("address")
        blueToothSearchName = intent.getStringExtra("searchName")
        // 显示上次连接的打印机参数
        val addressInfoKey = BlueToothPrinterOperator.getAddressInfoKey(blueToothAddress)
        // The empty default means that with no saved record both fields stay blank.
        val everConnectPrinterParams = SharedPrefsUtil.getValue(this, addressInfoKey, "")
        if (!TextUtils.isEmpty(everConnectPrinterParams))
        {
            // For example, "B#M" splits to ["B","M"], but "B#" becomes just ["B"] because trailing
            // empty pieces are dropped, which is why the model is guarded by a size check.
            val split = everConnectPrinterParams.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            findViewById<TextView>(R.id.tvBrand).text = split[0]
            if(split.size > 1) findViewById<TextView>(R.id.tvModel).text = split[1]
        }
    }

    private fun initBanner()
    {
        // Once loading starts, the banner turns every 4000 ms.
        ADBannerHelper(
            "courier_printer_model_choose",
            0,
            false
        )
            .bind(this, findViewById<View>(R.id.ivBanner) as ConvenientBanner<AD>)
            .setAutoTurningTime(4000L)
            .startLoad()
    }

    private fun showBrandDialog()
    {
        // If getPrinters throws, the error goes to defaultHandle and no dialog is shown.
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> defaultHandle(throwable) }) {
            val getPrinter = PrinterRepository.getPrinters()
            val printers = getPrinter
            // distinct keeps a brand that has several models from appearing more than once.
            val brandList = printers.map { it.brand }.distinct().toTypedArray()
            val wdn =
                WheelDialogNew(this@SetPrinterParamsPage, brandList)
            wdn.setDialogTitle("请选择打印机品牌")
            wdn.setOnEnsureClickListener {
                findViewById<TextView>(R.id.tvBrand).text = it
                // 重选品牌时，型号置为空
                findViewById<TextView>(R.id.tvModel).text = ""
            }
            wdn.show()
        }
    }

    private fun showModelDialog()
    {
        // Reads the shown text, so a brand pre-filled from the saved record is enough to open the
        // model picker.
        val brand = findViewById<TextView>(R.id.tvBrand).text.toString().trim()
        if (TextUtils.isEmpty(brand))
        {
            Toast.makeText(this, "请先选择打印机品牌", Toast.LENGTH_SHORT)
                .show()
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> defaultHandle(throwable) }) {
            val printers = PrinterRepository.getPrinters()
            // The brand must match the trimmed field text exactly; if no printer has that brand,
            // the wheel is empty.
            val modelList =
                printers.filter { it.brand == brand }.map { it.model }.toTypedArray()
            WheelDialogNew(this@SetPrinterParamsPage, modelList).setOnEnsureClickListener {
                findViewById<TextView>(R.id.tvModel).text = it
            }.setDialogTitle("请选择打印机型号")
                .show()
        }

    }

    private fun initView()
    {
        initBanner()
        findViewById<ConvenientBanner<*>>(R.id.ivBanner)
            .setOnClickListener {
                BannerHelper.toGetPrinterPage(this)
            }
        findViewById<TextView>(R.id.tvBrand).setOnClickListener {
            showBrandDialog()
        }
        findViewById<TextView>(R.id.tvModel).setOnClickListener {
            showModelDialog()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmClick()
        }
        findViewById<TextView>(R.id.tvCanNotFind).setOnClickListener {
            val intent = Intent(this, InputBrandAndTypePage::class.java)
            startActivity(intent)
        }
    }

    /**
     * Each read re-fetches and trims the view text, so whitespace-only input counts as not chosen.
     */
    private val brand: String
        get() = findViewById<TextView>(R.id.tvBrand).text.toString().trim()
    private val model: String
        get() = findViewById<TextView>(R.id.tvModel).text.toString().trim()

    private fun onConfirmClick()
    {
        // 校验
        val brand = brand
        if (brand.isEmpty())
        {
            toast("请选择打印机品牌")
            return
        }
        val model = model
        if (model.isEmpty())
        {
            toast("请选择打印机型号")
            return
        }

        // Brand and model are set on the shared operator before connecting so the connection uses
        // this selection.
        val operator = BlueToothPrinterOperator.getInstance()
        operator.setBrand(brand)
        operator.setType(model)

        // 连接蓝牙
        showProgress("正在连接蓝牙打印机...")
        // The search name and address can be null if the launching intent lacked those extras.
        operator.tryConnect(applicationContext, blueToothSearchName, blueToothAddress,
            object : BlueToothPrinterOperator.ConnectResultListener
            {
                override fun connectSuccess()
                {
                    toast("连接成功")
                    // 发送连接成功广播，携带已连接的打印机名称
                    val intent = Intent()
                    intent.action = "KD100_COURIER_HELPER_BLUE_TOOTH_CONNECT"
                    // The name is read from the singleton only after success, so it reflects the
                    // printer just connected.
                    val connectName =
                        BlueToothPrinterOperator.getInstance().connectedPrinterName
                    intent.putExtra("connectName", connectName)
                    sendBroadcast(intent)
                    hideProgress()
                    setEverConnectPrinter() // 设置为已连接打印机
                    finish()
                }

                // The page stays open, so the user can change brand or model and confirm again.
                override fun connectFail(reason: String)
                {
                    hideProgress()
                    toast("连接失败，$reason")
                }
            })
    }

    private fun setEverConnectPrinter()
    {
        // This flag is a single app-wide boolean, unlike the per-address brand and model record
        // read in initData.
        SharedPrefsUtil.putValue(this, "everConnectPrinter", true)
    }
}
