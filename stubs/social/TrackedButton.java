/*
 * Stand-in: the Facebook SDK's button base. A tap is logged under tapEventName, then handed to
 * the internal listener, else to the one the app set (ClickRouter kind 18).
 */
package social;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class TrackedButton extends Button {
    public String tapEventName;
    public View.OnClickListener internalClickListener;
    public View.OnClickListener externalClickListener;

    public TrackedButton(Context context, String tapEventName) {
        super(context);
        this.tapEventName = tapEventName;
        super.setOnClickListener(new listeners.ClickRouter(this, 18));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        externalClickListener = listener;
    }
}
