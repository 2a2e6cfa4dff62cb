// Stand-in for OPPO/HeyTap Push (DataMessage): a pass-through message; the stand-in never receives one (not the vendor's code).
package com.heytap.msp.push.mode;

public class DataMessage {
}
