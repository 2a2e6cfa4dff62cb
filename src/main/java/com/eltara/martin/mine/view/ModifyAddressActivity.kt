/*
 * Lets a user edit a market's detailed address, then checks it and saves it through MarketService.
 * The UpdateMktInfo read from the launching intent is the shared state. The text watcher writes
 * each edit into its detailAddress, and a debounced geocode writes latitude and longitude. The
 * location picker result replaces province, city, county, detail and coordinates. Saving first
 * resolves the full address with AddressService; if the resolved fourth part is missing from the
 * text, a LiveData event opens a dialog whose buttons call saveDirectly. Coroutines run on the
 * main dispatcher and are cancelled, along with pending geocodes, in onDestroy.
 */
package com.eltara.martin.mine.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher

import androidx.lifecycle.MutableLiveData

import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.dornemex.mylibrary.util.GCJ2WGS
import com.dornemex.mylibrary.util.StringUtils
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.checkMatch
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.market.address.AddressService
import com.eltara.courier.market.address.ResolvedAddress
import com.eltara.courier.market.model.MarketService
import com.eltara.courier.market.model.UpdateMktInfo
import com.eltara.courier.pojo.LandMark
import com.eltara.courier.ui.range.SelectLocationActivity
import com.eltara.util.MyGeocodeSearch
import com.qmuiteam.qmui.util.QMUIViewHelper

