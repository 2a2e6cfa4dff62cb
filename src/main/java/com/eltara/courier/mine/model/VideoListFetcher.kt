/*
 * Fetches the video list through API_M, passing a fixed argument of 1, and returns dataOrThrow.
 */
package com.eltara.courier.mine.model

internal class VideoListFetcher {

    suspend operator fun invoke() = MineService.API_M.getVideoList(1).dataOrThrow

}
