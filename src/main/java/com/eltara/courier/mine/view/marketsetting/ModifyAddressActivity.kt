/*
 * Lets the user edit a market's address, starting from an UpdateMktInfo passed in the intent and
 * finishing at once if it is absent. The detail field and a picked landmark both write into that
 * one mutable updateMktInfo, which displayData mirrors back to the views. Typing schedules a
 * debounced geocode search whose callback stores coordinates on the same object. Saving validates
 * the text, resolves the full address through AddressService, and then either saves or posts an
 * event that shows an alert offering the resolved region fields. Work runs on a main-thread
 * coroutine scope, which onDestroy cancels along with pending handler callbacks.
 */
package com.eltara.courier.mine.view.marketsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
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
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.databinding.MarketModifyAddressBinding
import com.eltara.courier.market.address.AddressService
import com.eltara.courier.market.address.ResolvedAddress
import com.eltara.courier.market.model.MarketService
import com.eltara.courier.market.model.UpdateMktInfo
import com.eltara.courier.pojo.LandMark
import com.eltara.courier.ui.range.SelectLocationActivity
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
 * 修改市场地址
 */
class ModifyAddressActivity : BaseViewBindingActivity<MarketModifyAddressBinding>() {
    companion object {
        /**
         * The info must travel under "extra_data", the key onCreate reads back, so the two places
         * must change together.
         */
        fun newIntent(context: Context?, updateMktInfo: UpdateMktInfo): Intent {
            return Intent(context, ModifyAddressActivity::class.java).apply {
                putExtra("extra_data", updateMktInfo)
            }
        }
    }

    /**
     * With SupervisorJob, a failed save does not cancel the scope, so the user can try saving
     * again.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Snapshot of the full address when the screen opens; startSave compares against it to refuse
     * saving an unchanged address.
     */
    private var originAddress: String? = null
    private lateinit var toChooseFromLocationLauncher: ActivityResultLauncher<Intent>
    private var updateMktInfo: UpdateMktInfo? = null
    private val eventStreetAlert = MutableLiveData<Event<ResolvedAddress>>()
    /**
     * Created lazily, so the service is bound only when the first debounced search runs; its
     * callback writes the latitude and longitude.
     */
    private val geocodeService: GeocodeService by lazy {
        GeocodeService().bind(this).setGeoResultCb(GeoResultListener(this))
    }
    private val handler = Handler()
    /**
     * The address is read when the runnable runs, not when it is posted, so a delayed search uses
     * the latest text.
     */
    private val geoSearchRunnable = Runnable {
        geocodeService.geocodeSearch(getFullAddress(), "")
    }

    override fun createViewBinding(): MarketModifyAddressBinding {
        return MarketModifyAddressBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered at the start of onCreate because an activity-result launcher must be
        // registered before the activity is started.
        toChooseFromLocationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val landMark = if (result.resultCode == RESULT_OK) {
                result.data?.getSerializableExtraSafe("landmark", LandMark::class.java)
            } else null
            if (landMark != null) {
                setPrefix(
                    landMark.province,
                    landMark.city,
                    landMark.district
                )
                // setPrefix is called without a street, so picking a landmark clears any earlier
                // street value.
                setDetailAddress(landMark.detailAddress + landMark.name)
                setLatLng(landMark.lat, landMark.lng)
                // setText here fires MyTextWatcher, which stores the trimmed text again and
                // schedules a geocode search whose result may replace the landmark coordinates set
                // just above.
                displayData()
            }
        }

        viewBind.topBar.setTitle("修改详细地址")
        viewBind.topBar.addLeftBackImageButton().ripple().setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        viewBind.topBar.addRightTextButton("保存", QMUIViewHelper.generateViewId()).setOnClickListener {
            startSave()
        }
        viewBind.ivLocate.setOnClickListener {
            val intent = Intent(this, SelectLocationActivity::class.java)
            toChooseFromLocationLauncher.launch(intent)
        }
        // The watcher and the observer are attached only after this null check, so a missing extra
        // leaves neither registered.
        updateMktInfo = intent?.getSerializableExtraSafe("extra_data", UpdateMktInfo::class.java)
        val updateMktInfoLocal = updateMktInfo
        if (updateMktInfoLocal == null) {
            toastLong("数据异常")
            finish()
            return
        }
        originAddress = updateMktInfoLocal.getFullAddress()
        // Added before displayData, so filling the field at startup also schedules a geocode
        // search.
        viewBind.edtDetailAddress.addTextChangedListener(MyTextWatcher())
        displayData()

