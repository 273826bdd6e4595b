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
    public Object target;
    /**
     * Selects which cast of target each callback applies. If target does not match the type, the cast throws
     * ClassCastException.
     */
    public final int type;
    public MultiCallback(Object target, int type){
        this.type = type;
        this.target = target;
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
        this.target = field;
    }
    public MultiCallback(AdjoeActivity activity) {
        this.type = 3;
        this.target = activity;
    }

    @Override
    public void onProgress(int progress, int max) {
        // Only valid when target is a LinkCheckTask. Progress and max are passed as a two-element
        // array.
        LinkCheckTask.publishProgressFrom((LinkCheckTask) target, new Integer[]{progress, max});
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Types 4, 5 and 6 have their own branches. Every other type takes the default branch and
        // casts target to ProfilePhotoCallback.
        switch (type){
            default:
                error.printStackTrace();
                ((ProfilePhotoCallback) target).listener.onError(0, error.getMessage() + "");
                break;
            case 4:
                // Closes the game and replaces the default transition with a fade in and out.
                HtmlGame.closeGame(((GameResponseHandler) target).host.activity);
                ((GameResponseHandler) target).host.activity.overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            case 5:
                ((ResponseCallback) target).onError(-9, error.getMessage() + "");
                break;
            case 6:
                ((ApiCallback) target).onError(-9, error.getMessage() + "");
                break;
        }
    }

    public void onMessage(String message) {
        ((MessageHandler) target).listener.onResult(0, message);
    }

    @Override
    public void onUsagePermissionAccepted() {
        // Passes true on acceptance, while the error path passes false.
        c2.a((AdjoeActivity) target, true);
    }

    @Override
    public void onUsagePermissionError(AdjoeException error) {
        b2_2.h("AdjoeJSI",
                "An error occurred while requesting the usage permission: "
                        + error.getMessage(), error);
        c2.a((AdjoeActivity) target, false);
    }
}
