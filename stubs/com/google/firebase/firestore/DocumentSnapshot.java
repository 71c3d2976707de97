package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/** Stand-in for what a Firestore read returns: the document's fields, or null when it is missing. */
public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** A new instance with its public fields filled by name, or null where the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) return null;
        try {
            T value = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && data.containsKey(field.getName())) {
                    field.set(value, data.get(field.getName()));
                }
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of type " + valueType.getName(), e);
        }
    }
}
