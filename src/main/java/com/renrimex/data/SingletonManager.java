/*
 * Caches one object per Class in a static map. Every call is serialized on the class lock, so two
 * first requests at once still create only one instance.
 */
package com.renrimex.data;

import java.util.HashMap;

/**
 * One instance per class, made with the class's no-argument constructor on first request.
 * A class that cannot be made (abstract, no such constructor) gives null.
 */
public class SingletonManager {
    private static final HashMap<Class<?>, Object> instances = new HashMap<>();

    public static synchronized Object getInstance(Class<?> c) {
        Object instance = instances.get(c);
        if (instance == null) {
            try {
                instance = c.newInstance();
                instances.put(c, instance);
            } catch (Exception e) {
                // Nothing is cached on failure, so each later request tries the constructor again.
                return null;
            }
        }
        return instance;
    }
}
