package network;

import app.dalvavia.com.games.Tournament;
import app.network.ApiCallback;

/** Sends the chosen option (1-based) of a tournament as the player's entry (see GameRequest). */
public final class TournamentEntryRequest extends GameRequest {
    public TournamentEntryRequest(Tournament context, String tournamentId, int position, ApiCallback callback) {
        super(context, tournamentId + "/" + position, callback);
    }
}