        eventStreetAlert.observe(this, EventObserver {
            showPopulateStreetAlert(it)
        })
    }

    /**
     * The first button saves an unchanged data-class copy, and the second a copy that takes
     * province, city, district, street and subArea from the resolved address.
     */
    private fun showPopulateStreetAlert(address: ResolvedAddress) {
        val content = SpannableStringBuilder().apply {
            append("识别到您输入的地址属于")
            append(SpannableUtil.color(color(R.color.font_color_orange), address.fourth))
            append("是否修改保存")
        }
        showAlert("提示", content, "不修改", {
            updateMktInfo?.copy()?.let { mktInfo -> saveDirectly(mktInfo) }
        }, "修改并保存", {
            updateMktInfo?.copy(
                province = address.province,
                city = address.city,
                county = address.district,
                street = address.fourth,
                subArea = address.subArea
            )?.let { mktInfo -> saveDirectly(mktInfo)
            }
        })
    }

    private fun startSave() {
        val updateMarketInfo = updateMktInfo ?: return
        // Compares the whole address, so a change made only through a landmark pick still counts
        // as a change.
        if (originAddress == updateMarketInfo.getFullAddress()) {
            toastLong("请先修改再保存")
            return
        }
        // A null detail counts as length 0, so "幸福路1" with 4 characters is refused.
        if ((updateMarketInfo.detailAddress?.length ?: 0) < 5) {
            toast("驿站地址不能低于5个字")
            return
        }
        if (updateMarketInfo.detailAddress.checkMatch("((?![\\u4e00-\\u9fa5]).)*")) {
            toast("驿站地址不能为纯数字或纯字母")
            return
        }
        // If the save throws, the handler hides the progress view and passes the error to
        // defaultHandle.
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            hideProgress()
            ex.defaultHandle()
        }) {
            showProgress("正在保存...")
            val fullAddressStr = getFullAddress()
            val resolvedAddress = AddressService.resolveAddress(fullAddressStr)
            val street = resolvedAddress.fourth
            // For example, full address "A省B市C区幸福路12号" with resolved street "D街道" shows the alert,
            // while an empty street or one already present in the text saves right away.
            if (!street.isNullOrEmpty() && !fullAddressStr.contains(street)) {
                eventStreetAlert.value = Event(resolvedAddress)
            } else {
                MarketService.updateMarketInfo(updateMarketInfo)
                toast("保存成功")
                setResult(RESULT_OK)
                finish()
            }
            // Reached in both branches, so the progress view is hidden even when only the alert
            // was raised.
            hideProgress()
        }
    }

    /**
     * Skips the checks and address resolution, because the alert buttons call it only after
     * startSave has already validated.
     */
    private fun saveDirectly(updateMarketInfo: UpdateMktInfo) {
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            hideProgress()
            ex.defaultHandle()
        }) {
            showProgress("正在保存...")
            MarketService.updateMarketInfo(updateMarketInfo)
            hideProgress()
            toast("保存成功")
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * A plain nested class that holds the activity explicitly and forwards each geocode result to
     * setLatLng.
     */
    private class GeoResultListener(private val activity: ModifyAddressActivity) : GeoResultCb {
        override fun onGPSResult(latitude: Double, longitude: Double) {
            activity.setLatLng(latitude, longitude)
        }
    }

    /**
     * Removing callbacks stops a pending geocode search from running after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
        handler.removeCallbacksAndMessages(null)
    }


    private fun displayData() {
        viewBind.tvXzqName.text = getPrefixAddress()
        viewBind.edtDetailAddress.setText(getDetailAddress())
        // Puts the cursor at the end of the new text.
        viewBind.edtDetailAddress.setSelection(viewBind.edtDetailAddress.text.length)
    }

    private fun getPrefixAddress(): String {
        return updateMktInfo?.getPrefixAddress().orEmpty().trim()
    }

    private fun getDetailAddress(): String {
        return updateMktInfo?.detailAddress.orEmpty().trim()
    }

    private fun getFullAddress(): String {
        return updateMktInfo?.getFullAddress().orEmpty().trim()
    }

    private fun setDetailAddress(detail: String?) {
        updateMktInfo?.detailAddress = detail
    }

    private fun setPrefix(province: String?, city: String?, county: String?, street: String? = null) {
        updateMktInfo?.province = province
        updateMktInfo?.city = city
        updateMktInfo?.county = county
        updateMktInfo?.street = street
    }

    /**
     * Both the landmark result and the geocode callback write here, so whichever arrives last sets
     * the stored coordinates.
     */
    fun setLatLng(lat: Double, lng: Double) {
        updateMktInfo?.latitude = lat
        updateMktInfo?.longitude = lng
    }

    override fun onResume() {
        super.onResume()
    }

    private inner class MyTextWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Runs on every keystroke, so updateMktInfo always holds the trimmed text of the
            // field.
            setDetailAddress(s.toString().trim())
        }

        override fun afterTextChanged(s: Editable) {
            // Debounce the geocode lookup while the user is typing
            if (!StringUtils.isEmpty(s.toString())) {
                // Each keystroke cancels the pending search and posts a new one, so typing three
                // characters within 500 ms starts a single search 500 ms after the last one; empty
                // text schedules nothing.
                handler.removeCallbacks(geoSearchRunnable)
                handler.postDelayed(geoSearchRunnable, 500L)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }
}
