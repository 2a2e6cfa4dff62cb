/*
 * Lets the user change a station's address and hands the edited StationInfo back to the caller.
 * onCreate takes a StationInfo from the "extra_data" extra, clears its detail address and
 * coordinates, and the user then refills them. The region, detail and coordinates can come from a
 * place picked in SelectLocationActivity, or the user can type a detail that is written straight
 * into stationInfo and geocoded after a 500 ms pause. Saving first validates, then resolves the
 * full address through AddressService in a main-thread coroutine. If the resolved street is
 * missing from the text, eventStreetAlert asks whether to adopt the resolved region before the
 * station is returned as "extra_result_data".
 */
package com.eltara.courier.pdo.apply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.amap.geo.GeoResultCb
import com.eltara.courier.amap.geo.GeocodeService
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.checkMatch
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.getSerializableExtraSafe
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityModifyStationAddressBinding
import com.eltara.courier.market.address.AddressDialog
import com.eltara.courier.market.address.AddressService
import com.eltara.courier.market.address.ResolvedAddress
import com.eltara.courier.pdo.apply.model.vo.StationInfo
import com.eltara.courier.pojo.LandMark
import com.eltara.courier.ui.range.SelectLocationActivity
import com.eltara.util.KeyBoardUtil
import com.eltara.util.SpannableUtil
import com.eltara.util.StringUtils
import com.qmuiteam.qmui.util.QMUIViewHelper


import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 驿站地址修改
 */
class ModifyAddressActivity : BaseViewBindingActivity<ActivityModifyStationAddressBinding>() {

    /**
     * Full address captured after the detail and coordinates are cleared; startSave refuses to
     * save while the current full address still equals it.
     */
    private var originAddress: String? = null
    /**
     * SupervisorJob keeps one failed save coroutine from cancelling the scope; onDestroy cancels
     * the whole scope.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Carries the resolved address from the save coroutine to showPopulateStreetAlert through an
     * observer tied to this activity's lifecycle.
     */
    private val eventStreetAlert = MutableLiveData<Event<ResolvedAddress>>()
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; used only to debounce geocoding.
     */
    private val handler = Handler()
    private lateinit var toChooseFromLocationLauncher: ActivityResultLauncher<Intent>
    /**
     * Lazy, so the service is created and bound only when the first geocode runs; its GPS callback
     * writes the found coordinates into stationInfo.
     */
    private val geocodeService: GeocodeService by lazy {
        GeocodeService().bind(this)
            .setGeoResultCb(object : GeoResultCb {
                override fun onGPSResult(lat: Double, lon: Double) {
                    setLatLng(lat, lon)
                }
            })
    }
    /**
     * Reposted on each non-empty edit, so it geocodes whatever full address stationInfo holds when
     * the delay ends.
     */
    private val geoSearchRunnable = Runnable {
        geocodeService.geocodeSearch(getFullAddress(),"",false)
    }
    /**
     * The one mutable station being edited; every getter and setter below reads or writes it, and
     * saving returns it or a copy.
     */
    private var stationInfo: StationInfo? = null

