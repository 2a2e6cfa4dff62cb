/*
 * Collects a courier's registration details into a RegisterViewModel shared with the hosting
 * activity, and calls register when the button is tapped. Location reaches the model three ways:
 * device location on view creation or tap, a landmark returned by SelectLocationActivity, or
 * forward geocoding of typed text debounced through a Handler. Each way sets area and detail
 * address LiveData plus latitude and longitude. LiveData observers push values back into the
 * StandardItem rows, detaching the detail-address watcher while writing so programmatic text does
 * not loop back. The company comes from either the logo list or ExpressListActivity's result.
 */
package com.eltara.courier.user.register

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dornemex.mylibrary.db.DBHelper
import com.dornemex.mylibrary.util.GCJ2WGS
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.market.address.AddressDialog
import com.eltara.courier.pojo.LandMark
import com.eltara.courier.tools.locate.Location
import com.eltara.courier.tools.locate.LocationObserver
import com.eltara.courier.ui.ExpressListActivity
import com.eltara.courier.ui.range.SelectLocationActivity
import com.eltara.widget.StandardItem
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import de.hdodenhof.circleimageview.CircleImageView

import timber.log.Timber

class SubmitInfoFragment : Fragment() {

    /**
     * Request codes let onActivityResult tell apart the two activities started with
     * startActivityForResult.
     */
    companion object {
        //在地图上选择位置
        private const val REQUEST_CODE_CHOOSE_ADDRESS = 1

        //选择快递公司
        private const val REQUEST_CODE_CHOOSE_COMPANY = 2
    }

    private lateinit var viewModel: RegisterViewModel

