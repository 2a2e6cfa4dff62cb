package com.kd100.imlib.sdk.msg.model;

import java.io.Serializable;

/**
 * A session pinned to the top of the session list (pinning is not offered by this SDK).
 */
public class StickTopSessionInfo implements Serializable {
}
