/*
 * Read-only holder filled from the back-end's face-analysis answer; both getters return null when
 * a field is absent.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * A face shape and the analysis text for it.
 */
public class FaceShapeInfoModel extends CanCopyModel {

    private String faceShape;
    private String analysis;

    public String getFaceShape() {
        return faceShape;
    }

    public String getAnalysis() {
        return analysis;
    }
}
