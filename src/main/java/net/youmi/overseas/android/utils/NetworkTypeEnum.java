/*
 * Names the three connection states: none, Wi-Fi or mobile data.
 */
package net.youmi.overseas.android.utils;

public enum NetworkTypeEnum {
    NO_NETWORK, WIFI, MOBILE
}
