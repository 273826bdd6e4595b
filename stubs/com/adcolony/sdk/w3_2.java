/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Keeps the App Set id when the query answers. */
public final class w3_2 implements OnCompleteListener<AppSetIdInfo> {
    public final y3_2 info;

    public w3_2(y3_2 info) {
        this.info = info;
    }

    @Override
    public void onComplete(Task<AppSetIdInfo> task) {
        if (task.isSuccessful()) {
            info.e = task.getResult().getId();
        }
        info.b.b(true);
    }
}
