package network;

import app.dalvavia.com.games.Tournament;
import app.network.ApiCallback;

/** The Tournament screen's load request (see GameRequest). */
public final class TournamentRequest extends GameRequest {
    public TournamentRequest(Tournament context, ApiCallback callback) {
        super(context, "", callback);
    }
}
