/* Stand-in: a scrambled video surface view of an outside player (not served): its texture j, surface k and the listeners d told when the surface goes. */
package p3;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class g_2 {
    public final CopyOnWriteArrayList<b_2> d = new CopyOnWriteArrayList<>();
    public SurfaceTexture j;
    public Surface k;

    public interface b_2 {
        /** The video surface was released. */
        void a();
    }
}
