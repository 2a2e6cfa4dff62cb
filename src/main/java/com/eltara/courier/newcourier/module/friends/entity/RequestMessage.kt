/*
 * message starts as an empty Message, so its fields read null until filled; id and status are
 * boxed and may stay null.
 */
package com.eltara.courier.newcourier.module.friends.entity

import java.io.Serializable

/**
 * A friend request received: message holds what is shown (title, desc, img) and its status
 * (1 can be accepted, 2 added, 3 expired).
 */
class RequestMessage : Serializable {
    var id: Long? = null
    var message: Message = Message()

    class Message : Serializable {
        var title: String? = null
        var desc: String? = null
        var img: String? = null
        var status: Int? = null
    }
}
