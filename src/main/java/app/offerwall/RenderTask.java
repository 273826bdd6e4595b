/*
 * Runnable that renders only the first element of the list, which must be an RXOWNativeAd; an
 * empty list fails on get(0).
 */
package app.offerwall;

import com.alrebex.out.ow.nativead.RXOWNativeAd;

import java.util.List;

public final class RenderTask implements Runnable {
    public final List renderables;

    public RenderTask(List renderables) {
        this.renderables = renderables;
    }

    @Override
    public final void run() {
        ((RXOWNativeAd) renderables.get(0)).render();
    }
}
