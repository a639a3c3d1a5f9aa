/*
 * Binds a target object's fields to views from a layout by reflection: the class-level ViewMapping
 * names the layout to inflate, a field's ViewMapping names a view id to find in it, and a field's
 * EventMapping wires that view's gestures to a method of the target taking a String. mapping
 * inflates, then initViews walks the declared fields, assigning each view before eventMapping
 * reads that field. attachGesture turns raw touches into the codes 0, 1 and 2 that eventMapping
 * compares.
 */
package com.renrimex.ui;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.utils.ClassUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class UIMapping {
    /**
     * Acts only on View-typed fields with EventMapping and reads the field's current value, so it
     * must follow the assignment in initViews. The handler must be declared on the target's own
     * class with one String parameter; if none is found, nothing is attached.
     */
    private static void eventMapping(Field field, final Object target) {
        if (!ClassUtils.isSubClass(field.getType(), View.class))
            return;
        final EventMapping em = field.getAnnotation(EventMapping.class);
        if (em == null)
            return;
        final View v;
        Method me = null;
        try {
            field.setAccessible(true);
            // A null field makes setClickable throw; the catch logs it and returns.
            v = (View) field.get(target);
            v.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            me = target.getClass().getDeclaredMethod(em.target(), String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (v == null || me == null)
            return;
        me.setAccessible(true);
        final Method m = me;
        attachGesture(v, new Action1<Integer>() {
            @Override
            public void run(Integer eventType) {
                // Only the configured gesture calls the handler: eventType 1 calls it on a double
                // tap, passing em.arg().
                if (em.eventType() == eventType) {
                    try {
                        m.invoke(target, em.arg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reports the view's taps to callback: 0 single tap, 1 double tap, 2 long press. It takes
     * over the view's touch listener and makes the view clickable.
     */
    public static void attachGesture(View v, final Action1<Integer> callback) {
        // Clickable makes the view's own onTouchEvent consume ACTION_DOWN when the detector
        // returns false, so the rest of the gesture still reaches this listener.
        v.setClickable(true);
        final GestureDetector gesture = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 1: double tap
                callback.run(1);
                return super.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // 2: long press
                callback.run(2);
                super.onLongPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 0: single tap
                callback.run(0);
                return super.onSingleTapUp(e);
            }
        });
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesture.onTouchEvent(event);
            }
        });
    }

    private static void initViews(Object target, View view) {
        // A field that cannot be set is skipped; the others are still bound.
        for (Field f : target.getClass().getDeclaredFields()) {
            try {
                f.setAccessible(true);
                ViewMapping vm = f.getAnnotation(ViewMapping.class);
                if (vm != null) {
                    // A missing id sets the field to null.
                    f.set(target, view.findViewById(vm.value()));
                }
                eventMapping(f, target);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static View mapping(Object target) {
        ViewMapping vm = target.getClass().getAnnotation(ViewMapping.class);
        if (vm == null)
            return null;
        // With no parent, the layout parameters of the XML root are not applied.
        View view = LayoutInflater.from(BaseApplication.getApp()).inflate(vm.value(), null);
        initViews(target, view);
        return view;
    }

    public static View mapping(Object target, ViewGroup viewGroup, boolean attachToRoot) {
        ViewMapping vm = target.getClass().getAnnotation(ViewMapping.class);
        if (vm == null)
            return null;
        // With attachToRoot true, inflate returns viewGroup itself, so ids are searched in the
        // whole parent and the parent is returned.
        View view = LayoutInflater.from(BaseApplication.getApp()).inflate(vm.value(), viewGroup, attachToRoot);
        initViews(target, view);
        return view;
    }
}
