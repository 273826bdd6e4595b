/*
 * Stand-in for the Unity Ads SCAR adapter (an ad service, not rebuilt; scrambled name): takes the
 * errors of the SCAR ads.
 */
package com.unity3d.scar.adapter.common;

public interface b_2 {
    void handleError(a_2 error);
}