import kotlinx.android.synthetic.main.market_modify_address.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ModifyAddressActivity : BaseAppCompatActivity() {

    companion object {
        private const val REQUEST_CODE_CHOOSE_ADDRESS = 5
        /**
         * The "extra_data" key must match the one onCreate reads. If the extra is missing or has
         * another type, the page shows an error and closes.
         */
        fun newIntent(context: Context?, updateMktInfo: UpdateMktInfo): Intent {
            return Intent(context, ModifyAddressActivity::class.java).apply {
                putExtra("extra_data", updateMktInfo)
            }
        }
    }

    /**
     * This is the mutable record every setter edits and every save sends. It stays null only when
     * onCreate finishes early.
     */
    private var updateMktInfo: UpdateMktInfo? = null

    // 进入页面时的原始地址，用于判断是否已修改
    private var originAddress: String? = null

    /**
     * SupervisorJob keeps one failed save from cancelling the scope, so a later save can still
     * launch. The scope is cancelled in onDestroy.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * startSave posts here instead of showing the dialog directly. The observer in onCreate turns
     * each event into the street prompt.
     */
    private val eventStreetAlert = MutableLiveData<Event<ResolvedAddress>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.market_modify_address)
        top_bar.setTitle("修改详细地址")
        top_bar.addLeftBackImageButton().ripple().setOnClickListener {
            onBackPressed()
        }
        top_bar.addRightTextButton("保存", QMUIViewHelper.generateViewId()).setOnClickListener {
            startSave()
        }
        iv_locate.setOnClickListener {
            val intent = Intent(this, SelectLocationActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS)
        }

        // Reading the extra happens after the click listeners are set but before anything touches
        // the data. On failure the method returns before the watcher and observer are attached.
        updateMktInfo = intent?.getSerializableExtra("extra_data") as? UpdateMktInfo
        if (updateMktInfo == null) {
            toastLong("数据异常")
            finish()
            return
        }
        originAddress = updateMktInfo?.fullAddress
        // The watcher is attached before displayData. The setText there therefore fires it too,
        // which stores the trimmed text and schedules a geocode as soon as the page opens.
        edt_detail_address.addTextChangedListener(MyTextWatcher())

        displayData()

        eventStreetAlert.observe(this, EventObserver {
            // 当解析的地址中包含已有地址没有的地址部分时，则提示客户是否要增加
            showPopulateStreetAlert(it)
        })
    }

    /**
     * Both buttons save a copy rather than the field itself. "不修改" saves the current values
     * unchanged. "修改并保存" overwrites province, city, county, street and subArea with the resolved
     * parts.
     */
    private fun showPopulateStreetAlert(it: ResolvedAddress) {
        val message = SpannableStringBuilder()
        message.append("识别到您输入的地址属于")
        message.append(SpannableUtil.color(
            color(R.color.font_color_orange),
            it.fourth
        ))
        message.append("是否修改保存")
        showAlert("提示",
            message,
            "不修改", { _ ->
                updateMktInfo?.copy()?.apply {
                    saveDirectly(this)
                }
            }

            , "修改并保存", { _ ->
                updateMktInfo?.copy(
                    province = it.province,
                    city = it.city,
                    county = it.district,
                    street = it.fourth,
                    subArea = it.subArea)?.apply {
                    saveDirectly(this)
                }
            })
    }

    private fun startSave() {
        val updateMktInfo = this.updateMktInfo ?: return

        // If the full address still equals the value captured on entry, nothing is saved.
        if (originAddress == updateMktInfo.fullAddress) {
            toastLong("请先修改再保存")
            return
        }

        // A null detail counts as length 0. For example, a four-character detail is rejected and a
        // five-character one passes.
        val length = updateMktInfo.detailAddress?.length ?: 0
        if (length < 5) {
            toast("驿站地址不能低于5个字")
            return
        }
        // The pattern matches text made only of characters outside U+4E00–U+9FA5. When checkMatch
        // reports a match, the detail has no Chinese character and saving stops.
        if (checkMatch(updateMktInfo.detailAddress, "((?![\\u4e00-\\u9fa5]).)*")) {
            toast("驿站地址不能为纯数字或纯字母")
            return
        }
        // Any exception from resolving or updating lands in this handler. It hides the progress
        // dialog and passes the error to defaultHandle.
        uiScope.launch(
            CoroutineExceptionHandler { _, e ->
                hideProgress()
                defaultHandle(e)
            }) {
            showProgress("正在保存...")
            val fullAddress = getFullAddress()
            val resolveAddress = AddressService.resolveAddress(fullAddress)
            // Saving goes straight through when the resolver found no fourth part or the typed
            // text already contains it. For example, a resolved "X街道" missing from "A市B区某小区3号"
            // triggers the prompt instead.
            if (resolveAddress.fourth.isNullOrEmpty()
                || fullAddress.contains(resolveAddress.fourth,
                    ignoreCase = false)) {

                // The info saved here is the edited field itself, not a copy. Only after this
                // succeeds does the page report success and close with RESULT_OK.
                MarketService.updateMarketInfo(updateMktInfo)

                toast("保存成功")
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                eventStreetAlert.value = Event(resolveAddress)
            }

            hideProgress()
        }
    }

    /**
     * Used only by the dialog buttons, so it skips every check in startSave. Any failure follows
     * the same handler path as startSave.
     */
    private fun saveDirectly(updateMktInfo: UpdateMktInfo) {
        uiScope.launch(
            CoroutineExceptionHandler { _, e ->
                hideProgress()
                defaultHandle(e)
            }) {
            showProgress("正在保存...")

            MarketService.updateMarketInfo(updateMktInfo)

            hideProgress()
            toast("保存成功")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
        // Clearing the handler stops a geocode queued by the watcher from running after the page
        // is gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun displayData() {
        tv_xzq_name.text = getPrefixAddress()
        edt_detail_address.setText(getDetailAddress())
        // The cursor is placed at the end of the restored text.
        edt_detail_address.setSelection(edt_detail_address.text.length)
    }

    // 返回XX省 XX市 XX县 XX街道
    private fun getPrefixAddress(): String {
        return (updateMktInfo?.prefixAddress ?: "").trim()
    }

    // 返回XX小区 XX室 XX
    private fun getDetailAddress(): String {
        return (updateMktInfo?.detailAddress ?: "").trim()
    }

    // 省/市/区/街道 + 详细地址
    fun getFullAddress(): String {
        return (updateMktInfo?.fullAddress ?: "").trim()
    }

    /**
     * The handler is created when the activity is built, so the debounced runnable runs on the
     * main thread.
     */
    private val handler = Handler()

    // 根据完整地址查询经纬度，并转换为WGS坐标保存
    private val geoSearchRunnable = object : Runnable {
        override fun run() {
            MyGeocodeSearch.geocodeSearch(
                this@ModifyAddressActivity,
                getFullAddress(),
                "",
                object : GeocodeSearch.OnGeocodeSearchListener {
                    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                    }

                    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                        // Coordinates are updated only when rCode is 1000 and at least one address
                        // came back. Only the first result is used; any other outcome leaves
                        // latitude and longitude as they were.
                        if (rCode == 1000) {
                            if (result != null && result.geocodeAddressList != null &&
                                result.geocodeAddressList.size > 0
                            ) {
                                val geocodeAddress = result.geocodeAddressList[0]
                                val latLonPoint = geocodeAddress.latLonPoint
                                val poiLat = latLonPoint.latitude
                                val poiLon = latLonPoint.longitude
                                val calculate = GCJ2WGS(poiLat, poiLon)
                                setLatLng(calculate.gpsLatitude, calculate.gpsLongitude)
                            }
                        }
                    }
                })
        }
    }

    private fun setDetailAddress(detail: String) {
        updateMktInfo?.detailAddress = detail
    }

    /**
     * Callers that omit street set it to null. The picker result does this, so choosing a location
     * clears any previous street.
     */
    private fun setPrefix(
        province: String,
        city: String,
        county: String,
        street: String? = null
    ) {
        updateMktInfo?.province = province
        updateMktInfo?.city = city
        updateMktInfo?.county = county
        updateMktInfo?.street = street
    }

    fun setLatLng(lat: Double, lng: Double) {
        updateMktInfo?.latitude = lat
        updateMktInfo?.longitude = lng
    }

    private inner class MyTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Each non-empty edit cancels the pending search and posts a new one. Only the edit
            // that is followed by 500 ms of quiet triggers a geocode.
            if (!StringUtils.isEmpty(s.toString())) {
                handler.removeCallbacks(geoSearchRunnable)
                handler.postDelayed(geoSearchRunnable, 500)
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        /**
         * Every keystroke writes the trimmed text into the shared record. The save checks
         * therefore see the current input.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val newTxt = s.toString().trim()
            setDetailAddress(newTxt)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE_ADDRESS && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("landmark") as? LandMark)?.apply {
                // The picker's district becomes county, and the detail becomes the landmark's
                // detailAddress followed by its name. The coordinates come straight from the
                // landmark.
                setPrefix(province, city, district)
                setDetailAddress(detailAddress + name)
                setLatLng(lat, lng)
                // Redisplaying sets the field text, which fires the watcher. When that geocode
                // succeeds about 500 ms later, it writes new coordinates in place of the ones just
                // set.
                displayData()
            }
        }
    }
}
