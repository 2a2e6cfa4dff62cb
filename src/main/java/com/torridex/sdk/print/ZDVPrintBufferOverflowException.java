/*
 * An unchecked exception type with no fields or message.
 */
package com.torridex.sdk.print;

public final class ZDVPrintBufferOverflowException extends RuntimeException{}