    /**
     * Lazy, so bind(this) runs on first use, which happens in startLocate or in the geocode
     * runnable.
     */
    internal val locationObserver by lazy {
        LocationObserver().bind(this)
    }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private val handler = Handler()
    private val geocodeSearchRunnable = object : Runnable {
        override fun run() {
            // Null parts count as empty, so area "CityA" plus detail "Road 5" gives the query
            // "CityARoad 5"; area alone is still searched if nothing is typed.
            val address = (viewModel.area.value ?: "") + (viewModel.detailAddress.value ?: "")

            locationObserver.geocodeSearch(address, "", object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {

                }

                override fun onGeocodeSearched(result: GeocodeResult?, errorCode: Int) {
                    if (errorCode != 1000) {     // 1000 表示成功
                        return
                    }
                    if (result?.geocodeAddressList == null ||
                            result.geocodeAddressList.isEmpty()) {
                        return
                    }
                    // Only the first candidate is used; a null point returns and keeps whatever
                    // coordinates were stored before.
                    val geocodeAddress = result.geocodeAddressList[0]
                    val latLonPoint = geocodeAddress?.latLonPoint ?: return
                    // Converted from GCJ to GPS coordinates before storing, the same as the
                    // device-location path.
                    val gcj = GCJ2WGS(latLonPoint.latitude, latLonPoint.longitude)
                    viewModel.latitude = gcj.gpsLatitude
                    viewModel.longitude = gcj.gpsLongitude
                }

            })
        }
    }

    /**
     * Every change restarts a 500 ms timer, so five keystrokes 100 ms apart cause one search, 500
     * ms after the last.
     */
    private val detailAddressTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val keyword = (s?.toString() ?: "").trim()
            // Setting this fires the detailAddress observer, which returns early because the field
            // already shows this trimmed text.
            viewModel.detailAddress.value = keyword
            handler.removeCallbacks(geocodeSearchRunnable)
            handler.postDelayed(geocodeSearchRunnable, 500)
        }
    }

    // 在根视图中查找控件
    private fun <T : View> findViewById(id: Int): T = view!!.findViewById(id)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the data outlives this fragment's view.
        viewModel = ViewModelProviders.of(requireActivity())[RegisterViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.user_register_submit_info_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        viewModel.checkAuthCourier()

        // A null company name shows as an empty right text.
        viewModel.companyName.observe(viewLifecycleOwner, Observer {
            findViewById<StandardItem>(R.id.item_company).setRightText(it ?: "")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        //移除尚未执行的地理编码任务
        handler.removeCallbacksAndMessages(null)
    }

    private fun initView() {
        findViewById<QMUITopBarLayout>(R.id.top_bar).setTitle("基本信息")
        findViewById<QMUITopBarLayout>(R.id.top_bar).addLeftBackImageButton().setOnClickListener { activity?.onBackPressed() }

        findViewById<StandardItem>(R.id.item_detail_address).setEditType()
        findViewById<StandardItem>(R.id.item_mkt_name).setEditType()
        findViewById<StandardItem>(R.id.item_mkt_name).addRightEditWatcher(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.marketName = (s?.toString() ?: "").trim()
            }
        })
        // The watcher is a field so the detailAddress observer can remove and re-add the same
        // instance.
        findViewById<StandardItem>(R.id.item_detail_address).addRightEditWatcher(detailAddressTextWatcher)
        findViewById<RecyclerView>(R.id.rv_companies).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_companies).adapter = ComCodeAdapter()
        findViewById<StandardItem>(R.id.item_company).setOnClickListener { toChooseCompany() }
        findViewById<StandardItem>(R.id.item_area).setOnClickListener { showAddressDialog() }
        findViewById<ImageView>(R.id.iv_select_location).setOnClickListener {
            val intent = Intent(activity, SelectLocationActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS)
        }
        findViewById<Button>(R.id.btn_register).setOnClickListener { viewModel.register() }
        findViewById<LinearLayout>(R.id.layout_locate).setOnClickListener { startLocate() }

        // Locating starts automatically every time the view is created.
        startLocate()

        viewModel.area.observe(viewLifecycleOwner, Observer {
            findViewById<StandardItem>(R.id.item_area).setRightText(it ?: "")
        })
        viewModel.detailAddress.observe(viewLifecycleOwner, Observer {
            // A value that the field already shows (getRightText is trimmed, like the watcher's
            // keyword) came from typing and is not written back.
            if ((it ?: "") == findViewById<StandardItem>(R.id.item_detail_address).getRightText()) return@Observer
            // Without detaching, setRightText would fire onTextChanged, write the value back and
            // schedule a geocode that replaces the coordinates just set by location or landmark.
            findViewById<StandardItem>(R.id.item_detail_address).removeRightEditWatcher(detailAddressTextWatcher)
            findViewById<StandardItem>(R.id.item_detail_address).setRightText(it ?: "")
            findViewById<StandardItem>(R.id.item_detail_address).addRightEditWatcher(detailAddressTextWatcher)
        })
    }

    private fun showAddressDialog() {
        AddressDialog.newInstance(viewModel.province, viewModel.city, viewModel.county, viewModel.county).setOnSelectListener(object : AddressDialog.OnSelectListener {
            override fun onSelect(province: String, city: String, district: String, street: String) {
                // The street from the dialog is passed on, unlike the location and landmark paths,
                // which pass null.
                viewModel.setArea(province, city, district, street)
            }
        }).show(childFragmentManager, null)
    }

    private fun toChooseCompany() {
        val intent = Intent(activity, ExpressListActivity::class.java)
        intent.putExtra("from", "register")
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_COMPANY)
    }

    /**
     * Spins the locate icon about its centre once per 1000 ms, repeating until stopLocateAnimation
     * cancels it; fillAfter keeps the last angle.
     */
    internal fun startLocateAnimation() {
        var anim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.fillAfter = true
        anim.repeatCount = Animation.INFINITE
        anim.interpolator = LinearInterpolator()

        anim.duration = 1000
        findViewById<ImageView>(R.id.iv_locate).startAnimation(anim)
    }

    internal fun stopLocateAnimation() {
        // The null check covers a stop before any start, when the icon has no animation.
        if (findViewById<ImageView>(R.id.iv_locate).animation != null) {
            findViewById<ImageView>(R.id.iv_locate).animation.cancel()
        }
    }

    /**
     * The location work runs only in the granted callback; the denied callback does nothing,
     * leaving the fields as they were.
     */
    private fun startLocate() {

        val permissions = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
        PermissionTools.request(this, permissions, {

            startLocateAnimation()
            locationObserver.startLocation(object : LocationObserver.LocationListener {
                override fun onSuccess(location: Location) {
                    stopLocateAnimation()
                    // Device location supplies no street, so null is passed for it.
                    viewModel.setArea(location.province, location.city, location.county, null)
                    viewModel.detailAddress.value = location.detailAddress
                    // Location coordinates are GCJ and are converted to GPS before storing.
                    val lggs = GCJ2WGS(location.lat, location.lng)
                    viewModel.latitude = lggs.gpsLatitude
                    viewModel.longitude = lggs.gpsLongitude
                }

                override fun onFail(errorCode: Int, errorMsg: String) {
                    Timber.e("定位失败")
                    stopLocateAnimation()
                }
            })

        }, {

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The company branch needs only non-null data and ignores resultCode; the address branch
        // needs RESULT_OK.
        when {
            requestCode == REQUEST_CODE_CHOOSE_COMPANY && data != null -> {
                val shortName = data.getStringExtra("shortName")
                val num = data.getStringExtra("number")

                viewModel.setComCode(num, shortName)
            }
            requestCode == REQUEST_CODE_CHOOSE_ADDRESS && resultCode == Activity.RESULT_OK -> {
                // A missing or non-LandMark extra gives null, and the result is dropped.
                val mark: LandMark? = data?.getSerializableExtra("landmark") as? LandMark

                if (mark == null) return

                viewModel.setArea(mark.province, mark.city, mark.district, null)
                // Address and landmark name are joined with no separator, e.g. "Road 5" +
                // "Station" gives "Road 5Station"; the observer writes this with the watcher
                // detached, so no geocode runs.
                viewModel.detailAddress.value = mark.detailAddress + mark.name
                // Landmark coordinates are stored as given, with no GCJ2WGS conversion.
                viewModel.latitude = mark.lat
                viewModel.longitude = mark.lng
            }
        }
    }


    /**
     * Shows a fixed row of company logos; tapping one sets the company exactly as a result from
     * ExpressListActivity would.
     */
    inner class ComCodeAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * Array order is display order, and its size is the item count.
         */
        private val comCodes = arrayOf("yunda", "yuantong", "tiantian", "huitongkuaidi", "zhongtong", "shentong")

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
            // Items are built in code as 28 dp circles with a 2 px border; setMargins takes
            // pixels, so the 20 side margins are not dp-scaled.
            return BaseViewHolder(CircleImageView(context).apply {
                borderWidth = 2
                borderColor = Color.parseColor("#F3F0F3")
                val w = dip2px(28F)

                layoutParams = ViewGroup.MarginLayoutParams(w, w).apply { setMargins(20, 0, 20, 0) }
            })
        }

        override fun onBindViewHolder(viewholder: BaseViewHolder, position: Int) {
            val imageView = viewholder.itemView as CircleImageView
            // If no company matches the number, binding stops there: no logo is loaded and no
            // click listener is set.
            val com = DBHelper.getCompanyByNumber(context, comCodes[position]) ?: return
            this@SubmitInfoFragment.load(imageView, com.logoUrl)
            viewholder.itemView.setOnClickListener {
                viewModel.setComCode(com.num, com.shortName)
            }
        }

        override fun getItemCount(): Int {
            return comCodes.size
        }

    }

}
