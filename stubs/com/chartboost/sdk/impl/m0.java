/*
 * Stand-in: a scrambled part of the Chartboost SDK (not served; an ad service is not rebuilt):
 * it keeps the App Set id that the Play services query answers.
 */
package com.chartboost.sdk.impl;

import com.google.android.gms.appset.AppSetIdInfo;

public class m0 {
    public String appSetId;
    public int scope;

    public void a(AppSetIdInfo info) {
        appSetId = info.getId();
        scope = info.getScope();
    }
}
