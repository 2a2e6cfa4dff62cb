/*
 * A courier company code and status, with its list of ElecAccount entries.
 */
package com.eltara.courier.eleshare.bean

import java.util.ArrayList

data class ProtocolAddBean(val kuaidiCom:String?,
                           val status:Int?,
                           val elecAccounts:ArrayList<ElecAccount>)
