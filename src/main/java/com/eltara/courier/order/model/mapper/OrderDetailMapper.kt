/*
 * Converts order detail data and server responses into order value objects through standalone,
 * stateless functions. The detail mappers accept a null OrderDetailData and then copy nulls. The
 * number-back mapper reads named keys from a JsonResult and adds the caller's ids. The
 * service-type mapper flattens a list of maps into one list, and the pay-way mapper chooses a
 * payment mode from the order's type checks.
 */
package com.eltara.courier.order.model.mapper

import com.eltara.bean.GetNumberBackBean
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.order.model.vo.OrderDescInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.model.vo.OrderNonExpenseParamsInfo
import com.eltara.courier.order.model.vo.OrderUserInfo
import com.eltara.courier.order.model.vo.PayWayChooseInfo
import com.eltara.courier.order.model.vo.UserInfo
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo

class OrderDetailMapper {
    companion object {
        /**
         * Splits the flat detail fields into a sender UserInfo, built from the send* fields plus
         * the card fields with isNeedCheckAuth true, and a receiver UserInfo, built from the rec*
         * fields without card data and with isNeedCheckAuth false.
         */
        fun mapToOrderUserInfo(data: OrderDetailData?): OrderUserInfo {
            return OrderUserInfo().apply {
                expid = data?.expid
                senderUserid = data?.senderUserid
                encryptCardInfo = data?.encryptCardInfo
                fromUserName = data?.fromUserName
                reccountry = data?.reccountry
                sendUserInfo = UserInfo(
                    cardno = data?.cardno,
                    realname = data?.realname,
                    cardType = data?.cardType,
                    company = data?.sendcompany,
                    addrdet = data?.sendaddrdet,
                    zipcode = data?.sendzipcode,
                    tel = data?.sendtel,
                    addr = data?.sendaddr,
                    name = data?.sendname,
                    mobile = data?.sendmobile,
                    xzq = data?.sendxzq,
                    isNeedCheckAuth = true
                )
                recUserInfo = UserInfo(
                    company = data?.reccompany,
                    addrdet = data?.recaddrdet,
                    zipcode = data?.reczipcode,
                    tel = data?.rectel,
                    addr = data?.recaddr,
                    name = data?.recname,
                    mobile = data?.recmobile,
                    xzq = data?.recxzq,
                    isNeedCheckAuth = false
                )
            }
        }

        fun mapToOrderDescInfo(data: OrderDetailData?): OrderDescInfo =
            OrderDescInfo(
                expid = data?.expid,
                cargo = data?.cargo,
                created = data?.created,
                gotaddr = data?.gotaddr,
                limit = data?.limit,
                gotcode = data?.gotcode,
                imgUrl = data?.imgUrl,
                imageUrl = data?.imageUrl,
                extInfo = data?.extInfo,
                updateGotaddr2 = data?.updateGotaddr2 == true,
                comment = data?.comment,
                source = data?.source

            )

        /**
         * Builds an OrderNonExpenseParamsInfo holding the service type, stamp, waybill and courier
         * company codes, weight, the two volume fields and the package counts.
         */
        fun mapToOrderImportItemInfo(data: OrderDetailData?): OrderNonExpenseParamsInfo =
            OrderNonExpenseParamsInfo(
                expid = data?.expid,
                servicetype = data?.servicetype,
                stampid = data?.stampid,
                kuaidinum = data?.kuaidinum,
                kuaidicom = data?.kuaidicom,
                kuaidicomEn = data?.kuaidicomEn,
                comcode = data?.comcode,
                weight = data?.weight,
                volume = data?.volume,
                volumeV2 = data?.volumeV2,
                pkgcount = data?.pkgcount,
                kidsnum = data?.kidsnum
            )

        /**
         * Fills the result of a number request from response keys. The same kuaidinum key feeds
         * both expressNumber and kuaidinum, and rest feeds leftCount. expId, comCode and the
         * account's id and shareId come from the arguments, and a null account leaves the last two
         * null.
         */
        fun mapToGetNumberBackBean(expId:String, eleBillAccount: EleBillAccountSimpleData?, comCode: String , data: JsonResult): GetNumberBackBean {
            return GetNumberBackBean().also {
                it.comcode = comCode
                it.bulkpen = data.optStringOrThrow("bulkpen")
                it.packageName = data.optStringOrThrow("pkgName")
                it.destCode = data.optStringOrThrow("destCode")

                it.expressNumber = data.optStringOrThrow("kuaidinum")
                it.destSortingCode = data.optStringOrThrow("destSortingCode")
                it.leftCount = data.optIntOrThrow("rest")
                it.childNumString = data.optStringOrThrow("childNum")
                // childNum is split on commas. For example, "A1,A2,A3" gives three childNums and a
                // childOrderCount of 3, and a trailing comma adds an empty entry to the count. A
                // null or empty value gives 0 and leaves childNums unset.
                if (it.childNumString.isNullOrEmpty()) {
                    it.childOrderCount = 0
                } else {
                    it.childNums = it.childNumString.split(",").toTypedArray()
                    it.childOrderCount = it.childNums.size
                }
                it.orgCode = data.optStringOrThrow("orgCode")
                it.kuaidinum = data.optStringOrThrow("kuaidinum")
                it.payaccount = data.optStringOrThrow("payaccount")
                it.pkgCode = data.optStringOrThrow("pkgCode")
                it.expId = expId
                it.elecAccountId = eleBillAccount?.id
                it.shareId = eleBillAccount?.shareId
            }
        }

        /**
         * Produces one entry per key of every map, in list order and then in each map's iteration
         * order. A company code that appears in two maps yields two entries.
         */
        fun mapToCompanyAndServiceTypeList(
            source: List<HashMap<String, ArrayList<String>>>
        ): ArrayList<CompanyAndServiceTypeInfo> {
            val serviceList = ArrayList<CompanyAndServiceTypeInfo>()
            for (map in source) {
                val keySet = map.keys
                for (key in keySet) {
                    serviceList.add(CompanyAndServiceTypeInfo().apply {
                        comcode = key
                        // The short company name is looked up by code through DBHelper with the
                        // application context, once for each entry.
                        company = DBHelper.getShortNameByComcode(BaseApplication.get(), key)
                        // A null or empty list becomes an empty array, so serviceTypes is always
                        // set to an array.
                        serviceTypes = map[key].let {
                            if (it.isNullOrEmpty()) Array(0) { "" } else it.toTypedArray()
                        }
                    })
                }
            }
            return serviceList
        }

        /**
         * Precedence matters here. The servicetype literal is checked first and gives CONSIGNEE
         * even if the order is also private or send-together. Either of those checks gives
         * SHIPPER, and anything else, including a null order, gives MONTHLY.
         */
        fun mapToPayWayChooseInfo(order: OrderDetailData?) = PayWayChooseInfo().apply {
            payment = when {
                order?.servicetype == "京东到付" -> "CONSIGNEE"
                (order?.checkIsPrivate() == true) || (order?.checkIsSendTogetherType() == true) -> "SHIPPER"
                else -> "MONTHLY"
            }
            // The pay fields are copied unchanged, and a null order leaves them null.
            payPlatform = order?.payway
            payAccountId = order?.payaccount
            payAccountName = order?.payaccountname
            department = order?.paycomment
        }
    }
}
