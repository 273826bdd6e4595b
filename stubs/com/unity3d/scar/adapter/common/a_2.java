/*
 * Stand-in for the Unity Ads SCAR adapter (an ad service, not rebuilt; scrambled name): the error
 * of an ad that cannot load or show.
 */
package com.unity3d.scar.adapter.common;

import scarapi.AdMetadata;

public final class a_2 {
    public final String message;

    a_2(String message) {
        this.message = message;
    }

    public static a_2 a(AdMetadata request) {
        return new a_2("Cannot show ad that is not loaded for placement " + request.getAdUnitId());
    }

    public static a_2 b(AdMetadata request) {
        return new a_2("Missing query info for ad " + request.getAdUnitId());
    }
}
