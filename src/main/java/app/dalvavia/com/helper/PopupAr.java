package app.dalvavia.com.helper;

import android.widget.Toast;

import callbacks.ApiCallbackAdapter;

/**
 * The reward popup: its points go to the server with a reward request (RewardTask, posted as
 * ComponentActionRunnable kind 6); the reply is shown and the popup closes on success.
 */
public class PopupAr extends BaseAppCompat {
    public int points;

    public static final class RewardTask {
        public final PopupAr popup;

        public RewardTask(PopupAr popup) {
            this.popup = popup;
        }

        public static final class ResultListener extends ApiCallbackAdapter {
            public final RewardTask task;

            public ResultListener(RewardTask task) {
                this.task = task;
            }

            @Override
            public void onSuccess(String message) {
                Toast.makeText(task.popup, message, Toast.LENGTH_LONG).show();
                task.popup.finish();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(task.popup, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
