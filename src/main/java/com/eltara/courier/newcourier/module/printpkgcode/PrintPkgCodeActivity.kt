/*
 * Lets the user pick a shelf and area from a two-level picker filled by the dispatch repository,
 * enter a print count, and start or stop printing package codes through PrintMenuDialog. The
 * picker callback stores the choice in frame and area, and printing reads them later.
 * checkBeforeShowPrintMenu must pass before showPrintMenu runs, because showPrintMenu converts the
 * count text with toInt. The dialog is created once, or taken from the fragment manager by tag. It
 * is kept for stopPrinter and released in onDestroy.
 */
package com.eltara.courier.newcourier.module.printpkgcode

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.EditText
import android.widget.Toast

import cn.qqtheme.framework.picker.LinkagePicker

import com.eltara.courier.pojo.login.LoginData
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.newcourier.module.dispatch.entity.FrameAreas
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.newcourier.module.printer.PrintMenuDialog
import com.eltara.courier.newcourier.module.shelves.SetFrameActivity


import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import android.widget.RelativeLayout
import android.widget.TextView
import com.eltara.courier.base.widget.Toolbar

class PrintPkgCodeActivity : BaseAppCompatActivity() {
    /**
     * Each of these view properties calls findViewById on every access instead of caching the
     * view.
     */
    private val et_shelves_num: EditText get() = findViewById(R.id.et_shelves_num)
    private val rl_shelves: RelativeLayout get() = findViewById(R.id.rl_shelves)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val tv_end_printer: TextView get() = findViewById(R.id.tv_end_printer)
    private val tv_select_shelves: TextView get() = findViewById(R.id.tv_select_shelves)
    private val tv_start_printer: TextView get() = findViewById(R.id.tv_start_printer)

    /**
     * Stays null until the first print request, then holds the same dialog for the stop button and
     * onDestroy.
     */
    private var printMenuDialog: PrintMenuDialog? = null

    //区域名
    private var area: String? = null

    // 货架号
    private var frame: String? = null

    /**
     * Lazy, so the helper is only built when the first shelf load shows it.
     */
    private val progressHelper by lazy {
        ProgressHelper(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.printpkgcode_activity)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the dialog's resources only if a print menu was ever opened on this screen.
        printMenuDialog?.release()
    }


