/* Stand-in: the scrambled name of FirebaseApp (Firebase is not served); d() is the default app. */
package y3;

public final class e_2 {
    private static final e_2 app = new e_2();

    public static e_2 d() {
        return app;
    }
}
