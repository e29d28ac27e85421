/*
 * Reports whether the active network uses Wi-Fi, cellular or Ethernet transport.
 */
package com.zalvitro.videoeditor.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class NetworkUtils {

	/**
	 * 检测当前网络（WIFI、移动数据或以太网）是否可用
	 */

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
			if (capabilities != null) {
				// Only the transport type is checked, not whether the network reaches the
				// internet; any other transport, a missing service or null capabilities falls
				// through to false.
				if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
						|| capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
						|| capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
					return true;
				}
			}
		}
		return false;
	}

}
