package network;

import app.dalvavia.com.games.Slot;
import app.network.ApiCallback;

/** The Slot screen's load request (see GameRequest). */
public final class SlotConfigRequest extends GameRequest {
    public SlotConfigRequest(Slot context, ApiCallback callback) {
        super(context, "", callback);
    }
}
