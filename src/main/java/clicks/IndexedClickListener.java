package clicks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dalvavia.com.account.wHistory;

/** A click bound to a screen and a kind; kind 20 (Offers' trans22) opens the transaction history. */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = (Activity) target;
        activity.startActivity(new Intent(activity, wHistory.class));
    }
}
