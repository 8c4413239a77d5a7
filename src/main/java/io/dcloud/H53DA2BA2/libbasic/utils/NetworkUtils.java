/*
 * Only an enum naming connection kinds, including unknown and no network.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

public class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }
}
