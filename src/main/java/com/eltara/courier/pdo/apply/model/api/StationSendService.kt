/*
 * Suspending wrappers that call the station API on the IO dispatcher and unwrap each ApiDataResult
 * through dataOrThrow. One StationSendApi instance, built against ApiService.HTTP_BASE_URL_C, is
 * shared by every call. Most methods pass the unwrapped data straight back to the caller. Three of
 * them reshape it: the default-info call keeps only the first element, the price call requires a
 * non-null list, and the brand call builds a deduplicated brand list from electronic bill accounts
 * with short names looked up in the local database.
 */
package com.eltara.courier.pdo.apply.model.api

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.ele.model.EleBillAccountData
import com.eltara.courier.ele.model.EleBillSourceData
import com.eltara.courier.pdo.apply.model.vo.CloudStartParams
import com.eltara.courier.pdo.apply.model.vo.StationBrandInfo
import com.eltara.courier.pdo.apply.model.vo.StationInfo
import com.eltara.courier.pdo.apply.model.vo.StationOrderStatisticsInfo
import com.eltara.courier.pdo.apply.model.vo.StationPriceInfo
import com.eltara.courier.pdo.apply.model.vo.StationSendOpenStatus
import com.eltara.courier.pojo.login.LoginBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface StationSendService {

    companion object {
        /**
         * Created once with the companion object and reused by every method below.
         */
        private val API_C: StationSendApi =
            ApiService.create(ApiService.HTTP_BASE_URL_C, StationSendApi::class.java)

        // 用户默认站点信息
        suspend fun getStationDefaultInfo(): LoginBean.MktInfoBean? = withContext(Dispatchers.IO) {
            val result: ApiDataResult<ArrayList<LoginBean.MktInfoBean>> =
                API_C.getStationDefaultInfo()
            // A null payload yields null, and so does an empty list through firstOrNull; otherwise
            // only the first entry is returned and any further ones are ignored.
            result.dataOrThrow?.let {
                return@withContext it.firstOrNull()
            }
            return@withContext null
        }

        // 获取站点详情
        suspend fun getStationDetailInfo(noDesensitize: Boolean = false): StationInfo? = withContext(Dispatchers.IO) {
            val result: ApiDataResult<StationInfo> =
                API_C.getStationDetailInfo(if (noDesensitize) true else null)
            result.dataOrThrow
        }

        // 获取订单统计信息
        suspend fun getOrderStatistics(): StationOrderStatisticsInfo? = withContext(Dispatchers.IO) {
            val result: ApiDataResult<StationOrderStatisticsInfo> =
                API_C.getOrderStatistics()
            result.dataOrThrow
        }

        // 驿站开通状态
        suspend fun getStationOpenStatus(): StationSendOpenStatus? = withContext(Dispatchers.IO) {
            val result: ApiDataResult<StationSendOpenStatus> =
                API_C.getStationOpenStatus()
            result.dataOrThrow
        }

        // 保存站点信息
        suspend fun saveStationInfo(info: StationInfo) = withContext(Dispatchers.IO) {
            val result: ApiDataResult<Unit> =
                API_C.saveStationInfo(info)
            result.dataOrThrow
        }

        // 修改站点信息
        suspend fun updateStationInfo(info: StationInfo) = withContext(Dispatchers.IO) {
            val result: ApiDataResult<Unit> =
                API_C.updateStationInfo(info)
            result.dataOrThrow
        }

        // 获取初始价格信息
        suspend fun getInitPriceInfo(startAddress: String): ArrayList<StationPriceInfo> = withContext(Dispatchers.IO) {
            val param = mapOf(
                "startAddress" to startAddress,
            )
            val result: ApiDataResult<ArrayList<StationPriceInfo>> =
                API_C.getInitPriceInfo(param)
            // A null payload becomes EmptyDataError instead of a null return, so a normal return
            // always carries a list.
            result.dataOrThrow?.let {
                return@withContext it
            } ?: throw EmptyDataError("数据异常")
        }

        // 获取品牌列表
        suspend fun getBrandList(): ArrayList<StationBrandInfo> = withContext(Dispatchers.IO) {
            val result: ApiDataResult<List<EleBillSourceData>> =
                API_C.getBrandList()

            // A null payload, or a source whose elecAccounts is null, counts as having no
            // accounts, so the result can be an empty list.
            val kuaidiComList = result.dataOrThrow ?: emptyList()
            val brandList = ArrayList<StationBrandInfo>()
            // 将所有的电子面单账号都放到同一个列表中
            val elecAccountList = ArrayList<EleBillAccountData>().apply {
                for (kuaidiCom in kuaidiComList) {

                    val tempAccountList = kuaidiCom.elecAccounts ?: emptyList()
                    addAll(tempAccountList)
                }
            }
            // 按品牌归类
            val brandSet = elecAccountList.groupBy { it.kuaidiCom }

            // groupBy keeps keys in order of first appearance, so brands come out in the order
            // their first account was seen.
            for (kuaidiCom in brandSet.entries) {
                val brandCode = kuaidiCom.key
                // Accounts with a null or empty brand code are left out of the list.
                if (brandCode.isNullOrEmpty()) continue
                // The short name is read from the local database by brand code, using the
                // application context.
                val brandName = DBHelper.getShortNameByComcode(BaseApplication.get(), brandCode)
                val brandInfo = StationBrandInfo(brandCode, brandName)
                brandList.add(brandInfo)
            }
            return@withContext brandList
        }

        // 获取京东云开通参数
        suspend fun getJDCloudStarParams(): CloudStartParams? = withContext(Dispatchers.IO) {
            val result: ApiDataResult<CloudStartParams> =
                API_C.getJDCloudStarParams()
            result.dataOrThrow
        }
    }
}
