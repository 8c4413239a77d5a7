package io.dcloud.H53DA2BA2.libbasic.network.core;

import android.content.Context;

import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;

/**
 * Binds a screen to NetworkHelper before it loads.
 */
public class NetworkInitializer {

    public static void init(Context context) {
        NetworkHelper.init(context);
    }
}
