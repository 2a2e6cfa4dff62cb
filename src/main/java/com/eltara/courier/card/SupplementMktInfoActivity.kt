/*
 * A form screen where the user enters shop name, contact, network name, area and street address,
 * then asks for a card to be generated. Text watchers copy each edit into SupplementMktInfoVm,
 * while device location, the area dialog and the location picker write area and address into the
 * view model and then update xzq or fire addressChangeEvent, whose observers refresh the fields.
 * Street-address edits are debounced by 500 ms before a geocode search on area plus street, and
 * its callback stores latitude and longitude in the view model. The generate button runs
 * checkInfo, then updateMktInfo, and generateSuccessEvent decides where the screen goes next.
 */
package com.eltara.courier.card

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bigkoo.convenientbanner.ConvenientBanner
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.amap.geo.GeoResultCb
import com.eltara.courier.amap.geo.GeocodeService
import com.eltara.courier.amap.locate.Location
import com.eltara.courier.amap.locate.LocationObserver
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.card.holder.BannerViewHolder
import com.eltara.courier.card.vm.SupplementMktInfoVm
import com.eltara.courier.databinding.ActivitySupplementMktInfoBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.address.AddressDialog
import com.eltara.courier.mine.view.card.GetCardActivity
import com.eltara.courier.pojo.LandMark
import com.eltara.courier.ui.range.SelectLocationActivity
import com.qmuiteam.qmui.widget.QMUITopBar
import timber.log.Timber

open class SupplementMktInfoActivity : BaseViewBindingActivity<ActivitySupplementMktInfoBinding>() {

    companion object {
        /**
         * Passed to startActivityForResult when opening SelectLocationActivity and matched in
         * onActivityResult to pick out its result.
         */
        const val REQUEST_CODE_CHOOSE_ADDRESS = 1002
    }

    /**
     * Assigned first thing in onCreate; the geocode callback, the debounced runnable and every
     * listener read it, so none of them may run before onCreate.
     */
    lateinit var viewModel: SupplementMktInfoVm
    private var from: String? = null

    /**
     * Lazy, so it is created and bound on the first debounced search; its callback only stores
     * coordinates in the view model and changes no view.
     */
    private val geoService: GeocodeService by lazy {
        GeocodeService().bind(this).setGeoResultCb(object : GeoResultCb {
            override fun onGPSResult(latitude: Double, longitude: Double) {
                viewModel.latitude = latitude
                viewModel.longitude = longitude
            }
        })
    }
    private val locationObserver: LocationObserver by lazy { LocationObserver().bind(this) }
    /**
     * Runs posted work on the main thread; onDestroy clears everything still pending on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Joins area and street with no separator, so an area "ABC" and address "12 Road" are searched
     * as "ABC12 Road".
     */
    private val geocodeSearchRunnable = Runnable {
        val xzq = viewModel.xzq.value //填写省市区
        val address = viewModel.address //填写街道
        geoService.geocodeSearch(xzq + address, "")
    }

    override fun createViewBinding(): ActivitySupplementMktInfoBinding {
        return ActivitySupplementMktInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be set up before initView reads its fields. initData stores the
        // origin flag before any success event uses it, and startLocate runs last so the screen
        // tries to locate itself as soon as it opens.
        viewModel = getViewModel(SupplementMktInfoVm::class.java)
        viewModel.init()
        initData()
        initView()
        initListener()
        initObserver()
        startLocate()
    }

    protected fun initData() {
        from = intent?.getStringExtra("from")
    }

    open fun initView() {
        // The title and back button are set only when the status view's top bar is a QMUITopBar;
        // any other top bar is left as it is.
        if (viewBind.msvStatusView.topBarView is QMUITopBar) {
            (viewBind.msvStatusView.topBarView as QMUITopBar).setTitle("完善店铺信息")
            (viewBind.msvStatusView.topBarView as QMUITopBar).addLeftBackImageButton()
                .setOnClickListener {
                    finish()
                }
        }
        val bannerList = ArrayList<Int>()
        bannerList.add(R.drawable.icon_fill_mktinfo_banner_1)
        bannerList.add(R.drawable.icon_fill_mktinfo_banner_2)

        // Two banner images loop, turning every 5,000 ms, with an indicator centred below.
        viewBind.bannerPic.setPages(BannerViewHolder.ImageViewHolder(), bannerList)
            .setCanLoop(true)
            .setPageIndicator(
                intArrayOf(
                    R.drawable.icon_page_indicator_unfocus,
                    R.drawable.icon_page_indicator_forcused
                )
            )
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            .startTurning(5_000)
        viewBind.itemMktName.setEditType()
        viewBind.itemMktContact.setEditType()
        viewBind.itemNetName.setEditType()
        viewBind.itemDetailAddress.setEditType()
        // Prefills each field from what the view model holds after init().
        viewBind.itemMktName.setRightText(viewModel.name)
        viewBind.itemMktContact.setRightText(viewModel.contact)
        viewBind.itemNetName.setRightText(viewModel.netName)
        viewBind.itemArea.setRightText(viewModel.xzq.value)
        viewBind.itemDetailAddress.setRightText(viewModel.address)
    }

