/*
 * Holds one Bluetooth printer's details and also serves as a row in the device list. The companion
 * keeps a single most-recent printer in shared preferences. saveLatest writes the nine constructor
 * fields under fixed keys. loadLatest rebuilds a printer only when address, search name, brand and
 * model are all non-empty. clearLatestCache blanks every key, so the next loadLatest returns null.
 */
package com.eltara.courier.print.data

import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.ui.IDeviceListItem
import java.io.Serializable

/**
 * 蓝牙打印机
 */
data class BlueToothPrinter(var brand: String, var model: String, val address: String, val name: String,
                            var nickName: String? = null, var icon: String? = null,
                            var feedback: Int = 0,var customNames: String = "",var phoneType: Int =0) : IPrinter, IDeviceListItem,Serializable {

    /**
     * id and time sit outside the constructor, so data-class equals, hashCode and copy ignore
     * them, and saveLatest does not store them.
     */
    var id: Long = 0
    var time: Long = 0
    /**
     * Taken from the login singleton when each instance is created, with an empty-string fallback;
     * a printer from loadLatest gets the current courier, not a stored one.
     */
    var courierId: String? = LoginData.getInstance().loginData.courierId ?: ""

    //是否通过安卓手机添加
    fun checkPrinterAddByAndroid() = phoneType == 0

    /**
     * Falls back in order: a non-empty nickName, then a non-empty name, then brand plus model. For
     * example, nickName "", name "", brand "A" and model "B" gives "AB".
     */
    override fun getDisplayName(): String {
        return  if (!nickName.isNullOrEmpty()) {
             nickName ?: ""
        } else if (name.length > 0) {
             name
        } else {
            getDefaultName()
        }
    }

    /**
     * Joins the two with no separator and returns "" unless both are non-empty, so getDisplayName
     * can still end up empty.
     */
    fun getDefaultName(): String {
        return if (brand.isNotEmpty() && model.length > 0) {
            brand + model
        } else {
            ""
        }
    }


    /**
     * Always an item row, never a section header.
     */
    override fun isHeader() = false

    /**
     * Fixed status and type; the device code is the Bluetooth address.
     */
    override fun getDeviceStatus() = 1
    override fun getDeviceType() = 0
    override fun getDeviceCode() = address
    override fun getLogo() = ""
    /**
     * 存储最近一次操作的打印机数据（唯一一份），通过SharePreference缓存。
     * 设计思路：1、通过saveLatest()保存数据
     *          2、通过loadLatest()读取数据
     */
    companion object{

        /**
         * Keys for the single cached printer; renaming one orphans values already stored.
         */
        private const val SAVE_KEY_BRAND = "blueToothBrand"
        private const val SAVE_KEY_MODEL = "blueToothType"
        private const val SAVE_KEY_ADDRESS = "blueToothAddress"
        private const val SAVE_KEY_SEARCH_NAME = "blueToothSearchName"
        private const val SAVE_KEY_NICKNAME = "blueToothNickName"
        private const val SAVE_KEY_ICON = "blueToothIcon"
        private const val SAVE_KEY_FEEDBACK = "blueToothFeedback"
        private const val SAVE_KEY_CUSTOMNAMES ="blueToothCustomNames"
        private const val SAVE_ADD_BY_PHONE_TYPE ="blueToothAddByPhoneType"

        fun loadLatest(): BlueToothPrinter? {
            // Missing string keys read as null so absence can be detected; the two int keys
            // default to 0.
            val address = SharedPrefsUtil.getValue(SAVE_KEY_ADDRESS, null as String?)//地址
            val name =  SharedPrefsUtil.getValue(SAVE_KEY_SEARCH_NAME, null as String?)//搜索名称
            val brand = SharedPrefsUtil.getValue(SAVE_KEY_BRAND, null as String?)//品牌
            val type =  SharedPrefsUtil.getValue(SAVE_KEY_MODEL, null as String?)//型号
            val nickName = SharedPrefsUtil.getValue(SAVE_KEY_NICKNAME, null as String?)//昵称
            val icon =  SharedPrefsUtil.getValue(SAVE_KEY_ICON, null as String?)//icon
            val feedback = SharedPrefsUtil.getValue(SAVE_KEY_FEEDBACK, 0)
            val customNames = SharedPrefsUtil.getValue(SAVE_KEY_CUSTOMNAMES, null as String?)
            val phoneType = SharedPrefsUtil.getValue(SAVE_ADD_BY_PHONE_TYPE, 0)

            //表示没保存过值
            return if(address.isNullOrEmpty() || name.isNullOrEmpty() || brand.isNullOrEmpty() || type.isNullOrEmpty()){
                // A missing or blanked identifying field means nothing usable is cached, which is
                // what clearLatestCache relies on.
                null
            } else {
                // The non-null assertions cannot throw after the isNullOrEmpty checks; a missing
                // customNames becomes "".
                BlueToothPrinter(brand!!,type!!, address!!,name!!,nickName,icon,feedback,customNames?:"",phoneType)
            }
        }

        /**
         * Overwrites the previously cached printer field by field; nickName and icon are written
         * even when null.
         */
        fun saveLatest(printer: BlueToothPrinter) {
            SharedPrefsUtil.putValue(SAVE_KEY_ADDRESS, printer.address)
            SharedPrefsUtil.putValue(SAVE_KEY_SEARCH_NAME, printer.name)
            SharedPrefsUtil.putValue(SAVE_KEY_BRAND, printer.brand)
            SharedPrefsUtil.putValue(SAVE_KEY_MODEL, printer.model)
            SharedPrefsUtil.putValue(SAVE_KEY_NICKNAME, printer.nickName)
            SharedPrefsUtil.putValue(SAVE_KEY_ICON, printer.icon)
            SharedPrefsUtil.putValue(SAVE_KEY_FEEDBACK, printer.feedback)
            SharedPrefsUtil.putValue(SAVE_KEY_CUSTOMNAMES, printer.customNames)
            SharedPrefsUtil.putValue(SAVE_ADD_BY_PHONE_TYPE, printer.phoneType)//点击连接的类型
        }

        /**
         * Writes blanks and zeros rather than removing keys; the blank address alone makes
         * loadLatest return null.
         */
        fun clearLatestCache(){
            SharedPrefsUtil.putValue(SAVE_KEY_ADDRESS, "")
            SharedPrefsUtil.putValue(SAVE_KEY_SEARCH_NAME, "")
            SharedPrefsUtil.putValue(SAVE_KEY_BRAND,"")
            SharedPrefsUtil.putValue(SAVE_KEY_MODEL, "")
            SharedPrefsUtil.putValue(SAVE_KEY_NICKNAME, "")
            SharedPrefsUtil.putValue(SAVE_KEY_ICON, "")
            SharedPrefsUtil.putValue(SAVE_KEY_FEEDBACK, 0)
            SharedPrefsUtil.putValue(SAVE_KEY_CUSTOMNAMES, "")
            SharedPrefsUtil.putValue(SAVE_ADD_BY_PHONE_TYPE, 0)
        }
    }

}
