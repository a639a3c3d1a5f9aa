/*
 * Reflection helpers that read and write object properties by name, map between primitive and
 * wrapper classes, and parse strings into those types. getValue walks a dotted path through
 * getChild, which prefers a getter and otherwise uses getField's search up the superclass chain.
 * The getter and field accessors print failures and return null or false instead of throwing.
 */
package com.renrimex.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtils {
    /**
     * For "name" it looks up getName() declared on the runtime class itself only, since
     * getDeclaredMethod ignores inherited methods; without one, the field is searched up the
     * hierarchy. Any failure, including an empty name, gives null.
     */
    public static Object getChild(Object obj, String field) {

        try {
            Class clazz = obj.getClass();
            Method method = null;
            try {
                method = clazz.getDeclaredMethod("get" + getUpperFieldName(field));
            } catch (NoSuchMethodException ignored) {
                // no getter, fall back to the field
            }
            if (method != null) {
                method.setAccessible(true);
                return method.invoke(obj);
            } else {
                Field f = getField(clazz, field);
                if (f != null) {
                    f.setAccessible(true);
                    return f.get(obj);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the boxed zero or false of the matching type for both primitive and wrapper classes;
     * any other class, such as String, gives null.
     */
    public static Object getDefaultBaseTypeValue(Class clazz) {
        if (clazz == char.class || clazz == Character.class) {
            return (char) 0;
        } else if (clazz == byte.class || clazz == Byte.class) {
            return (byte) 0;
        } else if (clazz == short.class || clazz == Short.class) {
            return (short) 0;
        } else if (clazz == int.class || clazz == Integer.class) {
            return 0;
        } else if (clazz == long.class || clazz == Long.class) {
            return (long) 0;
        } else if (clazz == float.class || clazz == Float.class) {
            return (float) 0;
        } else if (clazz == double.class || clazz == Double.class) {
            return (double) 0;
        } else if (clazz == boolean.class || clazz == Boolean.class) {
            return false;
        }
        return null;
    }

    public static Field getField(Class clazz, String name) {

        // A class's own fields are checked before its superclass, so a field redeclared in a
        // subclass hides the parent's field of the same name; interfaces are not searched.
        for (Field f : clazz.getDeclaredFields()) {
            if (f.getName().equals(name)) {
                return f;
            }
        }

        if (clazz.getSuperclass() != null) {
            return getField(clazz.getSuperclass(), name);
        }

        return null;
    }

    public static <T> T getFieldValue(Object o, String field) {

        try {

            Field f = getField(o.getClass(), field);
            if (f == null) return null;

            f.setAccessible(true);
            // The cast to T is unchecked, so a type mismatch surfaces as a ClassCastException at
            // the caller's assignment, not inside this try block.
            return (T) f.get(o);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * baseClasses and wrapperClasses are matched by index, so both must keep the same order.
     */
    private static final Class baseClasses[] = new Class[]{
            char.class,
            byte.class,
            short.class,
            int.class,
            long.class,
            float.class,
            double.class,
            boolean.class,
    };
    private static final Class wrapperClasses[] = new Class[]{
            Character.class,
            Byte.class,
            Short.class,
            Integer.class,
            Long.class,
            Float.class,
            Double.class,
            Boolean.class,
    };

    /**
     * Maps a primitive to its wrapper, or back, by shared index; e.g. long.class sits at index 4
     * and gives Long.class. Any other class gives null.
     */
    public static Class getSameBaseType(Class clazz) {
        int idx = indexOf(baseClasses, clazz);
        if (idx != -1) {
            return wrapperClasses[idx];
        } else {
            idx = indexOf(wrapperClasses, clazz);
            if (idx != -1) {
                return baseClasses[idx];
            }
        }
        return null;
    }

    public static Object getValue(Object obj, String key) {

        Object temp = obj;
        // Each dot-separated segment is one getChild step, e.g. "user.address.city"; the loop
        // stops at the first null, so a missing link returns null.
        for (String s : key.split("\\.")) {
            temp = getChild(temp, s);
            if (temp == null) break;
        }
        return temp;
    }

    public static boolean isBaseType(Class clazz) {
        return indexOf(baseClasses, clazz) != -1 || indexOf(wrapperClasses, clazz) != -1;
    }

    /**
     * True when the classes are equal or superClass is reached through any superclass or
     * implemented interface, e.g. ArrayList against List; null on either side ends the recursion
     * with false.
     */
    public static boolean isSubClass(Class clazz, Class superClass) {
        if (clazz == null || superClass == null) return false;
        if (clazz.equals(superClass)) {
            return true;
        }
        if (isSubClass(clazz.getSuperclass(), superClass)) {
            return true;
        }

        for (Class c : clazz.getInterfaces()) {
            if (isSubClass(c, superClass)) {
                return true;
            }
        }

        return false;
    }

    /**
     * char is read as a numeric code, so "65" gives (char) 65, not the first character; number
     * format errors are not caught here, and parseBoolean gives false for anything but "true" in
     * any letter case.
     */
    public static Object parseBaseTypeValue(Class clazz, String value) {
        if (clazz == char.class || clazz == Character.class) {
            return (char) Integer.parseInt(value);
        } else if (clazz == byte.class || clazz == Byte.class) {
            return Byte.parseByte(value);
        } else if (clazz == short.class || clazz == Short.class) {
            return Short.parseShort(value);
        } else if (clazz == int.class || clazz == Integer.class) {
            return Integer.parseInt(value);
        } else if (clazz == long.class || clazz == Long.class) {
            return Long.parseLong(value);
        } else if (clazz == float.class || clazz == Float.class) {
            return Float.parseFloat(value);
        } else if (clazz == double.class || clazz == Double.class) {
            return Double.parseDouble(value);
        } else if (clazz == boolean.class || clazz == Boolean.class) {
            return Boolean.parseBoolean(value);
        }
        return null;
    }

    /**
     * Returns false when no field matches or the set call throws, e.g. when value does not fit the
     * field's type; it returns true otherwise.
     */
    public static boolean setFieldValue(Object o, String field, Object value) {

        try {

            Field f = getField(o.getClass(), field);
            if (f == null) return false;

            f.setAccessible(true);
            f.set(o, value);

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Changes only the first character, so "UserName" becomes "userName"; an empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String getLowerFieldName(String field) {

        char buff[] = new char[1];
        buff[0] = field.charAt(0);
        String tmp = new String(buff);
        tmp = tmp.toLowerCase();
        field = tmp + field.substring(1);

        return field;
    }

    public static String getUpperFieldName(String field) {

        char buff[] = new char[1];
        buff[0] = field.charAt(0);
        String tmp = new String(buff);
        tmp = tmp.toUpperCase();
        field = tmp + field.substring(1);

        return field;
    }

    /**
     * Identity comparison matches equals here, since Class does not override it; -1 means the
     * class is absent.
     */
    private static int indexOf(Class[] classes, Class clazz) {
        int idx = 0;
        for (Class c : classes) {
            if (c == clazz) {
                return idx;
            }
            idx++;
        }
        return -1;
    }

    /**
     * Builds a ParameterizedType from a raw class and its type arguments.
     *
     * @param raw  the raw class
     * @param args the actual type arguments
     * @return the parameterized type
     */
    public static ParameterizedType parameterizedType(final Class raw, final Type... args) {
        // The args array is returned as given rather than copied, so later changes to it show
        // through, and the owner type is always null.
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }
}
