/*
 * Holds one courier price quote: recipient address, carrier, weight-based pricing, insured-value
 * terms and extra fees such as visit, transport and wishes fees. Amounts are kept as nullable
 * strings, so callers must parse them and handle null or non-numeric text. The class implements
 * Serializable, so a quote can be written and read back through Java object serialization.
 */
package com.eltara.courier.receive.pay.model.vo

import java.io.Serializable

/**
 * Every parameter has a default, so the class can be built with no arguments. Money fields start
 * at "0" or "0.0" and text fields start at "", while backInfo starts at "{}". As a data class, its
 * equals, hashCode and copy cover all 21 properties.
 */
data class CurrentPriceInfo(var addr: String? = "",//收件人地址
                            var arrival: String? = "0", //实际到账
                            var firstprice: String? = "0", //首重(公斤)
                            var kuaidicom: String? = "", //快递公司
                            var minprice: String? = "0", //最低价格
                            var overprice: String? = "0", //预估费用(原价)
                            var overpriceunit: String? = "0", //续费费用(原)
                            var overpriceunitshow: String? = "0", //续费费用(满xx公斤)
                            var overweight: String? = "0", //超重(公斤)
                            var overweightunit: String? = "0", //续重(公斤)
                            var price: String? = "0", //价格明细
                            var service: String? = "",  //快递名称
                            var transfee: String? = "0.0", // 交运费
                            var valins: String? = "0", //支持保价
                            var valinsmax: String? = "0", // 最大保价金额
                            var valinspay: String? = "0.0", //保价费
                            var valinsrate: String? = "0", //保价费率
                            var visitfee: String? = "0.0", //上门费
                            var wishesFee: String? = "0.0",
                            var noVisitAndTransFee: Boolean? = false,
                            var backInfo: String? = "{}") : Serializable
