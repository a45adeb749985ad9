/*
 * Scans the network interfaces for the one named wlan0 and formats its hardware address as
 * colon-separated uppercase hex pairs. The fixed placeholder is returned when that interface is
 * absent, has no address, or the lookup throws.
 */
package com.edu.framework.util;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's Wi-Fi MAC address ("02:00:00:00:00:00" when none can be read).
 */
public class MacAddressUtils {
    private static final String UNKNOWN = "02:00:00:00:00:00";

    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    return UNKNOWN;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    if (text.length() > 0) {
                        text.append(':');
                    }
                    // %02X prints a negative byte in its unsigned two-digit form, for example -1
                    // as FF, so each pair is always two characters.
                    text.append(String.format("%02X", b));
                }
                return text.toString();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return UNKNOWN;
    }
}
