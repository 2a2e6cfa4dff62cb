/*
 * Reads and writes dispatch settings as key-value preferences, and builds the QR code link for the
 * logged-in account. Every key starts with the dispatch_ prefix; some values live in UserPref and
 * others in AppPref, so a key must be read from the same store it was written to. Objects are kept
 * as JSON strings and enums as their integer value, and most getters fall back to a default when
 * nothing has been stored. The LiveData objects for the print type and the notification configs
 * call these methods rather than touching preferences themselves.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import android.text.TextUtils
import com.google.gson.Gson
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.pojo.login.LoginData

class DispatchConfig {

    companion object {
        /**
         * Changing the prefix or any key below orphans values already saved under the old name.
         */
        private const val PREFIX = "dispatch_"

        private const val SMS_CONFIG = PREFIX + "sms_config"

        private const val SMS_TEMPLATE_GOTNOTIFY = PREFIX + "sms_template_gotnotify"
        private const val SMS_TEMPLATE_GOTNOTIFY_OUTER = PREFIX + "sms_template_gotnotify_outer"

        private const val SMS_TEMPLATE_COURIERSEND = PREFIX + "sms_template_couriersend"

        private const val POST_FOR_STAFF_TIP = PREFIX + "post_for_staff_tip"

        private const val SCAN_PHONE_TIP = PREFIX + "scan_phone_tip"

        private const val PKG_CODE_PRINT_TYPE = PREFIX + "pkg_code_print_type"

        private const val PKG_INPUT_TYPE = PREFIX + "pkg_input_type"

        private const val FRAME = PREFIX + "frame"

        private const val AREA = PREFIX + "area"

        private const val INPUT_NOTIFICATION_CONFIG = PREFIX + "input_notification_config"

        private const val COURIER_NOTIFICATION_CONFIG = PREFIX + "courier_notification_config"

        private const val PRINT_TIP = PREFIX + "print_tip"

        private const val IS_POST_TIP_SHOW = PREFIX + "is_post_tip_show"

        private const val CUSTOMIZED_CODE_RULE_DATA = PREFIX + "customized_code_rule_data_v2"
        /**
         * 得到QRCode地址
         */
        fun getQRCodeUrl(): String {
            // Every link carries the login sign; only non-manager accounts also get their optor
            // appended.
            var url = "https://m.parcel-service.example/order/market/eb.jsp?_mta_ref_id=" + "package_code" + "&sign=" + LoginData.getInstance(
            ).getLoginData().sign
            if (!LoginData.isManager()) {
                url = url + "&optor=" + LoginData.getInstance().getLoginData().optor
            }
            return url
        }

        /**
         * Same base link as getQRCodeUrl plus a code parameter; a null code becomes an empty one,
         * and for managers it follows sign directly, e.g. ...&sign=S&code=A1 versus
         * ...&sign=S&optor=O&code=A1.
         */
        fun getQRCodeUrlWithPickupCode(code: String?): String {
            var url = "https://m.parcel-service.example/order/market/eb.jsp?_mta_ref_id=" + "package_code" + "&sign=" + LoginData.getInstance(
            ).getLoginData().sign
            if (LoginData.isManager()) {
                url = "$url&code=${code ?: ""}"
            } else {
                url = url + "&optor=" + LoginData.getInstance().getLoginData().optor + "&code=" + (code ?: "")
            }
            return url
        }

        /**
         * 保存收件人短信模板
         * @param template
         */
        fun savePostInnerTemplate(template: SmsTemplate?) {
            // If toJson yields null, an empty string is stored instead, the same value the getter
            // uses as its default.
            UserPref.putString(SMS_TEMPLATE_GOTNOTIFY, template.toJson() ?: "")
        }

        fun getPostInnerTemplate(): SmsTemplate? {
            // The result is nullable, so callers must handle a missing template.
            return UserPref.getString(SMS_TEMPLATE_GOTNOTIFY, "").fromJson(SmsTemplate::class.java)
        }

        /**
         * 保存收件人短信模板
         * @param template
         */
        fun savePostOuterTemplate(template: SmsTemplate?) {
            UserPref.putString(SMS_TEMPLATE_GOTNOTIFY_OUTER, template.toJson() ?: "")
        }

        fun getPostOuterTemplate(): SmsTemplate? {
            return UserPref.getString(SMS_TEMPLATE_GOTNOTIFY_OUTER, "").fromJson(SmsTemplate::class.java)
        }

        /**
         * 保存收件人短信模板
         * @param template
         */
        fun saveCourierSendTemplate(template: SmsTemplate?) {
            UserPref.putString(SMS_TEMPLATE_COURIERSEND, template.toJson() ?: "")
        }

        fun getCourierSendTemplate(): SmsTemplate? {
            return UserPref.getString(SMS_TEMPLATE_COURIERSEND,"").fromJson(SmsTemplate::class.java)
        }

        fun setIsShowPostForStaffTip(isShow: Boolean) {
            AppPref.putBoolean(POST_FOR_STAFF_TIP, isShow)
        }

        fun isShowPostForStaffTip(): Boolean {
            // Defaults to true, so the tip shows until it has been turned off.
            return AppPref.getBoolean(POST_FOR_STAFF_TIP, true)
        }

        fun setIsScanPhoneTip(isShow: Boolean) {
            AppPref.putBoolean(SCAN_PHONE_TIP, isShow)
        }

        fun isScanPhoneTip(): Boolean {
            return AppPref.getBoolean(SCAN_PHONE_TIP, true)
        }

        fun saveFrame(frame: String) {
            UserPref.putString(FRAME, frame)
        }

        fun getFrame(): String {
            return UserPref.getString(FRAME, "")
        }

        fun saveArea(area: String) {
            UserPref.putString(AREA, area)
        }

        fun getArea(): String {
            return UserPref.getString(AREA,"")
        }

        /** The stored way of sending the dispatch SMS; immediate sending when none is stored. */
        fun getSmsConfig(): SmsSendConfig {
            return UserPref.getString(SMS_CONFIG, "").fromJson(SmsSendConfig::class.java) ?: SmsSendConfig(1)
        }

        fun saveSmsConfig(smsSendConfig: SmsSendConfig?) {
            UserPref.putString(SMS_CONFIG, smsSendConfig.toJson() ?: "")
        }

        fun getInputNotificationConfig(): PkgInputNotificationConfig {
            val inputNotificationConfig = UserPref.getString(INPUT_NOTIFICATION_CONFIG, "").fromJson(PkgInputNotificationConfig::class.java)
            // A new default config is returned when nothing usable is stored, so this never
            // returns null.
            return inputNotificationConfig?:PkgInputNotificationConfig()
        }

        fun getCourierNotificationConfig(): PkgInputNotificationConfig {
            // Same fallback; CourierConfigLiveData applies its expiry check on top of this.
            val normalConfig = UserPref.getString(COURIER_NOTIFICATION_CONFIG, "").fromJson(PkgInputNotificationConfig::class.java)
            return normalConfig?:PkgInputNotificationConfig()
        }

        fun saveInputNotificationConfig(notificationConfig: PkgInputNotificationConfig?) {
            UserPref.putString(INPUT_NOTIFICATION_CONFIG, notificationConfig.toJson() ?: "")
        }

        fun saveCourierNotificationConfig(notificationConfig: PkgInputNotificationConfig?) {
            UserPref.putString(COURIER_NOTIFICATION_CONFIG, notificationConfig.toJson() ?: "")
        }

        fun getCodePrintType(): CodePrintType {
            // Unset reads as -1, which fromValue turns into auto print, so new users start in that
            // mode.
            return CodePrintType.fromValue(UserPref.getInt(PKG_CODE_PRINT_TYPE,-1))
        }

        fun saveCodePrintType(codePrintType:CodePrintType) {
            // Stores the enum's integer, not its name, so the numbers in CodePrintType must stay
            // stable.
            UserPref.putInt(PKG_CODE_PRINT_TYPE,codePrintType.value())
        }

        fun getPkgInputType(): PkgScanInputType {
            // Also reads -1 when unset; the resulting mode depends on PkgScanInputType.fromValue.
            return PkgScanInputType.fromValue(UserPref.getInt(PKG_INPUT_TYPE,-1))
        }

        fun savePkgInputType(inputType:PkgScanInputType) {
            UserPref.putInt(PKG_INPUT_TYPE,inputType.value())
        }

        fun isShowPrintTip():Boolean{
            // Unlike the other tip flags, this one is kept in UserPref.
            return UserPref.getBoolean(PRINT_TIP,true)
        }

        fun setIsShowPrintTip(show:Boolean){
            UserPref.putBoolean(PRINT_TIP,show)
        }

        fun isPostTipShow():Boolean{
            return AppPref.getBoolean(IS_POST_TIP_SHOW,true)
        }

        fun setIsPostTipShow(show: Boolean){
            AppPref.putBoolean(IS_POST_TIP_SHOW,show)
        }

        fun saveCustomizedPackageCodeRule(customizedCodeRule:CustomCodeRule){
            // Written with a plain Gson instance and read back the same way in
            // getCustomizedPackageCodeRule, so the JSON keys are the CustomCodeRule property
            // names.
            UserPref.putString(CUSTOMIZED_CODE_RULE_DATA, Gson().toJson(customizedCodeRule))
        }

        fun getCustomizedPackageCodeRule():CustomCodeRule{
            val customizedRuleStr = UserPref.getString(CUSTOMIZED_CODE_RULE_DATA, "")
            // No saved rule gives the defaults frame, day and seq; a saved string is parsed as is.
            val rule:CustomCodeRule = if(TextUtils.isEmpty(customizedRuleStr)){
                CustomCodeRule()
            }else{
                Gson().fromJson(customizedRuleStr, CustomCodeRule::class.java)
            }
            return rule
        }

        /**输入手机号方式*/
        private const val INPUT_METHOD_MOBILE = PREFIX + "input_method_mobile"
        /**默认扫描输入*/
        const val INPUT_METHOD_SCAN = 0
        /**语音输入*/
        const val INPUT_METHOD_VOICE = 1

        /**保存输入手机号方式*/
        fun saveMobileInputMethod(inputMethod:Int) {
            // Expects INPUT_METHOD_SCAN or INPUT_METHOD_VOICE, though any Int is stored.
            AppPref.putInt(INPUT_METHOD_MOBILE, inputMethod)
        }

        fun getMobileInputMethod():Int {
            // Falls back to scan input when nothing has been stored.
            return AppPref.getInt(INPUT_METHOD_MOBILE, INPUT_METHOD_SCAN)
        }

        private const val IS_CAPTURE_OUTPUT = PREFIX+"is_capture_output"
        fun isCaptureOutput():Boolean{
            // Defaults to false, unlike the tip flags, which default to true.
            return UserPref.getBoolean(IS_CAPTURE_OUTPUT,false)
        }

        fun setIsCaptureOutput(capture:Boolean){
            UserPref.putBoolean(IS_CAPTURE_OUTPUT,capture)
        }

        private const val TAB_POS = PREFIX+"tab_pos"
        fun getTabPosition():Int{
            // Defaults to index 0 when nothing has been stored.
            return AppPref.getInt(TAB_POS,0)
        }

        fun setTabPosition(pos:Int){
            return AppPref.putInt(TAB_POS,pos)
        }

        private const val PKG_DIRECT_OUTPUT_TIP = PREFIX+"pkg_direct_output_tip"
        fun isShowPkgDirectOutputTip():Boolean{
            return AppPref.getBoolean(PKG_DIRECT_OUTPUT_TIP,true)
        }

        fun setIsShowPkgDirectOutputTip(isShow:Boolean){
            AppPref.putBoolean(PKG_DIRECT_OUTPUT_TIP,isShow)
        }
    }
}
