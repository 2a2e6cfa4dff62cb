/*
 * Pairs an image url, empty by default, with a required eventKey for serialization.
 */
package com.eltara.ai.model

import java.io.Serializable

data class ImageReqMsgBody(var url: String = "", var eventKey: String) : Serializable
