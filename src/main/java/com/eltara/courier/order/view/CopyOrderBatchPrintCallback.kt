/*
 * Opens the batch print menu for the fragment's current order, turned into a JSONObject through a
 * Gson JSON string, along with the received printer info.
 */
package com.eltara.courier.order.view

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

internal class CopyOrderBatchPrintCallback(private val fragment: OrderDetailNewFragment) : (JSONArray?)-> Unit {

    override fun invoke(printerInfo: JSONArray?) {
        fragment.orderPrintHelper.showBatchPrintMenu(JSONObject(Gson().toJson(fragment.order)), printerInfo)
    }
}
