/*
 * Edits one station's settings on top of CompanyActivity. refreshData copies stationInfo into the
 * views and turns the stored operate and position codes into display labels through the two pair
 * lists. The pickers let the user pick a label, but only while authorization is not open.
 * inflateStationInfo turns the chosen labels back into codes and writes every field into
 * stationInfo, and validate then checks those stored values. While stationInfo.isStatusOpen is
 * true, each editable field shows a toast on click, and the employee code field also gets no text
 * input.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.ext.orDefault
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.widget.Toolbar

class CompanyActivityYuanTong : CompanyActivity() {
	companion object {
		/**
		 * Each pair holds a stored code first and a shown label second. inflateStationInfo maps a
		 * label back to its code with find, which takes the first match.
		 */
		private val OPTION_POSITION = arrayListOf(
			"SCHOOL" to "校园",
			"COMMUNITY" to "社区",
			"HOTEL" to "酒店",
			"GOVERNMENT" to "政府机关",
			"SCENICSPOT" to "景区",
			"PROFESSIONAL" to "专业市场",
			"TOWN" to "乡镇",
			"AIRPORT" to "机场"
		)
		private val OPTION_OPERATE = arrayListOf(
			"GROCERYSTORE" to "杂货店",
			"BETTING" to "投注站",
			"CONVENIENCESTORE" to "便利店",
			"SMOKESHOP" to "烟酒店",
			"PROPERTY" to "物业",
			"RESTAURANT" to "餐饮店",
			"PERSONAL" to "个人",
			"BUSINESSHALL" to "营业厅"
		)
	}

	override fun getContentLayoutRes(): Int = R.layout.dispatch_company_yuan_tong_activity

	override fun initView() {
		super.initView()
		findViewById<Toolbar>(R.id.toolbar).leftView.setOnClickListener {
			onBackPressed()
		}
		findViewById<TextView>(R.id.tv_modify_post).setOnClickListener {
			jumpToSettingPage()
		}
		findViewById<TextView>(R.id.tv_operateCode).setOnClickListener {
			// The same isStatusOpen check guards every editable field, so nothing changes while
			// authorization is open.
			if (stationInfo.isStatusOpen) {
				toast("请先关闭授权才可修改")
			} else {
				// The picker gets only the labels, in list order, so the index it returns points
				// at the same pair in OPTION_OPERATE.
				showOptionPicker(OPTION_OPERATE.map { it.second }) {
					findViewById<TextView>(R.id.tv_operateCode).text = OPTION_OPERATE[it].second
				}
			}
		}
		findViewById<TextView>(R.id.tv_positionCode).setOnClickListener {
			if (stationInfo.isStatusOpen) {
				toast("请先关闭授权才可修改")
			} else {
				showOptionPicker(OPTION_POSITION.map { it.second }) {
					findViewById<TextView>(R.id.tv_positionCode).text = OPTION_POSITION[it].second
				}
			}
		}
		// This listener only shows the toast, while disableEdit stops typing by setting inputType
		// to TYPE_NULL.
		findViewById<EditText>(R.id.edt_empMngCode).setOnClickListener {
			if (stationInfo.isStatusOpen) {
				toast("请先关闭授权才可修改")
			}
		}
	}

	override fun refreshData() {
		super.refreshData()
		// Each field takes the station's value, with the logged-in market's info from LoginData
		// passed as the default.
		findViewById<TextView>(R.id.tv_post_name).text = stationInfo.stationName.orDefault(LoginData.getInstance().mktInfo.mktName)
		findViewById<TextView>(R.id.tv_post_mobile).text = stationInfo.mobile.orDefault(LoginData.getInstance().mktInfo.phone)
		findViewById<TextView>(R.id.tv_post_address).text = stationInfo.addressDetail.orDefault(marketAddress)
		findViewById<EditText>(R.id.edt_empMngCode).setText(stationInfo.empMngCode.orEmpty())
		// A null or unknown operateCode matches no pair and leaves the text empty, while "BETTING"
		// shows its paired label.
		findViewById<TextView>(R.id.tv_operateCode).text = OPTION_OPERATE.find { it.first == stationInfo.operateCode }?.second.orEmpty()
		findViewById<TextView>(R.id.tv_positionCode).text = OPTION_POSITION.find { it.first == stationInfo.positionCode }?.second.orEmpty()
		// The edit state is set again on every refresh, so it follows the latest isStatusOpen.
		if (stationInfo.isStatusOpen) {
			disableEdit()
		} else {
			enableEdit()
		}
	}

	private fun disableEdit() {
		findViewById<TextView>(R.id.tv_modify_post).visibility = View.GONE
		arrayListOf(
			findViewById<EditText>(R.id.edt_empMngCode)
		).forEach {
			it.inputType = InputType.TYPE_NULL
		}
	}

	private fun enableEdit() {
		findViewById<TextView>(R.id.tv_modify_post).visibility = View.VISIBLE
		arrayListOf(
			findViewById<EditText>(R.id.edt_empMngCode)
		).forEach {
			it.inputType = InputType.TYPE_CLASS_NUMBER
			// This moves the cursor to the end of the text already in the field.
			it.setSelection(it.text.length)
		}
	}

	/**
	 * Null values become empty text, and inflateStationInfo later reads these views back into
	 * stationInfo.
	 */
	override fun onMktInfoChanged(mktName: String?, phone: String?, address: String?) {
		findViewById<TextView>(R.id.tv_post_name).text = mktName.orEmpty()
		findViewById<TextView>(R.id.tv_post_mobile).text = phone.orEmpty()
		findViewById<TextView>(R.id.tv_post_address).text = address.orEmpty()
	}

	override fun getOpenView(): View = findViewById<Button>(R.id.btn_open)

	override fun getCloseView(): View = findViewById<Toolbar>(R.id.toolbar).rightView

	override fun inflateStationInfo() {
		stationInfo.stationName = findViewById<TextView>(R.id.tv_post_name).text.toString()
		stationInfo.mobile = findViewById<TextView>(R.id.tv_post_mobile).text.toString()
		stationInfo.address = findViewById<TextView>(R.id.tv_post_address).text.toString()
		stationInfo.empMngCode = findViewById<EditText>(R.id.edt_empMngCode).text.toString().trim()

		val operateCode = findViewById<TextView>(R.id.tv_operateCode).text.toString()
		// An empty label keeps the previous code, while a label missing from the list stores an
		// empty code through orEmpty.
		if (!TextUtils.isEmpty(operateCode)) {
			stationInfo.operateCode = OPTION_OPERATE.find { it.second == operateCode }?.first.orEmpty()
		}
		val positionCode = findViewById<TextView>(R.id.tv_positionCode).text.toString()
		if (!TextUtils.isEmpty(positionCode)) {
			stationInfo.positionCode = OPTION_POSITION.find { it.second == positionCode }?.first.orEmpty()
		}
	}

	/**
	 * The checks run in order: empMngCode, then positionCode, then operateCode. The first empty
	 * one returns its field's hint as the message, and null means all three are set. Values reach
	 * stationInfo only through inflateStationInfo.
	 */
	override fun validate(): String? =
		when {
			TextUtils.isEmpty(stationInfo.empMngCode) -> findViewById<EditText>(R.id.edt_empMngCode).hint.toString()
			TextUtils.isEmpty(stationInfo.positionCode) -> findViewById<TextView>(R.id.tv_positionCode).hint.toString()
			TextUtils.isEmpty(stationInfo.operateCode) -> findViewById<TextView>(R.id.tv_operateCode).hint.toString()
			else -> null
		}
}
