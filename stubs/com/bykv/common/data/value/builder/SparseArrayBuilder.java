// Stand-in for SparseArrayBuilder of the ad SDK's bykv data library, which no registry here serves.
package com.bykv.common.data.value.builder;

import android.util.SparseArray;

/** Collects values under int keys into a SparseArray. */
public class SparseArrayBuilder {
    private final SparseArray<Object> values = new SparseArray<>();

    private SparseArrayBuilder() {
    }

    public static SparseArrayBuilder create() {
        return new SparseArrayBuilder();
    }

    public SparseArrayBuilder putString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public SparseArrayBuilder putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public SparseArrayBuilder putClass(int key, Class<?> value) {
        values.put(key, value);
        return this;
    }

    public Values build() {
        return new Values(values.clone());
    }

    /** The values built, fixed at build time. */
    public static final class Values {
        private final SparseArray<Object> sparseArray;

        private Values(SparseArray<Object> sparseArray) {
            this.sparseArray = sparseArray;
        }

        public SparseArray<Object> sparseArray() {
            return sparseArray;
        }
    }
}
