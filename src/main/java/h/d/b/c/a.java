package h.d.b.c;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;

/**
 * Shared helpers: the app update component singleton with its builder check, and the serializer
 * that stores lists in preferences as text.
 */
public final class a {
    /** The shared app update component, created once by SplashActivity. */
    public static h.d.b.d.a.a.d a_4;

    /** Throws when a component's required module is missing. */
    public static <T> T Y(T module, Class<T> type) {
        if (module == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
        return module;
    }

    /** Serializes the object with Java serialization into Base64 text. */
    public static String M(Object obj) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject((Serializable) obj);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** Reads back an object written by M. */
    public static Object k(String text) throws IOException, ClassNotFoundException {
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }
}
