/*
 * Oppo push message service that adds nothing to its base class.
 */
package com.eltara.courier.push.oppo;

import com.eltara.pushsdk.push.oppo.AbstractOppoPushMessageService;

public class OppoPushMessage extends AbstractOppoPushMessageService {
}
