// Stand-in: scrambled name of firebase-encoders-json's JSON encoder builder (not on the class path): the encoders per class (a objects, b values), the fallback (c) and whether nulls are left out (d).
package r4;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    public final Map<Class<?>, ObjectEncoder<?>> a = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> b = new HashMap<>();
    public ObjectEncoder<Object> c;
    public boolean d;
}
