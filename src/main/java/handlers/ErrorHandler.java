package handlers;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Logs an error of a stream that has nothing to show for it; kind tells which stream.
 */
public final class ErrorHandler implements Consumer<Throwable> {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Log.e("youmiOffersWall", "[RxJava Error:] " + kind + " " + error.getMessage(), error);
    }
}
