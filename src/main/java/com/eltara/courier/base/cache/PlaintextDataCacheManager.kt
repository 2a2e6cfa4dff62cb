/*
 * Keeps process-wide in-memory caches, shared through a lazily created singleton: order plaintext
 * keyed by expid, and sender-only plaintext keyed by a group uniqueId. Group entries are filled
 * from order entries, either by an explicit sync or lazily while resolving, and are always cut
 * down to sender fields before storing. Both maps are concurrent, and clearOrderPlaintext empties
 * them together.
 */
package com.eltara.courier.base.cache

import java.util.concurrent.ConcurrentHashMap

class PlaintextDataCacheManager private constructor() {

    companion object {
        val INSTANCE: PlaintextDataCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PlaintextDataCacheManager()
        }
    }

    private val orderPlaintextMap = ConcurrentHashMap<String, OrderPlaintextData>()
    private val groupSenderPlaintextMap = ConcurrentHashMap<String, OrderPlaintextData>()

    fun getOrderPlaintext(expid: String?): OrderPlaintextData? {
        // Null or empty ids return null before lookup, since ConcurrentHashMap throws on a null
        // key.
        if (expid.isNullOrEmpty()) return null
        return orderPlaintextMap[expid]
    }

    fun putOrderPlaintext(expid: String, data: OrderPlaintextData) {
        orderPlaintextMap[expid] = data
    }

    fun hasOrderPlaintext(expid: String): Boolean {
        return orderPlaintextMap.containsKey(expid)
    }

    fun hasValidOrderPlaintext(expid: String): Boolean {
        return getOrderPlaintext(expid)?.hasValidPlaintext() == true
    }

    fun removeOrderPlaintext(expid: String) {
        orderPlaintextMap.remove(expid)
    }

    fun clearOrderPlaintext() {
        orderPlaintextMap.clear()
        groupSenderPlaintextMap.clear()
    }

    fun getGroupSenderPlaintext(uniqueId: String?): OrderPlaintextData? {
        if (uniqueId.isNullOrEmpty()) return null
        return groupSenderPlaintextMap[uniqueId]
    }

    fun putGroupSenderPlaintext(uniqueId: String?, data: OrderPlaintextData) {
        // Silently skips blank ids and data with no sender plaintext, so a group entry never lacks
        // usable sender fields.
        if (uniqueId.isNullOrEmpty() || !data.hasPlaintextForSender()) return
        groupSenderPlaintextMap[uniqueId] = data.toSenderOnly()
    }

    /**
     * Returns true once the order has sender plaintext, even when a blank uniqueId means nothing
     * was stored.
     */
    fun syncGroupSenderPlaintextFromOrder(uniqueId: String?, expid: String?): Boolean {
        val orderPlaintext = getOrderPlaintext(expid) ?: return false
        if (!orderPlaintext.hasPlaintextForSender()) return false
        putGroupSenderPlaintext(uniqueId, orderPlaintext)
        return true
    }

    /**
     * Prefers the group cache; on a miss it falls back to the representative order's entry,
     * backfills the group cache and returns a sender-only copy, otherwise null.
     */
    fun resolveGroupSenderPlaintext(uniqueId: String?, repExpid: String?): OrderPlaintextData? {
        val cached = getGroupSenderPlaintext(uniqueId)
        if (cached?.hasPlaintextForSender() == true) return cached

        val orderPlaintext = getOrderPlaintext(repExpid)
        if (orderPlaintext?.hasPlaintextForSender() == true) {
            putGroupSenderPlaintext(uniqueId, orderPlaintext)
            return orderPlaintext.toSenderOnly()
        }

        return null
    }

    fun hasGroupSenderPlaintext(uniqueId: String?, repExpid: String?): Boolean {
        return resolveGroupSenderPlaintext(uniqueId, repExpid)?.hasPlaintextForSender() == true
    }

    // Keeps only the sender's address and phone fields
    private fun OrderPlaintextData.toSenderOnly(): OrderPlaintextData {
        return OrderPlaintextData(
            sendaddrdet = sendaddrdet,
            sendmobile = sendmobile,
            sendtel = sendtel
        )
    }
}
