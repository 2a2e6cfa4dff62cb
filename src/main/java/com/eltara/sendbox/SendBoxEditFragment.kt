/*
 * Edits a send box: the box and an action string arrive as arguments, the box seeds a
 * SendBoxEditViewModel, and the layout binds to that view model and to ClickHandlers. When the
 * view is ready, the address is filled from device location if it is incomplete. If location fails
 * or permission is refused, the logged-in market's stored address is used instead. Address and
 * region pickers are opened for a result, and their answers are written back to the view model.
 * Confirm saves through the view model and then finishes the host activity with RESULT_OK.
 */
package com.eltara.sendbox

import android.Manifest
import android.app.Activity
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.market.address.CityWheel
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.base.arch.ISupportLoading
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.MaxLengthFilter
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.SendBoxEditFragmentBinding
import com.eltara.courier.pojo.LandMark
import com.eltara.courier.tools.locate.Location
import com.eltara.courier.tools.locate.LocationObserver
import com.eltara.courier.ui.range.SelectLocationActivity
import com.eltara.sendbox.bean.SendBox

class SendBoxEditFragment : Fragment() {

    private lateinit var binding: SendBoxEditFragmentBinding
    private lateinit var viewModel: SendBoxEditViewModel

    private lateinit var mapComponent: LocationObserver
    /**
     * Read from the arguments, falling back to "EDIT", and passed unchanged to saveOrUpdate on
     * confirm.
     */
    private lateinit var action: String

    companion object {
        /**
         * The two request codes tell onActivityResult which picker answered.
         */
        private const val REQUEST_CODE_SELECT_ADDRESS = 100
        private const val REQUEST_CODE_SELECT_XZQ = 200

        /**
         * The bundle keys "box" and "action" must match the keys that onCreate reads back.
         */
        fun newInstance(box: SendBox?, action: String): Fragment {
            return SendBoxEditFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("box", box)
                    putSerializable("action", action)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val box = arguments?.getSerializable("box") as SendBox
        action = arguments?.getString("action") ?: "EDIT"
        // Because the view model is scoped to this fragment, init(box) runs on every onCreate of
        // the fragment.
        viewModel = ViewModelProviders.of(this).get(SendBoxEditViewModel::class.java)
        viewModel.init(box)
        mapComponent = LocationObserver()
        // Binding happens here so that mapComponent is ready before locate() calls startLocation.
        mapComponent.bind(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SendBoxEditFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.viewmodel = viewModel
        binding.handlers = ClickHandlers()
        binding.lifecycleOwner = viewLifecycleOwner

        // The safe cast passes null when the host activity does not implement ISupportLoading.
        viewModel.registerGlobalLoading(activity as? ISupportLoading)

        // 省市区和详细地址都已有值时无需自动定位，否则自动定位。
        if (viewModel.getXZQ().isNotEmpty()) {
            // For example, a region that is set with an empty detail address triggers locate(). A
            // region and detail that are both set skip it. An empty region always triggers it,
            // whatever the detail holds.
            if (viewModel.detailAddressText.isEmpty()) {
                locate()
            }
        } else {
            locate()
        }

        binding.etName.clearFocus()
        binding.etDetail.clearFocus()
        binding.etSpecial.clearFocus()

        // Assigning filters replaces any existing ones on etName, and typing past 10 characters
        // shows the toast.
        MaxLengthFilter(10).apply {
            setOnExceedListener { toast("寄件柜名称最多支持输入10个字符") }
            binding.etName.filters = arrayOf<InputFilter>(this)
        }

        // After 500 ms the cursor moves to the end of whatever text the name field holds by then.
        binding.etName.postDelayed({
            binding.etName.setSelection(binding.etName.text.length)
        }, 500)

        MaxLengthFilter(30).apply {
            setOnExceedListener { toast("详细地址最多支持输入30个字符") }
            binding.etDetail.filters = arrayOf<InputFilter>(this)
        }

        MaxLengthFilter(20).apply {
            setOnExceedListener { toast("具体地址最多支持输入20个字符") }
            binding.etSpecial.filters = arrayOf<InputFilter>(this)
        }

    }

    private fun locate() {
        // With permission granted, a location request starts. Without it, onLocationFail fills in
        // the fallback address at once.
        PermissionTools.request(this, arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION),
            hasPermission = {
                mapComponent.startLocation(object : LocationObserver.LocationListener {
                    override fun onSuccess(location: Location) {
                        onLocationSuccess(location)
                    }

                    override fun onFail(errorCode: Int, errorMsg: String) {
                        toast("定位失败")
                        onLocationFail()
                    }
                })
            }, noPermission = {
                onLocationFail()
            })

    }

    internal fun onLocationSuccess(location: Location) {
        viewModel.setDetailAddress(location.province, location.city, location.county, location.detailAddress)
    }

    internal fun onLocationFail() {
        // The market info from the login singleton supplies the fallback region, and its
        // defaultAddr becomes the detail address.
        val mktInfo = LoginData.getInstance().mktInfo
        viewModel.setDetailAddress(mktInfo.province, mktInfo.city, mktInfo.county, mktInfo.defaultAddr)
    }

    inner class ClickHandlers {
        fun jumpToSelectLoc() {
            val intent = Intent(activity, SelectLocationActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS)
        }

        fun selectXZQ() {
            val intent = Intent(activity, CityWheel::class.java)
            startActivityForResult(intent, REQUEST_CODE_SELECT_XZQ)
        }

        fun onConfirmClick() {
            // The activity finishes only inside the callback, so if the callback is never invoked
            // the screen stays open.
            viewModel.saveOrUpdate(action) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns early and leaves the view model untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SELECT_ADDRESS -> {
                val mark = data?.getSerializableExtra("landmark") as LandMark
                // The landmark's district is passed where location data passes its county.
                viewModel.setDetailAddress(mark.province, mark.city, mark.district, mark.detailAddress)
            }
            REQUEST_CODE_SELECT_XZQ -> {
                // Each extra may be null, and nullable values go straight to setXZQ.
                val province = data?.getStringExtra("province")
                val city = data?.getStringExtra("city")
                val district = data?.getStringExtra("district")
                viewModel.setXZQ(province, city, district)
            }
        }
    }
}