    private fun initView() {
        et_shelves_num.clearFocus()
        //左菜单
        toolbar.leftView.setOnClickListener {
            onBackPressed()
        }

        //货架选项
        rl_shelves.setOnDeBounceClickListener {
            getAllShelfNumber()
        }
        // Tapping a non-empty field moves the cursor to the end of its text.
        et_shelves_num.setOnClickListener {
            if (!TextUtils.isEmpty(et_shelves_num.text.toString())) {
                setSelectionEnd(et_shelves_num)
            }
        }
        et_shelves_num.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Clears a lone "0" so a count of zero is not typed in; text such as "10" stays.
                if (s?.toString() == "0") {
                    et_shelves_num.setText("")
                }
            }
        })

        // The keyboard is hidden first, and the menu opens only when shelf, area and count pass
        // the checks.
        tv_start_printer.setOnDeBounceClickListener {
            hideKeyboard()
            if (checkBeforeShowPrintMenu()) {
                showPrintMenu()
            }
        }
        //结束打印
        tv_end_printer.setOnClickListener {
            stopPrinter()
        }
    }

    /**
     * Loads the shelf list on the io scheduler and handles the result on the main thread. A null
     * list shows no picker, and an error shows its message as a toast.
     */
    private fun getAllShelfNumber() {
        DispatchRepository.loadSendShelf()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                    ApiDataResultSubscriber<List<FrameAreas>>() {
                    override fun onStart() {
                        super.onStart()
                        // The progress indicator is hidden in both onSuccess and onError.
                        progressHelper.show("加载中...")
                    }

                    override fun onSuccess(data: List<FrameAreas>?) {
                        progressHelper.hide()
                        data?.let {
                            showDoubleDialog(data)
                        }
                    }

                    override fun onError(msg: String) {
                        progressHelper.hide()
                        msg.toast()
                    }

                }
            )
    }

    /**
     * Builds a two-column picker: one label per FrameAreas entry in the first column, and the
     * areas of the selected entry in the second.
     */
    private fun showDoubleDialog(data: List<FrameAreas>) {
        val provider: LinkagePicker.DataProvider = object : LinkagePicker.DataProvider() {
            override fun isOnlyTwo(): Boolean {
                return true
            }

            override fun provideFirstData(): List<String> {
                return data.map {
                    // A blank or null comment gives "<frame>货架", otherwise "<frame>货架-<comment>".
                    // onPicked later cuts the frame number back out before "货架".
                    if (it.frame.comment.orEmpty().trim().isEmpty()) "${it.frame.frame}货架"
                    else "${it.frame.frame}货架-${it.frame.comment}"
                }
            }


            override fun provideSecondData(firstIndex: Int): List<String> {
                // Area labels follow the same pattern with "区", so onPicked can cut the area back
                // out.
                return data[firstIndex].areas.map {
                    if (it.comment.orEmpty().trim().isEmpty()) "${it.area}区"
                    else "${it.area}区-${it.comment}"
                }
            }

            override fun provideThirdData(firstIndex: Int, secondIndex: Int): List<String>? {
                // No third column, which matches isOnlyTwo returning true.
                return null
            }
        }
        val picker = LinkagePicker(this, provider)
        picker.setCycleDisable(true)
        picker.setUseWeight(true)
        picker.setDividerColor(color(R.color.grey_dedede))
        picker.setTopLineColor(color(R.color.grey_dedede))
        picker.setDividerVisible(true);
        // Only managers see a title. The same title view is later made a link to SetFrameActivity.
        picker.setTitleText(
            if (LoginData.isManager()) {
                "设置货架与区域"
            } else {
                ""
            }
        )
        picker.setTitleTextColor(color(R.color.font_color_blue))
        // Opens on the first shelf and its first area.
        picker.setSelectedIndex(0, 0);
        picker.setTitleTextSize(18)
        picker.setTextSize(18)
        picker.setTextColor(color(R.color.grey_333333))
        picker.setCancelTextSize(18)
        picker.setSubmitTextSize(18)
        picker.setCancelTextColor(color(R.color.font_color_blue))
        picker.setSubmitTextColor(color(R.color.font_color_blue))
        picker.setContentPadding(15, 10)
        picker.setGravity(Gravity.BOTTOM);
        picker.setOnStringPickListener(object : LinkagePicker.OnStringPickListener() {
            override fun onPicked(first: String, second: String, third: String?) {
                val builder = StringBuilder()
                // Example: first "3货架-冷藏" and second "A区" give frame "3", area "A" and the label
                // "3-A". If either marker is missing, nothing is stored and the label stays
                // unchanged.
                val indexFrame = first.indexOf("货架")
                val indexArea = second.indexOf("区")
                if (indexFrame > -1 && indexArea > -1) {
                    frame = first.substring(0, indexFrame)
                    area = second.substring(0, indexArea)
                    builder.append(frame).append("-").append(area)
                    tv_select_shelves.text = builder.toString()
                }
            }
        })
        picker.show()
        // The title click handler is attached after show, and only while the picker is showing.
        // Tapping the title closes the picker and opens SetFrameActivity.
        if (picker.isShowing) {
            picker.titleView.setOnClickListener {
                picker.dismiss()
                Intent(this@PrintPkgCodeActivity, SetFrameActivity::class.java).apply {
                    startActivity(this)
                }
            }
        }
    }

    private fun showPrintMenu() {
        // An existing fragment with the same tag is reused instead of adding a second dialog.
        // After that, the stored instance is used on every call.
        if (printMenuDialog == null) {
            val f = supportFragmentManager
                    .findFragmentByTag(PrintMenuDialog::class.java.simpleName)
            printMenuDialog = if (f == null) PrintMenuDialog() else (f as PrintMenuDialog)
            printMenuDialog!!.setAct(this)
        }
        // toInt relies on checkBeforeShowPrintMenu having rejected empty text. The count is read
        // once here, so both print options use the same value.
        val count = et_shelves_num.text.toString().trim().toInt()
        printMenuDialog!!.clickListener(object : PrintMenuDialog.ClickListener {
            override fun cloudPrintClick(dialog: PrintMenuDialog?) {
                // A null frame or area would be passed as an empty string, though the check before
                // this requires both.
                dialog?.startPrintByCloud(frame ?: "", area ?: "", count)
            }

            override fun handheldPrintClick(dialog: PrintMenuDialog?) {
                dialog?.startPrintByHandheld(frame ?: "", area ?: "", count)
            }
        }).show(
            supportFragmentManager,
            PrintMenuDialog::class.java.simpleName
        )
    }

    private fun checkBeforeShowPrintMenu(): Boolean {
        val count = et_shelves_num.text.toString().trim()
        // Shelf and area are checked before the count, so with nothing selected only the shelf
        // message appears.
        if (TextUtils.isEmpty(frame) || TextUtils.isEmpty(area)) {
            Toast.makeText(this, "请添加货架号", Toast.LENGTH_SHORT).show()
            return false
        }
        if (TextUtils.isEmpty(count)) {
            Toast.makeText(this, "请输入打印数量", Toast.LENGTH_SHORT).show()
            return false
        }
        // Counts up to 200 pass: "200" is accepted, while "201" shows the limit message.
        if (count.toInt() > 200) {
            Toast.makeText(this, "打印数量不能超过200", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun stopPrinter() {
        // Does nothing if no print menu has been opened yet.
        printMenuDialog?.stopPrint()
    }

    private fun setSelectionEnd(editText: EditText) {
        // Setting the selection to the text length puts the cursor after the last character.
        editText.setSelection(editText.text.length)
    }
}
