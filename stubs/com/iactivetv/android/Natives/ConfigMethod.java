// Stands in for com.iactivetv.android.Natives.ConfigMethod of the native IPTV library: the local IP and MAC address of this device.
package com.iactivetv.android.Natives;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class ConfigMethod {

	/** The first IPv4 address that is not loopback, else 127.0.0.1. */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress a : Collections.list(ni.getInetAddresses())) {
					if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
						return a.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "127.0.0.1";
	}

	/** The MAC address of the first interface that has one, as "aa:bb:cc:dd:ee:ff", else "". */
	public static String getLocalEthernetMacAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac != null && mac.length == 6) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < mac.length; i++) {
						sb.append(String.format("%02x", mac[i] & 0xFF));
						if (i < mac.length - 1) {
							sb.append(':');
						}
					}
					return sb.toString();
				}
			}
		} catch (Exception e) {
		}
		return "";
	}
}
