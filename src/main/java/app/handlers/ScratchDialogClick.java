/*
 * Handles the buy button of the scratch-card buy dialog. It closes the dialog, shows the progress
 * dialog and sends a GameRequest built from the card category and quantity; on success the
 * category's data is loaded again, and on error the progress dialog closes and the message is
 * shown.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import app.dalvavia.com.games.ScratcherCat;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import network.GameRequest;

/** The buy dialog's buy button (kind 1): buys quantity cards of the chosen category, then reloads. */
public final class ScratchDialogClick implements View.OnClickListener {
    public final ScratcherCat cat;
    public final int kind;

    public ScratchDialogClick(ScratcherCat cat, int kind) {
        this.cat = cat;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ScratcherCat cat = this.cat;
        // The buy dialog is closed before the request, so it cannot be tapped twice while the
        // purchase is in progress.
        cat.buyDialog.dismiss();
        cat.progressDialog.show();
        // The request path is itemId and quantity joined by a slash: itemId 3 with quantity 2
        // gives "3/2".
        ServerConfig.loadConfig(cat, new GameRequest(cat, cat.itemId + "/" + cat.quantity, new ApiCallbackAdapter() {
            @Override
            public void onSuccess(String message) {
                // The progress dialog is not dismissed here; that is left to the reload started by
                // loadData.
                cat.loadData();
            }

            @Override
            public void onError(int code, String message) {
                cat.progressDialog.dismiss();
                Toast.makeText(cat, message, Toast.LENGTH_LONG).show();
            }
        }));
    }
}
