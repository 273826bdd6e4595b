/*
 * Stand-in: the scrambled name of Dynamic Links' implementation (no link service is had). A short
 * link request is answered with the long dynamic link that carries the same parameters, which
 * works without the service: domainUriPrefix/?link=..&apn=..&amv=..
 */
package n4;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import dynamiclinks.PendingLinkData;

public final class e_2 {
    public final Api a = new Api();

    public static final class c {
        public final Bundle params;

        public c(Bundle params) {
            this.params = params;
        }
    }

    public static final class Api {
        public Task<PendingLinkData> doWrite(c request) {
            Bundle link = request.params.getBundle("parameters");
            Uri.Builder uri = Uri.parse(request.params.getString("domainUriPrefix")).buildUpon();
            for (String key : link.keySet()) uri.appendQueryParameter(key, String.valueOf(link.get(key)));
            return Tasks.forResult(new PendingLinkData(uri.build()));
        }
    }
}
