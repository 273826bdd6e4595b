/*
 * Runnable that calls a() on the given request, cast to GraphRequest.e_2, and ignores both time
 * arguments of the constructor.
 */
package app.analytics;

import com.facebook.GraphRequest;

public final class GraphRequestRunner implements Runnable{
    public final GraphRequest.b_2 request;

    public GraphRequestRunner(GraphRequest.b_2 request, long totalTime, long remainingTime) {
        this.request = request;
    }

    @Override
    public final void run() {
        ((GraphRequest.e_2) request).a();
    }
}
