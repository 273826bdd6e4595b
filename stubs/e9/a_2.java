// Stand-in: R8's name for RxAndroid's AndroidSchedulers; a() hands on to the served mainThread().
package e9;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private static b_2 main;

    public static synchronized b_2 a() {
        if (main == null) {
            main = new b_2(AndroidSchedulers.mainThread());
        }
        return main;
    }
}
