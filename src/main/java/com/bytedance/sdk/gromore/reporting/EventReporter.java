/*
 * Wraps event reports in a keyed SparseArray and passes them to one static callback, reached
 * through a lazily created singleton. setCallback must run before reportEvent, or reports are
 * silently dropped.
 */
package com.bytedance.sdk.gromore.reporting;

import android.util.SparseArray;

import com.bykv.common.data.value.builder.SparseArrayBuilder;

import java.util.function.Function;

public class EventReporter implements Function {

    /**
     * Shared by all callers; while null, reportEvent does nothing.
     */
    private static Function<SparseArray<Object>, Object> callback;
    private static volatile EventReporter instance;

    public static void setCallback(Function<SparseArray<Object>, Object> callback) {
        EventReporter.callback = callback;
    }

    public static EventReporter getInstance() {
        // The second null check inside the lock keeps two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null)
                    instance = new EventReporter();
            }
        }
        return instance;
    }

    public void reportEvent(String sdkName,String event){
        if(callback != null){
            // Puts both strings and two fixed entries under fixed keys; the callback's return
            // value is discarded.
            SparseArrayBuilder sparseArrayBuilder = SparseArrayBuilder.create();
            sparseArrayBuilder.putString(20000, sdkName);
            sparseArrayBuilder.putString(20001, event);
            sparseArrayBuilder.putInt(-99999987,10000);
            sparseArrayBuilder.putClass(-99999985,Void.class);
            callback.apply(sparseArrayBuilder.build().sparseArray());
        }
    }

    private EventReporter() {}

    @Override
    public Object apply(Object obj) {
        // A non-SparseArray argument throws ClassCastException here.
        return handleResult((SparseArray) obj);
    }

    public Object handleResult(SparseArray<Object> sparseArray) {
        return null;
    }
}
