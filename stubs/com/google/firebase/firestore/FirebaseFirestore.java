// Stands in for com.google.firebase.firestore.FirebaseFirestore: an in-memory document database for the process.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StubProcess;
import com.google.firebase.Timestamp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    /** document path ("col/doc/sub/doc") -> fields; sorted, so a collection lists by document id */
    static final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    static final List<Runnable> watchers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static FirebaseFirestore getInstance() {
        // Documents live only in memory and are reset from the seed once per new process here,
        // while Firestore keeps them on its server and in a local cache.
        Map<String, Object> seed = StubProcess.newProcess(FirebaseFirestore.class);
        if (seed != null) {
            docs.clear();
            watchers.clear();
            Map<String, Map<String, Object>> seeded = (Map<String, Map<String, Object>>) seed.get("documents");
            if (seeded != null) {
                for (Map.Entry<String, Map<String, Object>> e : seeded.entrySet()) docs.put(e.getKey(), (Map<String, Object>) store(e.getValue()));
            }
        }
        return instance;
    }

    /**
     * The settings are ignored here, whereas Firestore applies them and throws
     * IllegalStateException if they are set after the instance has been used.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    /** Runs op later on the main looper, then lets every snapshot listener see the change, then completes the task. */
    static <T> Task<T> later(Callable<T> op) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            T result = null;
            Exception error = null;
            try {
                result = op.call();
            } catch (Exception e) {
                error = e;
            }
            for (Runnable w : new ArrayList<>(watchers)) w.run();
            if (error != null) source.setException(error); else source.setResult(result);
        });
        return source.getTask();
    }

    static ListenerRegistration watch(Runnable check) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (watchers.contains(check)) check.run();
        });
        watchers.add(check);
        return () -> watchers.remove(check);
    }

    /** A stored copy of a value: Date -> Timestamp, whole numbers -> Long, objects -> maps of their properties. */
    @SuppressWarnings("unchecked")
    static Object store(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long || v instanceof Double
                || v instanceof Timestamp || v instanceof FieldValue) return v;
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof Object[]) v = Arrays.asList((Object[]) v);
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<Object>) v) list.add(store(o));
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        if (v instanceof Map) {
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) v).entrySet()) map.put(String.valueOf(e.getKey()), store(e.getValue()));
            return map;
        }
        // Every public getter and field is mapped, and annotations such as @Exclude and
        // @PropertyName, which Firestore's class mapper honors, are ignored.
        try {
            for (Method m : v.getClass().getMethods()) {
                String n = m.getName();
                int p = n.startsWith("get") ? 3 : n.startsWith("is") && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class) ? 2 : 0;
                if (p > 0 && n.length() > p && m.getParameterCount() == 0 && !Modifier.isStatic(m.getModifiers()) && m.getDeclaringClass() != Object.class) {
                    map.put(property(n.substring(p)), store(m.invoke(v)));
                }
            }
            for (Field f : v.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) map.put(f.getName(), store(f.get(v)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return map;
    }

    /** "UserId" -> "userId", "IPv4" -> "ipv4", as Firestore names bean properties. */
    private static String property(String name) {
        char[] c = name.toCharArray();
        for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
        return new String(c);
    }

    /** A stored value as the given type: maps become model objects through setters or fields. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object read(Object v, Type type) {
        Class<?> c = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        if (v == null) return null;
        if (v instanceof List && c.isAssignableFrom(ArrayList.class)) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) v) list.add(read(o, args != null ? args[0] : Object.class));
            return list;
        }
        if (v instanceof Map && c.isAssignableFrom(HashMap.class)) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) map.put(e.getKey(), read(e.getValue(), args != null ? args[1] : Object.class));
            return map;
        }
        if (c.isInstance(v) || c == boolean.class) return v;
        if (c == Date.class) return ((Timestamp) v).toDate();
        if (c.isEnum()) return Enum.valueOf((Class) c, (String) v);
        if (v instanceof Number) {
            Number n = (Number) v;
            // Numbers are narrowed with no range check here, so a stored 3000000000 read as an int
            // becomes -1294967296, whereas Firestore throws for a value outside the int range.
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == long.class || c == Long.class) return n.longValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
        }
        if (!(v instanceof Map)) throw new RuntimeException("Could not deserialize " + v + " to " + c.getName());
        try {
            java.lang.reflect.Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object o = ctor.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                if (!set(o, e.getKey(), e.getValue())) {
                    // When no setter matches, this falls back to any declared field of the class
                    // or its superclasses, private ones included, whereas Firestore's class mapper
                    // writes only through public setters and public fields.
                    for (Class<?> k = c; k != null; k = k.getSuperclass()) {
                        try {
                            Field f = k.getDeclaredField(e.getKey());
                            Object value = read(e.getValue(), f.getGenericType());
                            f.setAccessible(true);
                            if (value != null || !f.getType().isPrimitive()) f.set(o, value);
                            break;
                        } catch (NoSuchFieldException ignored) {
                        }
                    }
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean set(Object o, String key, Object v) throws ReflectiveOperationException {
        for (Method m : o.getClass().getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterCount() == 1 && property(m.getName().substring(3)).equals(key)) {
                Object value = read(v, m.getGenericParameterTypes()[0]);
                if (value != null || !m.getParameterTypes()[0].isPrimitive()) m.invoke(o, value);
                return true;
            }
        }
        return false;
    }
}
