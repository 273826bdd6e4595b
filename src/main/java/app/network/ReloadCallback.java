package app.network;

import android.app.Activity;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import app.handlers.JigsawActions;
import app.handlers.JigsawImageCallback;

/** The jigsaw's puzzle reply: status 10 offers more plays, else the picture is cut rows by cols. */
public final class ReloadCallback implements ResponseCallback {
    public final FinishActivityListener owner;

    public ReloadCallback(FinishActivityListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(owner.host.getContext(), message, Toast.LENGTH_LONG).show();
        ((Activity) owner.host.getContext()).finish();
    }

    @Override
    public void onResponse(JSONObject response) {
        JigsawView view = owner.host;
        JigsawActions actions = (JigsawActions) view.listener;
        try {
            if (response.getInt("status") == 10) {
                actions.onPanelAction(2);
                actions.onPanelAction(0);
                return;
            }
            view.rows = response.getInt("rows");
            view.cols = response.getInt("cols");
            view.reward = response.getInt("reward");
            JigsawImageCallback target = new JigsawImageCallback(actions);
            // Picasso keeps its targets weakly; the tag keeps this one until the next load.
            view.setTag(target);
            Picasso.get().load(response.getString("image")).into(target);
        } catch (Exception e) {
            onError(0, "" + e.getMessage());
        }
    }
}