    override fun createViewBinding(): ActivityModifyStationAddressBinding {
        return ActivityModifyStationAddressBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before the activity starts, as the Activity Result API requires.
        // A picked landmark sets the region (clearing the street), joins detailAddress and name as
        // the detail, stores its coordinates and refreshes the views.
        toChooseFromLocationLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val landMark =
                    it.data!!.getSerializableExtraSafe("landmark", LandMark::class.java)
                if (null != landMark) {
                    setPrefix(landMark.province, landMark.city, landMark.district)
                    setDetailAddress("${landMark.detailAddress}${landMark.name}")
                    setLatLng(landMark.lat, landMark.lng)
                    displayData()
                }
            }
        }

        viewBind.topBar.setTitle("修改详细地址")
        viewBind.topBar.addLeftBackImageButton().ripple().setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        viewBind.topBar.addRightTextButton("保存", QMUIViewHelper.generateViewId())
            .setOnClickListener { startSave() }

        viewBind.ivLocate.setOnClickListener {
            val intent = Intent(
                this,
                SelectLocationActivity::class.java
            ).putExtra("extra_type", false)
            toChooseFromLocationLauncher.launch(intent)
        }

        viewBind.viewAddress.setOnClickListener {
            val intent = Intent(
                this,
                SelectLocationActivity::class.java
            ).putExtra("extra_type", false)
            toChooseFromLocationLauncher.launch(intent)
        }

        // Without a station nothing below can work, so the screen shows a message, closes and
        // skips the rest of setup.
        stationInfo = intent?.getSerializableExtraSafe("extra_data", StationInfo::class.java)
        if (stationInfo == null) {
            toastLong("数据异常")
            finish()
            return
        }
        // The old detail and coordinates are dropped, so the saved address must be entered again.
        stationInfo?.address = ""
        stationInfo?.flon = 0.0
        stationInfo?.flat = 0.0

        originAddress = stationInfo?.getFullAddress()

        viewBind.edtDetailAddress.addTextChangedListener(MyTextWatcher())

        displayData()

        eventStreetAlert.observe(this, EventObserver { showPopulateStreetAlert(it) })
    }

    /**
     * "Don't modify" saves an unchanged copy. "Modify and save" saves a copy with the province,
     * city, county, subArea and street taken from the resolution, where a null street becomes "".
     * Both return without saving if stationInfo is null.
     */
    private fun showPopulateStreetAlert(address:ResolvedAddress){
        showAlert(
            "提示", SpannableStringBuilder().also{
                it.append("识别到您输入的地址属于")
                it.append(SpannableUtil.color(color(R.color.font_color_orange),address.fourth))
                it.append("是否修改保存")
            },
            "不修改",{
                saveDirectly(stationInfo?.copy()?:return@showAlert)
            },"修改并保存",{
                saveDirectly(stationInfo?.copy(
                    province = address.province,
                    city = address.city,
                    county = address.district,
                    street = address.fourth ?: "",
                    subArea = address.subArea
                ) ?:return@showAlert)
            }
        )
    }

    private fun startSave() {
        val station = stationInfo ?: return
        if (originAddress == station.getFullAddress()) {
            toastLong("请先修改再保存")
            return
        }
        if ((station.address?.length ?: 0) < 1) {
            toast("驿站地址不能低于1个字")
            return
        }

        if (station.address.checkMatch("((?![\\u4e00-\\u9fa5]).)*")) {
            toast("驿站地址不能为纯数字或纯字母")
            return
        }

        // Equal city and county are treated as an incomplete region, so the region dialog opens
        // instead of saving.
        if (TextUtils.equals(station.city, station.county)) {
            toast("请先补充完整行政区数据")
            showAddressDialog(station)
            return
        }
        // 解析出的街道不在完整地址中时，提示用户是否填充街道后保存；否则直接保存
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideProgress()
            defaultHandle(e)
        }) {
            // Any exception from resolveAddress goes to the handler above, which also hides the
            // progress indicator.
            showProgress("正在保存...")

            val fullAddress = getFullAddress()
            val address = AddressService.resolveAddress(fullAddress)

            // Alert only when a street was resolved and the text lacks it. For example, a resolved
            // street "A" that is absent from the typed address raises the prompt, while an empty
            // street or one already present saves at once.
            if (!address.fourth.isNullOrEmpty() && !fullAddress.contains(address.fourth)) {
                eventStreetAlert.value = Event(address)
            } else {
                saveDirectly(station)
            }

            // Runs after the event is posted or after saveDirectly has already started closing the
            // screen.
            hideProgress()
        }

    }

    /**
     * A selection overwrites all four region parts, including the street, but refreshes only the
     * region label.
     */
    private fun showAddressDialog(station: StationInfo) {
        AddressDialog.newInstance(station.province, station.city, station.county, station.street)
            .setOnSelectListener(object : AddressDialog.OnSelectListener {
                override fun onSelect(province: String, city: String, district: String, street: String) {
                    setPrefix(province, city, district, street)
                    viewBind.tvXzqName.text = getPrefixAddress()
                }
            }).show(supportFragmentManager, null)
    }

    /**
     * Sets the result first, then triggers back navigation, so the caller receives the station
     * when the screen closes.
     */
    private fun saveDirectly(station: StationInfo) {
        setResult(Activity.RESULT_OK, Intent().putExtra("extra_result_data", station))
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Stops a running save and any geocode search still waiting in the handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * setText fires MyTextWatcher, which writes the trimmed text back and schedules a geocode. The
     * field is focused and the keyboard shown only when there is text.
     */
    private fun displayData() {
        viewBind.tvXzqName.text = getPrefixAddress()
        viewBind.edtDetailAddress.setText(getDetailAddress())
        viewBind.edtDetailAddress.setSelection(viewBind.edtDetailAddress.length())
        if (!TextUtils.isEmpty(viewBind.edtDetailAddress.getText())) {
            viewBind.edtDetailAddress.setEnabled(true);
            viewBind.edtDetailAddress.setFocusable(true);
            viewBind.edtDetailAddress.setFocusableInTouchMode(true);
            viewBind.edtDetailAddress.requestFocus();
            KeyBoardUtil.showKeyBoardDelay(viewBind.edtDetailAddress)
        }
    }

    /**
     * The three getters trim their result and return "" when there is no station.
     */
    private fun getPrefixAddress() = (stationInfo?.getPrefixAddress() ?: "").trim()
    private fun getDetailAddress() = (stationInfo?.address ?: "").trim()
    private fun getFullAddress() = (stationInfo?.getFullAddress() ?: "").trim()
    private fun setDetailAddress(address: String) {
        stationInfo?.address = address
    }

    /**
     * streetName defaults to null and is stored as "", so a region set without a street clears the
     * old one.
     */
    private fun setPrefix(
        province: String,
        city: String,
        district: String,
        streetName: String? = null
    ) {
        stationInfo?.province = province
        stationInfo?.city = city
        stationInfo?.county = district
        stationInfo?.street = streetName ?: ""
    }

    /**
     * Called both by the geocode callback and by the location picker result.
     */
    fun setLatLng(latitude: Double, longitude: Double) {
        stationInfo?.flat = latitude
        stationInfo?.flon = longitude
    }

    override fun onResume() {
        super.onResume()
    }

    private inner class MyTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        /**
         * Each change writes the trimmed text into stationInfo, so getFullAddress always sees what
         * is typed.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            setDetailAddress(s.toString().trim())
        }

        /**
         * Each non-empty change cancels the pending search and reposts it after 500 ms, so typing
         * "abc" quickly runs one search 500 ms after the last key. Empty text disables the field
         * and shows viewAddress, whose click opens the picker.
         */
        override fun afterTextChanged(s: Editable) {
            if (!StringUtils.isEmpty(s.toString())) {
                handler.removeCallbacks(geoSearchRunnable)
                handler.postDelayed(geoSearchRunnable, 500)
            }

            if (TextUtils.isEmpty(s.toString())) {
                viewBind.edtDetailAddress.setEnabled(false)
                viewBind.viewAddress.visible()
            } else {
                viewBind.edtDetailAddress.setEnabled(true)
                viewBind.viewAddress.gone()
            }
        }

    }

    companion object {
        /**
         * Puts the station under the same "extra_data" key that onCreate reads.
         */
        fun newIntent(context: Context, stationInfo: StationInfo): Intent {
            return Intent(context, ModifyAddressActivity::class.java).apply {
                putExtra("extra_data", stationInfo)
            }
        }

    }
}
