package com.eltara.courier.base.api

class CommonPagingResult<T>(
  override val total: Int = 0,
  status: String,
  message: String? = null,
  data: List<T>? = null,
) :
  IPagingResult<T> {

  override val serverCode: String = status
  override val serverMessage: String? = message

  private val rawData: List<T>? = data
  /**
   * Never null: a missing or null list reads as an empty list.
   */
  override val data: List<T>
    get() {
      return rawData ?: emptyList()
    }
}
