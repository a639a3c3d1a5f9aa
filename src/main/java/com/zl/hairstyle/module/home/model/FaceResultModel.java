/*
 * A nested tree of holders for a face analysis reply, shaped for Gson, which binds JSON keys to
 * field names. The root holds a code and message string, a DataBean with request details and the
 * analysis result, and a HeadposeBean. The result splits into one bean per facial feature, and
 * some of those hold further nested beans. Every leaf value is a String, including angles, lengths
 * and ratios, so callers parse numbers themselves, and any key missing from the JSON leaves its
 * field null.
 */
package com.zl.hairstyle.module.home.model;

import com.google.gson.annotations.SerializedName;

public class FaceResultModel {

    /**
     * Kept as a String, so a status must be compared with equals rather than numerically; the
     * class fixes no set of values.
     */
    private String code;
    /**
     * Null when the reply has no data key, so callers must check it before reaching getResult and
     * the feature beans.
     */
    private DataBean data;
    /**
     * Sits at the root next to data rather than inside it, so it is read through getHeadpose on
     * this object.
     */
    private HeadposeBean headpose;
    /**
     * Message text returned as received; nothing here fills it in when code signals failure.
     */
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public HeadposeBean getHeadpose() {
        return headpose;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Setters only assign fields. Gson writes the fields directly and does not call them, so any
     * logic added here would not run while parsing.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setHeadpose(HeadposeBean headpose) {
        this.headpose = headpose;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Payload under the data key. It is static so Gson can create it without an outer
     * FaceResultModel instance, and it holds identifiers and timing as strings beside the geometry
     * and result beans.
     */
    public static class DataBean {

        /**
         * denselandmark and face_rectangle use the empty beans below, so their getters return
         * objects with nothing to read.
         */
        private DenselandmarkBean denselandmark;
        /**
         * Field names use the reply's snake_case keys directly; renaming face_rectangle to
         * faceRectangle, for example, would stop Gson filling it unless a SerializedName
         * annotation keeps the old key.
         */
        private FaceRectangleBean face_rectangle;
        private String image_id;
        private String image_reset;
        private String request_id;
        private ResultBean result;
        /**
         * time_used is a String too, so adding or comparing durations needs parsing first.
         */
        private String time_used;

        public DenselandmarkBean getDenselandmark() {
            return denselandmark;
        }

        /**
         * Accessor names mirror the snake_case fields, as in getFace_rectangle, so searching for a
         * key finds both the field and its accessors.
         */
        public FaceRectangleBean getFace_rectangle() {
            return face_rectangle;
        }

        public String getImage_id() {
            return image_id;
        }

        public String getImage_reset() {
            return image_reset;
        }

        public String getRequest_id() {
            return request_id;
        }

        public ResultBean getResult() {
            return result;
        }

        public String getTime_used() {
            return time_used;
        }

        public void setDenselandmark(DenselandmarkBean denselandmark) {
            this.denselandmark = denselandmark;
        }

        public void setFace_rectangle(FaceRectangleBean face_rectangle) {
            this.face_rectangle = face_rectangle;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        public void setImage_reset(String image_reset) {
            this.image_reset = image_reset;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setTime_used(String time_used) {
            this.time_used = time_used;
        }

        /**
         * Has no fields, so when denselandmark holds an object Gson builds an empty instance and
         * drops its content; reading that content needs fields added here.
         */
        public static class DenselandmarkBean {
        }

        /**
         * Also empty: face_rectangle parses to a bare instance whose only use is showing that the
         * key was present, since a missing key leaves the field null.
         */
        public static class FaceRectangleBean {
        }

        /**
         * Analysis result with one bean each for eyebrow, eyes, face, five_eyes, jaw, mouth, nose
         * and three_parts.
         */
        public static class ResultBean {

            private EyebrowBean eyebrow;
            private EyesBean eyes;
            private FaceBean face;
            private FiveEyesBean five_eyes;
            /**
             * golden_triangle is a plain String, not a bean. As with every String field here, Gson
             * accepts a JSON string or number (a number 1.5 arrives as "1.5"), but an object under
             * the key makes parsing throw.
             */
            private String golden_triangle;
            private JawBean jaw;
            private MouthBean mouth;
            private NoseBean nose;
            private ThreePartsBean three_parts;

            /**
             * Each getter returns the bean as parsed, which is null when the reply lacks that
             * feature; none creates a default.
             */
            public EyebrowBean getEyebrow() {
                return eyebrow;
            }

            public EyesBean getEyes() {
                return eyes;
            }

            public FaceBean getFace() {
                return face;
            }

            public FiveEyesBean getFive_eyes() {
                return five_eyes;
            }

            public String getGolden_triangle() {
                return golden_triangle;
            }

            public JawBean getJaw() {
                return jaw;
            }

            public MouthBean getMouth() {
                return mouth;
            }

            public NoseBean getNose() {
                return nose;
            }

            public ThreePartsBean getThree_parts() {
                return three_parts;
            }

            /**
             * Setters replace a whole feature bean at once, and nothing links the beans, so
             * replacing one leaves the others as they were.
             */
            public void setEyebrow(EyebrowBean eyebrow) {
                this.eyebrow = eyebrow;
            }

            public void setEyes(EyesBean eyes) {
                this.eyes = eyes;
            }

            public void setFace(FaceBean face) {
                this.face = face;
            }

            public void setFive_eyes(FiveEyesBean five_eyes) {
                this.five_eyes = five_eyes;
            }

            public void setGolden_triangle(String golden_triangle) {
                this.golden_triangle = golden_triangle;
            }

            public void setJaw(JawBean jaw) {
                this.jaw = jaw;
            }

            public void setMouth(MouthBean mouth) {
                this.mouth = mouth;
            }

            public void setNose(NoseBean nose) {
                this.nose = nose;
            }

            public void setThree_parts(ThreePartsBean three_parts) {
                this.three_parts = three_parts;
            }

            /**
             * Reads the five brow_ values (camber angle, height, thickness, uptrend angle, width)
             * and eyebrow_type from the eyebrow object, all as strings.
             */
            public static class EyebrowBean {

                private String brow_camber_angle;
                private String brow_height;
                private String brow_thick;
                private String brow_uptrend_angle;
                private String brow_width;
                /**
                 * eyebrow_type is a String, so the range of type values is whatever the reply
                 * sends; no enum here limits it.
                 */
                private String eyebrow_type;

                public String getBrow_camber_angle() {
                    return brow_camber_angle;
                }

                public String getBrow_height() {
                    return brow_height;
                }

                public String getBrow_thick() {
                    return brow_thick;
                }

                public String getBrow_uptrend_angle() {
                    return brow_uptrend_angle;
                }

                public String getBrow_width() {
                    return brow_width;
                }

                public String getEyebrow_type() {
                    return eyebrow_type;
                }

                public void setBrow_camber_angle(String brow_camber_angle) {
                    this.brow_camber_angle = brow_camber_angle;
                }

                public void setBrow_height(String brow_height) {
                    this.brow_height = brow_height;
                }

                public void setBrow_thick(String brow_thick) {
                    this.brow_thick = brow_thick;
                }

                public void setBrow_uptrend_angle(String brow_uptrend_angle) {
                    this.brow_uptrend_angle = brow_uptrend_angle;
                }

                public void setBrow_width(String brow_width) {
                    this.brow_width = brow_width;
                }

                public void setEyebrow_type(String eyebrow_type) {
                    this.eyebrow_type = eyebrow_type;
                }
            }

            /**
             * Four strings from the eyes object. angulus_oculi_medialis uses that exact spelling
             * as both field name and JSON key.
             */
            public static class EyesBean {

                private String angulus_oculi_medialis;
                private String eye_height;
                private String eye_width;
                /**
                 * eyes_type, like the other _type fields, is free text to this class and is
                 * compared by callers as a string.
                 */
                private String eyes_type;

                public String getAngulus_oculi_medialis() {
                    return angulus_oculi_medialis;
                }

                public String getEye_height() {
                    return eye_height;
                }

                public String getEye_width() {
                    return eye_width;
                }

                public String getEyes_type() {
                    return eyes_type;
                }

                public void setAngulus_oculi_medialis(String angulus_oculi_medialis) {
                    this.angulus_oculi_medialis = angulus_oculi_medialis;
                }

                public void setEye_height(String eye_height) {
                    this.eye_height = eye_height;
                }

                public void setEye_width(String eye_width) {
                    this.eye_width = eye_width;
                }

                public void setEyes_type(String eyes_type) {
                    this.eyes_type = eyes_type;
                }
            }

            /**
             * Face values. This is the only bean here that needs SerializedName, because its keys
             * ABD_ratio and E start with capitals while the fields are named aBD_ratio and e.
             */
            public static class FaceBean {

                /**
                 * Without this annotation Gson would look for the key aBD_ratio and leave the
                 * field null when the reply sends ABD_ratio.
                 */
                @SerializedName("ABD_ratio")
                private String aBD_ratio;
                /**
                 * Same for E: the field e is filled from the key E and exposed through getE and
                 * setE.
                 */
                @SerializedName("E")
                private String e;
                /**
                 * The remaining five keys match their field names, so they need no annotation.
                 */
                private String face_length;
                private String face_type;
                private String mandible_length;
                private String tempus_length;
                private String zygoma_length;

                /**
                 * The accessors keep the names getABD_ratio and setABD_ratio, so accessor, field
                 * and key spell the name in three ways.
                 */
                public String getABD_ratio() {
                    return aBD_ratio;
                }

                public String getE() {
                    return e;
                }

                public String getFace_length() {
                    return face_length;
                }

                public String getFace_type() {
                    return face_type;
                }

                public String getMandible_length() {
                    return mandible_length;
                }

                public String getTempus_length() {
                    return tempus_length;
                }

                public String getZygoma_length() {
                    return zygoma_length;
                }

                public void setABD_ratio(String ABD_ratio) {
                    this.aBD_ratio = ABD_ratio;
                }

                public void setE(String E) {
                    this.e = E;
                }

                public void setFace_length(String face_length) {
                    this.face_length = face_length;
                }

                public void setFace_type(String face_type) {
                    this.face_type = face_type;
                }

                public void setMandible_length(String mandible_length) {
                    this.mandible_length = mandible_length;
                }

                public void setTempus_length(String tempus_length) {
                    this.tempus_length = tempus_length;
                }

                public void setZygoma_length(String zygoma_length) {
                    this.zygoma_length = zygoma_length;
                }
            }

            /**
             * Values from the five_eyes object: eyes_ratio, lefteye and righteye as strings, plus
             * three nested beans, each holding a length, ratio and result triple.
             */
            public static class FiveEyesBean {

                private String eyes_ratio;
                /**
                 * five_eye reads the lefteye_empty_ keys, one_eye reads the righteye_empty_ keys
                 * and three_eye reads the eyein_ keys, so which keys a bean reads is set by its
                 * fields, not by its name.
                 */
                private FiveEyeBean five_eye;
                private String lefteye;
                private OneEyeBean one_eye;
                private String righteye;
                private ThreeEyeBean three_eye;

                /**
                 * getLefteye returns the lefteye string key, not the five_eye bean that holds the
                 * lefteye_empty_ values.
                 */
                public String getEyes_ratio() {
                    return eyes_ratio;
                }

                public FiveEyeBean getFive_eye() {
                    return five_eye;
                }

                public String getLefteye() {
                    return lefteye;
                }

                public OneEyeBean getOne_eye() {
                    return one_eye;
                }

                public String getRighteye() {
                    return righteye;
                }

                public ThreeEyeBean getThree_eye() {
                    return three_eye;
                }

                public void setEyes_ratio(String eyes_ratio) {
                    this.eyes_ratio = eyes_ratio;
                }

                public void setFive_eye(FiveEyeBean five_eye) {
                    this.five_eye = five_eye;
                }

                public void setLefteye(String lefteye) {
                    this.lefteye = lefteye;
                }

                public void setOne_eye(OneEyeBean one_eye) {
                    this.one_eye = one_eye;
                }

                public void setRighteye(String righteye) {
                    this.righteye = righteye;
                }

                public void setThree_eye(ThreeEyeBean three_eye) {
                    this.three_eye = three_eye;
                }

                /**
                 * Reads lefteye_empty_length, lefteye_empty_ratio and lefteye_empty_result from
                 * the five_eye object and returns each string unchanged.
                 */
                public static class FiveEyeBean {

                    private String lefteye_empty_length;
                    private String lefteye_empty_ratio;
                    private String lefteye_empty_result;

                    public String getLefteye_empty_length() {
                        return lefteye_empty_length;
                    }

                    public String getLefteye_empty_ratio() {
                        return lefteye_empty_ratio;
                    }

                    public String getLefteye_empty_result() {
                        return lefteye_empty_result;
                    }

                    public void setLefteye_empty_length(String lefteye_empty_length) {
                        this.lefteye_empty_length = lefteye_empty_length;
                    }

                    public void setLefteye_empty_ratio(String lefteye_empty_ratio) {
                        this.lefteye_empty_ratio = lefteye_empty_ratio;
                    }

                    public void setLefteye_empty_result(String lefteye_empty_result) {
                        this.lefteye_empty_result = lefteye_empty_result;
                    }
                }

                /**
                 * Reads the righteye_empty_ triple from one_eye. Its layout matches FiveEyeBean
                 * with only the prefix changed, so code that treats both sides alike can pair the
                 * getters by suffix.
                 */
                public static class OneEyeBean {

                    private String righteye_empty_length;
                    private String righteye_empty_ratio;
                    private String righteye_empty_result;

                    public String getRighteye_empty_length() {
                        return righteye_empty_length;
                    }

                    public String getRighteye_empty_ratio() {
                        return righteye_empty_ratio;
                    }

                    public String getRighteye_empty_result() {
                        return righteye_empty_result;
                    }

                    public void setRighteye_empty_length(String righteye_empty_length) {
                        this.righteye_empty_length = righteye_empty_length;
                    }

                    public void setRighteye_empty_ratio(String righteye_empty_ratio) {
                        this.righteye_empty_ratio = righteye_empty_ratio;
                    }

                    public void setRighteye_empty_result(String righteye_empty_result) {
                        this.righteye_empty_result = righteye_empty_result;
                    }
                }

                /**
                 * Reads eyein_length, eyein_ratio and eyein_result from three_eye, following the
                 * same length, ratio and result pattern.
                 */
                public static class ThreeEyeBean {

                    private String eyein_length;
                    private String eyein_ratio;
                    private String eyein_result;

                    public String getEyein_length() {
                        return eyein_length;
                    }

                    public String getEyein_ratio() {
                        return eyein_ratio;
                    }

                    public String getEyein_result() {
                        return eyein_result;
                    }

                    public void setEyein_length(String eyein_length) {
                        this.eyein_length = eyein_length;
                    }

                    public void setEyein_ratio(String eyein_ratio) {
                        this.eyein_ratio = eyein_ratio;
                    }

                    public void setEyein_result(String eyein_result) {
                        this.eyein_result = eyein_result;
                    }
                }
            }

            /**
             * Four jaw strings: angle, length, type and width. The angle stays text, and the class
             * gives no unit, so numeric checks need parsing.
             */
            public static class JawBean {

                private String jaw_angle;
                private String jaw_length;
                private String jaw_type;
                private String jaw_width;

                public String getJaw_angle() {
                    return jaw_angle;
                }

                public String getJaw_length() {
                    return jaw_length;
                }

                public String getJaw_type() {
                    return jaw_type;
                }

                public String getJaw_width() {
                    return jaw_width;
                }

                public void setJaw_angle(String jaw_angle) {
                    this.jaw_angle = jaw_angle;
                }

                public void setJaw_length(String jaw_length) {
                    this.jaw_length = jaw_length;
                }

                public void setJaw_type(String jaw_type) {
                    this.jaw_type = jaw_type;
                }

                public void setJaw_width(String jaw_width) {
                    this.jaw_width = jaw_width;
                }
            }

            /**
             * Five strings from the mouth object, including angulus_oris and lip_thickness. Field
             * names equal the keys, so the JSON must use these spellings.
             */
            public static class MouthBean {

                private String angulus_oris;
                private String lip_thickness;
                private String mouth_height;
                private String mouth_type;
                private String mouth_width;

                public String getAngulus_oris() {
                    return angulus_oris;
                }

                public String getLip_thickness() {
                    return lip_thickness;
                }

                public String getMouth_height() {
                    return mouth_height;
                }

                public String getMouth_type() {
                    return mouth_type;
                }

                public String getMouth_width() {
                    return mouth_width;
                }

                public void setAngulus_oris(String angulus_oris) {
                    this.angulus_oris = angulus_oris;
                }

                public void setLip_thickness(String lip_thickness) {
                    this.lip_thickness = lip_thickness;
                }

                public void setMouth_height(String mouth_height) {
                    this.mouth_height = mouth_height;
                }

                public void setMouth_type(String mouth_type) {
                    this.mouth_type = mouth_type;
                }

                public void setMouth_width(String mouth_width) {
                    this.mouth_width = mouth_width;
                }
            }

            /**
             * The smallest feature bean: nose_type and nose_width, both strings, and each null
             * when absent.
             */
            public static class NoseBean {

                private String nose_type;
                private String nose_width;

                public String getNose_type() {
                    return nose_type;
                }

                public String getNose_width() {
                    return nose_width;
                }

                public void setNose_type(String nose_type) {
                    this.nose_type = nose_type;
                }

                public void setNose_width(String nose_width) {
                    this.nose_width = nose_width;
                }
            }

            /**
             * Values from three_parts: parts_ratio as a string and three nested beans. one_part
             * reads faceup_ keys, two_part reads facemid_ keys and three_part reads facedown_
             * keys, each as a length, ratio and result.
             */
            public static class ThreePartsBean {

                private OnePartBean one_part;
                private String parts_ratio;
                private ThreePartBean three_part;
                private TwoPartBean two_part;

                /**
                 * The getters are in alphabetical order (one, parts, three, two) rather than key
                 * order; order has no effect on parsing, which goes by name.
                 */
                public OnePartBean getOne_part() {
                    return one_part;
                }

                public String getParts_ratio() {
                    return parts_ratio;
                }

                public ThreePartBean getThree_part() {
                    return three_part;
                }

                public TwoPartBean getTwo_part() {
                    return two_part;
                }

                public void setOne_part(OnePartBean one_part) {
                    this.one_part = one_part;
                }

                public void setParts_ratio(String parts_ratio) {
                    this.parts_ratio = parts_ratio;
                }

                public void setThree_part(ThreePartBean three_part) {
                    this.three_part = three_part;
                }

                public void setTwo_part(TwoPartBean two_part) {
                    this.two_part = two_part;
                }

                /**
                 * Holds faceup_length, faceup_ratio and faceup_result as strings from the one_part
                 * object.
                 */
                public static class OnePartBean {

                    private String faceup_length;
                    private String faceup_ratio;
                    private String faceup_result;

                    public String getFaceup_length() {
                        return faceup_length;
                    }

                    public String getFaceup_ratio() {
                        return faceup_ratio;
                    }

                    public String getFaceup_result() {
                        return faceup_result;
                    }

                    public void setFaceup_length(String faceup_length) {
                        this.faceup_length = faceup_length;
                    }

                    public void setFaceup_ratio(String faceup_ratio) {
                        this.faceup_ratio = faceup_ratio;
                    }

                    public void setFaceup_result(String faceup_result) {
                        this.faceup_result = faceup_result;
                    }
                }

                /**
                 * Holds the facedown_ triple from three_part. It is declared before TwoPartBean,
                 * though declaration order does not affect parsing.
                 */
                public static class ThreePartBean {

                    private String facedown_length;
                    private String facedown_ratio;
                    private String facedown_result;

                    public String getFacedown_length() {
                        return facedown_length;
                    }

                    public String getFacedown_ratio() {
                        return facedown_ratio;
                    }

                    public String getFacedown_result() {
                        return facedown_result;
                    }

                    public void setFacedown_length(String facedown_length) {
                        this.facedown_length = facedown_length;
                    }

                    public void setFacedown_ratio(String facedown_ratio) {
                        this.facedown_ratio = facedown_ratio;
                    }

                    public void setFacedown_result(String facedown_result) {
                        this.facedown_result = facedown_result;
                    }
                }

                /**
                 * Holds the facemid_ triple from two_part, the third of the beans that share the
                 * length, ratio and result layout.
                 */
                public static class TwoPartBean {

                    private String facemid_length;
                    private String facemid_ratio;
                    private String facemid_result;

                    public String getFacemid_length() {
                        return facemid_length;
                    }

                    public String getFacemid_ratio() {
                        return facemid_ratio;
                    }

                    public String getFacemid_result() {
                        return facemid_result;
                    }

                    public void setFacemid_length(String facemid_length) {
                        this.facemid_length = facemid_length;
                    }

                    public void setFacemid_ratio(String facemid_ratio) {
                        this.facemid_ratio = facemid_ratio;
                    }

                    public void setFacemid_result(String facemid_result) {
                        this.facemid_result = facemid_result;
                    }
                }
            }
        }
    }

    /**
     * Pitch, roll and yaw angles from the root headpose object, held as strings with no unit or
     * range checked here.
     */
    public static class HeadposeBean {

        private String pitch_angle;
        private String roll_angle;
        private String yaw_angle;

        public String getPitch_angle() {
            return pitch_angle;
        }

        public String getRoll_angle() {
            return roll_angle;
        }

        public String getYaw_angle() {
            return yaw_angle;
        }

        /**
         * Stores the text as given: a value such as "12.5" is not parsed or checked, so
         * getPitch_angle returns "12.5" unchanged.
         */
        public void setPitch_angle(String pitch_angle) {
            this.pitch_angle = pitch_angle;
        }

        public void setRoll_angle(String roll_angle) {
            this.roll_angle = roll_angle;
        }

        public void setYaw_angle(String yaw_angle) {
            this.yaw_angle = yaw_angle;
        }
    }
}
