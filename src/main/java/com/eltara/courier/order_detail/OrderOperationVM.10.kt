package com.eltara.courier.order_detail

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.order.model.vo.OrderDetailData

open class OrderOperationVM : BaseViewModel() {

    //订单详情的结果
    private val orderDetailUpdate = MutableLiveData<OrderDetailData>()

    private var currentExpressNumber: String? = null

    private var currentStamp: String? = null
    private var currentPkgCount: Int = 0

    private var currentValins: Double = 0.0


    /**
     * 修改快递单号
     * syncDataSource 为true则同时更新datasource，如果为false的话，只更新currentexpressnumber
     */
    fun updateExpressNumber(expressNum: String?, syncDataSource: Boolean, updateView: Boolean, kidsnum: String?) {
        // The cached number is set even when syncDataSource is false, so it can differ from the
        // order detail's kuaidinum.
        currentExpressNumber = expressNum
        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            // A null number is stored as an empty string here, while currentExpressNumber keeps
            // the null.
            orderDetail?.kuaidinum = expressNum ?: ""
            orderDetail?.kidsnum = kidsnum ?: ""
        }
        if (updateView) {
            // Setting value must run on the main thread. If getOrderDetail() returns null,
            // observers receive null.
            orderDetailUpdate.value = orderDetail
        }

    }

    /**
     * 修改stampid
     * syncDataSource 为true则同时更新datasource，如果为false的话，只更新currentStamp
     */
    fun updateStamp(stamp: String? = "", syncDataSource: Boolean = true, updateView: Boolean = false) {
        // Like the express number, currentStamp changes whatever syncDataSource is.
        currentStamp = stamp
        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.stampid = stamp ?: ""
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    /**
     * 修改重量
     */
    fun updateWeight(weight: String) {
        getOrderDetail()?.let {
            it.weight = weight.toDouble(0.0)
        }
    }

    /**
     * 修改体积
     */
    fun updateVolume(volume: String) {
        getOrderDetail()?.let {
            it.volume = volume
        }
    }

    fun updateVolumeV2(volumeV2: String) {
        getOrderDetail()?.let {
            it.volumeV2 = volumeV2
        }
    }

    /**
     * 更新件数
     */
    fun updatePkgCount(count: Int, syncDataSource: Boolean = true, updateView: Boolean = false) {
        // The count is cached even when the order detail is absent or not synced.
        currentPkgCount = count
        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.pkgcount = count
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    /**
     * 更新快递费
     */
    fun updateFreight(freight: String) {
        // The fee setters only change the order detail and never post to orderDetailUpdate, so the
        // view refreshes only after a later update that sets updateView.
        getOrderDetail()?.let {
            it.freight = freight
        }
    }

    /**
     *更新打包费
     */
    fun updateBaggingFee(baggingfee: String) {
        getOrderDetail()?.let {
            it.baggingfee = baggingfee
        }
    }

    /**
     *更新上门费
     */
    fun updateVisitFee(visitfee: String) {
        getOrderDetail()?.let {
            it.visitfee = visitfee
        }
    }

    /**
     *更新送货费
     */
    fun updateDeliveryFee(transfee: String) {
        getOrderDetail()?.let {
            it.transfee = transfee
        }

    }

    /**
     *代收款
     */
    fun updateCollection(collection: String) {
        getOrderDetail()?.let {
            it.collection = collection
        }

    }

    /**
     * 更新保价金额
     */
    fun updateValins(valins: Double, syncDataSource: Boolean = true, updateView: Boolean = false) {
        // The cached amount is kept even when syncDataSource is false.
        currentValins = valins
        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.orderValins = valins
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    /**
     *修改保价费
     */
    fun updateInsuredFee(insuredFee: String) {
        getOrderDetail()?.let {
            it.orderValinsPay = insuredFee
        }
    }

    /**
     *其他费用
     */
    fun updateOtherFee(otherFee: String) {
        getOrderDetail()?.let {
            it.otherfee = otherFee
        }
    }

    /**
     *总费用
     */
    fun updateTotalFee(price: String) {
        getOrderDetail()?.let {
            // Both fields get the same text so the stored price and the shown total stay equal.
            it.price = price
            it.totalPriceShow = price
        }

    }

    companion object {
        private val CHANGE_FREIGHT_NOT_NEED_PRICE: Array<String> by lazy {
            arrayOf(
                ServiceType.FLASH,
                ServiceType.MSHD_LS,
                ServiceType.MSHD_XS,
                ServiceType.MSHD_BJ,
                ServiceType.MSHD_BH,
                ServiceType.BESTEXS,
            )
        }
        private val PRINT_NOT_NEEDED_SERVICE_TYPE: Array<String> by lazy {
            arrayOf(ServiceType.HYS, ServiceType.BESTEXS)
        }

        //不能获取单号的快递公司
        private val GET_NUMBER_UNABLE: Array<String> by lazy {
            arrayOf("ems", "ymsd", "fgsd", "wlb")
        }
    }
}
