package com.elvetor.heightofobject;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;

/**
 * Stores lists in preferences as text: Java serialization, then Base64.
 */
public final class ObjectSerializer {
    /** Serializes the object with Java serialization into Base64 text. */
    public static String serialize(Object obj) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject((Serializable) obj);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** Reads back an object written by serialize. */
    public static Object deserialize(String text) throws IOException, ClassNotFoundException {
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }
}