    protected fun initListener() {
        viewBind.itemMktName.addRightEditWatcher(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Trimmed text is stored; a null sequence is stored as an empty string.
                viewModel.name = s?.toString()?.trim() ?: ""
            }
        })

        viewBind.itemMktContact.addRightEditWatcher(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                viewModel.contact = s?.toString()?.trim() ?: ""
            }
        })

        viewBind.itemNetName.addRightEditWatcher(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                viewModel.netName = s?.toString()?.trim() ?: ""
            }
        })

        viewBind.itemDetailAddress.addRightEditWatcher(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.address = s?.toString()?.trim() ?: ""
                // Removing the pending search before reposting means only the last edit counts:
                // three keystrokes 100 ms apart give one search, 500 ms after the third.
                handler.removeCallbacks(geocodeSearchRunnable)
                handler.postDelayed(geocodeSearchRunnable, 500)
            }
        })
        // The row's arrow icon is swapped for a location icon and becomes the button that opens
        // the location picker.
        viewBind.itemDetailAddress.findViewById<ImageView>(R.id.item_standard_arrow).apply {
            setImageResource(R.drawable.icon_location_blue)
            setOnClickListener {
                startActivityForResult(
                    Intent(this@SupplementMktInfoActivity, SelectLocationActivity::class.java),
                    REQUEST_CODE_CHOOSE_ADDRESS
                )
            }
        }
        viewBind.itemArea.setOnClickListener { showAddressDialog() }

        viewBind.layoutLocate.setOnClickListener { startLocate() }

        viewBind.qbtnGenerateCard.setOnClickListener {
            // The analytics event is counted only when checkInfo passes, just before the update
            // request.
            if (viewModel.checkInfo()) {
                JAnalyticsUtil.countEvent("Register_Newguidance_GenerateCard")
                viewModel.updateMktInfo()
            }
        }
    }

    private fun initObserver() {
        // The event carries no data; the observer reads the current address back from the view
        // model.
        viewModel.addressChangeEvent.observe(this, EventObserver {
            viewBind.itemDetailAddress.setRightText(viewModel.address)
        })
        // Every change to xzq, from location, dialog or picker, is shown in the area row.
        viewModel.xzq.observe(this, Observer {
            viewBind.itemArea.setRightText(it)
        })
        viewModel.generateSuccessEvent.observe(this, EventObserver {
            handlerSuccessEvent()
        })
    }

    open fun handlerSuccessEvent() {
        // A null origin is treated as empty, so only the exact "GetCardActivity.class" value
        // returns RESULT_OK to the caller; any other origin opens GetCardActivity and closes this
        // screen.
        if ((from ?: "") == "GetCardActivity.class") {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        startActivity(Intent(this, GetCardActivity::class.java))
        finish()
    }

    //开启定位动画
    private fun startLocateAnimation() {
        // Spins the icon a full turn about its own centre, once per second, linearly and without
        // end, until stopLocateAnimation cancels it.
        val animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.fillAfter = true
        animation.repeatCount = Animation.INFINITE
        animation.interpolator = LinearInterpolator()
        animation.duration = 1000
        viewBind.ivLocate.startAnimation(animation)
    }

    //停止定位动画
    private fun stopLocateAnimation() {
        // getAnimation is null when nothing was started, so the check avoids calling cancel on
        // null.
        if (viewBind.ivLocate.animation != null) {
            viewBind.ivLocate.animation.cancel()
        }
    }

    // 定位
    private fun startLocate() {
        // The animation and location request start only once permission is granted; the denial
        // callback is empty, so a refusal leaves the form unchanged.
        PermissionTools.request(
            this,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), hasPermission = {
                startLocateAnimation()
                locationObserver.startLocation(object : LocationObserver.LocationListener {
                    override fun onSuccess(location: Location) {
                        stopLocateAnimation()
                        // Missing parts become empty, so province "P", no city and county "C"
                        // gives the area text "PC".
                        viewModel.xzq.value =
                            (location.province ?: "") + (location.city ?: "") + (location.county
                                ?: "")
                        viewModel.province = location.province
                        viewModel.city = location.city
                        viewModel.county = location.county
                        viewModel.address = location.detailAddress
                        // Fires the event so the detail-address row shows the located address; the
                        // area row updates through the xzq observer instead.
                        viewModel.addressChangeEvent.value = Event(Unit)
                    }

                    override fun onFail(errorCode: Int, errorMsg: String) {
                        Timber.e("定位失败")
                        stopLocateAnimation()
                    }
                })

            }, {})
    }

    private fun showAddressDialog() {
        // The dialog opens preset to the area currently held in the view model.
        val province = viewModel.province
        val city = viewModel.city
        val county = viewModel.county
        val street = viewModel.street

        AddressDialog.newInstance(province, city, county, street)
            .setOnSelectListener(object : AddressDialog.OnSelectListener {
                override fun onSelect(
                    province: String, city: String, district: String, street: String
                ) {
                    viewModel.setArea(province, city, district, street)
                }
            }).show(supportFragmentManager, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE_ADDRESS && resultCode == Activity.RESULT_OK) {
            // A missing extra or one that is not a LandMark ends the method quietly.
            val landMark = data?.getSerializableExtra("landmark") as? LandMark ?: return
            // The street is passed as null because a picked landmark supplies none.
            viewModel.setArea(landMark.province, landMark.city, landMark.district, null)
            // Stores the landmark's detail address followed directly by its name, with no
            // separator.
            viewModel.address = landMark.detailAddress + landMark.name
            viewModel.addressChangeEvent.value = Event(Unit)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback, so a debounced geocode search cannot run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
