package com.synerel.sdk.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.synerel.sdk.base.BaseApplication;

import java.net.InetAddress;
import java.net.URL;
import java.util.List;

/**
 * Network probes for the API statistics: resolve a host and time a reachability check, and read
 * the DNS server in use. They block, so call them off the main thread.
 */
public class PingUtil {

    private static final int TIMEOUT_MS = 3000;

    /**
     * @return as {@link #ping(String)} for the host of the URL, or null when the URL has none
     */
    public static String[] pingUrl(String url) {
        try {
            String host = new URL(url).getHost();
            if (host == null || host.length() == 0) {
                return null;
            }
            return ping(host);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return {address, response time in ms} — the time is "-1" when the host did not answer
     *         within 3 s — or null when the host cannot be resolved
     */
    public static String[] ping(String host) {
        try {
            InetAddress address = InetAddress.getByName(host);
            long start = System.currentTimeMillis();
            boolean reached = address.isReachable(TIMEOUT_MS);
            long time = System.currentTimeMillis() - start;
            return new String[] {address.getHostAddress(), reached ? String.valueOf(time) : "-1"};
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the address of the first DNS server of the active network, or null
     */
    public static String getDnsIp() {
        try {
            Context context = BaseApplication.getAppContext();
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager.getActiveNetwork();
            LinkProperties properties = network == null ? null : manager.getLinkProperties(network);
            if (properties == null) {
                return null;
            }
            List<InetAddress> servers = properties.getDnsServers();
            return servers.isEmpty() ? null : servers.get(0).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
