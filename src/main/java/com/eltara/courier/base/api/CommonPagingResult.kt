package com.eltara.courier.base.api

import com.google.gson.annotations.SerializedName

class CommonPagingResult<T>(
  override val total: Int = 0,
  status: String,
  message: String? = null,
  data: List<T>? = null,
) :
  IPagingResult<T> {

  // Gson fills the fields, not the constructor: they carry the server's JSON names.
  @field:SerializedName("status") override val serverCode: String = status
  @field:SerializedName("message") override val serverMessage: String? = message

  @field:SerializedName("data") private val rawData: List<T>? = data
  /**
   * Never null: a missing or null list reads as an empty list.
   */
  override val data: List<T>
    get() {
      return rawData ?: emptyList()
    }
}
