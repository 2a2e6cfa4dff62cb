/*
 * Lists the routes a print can target: Wi-Fi, Bluetooth, USB, file and serial.
 */
package cn.com.quadarix.printer;

public enum PrinterType {
	printTonull,
	printToWifi,
	printToBlueTooth,
	printToUsb,
	printToFile,
	printToSerial
}
