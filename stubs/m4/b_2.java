/* Stand-in: the scrambled name of FirebaseDynamicLinks (not served); a() starts a link builder. */
package m4;

public final class b_2 {
    private static final b_2 instance = new b_2();

    public static synchronized b_2 c(y3.e_2 app) {
        return instance;
    }

    public a_2 a() {
        return new a_2(new n4.e_2());
    }
}
