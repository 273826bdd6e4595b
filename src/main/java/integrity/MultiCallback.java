package integrity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import io.adjoe.sdk.AdjoeActivity;
import io.adjoe.sdk.AdjoeException;
import io.adjoe.sdk.AdjoeUsageManagerCallback;
import io.adjoe.sdk.b2_2;
import io.adjoe.sdk.c2;

import java.lang.reflect.Field;
import java.util.Objects;

import app.net.LinkCheckTask;
import app.net.ProgressListener;

import app.network.ApiCallback;
import network.GameResponseHandler;
import network.MessageHandler;
import app.network.ProfilePhotoCallback;
import app.network.ResponseCallback;

import org.mintsoft.mintlib.HtmlGame;

/**
 * Shared callback whose behaviour on errors depends on {@code type}.
 */
public final class MultiCallback implements ProgressListener,
        AdjoeUsageManagerCallback, Response.ErrorListener {
    public Object v;
    /**
     * Selects which cast of v each callback applies. If v does not match the type, the cast throws
     * ClassCastException.
     */
    public final int type;
    public MultiCallback(Object v, int t){
        type = t;
        this.v = v;
    }
    public MultiCallback() {
        this.type = 0;
    }
    /**
     * Type 1 rejects a null field at construction with NullPointerException.
     */
    public MultiCallback(Field field) {
        this.type = 1;
        Objects.requireNonNull(field);
        this.v = field;
    }
    public MultiCallback(AdjoeActivity v) {
        this.type = 3;
        this.v = v;
    }

    @Override
    public void onProgress(int progress, int max) {
        // Only valid when v is a LinkCheckTask. Progress and max are passed as a two-element
        // array.
        LinkCheckTask.publishProgressFrom((LinkCheckTask) v, new Integer[]{progress, max});
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Types 4, 5 and 6 have their own branches. Every other type takes the default branch and
        // casts v to ProfilePhotoCallback.
        switch (type){
            default:
                error.printStackTrace();
                ((ProfilePhotoCallback) v).listener.onError(0, error.getMessage() + "");
                break;
            case 4:
                // Closes the game and replaces the default transition with a fade in and out.
                HtmlGame.closeGame(((GameResponseHandler) v).host.activity);
                ((GameResponseHandler) v).host.activity.overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            case 5:
                ((ResponseCallback) v).onError(-9, error.getMessage() + "");
                break;
            case 6:
                ((ApiCallback) v).onError(-9, error.getMessage() + "");
                break;
        }
    }

    public void onMessage(String str) {
        ((MessageHandler) v).listener.onResult(0, str);
    }

    @Override
    public void onUsagePermissionAccepted() {
        // Passes true on acceptance, while the error path passes false.
        c2.a((AdjoeActivity) v, true);
    }

    @Override
    public void onUsagePermissionError(AdjoeException error) {
        b2_2.h("AdjoeJSI",
                "An error occurred while requesting the usage permission: "
                        + error.getMessage(), error);
        c2.a((AdjoeActivity) v, false);
    }
}
