/*
 * Oppo compatible data message service that uses its base class with no overrides.
 */
package com.eltara.courier.push.oppo;

import com.eltara.pushsdk.push.oppo.AbstractOppoPushCompatibleDataMessageService;

public class OppoPushCompatibleMessage extends AbstractOppoPushCompatibleDataMessageService {
}
