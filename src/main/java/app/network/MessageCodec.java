package app.network;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.annotation.SerializedName;
import app.json.annotation.JsonKey;

/**
 * Maps message objects to the JSON payload of a frame: each field annotated with a key annotation
 * (SerializedName, either MessageField or JsonKey), private and inherited ones included, travels
 * under its key. A subclass field wins over an inherited one with the same key when encoding; both
 * are filled when decoding. Classes with no key annotation at all are mapped by plain Gson.
 */
public class MessageCodec {
    private static final Gson gson = new Gson();
    private static final Map<Class<?>, List<Field>> fields = new ConcurrentHashMap<>();

    public static byte[] encode(Object message) {
        return toJson(message, message.getClass()).toString().getBytes(StandardCharsets.UTF_8);
    }

    public static <T> T decode(Class<T> type, byte[] payload) {
        String json = new String(payload, StandardCharsets.UTF_8);
        JsonElement tree = json.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(json);
        return type.cast(fromJson(tree, type));
    }

    static String keyOf(Field field) {
        for (Annotation a : field.getAnnotations()) {
            if (a instanceof SerializedName) return ((SerializedName) a).key();
            if (a instanceof app.protocol.annotation.MessageField) return ((app.protocol.annotation.MessageField) a).key();
            if (a instanceof protocol.mapping.annotation.MessageField) return ((protocol.mapping.annotation.MessageField) a).key();
            if (a instanceof JsonKey) return ((JsonKey) a).key();
        }
        return null;
    }

    private static List<Field> keyedFields(Class<?> type) {
        List<Field> list = fields.get(type);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && keyOf(f) != null) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            fields.put(type, list);
        }
        return list;
    }

    private static boolean isPlain(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class || type.isEnum();
    }

    private static JsonElement toJson(Object value, Type declared) {
        if (value == null) return JsonNull.INSTANCE;
        Class<?> type = value.getClass();
        if (isPlain(type)) return gson.toJsonTree(value);
        if (type.isArray()) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < Array.getLength(value); i++) array.add(toJson(Array.get(value, i), type.getComponentType()));
            return array;
        }
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) array.add(toJson(item, elementType(declared)));
            return array;
        }
        List<Field> keyed = keyedFields(type);
        if (keyed.isEmpty()) return gson.toJsonTree(value, declared instanceof Class && declared != Object.class ? declared : type);
        JsonObject object = new JsonObject();
        try {
            for (Field f : keyed) {
                String key = keyOf(f);
                Object fieldValue = f.get(value);
                if (!object.has(key) && fieldValue != null) object.add(key, toJson(fieldValue, f.getGenericType()));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    private static Type elementType(Type declared) {
        if (declared instanceof ParameterizedType) return ((ParameterizedType) declared).getActualTypeArguments()[0];
        return Object.class;
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        return Object.class;
    }

    @SuppressWarnings("unchecked")
    private static Object fromJson(JsonElement json, Type declared) {
        if (json == null || json.isJsonNull()) return null;
        Class<?> type = rawType(declared);
        if (isPlain(type) || type == Object.class) return gson.fromJson(json, declared);
        if (type.isArray()) {
            JsonArray array = json.getAsJsonArray();
            Object result = Array.newInstance(type.getComponentType(), array.size());
            for (int i = 0; i < array.size(); i++) Array.set(result, i, fromJson(array.get(i), type.getComponentType()));
            return result;
        }
        if (Collection.class.isAssignableFrom(type)) {
            Collection<Object> result = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) result.add(fromJson(item, elementType(declared)));
            return result;
        }
        List<Field> keyed = keyedFields(type);
        if (keyed.isEmpty()) return gson.fromJson(json, declared);
        try {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object result = constructor.newInstance();
            JsonObject object = json.getAsJsonObject();
            for (Field f : keyed) {
                JsonElement item = object.get(keyOf(f));
                if (item == null) continue;
                Object value = fromJson(item, f.getGenericType());
                if (value instanceof Collection && f.get(result) instanceof Collection && Modifier.isFinal(f.getModifiers())) {
                    Collection<Object> target = (Collection<Object>) f.get(result);
                    target.clear();
                    target.addAll((Collection<Object>) value);
                } else if (value != null || !f.getType().isPrimitive()) {
                    f.set(result, value);
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot decode " + type.getName(), e);
        }
    }
}
