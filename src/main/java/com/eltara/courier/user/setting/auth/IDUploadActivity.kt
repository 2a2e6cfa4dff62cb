/*
 * Lets the user photograph both sides of an identity card, sends each photo to IDAuthViewModel for
 * recognition, and returns a JSON result to the caller once the upload succeeds. Tapping a card
 * area asks for camera permission, creates a timestamped temp file and opens CameraActivity with
 * that path; onActivityResult then shows the photo and starts recognition. The view model's
 * LiveData drives the status icons, a dialog showing the recognised name and number, the expiry
 * date picker after the back is read, and the next-step button colour. The file references are
 * kept in the saved instance state so a camera result can still be matched after recreation.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.ext.attachLoading
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.annotation.ColorInt
import com.baidu.ocr.ui.camera.CameraActivity
import com.bumptech.glide.Glide
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.UserAuthCheckCardNewBinding
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.FromHtmlUtil
import com.eltara.widget.dialog.EnsureIdInfoDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

class IDUploadActivity : BaseViewBindingActivity<UserAuthCheckCardNewBinding>() {
    private lateinit var viewModel: IDAuthViewModel
    /**
     * Path of the pending front photo. It is set before the camera starts and read when the result
     * comes back, so it has to survive recreation.
     */
    private var frontFile: File? = null
    private var backFile: File? = null
    /**
     * Set to true in showExpiryDatePicker once the recognised expiry date is accepted. It is
     * needed together with enableNextStep to colour the button as enabled.
     */
    var isValid = false

    companion object {
        /**
         * The request codes tell onActivityResult which side returned. The PHOTO values choose the
         * side in takePhoto.
         */
        private const val REQUEST_CODE_FRONT = 1
        private const val REQUEST_CODE_BACK = 2
        private const val PHOTO_FRONT = 0
        private const val PHOTO_BACK = 1
    }

    override fun createViewBinding() = UserAuthCheckCardNewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Without this, a result arriving after recreation would find a null file and be
            // ignored.
            frontFile = it.getSerializable("file_front") as? File
            backFile = it.getSerializable("file_back") as? File
        }
        viewModel = getViewModel(IDAuthViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        initView()
        initObserve()
    }

    private fun initObserve() {
        // On a failed front read, the error tip and fail icon are shown; a success hides the tip
        // again.
        viewModel.frontRecStatus.observe(this, NoNullObserver<Boolean> { isRecFront ->
            if (isRecFront) {
                viewBind.ivStatusFront.visible()
                viewBind.ivStatusFront.setImageResource(R.drawable.id_re_suc)
                viewBind.tvTipError.visibility = View.GONE
            } else {
                viewBind.tvTipError.visible()
                viewBind.ivStatusFront.visible()
                viewBind.ivStatusFront.setImageResource(R.drawable.id_re_fail)
            }
        })

        // Shows the recognised real name and card number from the view model when the confirm
        // event arrives.
        viewModel.evenConfirmFront.observe(this, EventObserver<Unit> {
            showEnsureDialog(viewModel.getRealName(), viewModel.getCardNumber())
        })

        // A successful back read opens the expiry date picker; a failed read only shows the fail
        // icon.
        viewModel.backRecStatus.observe(this, NoNullObserver<Boolean> { isRecBack ->
            if (isRecBack) {
                viewBind.ivStatusBack.visible()
                viewBind.ivStatusBack.setImageResource(R.drawable.id_re_suc)
                showExpiryDatePicker(viewModel.getExpiryDate())
            } else {
                viewBind.ivStatusBack.visible()
                viewBind.ivStatusBack.setImageResource(R.drawable.id_re_fail)
            }
        })

        viewModel.enableNextStep.observe(this, NoNullObserver<Boolean> {
            // Only the colour and press alpha change here. The click listener set in initView
            // still calls uploadIDCards in either state.
            if (it && isValid) {
                //启用下一步按钮
                viewBind.tvNextStep.setBgColor4QMUI(color(com.eltara.courier.user.R.color.orange_FC8724))
                viewBind.tvNextStep.setChangeAlphaWhenPress(true)
            } else {
                viewBind.tvNextStep.setBgColor4QMUI(color(com.eltara.courier.user.R.color.grey_bebebe))
            }
        })
        viewModel.eventUploadIDSuccess.observe(this, EventObserver<Unit> {
            // The map holds the view model's expiry date plus the string "true" under
            // modifySuccess, not a boolean.
            val map = hashMapOf<String, Any?>("expiryDate" to viewModel.getExpiryDate()).apply {
                put("modifySuccess", "true")
            }
            val jsonData = map.toJson()
            returnJsonData2H5(jsonData.orEmpty())
        })
    }

    /**
     * Puts the JSON under extra_result_data, sets RESULT_OK and closes, which hands control back
     * to the caller.
     */
    private fun returnJsonData2H5(jsonData: String) {
        val intent = Intent()
        intent.putExtra("extra_result_data", jsonData)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 更新QMUI圆角按钮的背景色
     */
    private fun QMUIRoundButton.setBgColor4QMUI(@ColorInt color: Int) {
        (background as QMUIRoundButtonDrawable).setBgData(ColorStateList.valueOf(color))
    }

    /**
     * Saves both photo files so a pending capture can still be matched after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("file_front", frontFile)
        outState.putSerializable("file_back", backFile)
    }

    @SuppressLint("SimpleDateFormat")
    private fun showExpiryDatePicker(expiryDate: String) {
        val currentTime = Calendar.getInstance()
        // The literal 长期 skips the date comparison and starts the picker with its tip ticked.
        var checked = "长期" == expiryDate
        if (!checked) {
            // Dates are compared as yyyyMMdd integers: for example, 20240101 < 20250315 means
            // expired, which shows a toast and opens no picker. A non-numeric value other than 长期
            // throws NumberFormatException here.
            val expiryDateInt = expiryDate.toInt()
            val currentDateStr = SimpleDateFormat("yyyyMMdd").format(currentTime.time)
            val currentDateInt = currentDateStr.toInt()
            //已过期，无法添加
            if (expiryDateInt < currentDateInt) {
                toast("您的身份证已过期")
                return
            }
        }
        // Set as soon as the date passes the check, before anything is confirmed in the picker.
        isValid = true
        // The picker range runs from today to the same day 20 years on, for example 2025-03-15 to
        // 2045-03-15.
        currentTime[Calendar.YEAR] = currentTime[Calendar.YEAR] + 20
        // The tip checkbox updates checked, and confirm reads it. If it is ticked, 长期 is stored;
        // otherwise the chosen date is stored as yyyyMMdd.
        DateEnsurePickerDialog()
            .setPickerStartDate(Calendar.getInstance())
            .setPickerEndDate(currentTime)
            .setChecked(checked)
            .setSelectedDate(stringToCalendar(expiryDate))
            .setOnTipsCheckedListener { isChecked: Boolean ->
                checked = isChecked
            }
            .setOnConfirmClickedListener { date ->
                viewModel.setExpiryDate(if (checked) {
                    "长期"
                } else {
                    SimpleDateFormat("yyyyMMdd").format(date)
                })
            }
            .show(supportFragmentManager, null)
    }

    /**
     * Parses yyyyMMdd. Any failure, including for 长期, is only logged, and the current date is
     * returned because finally always returns calendar.
     */
    private fun stringToCalendar(dateString: String): Calendar {
        val calendar = Calendar.getInstance()
        try {
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
            calendar.time = simpleDateFormat.parse(dateString)
        } catch (e: Exception) {
            Timber.d(e.toString())
        } finally {
            return calendar
        }
    }

    private fun initView() {
        viewBind.llCardFront.setOnClickListener {
            takePhoto(PHOTO_FRONT)
        }
        viewBind.llCardBack.setOnClickListener {
            takePhoto(PHOTO_BACK)
        }

        //点击下一步
        viewBind.tvNextStep.setOnClickListener {
            viewModel.uploadIDCards()
        }

        // fromHtml with a flags argument exists from API 24. Older devices get the same sentence
        // as plain text, without the red name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewBind.tvUploadTips.text =
                Html.fromHtml(
                    FromHtmlUtil.getHtmlString("000000", "请上传") +
                            FromHtmlUtil.getHtmlString("ff0000", LoginData.getInstance().loginData.name) +
                            FromHtmlUtil.getHtmlString("000000", "本人身份证照片"),
                    Html.FROM_HTML_MODE_LEGACY
                )
        } else {
            viewBind.tvUploadTips.text =
                "请上传" + LoginData.getInstance().loginData.name + "本人身份证照片"
        }
    }


    /**
     * The camera starts from the PermissionTools callback. A site of 0 or 1 matches PHOTO_FRONT or
     * PHOTO_BACK, and any other value does nothing.
     */
    private fun takePhoto(site: Int) {
        PermissionTools.request(this, Manifest.permission.CAMERA) {
            val intent = Intent(this@IDUploadActivity, CameraActivity::class.java)
            when {
                site == 0 -> {
                    // Each capture gets a new timestamped file in the temp dir, replacing the
                    // earlier reference for that side.
                    frontFile = File(
                        FileSystem.getTempDir(),
                        "identity_front_${System.currentTimeMillis()}.jpeg"
                    )
                    intent.putExtra("outputFilePath", frontFile!!.absolutePath)
                    intent.putExtra(
                        "contentType",
                        "IDCardFront"
                    )
                    startActivityForResult(intent, REQUEST_CODE_FRONT)
                }
                site == 1 -> {
                    backFile = File(
                        FileSystem.getTempDir(),
                        "identity_back_${System.currentTimeMillis()}.jpeg"
                    )
                    intent.putExtra("outputFilePath", backFile!!.absolutePath)
                    intent.putExtra(
                        "contentType",
                        "IDCardBack"
                    )
                    startActivityForResult(intent, REQUEST_CODE_BACK)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or a missing intent leaves the previous photo and status untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_FRONT -> {
                // The result carries no path, so the stored field decides which file to show and
                // send for recognition.
                if (frontFile != null) {
                    Glide.with(this).load(frontFile).into(viewBind.ivCardFront)
                    viewModel.recCardFront(frontFile!!)
                }
            }
            REQUEST_CODE_BACK -> {
                if (backFile != null) {
                    Glide.with(this).load(backFile).into(viewBind.ivCardBack)
                    viewModel.recCardBack(backFile!!)
                }
            }
        }
    }

    /**
     * Only displays the recognised values; no listener is set on the dialog here.
     */
    private fun showEnsureDialog(name: String, number: String) {
        val dialog = EnsureIdInfoDialog(this)
        dialog.setName(name)
        dialog.setNumber(number)
        dialog.setWidthScale(0.875f)
        dialog.show()
    }
}
