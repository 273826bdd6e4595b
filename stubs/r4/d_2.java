// Stand-in: scrambled name of the JSON data encoder that firebase-encoders-json's builder (a) makes (not on the class path).
package r4;

public final class d_2 {
    public final e_2 a;

    public d_2(e_2 builder) {
        a = builder;
    }
}
