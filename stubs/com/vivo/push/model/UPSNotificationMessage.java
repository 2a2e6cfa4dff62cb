// Stand-in for vivo Push (UPSNotificationMessage): a notification message; the stand-in never receives one (not the vendor's code).
package com.vivo.push.model;

public class UPSNotificationMessage {
}
