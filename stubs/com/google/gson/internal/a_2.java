/*
 * Stand-in: a scrambled helper name that no served jar holds. b reads the active network from
 * the served ConnectivityManager.
 * It also keeps, in f, the install offers whose app is not installed (OfferListHandler,
 * ItemListResponseHandler).
 */
package com.google.gson.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.youmi.overseas.android.utils.NetworkTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;

public final class a_2 {
    public static ArrayList<HashMap<String, String>> f = new ArrayList<>();

    public static NetworkTypeEnum b(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkTypeEnum.NO_NETWORK;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkTypeEnum.WIFI : NetworkTypeEnum.MOBILE;
    }
}
