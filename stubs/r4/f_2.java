// Stand-in: scrambled name of firebase-encoders-json's JSON encoder context (not on the class path): f writes a value through the registered encoders onto the JSON writer b, h ends it.
package r4;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class f_2 implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter b;
    private final Map<Class<?>, ObjectEncoder<?>> objects;
    private final Map<Class<?>, ValueEncoder<?>> values;
    private final ObjectEncoder<Object> fallback;
    private final boolean skipNulls;
    private f_2 child;

    public f_2(Writer out, Map<Class<?>, ObjectEncoder<?>> objects, Map<Class<?>, ValueEncoder<?>> values,
               ObjectEncoder<Object> fallback, boolean skipNulls) {
        this(new JsonWriter(out), objects, values, fallback, skipNulls);
    }

    private f_2(JsonWriter b, Map<Class<?>, ObjectEncoder<?>> objects, Map<Class<?>, ValueEncoder<?>> values,
                ObjectEncoder<Object> fallback, boolean skipNulls) {
        this.b = b;
        this.objects = objects;
        this.values = values;
        this.fallback = fallback;
        this.skipNulls = skipNulls;
    }

    public f_2 f(Object o) throws IOException {
        closeChild();
        if (o == null) {
            b.nullValue();
        } else if (o instanceof Number) {
            b.value((Number) o);
        } else if (o instanceof Boolean) {
            b.value((Boolean) o);
        } else if (o instanceof CharSequence) {
            b.value(o.toString());
        } else if (o instanceof byte[]) {
            add((byte[]) o);
        } else if (o instanceof Object[] || o instanceof Collection) {
            b.beginArray();
            for (Object item : o instanceof Object[] ? Arrays.asList((Object[]) o) : (Collection<?>) o) {
                f(item);
            }
            b.endArray();
        } else if (o instanceof Map) {
            b.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                // Each map key is turned into a name with String.valueOf in this stub, so a key of
                // any type is written. Firebase-encoders-json instead throws EncodingException for
                // a map key that is not a String.
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            b.endObject();
        } else if (values.containsKey(o.getClass())) {
            ((ValueEncoder) values.get(o.getClass())).encode(o, this);
        } else {
            b.beginObject();
            inline(o);
            b.endObject();
        }
        return this;
    }

    public void h() throws IOException {
        closeChild();
        b.flush();
    }

    private void closeChild() throws IOException {
        if (child != null) {
            child.closeChild();
            b.endObject();
            child = null;
        }
    }

    private f_2 name(String name) throws IOException {
        closeChild();
        b.name(name);
        return this;
    }

    @Override
    public f_2 add(String name, Object o) throws IOException {
        return o == null && skipNulls ? this : name(name).f(o);
    }

    @Override
    public f_2 add(String name, double v) throws IOException {
        return name(name).add(v);
    }

    @Override
    public f_2 add(String name, int v) throws IOException {
        return name(name).add(v);
    }

    @Override
    public f_2 add(String name, long v) throws IOException {
        return name(name).add(v);
    }

    @Override
    public f_2 add(String name, boolean v) throws IOException {
        return name(name).add(v);
    }

    @Override
    public f_2 add(FieldDescriptor field, Object o) throws IOException {
        return add(field.getName(), o);
    }

    @Override
    public f_2 add(FieldDescriptor field, float v) throws IOException {
        return add(field.getName(), v);
    }

    @Override
    public f_2 add(FieldDescriptor field, double v) throws IOException {
        return add(field.getName(), v);
    }

    @Override
    public f_2 add(FieldDescriptor field, int v) throws IOException {
        return add(field.getName(), v);
    }

    @Override
    public f_2 add(FieldDescriptor field, long v) throws IOException {
        return add(field.getName(), v);
    }

    @Override
    public f_2 add(FieldDescriptor field, boolean v) throws IOException {
        return add(field.getName(), v);
    }

    @Override
    public f_2 inline(Object o) throws IOException {
        ObjectEncoder encoder = objects.containsKey(o.getClass()) ? objects.get(o.getClass()) : fallback;
        if (encoder == null) {
            throw new EncodingException("No encoder for " + o.getClass());
        }
        encoder.encode(o, this);
        return this;
    }

    @Override
    public f_2 nested(String name) throws IOException {
        name(name).b.beginObject();
        child = new f_2(b, objects, values, fallback, skipNulls);
        return child;
    }

    @Override
    public f_2 nested(FieldDescriptor field) throws IOException {
        return nested(field.getName());
    }

    @Override
    public f_2 add(String value) throws IOException {
        b.value(value);
        return this;
    }

    @Override
    public f_2 add(float v) throws IOException {
        return add((double) v);
    }

    @Override
    public f_2 add(double v) throws IOException {
        b.value(v);
        return this;
    }

    @Override
    public f_2 add(int v) throws IOException {
        b.value(v);
        return this;
    }

    @Override
    public f_2 add(long v) throws IOException {
        b.value(v);
        return this;
    }

    @Override
    public f_2 add(boolean v) throws IOException {
        b.value(v);
        return this;
    }

    @Override
    public f_2 add(byte[] bytes) throws IOException {
        b.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
        return this;
    }
}
