/*
 * Holds a worker's profile and status values as a mutable Serializable bean with value-based
 * equality. equals and hashCode use the same ten fields and skip userId and busDispatchStatus. As
 * a result, two workers that differ only in those two fields compare equal and hash alike.
 */
package com.eltara.data.entity

import java.io.Serializable

class Worker : Serializable {
    var id: Long? = null
    var name: String? = null
    var workingmobile: String? = null
    var mobile: String? = null
    var mktid: Long? = null
    var mktName: String? = null
    var img: String? = null
    var status = 0 // 当前接单状态 1:在线 0：离线
    var userId: Long = 0 // 用户id
    var dispatchStatus = 0 // 状态，2：禁用，1：启用
    var busDispatchStatus = 0

    //0-禁用 1-启用 2-待审核 3-审核不通过
    var wishesSentStatus = 0

    /**
     * Nullable fields are compared with Kotlin's null-safe !=, so two nulls match. The first field
     * that differs returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Worker) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (workingmobile != other.workingmobile) {
            return false
        }
        if (mobile != other.mobile) {
            return false
        }
        if (mktid != other.mktid) {
            return false
        }
        if (mktName != other.mktName) {
            return false
        }
        if (img != other.img) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (dispatchStatus != other.dispatchStatus) {
            return false
        }
        return if (wishesSentStatus != other.wishesSentStatus) {
            false
        } else true
    }

    /**
     * Each field is folded in with the 31-multiplier scheme, with null treated as 0. For example,
     * with only status = 1 set, the result becomes 1, then 31 after dispatchStatus, then 961 after
     * wishesSentStatus.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (workingmobile?.hashCode() ?: 0)
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + (mktid?.hashCode() ?: 0)
        result = 31 * result + (mktName?.hashCode() ?: 0)
        result = 31 * result + (img?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + dispatchStatus
        result = 31 * result + wishesSentStatus
        return result
    }

    companion object {
        /**
         * Java serialization checks this fixed value instead of one computed from the class's
         * shape.
         */
        private const val serialVersionUID = 442991487227529430L
    }
}
