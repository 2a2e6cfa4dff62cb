package com.eltara.data.api.pdo

data class Zone(
        val zoneId: Long,//区域id
        val zoneName: String,//区域名称
        val fenceData: List<FencePoint>
) {

    // Zones are identified by their id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Zone) return false
        return zoneId == other.zoneId
    }

    /**
     * Hashes zoneId alone to match equals; zoneName and fenceData are ignored.
     */
    override fun hashCode(): Int = zoneId.hashCode()
}
