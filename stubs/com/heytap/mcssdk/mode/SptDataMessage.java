// Stand-in for OPPO/HeyTap Push (mcssdk SptDataMessage): a pass-through message; the stand-in never receives one (not the vendor's code).
package com.heytap.mcssdk.mode;

public class SptDataMessage {
}
