/*
 * Response body holding two Friend lists, sameMkts and diffMkts, each initialised empty.
 */
package com.eltara.courier.newcourier.module.friends.response

import com.eltara.courier.newcourier.module.friends.entity.Friend

class QueryFriends {
    val sameMkts:ArrayList<Friend> = arrayListOf()
    val diffMkts:ArrayList<Friend> = arrayListOf()
}
