package dynamiclinks;

import android.net.Uri;

/** Stand-in: Firebase Dynamic Links' resolved link (not served), under a scrambled package: the deep link it carries. */
public class PendingLinkData {
    private final Uri link;

    public PendingLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
