/*
 * Mirrors the face-detection answer: result holds face_list, with one FaceListBean per face found.
 * Readers must check result and face_list for null before reading any face.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

import java.util.List;

/**
 * The face-detection service's answer. result is null when the picture holds no face.
 */
public class BaiduPicInfoModel extends CanCopyModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends CanCopyModel {

        private List<FaceListBean> face_list;

        public List<FaceListBean> getFace_list() {
            return face_list;
        }
    }

    /**
     * One face: age in years, beauty 0-100, gender ("male" or "female") and face shape.
     */
    public static class FaceListBean extends CanCopyModel {

        /**
         * age and beauty read 0 if the answer leaves them out.
         */
        private int age;
        private int beauty;
        /**
         * gender and face_shape arrive as nested objects rather than plain strings; their value is
         * read through TypeBean.getType.
         */
        private TypeBean gender;
        private TypeBean face_shape;

        public int getAge() {
            return age;
        }

        public int getBeauty() {
            return beauty;
        }

        public TypeBean getGender() {
            return gender;
        }

        public TypeBean getFace_shape() {
            return face_shape;
        }
    }

    public static class TypeBean extends CanCopyModel {

        private String type;

        public String getType() {
            return type;
        }
    }
}
