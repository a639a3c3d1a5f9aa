/*
 * Wraps one skin-analysis reply as nested mutable beans: a msg/code pair at the top and a DataBean
 * holding a face rectangle, a request id, a timing value, a warning list and a ResultBean.
 * ResultBean carries seventeen per-feature beans that each hold a value string and a confidence
 * string, plus a SkinTypeBean that holds a skin_type string and a list of DetailsBean entries of
 * the same value/confidence shape. Every leaf is a String, so numbers arrive unparsed and callers
 * must convert them. Nothing here checks, derives or orders anything, and unset references stay
 * null.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

import java.util.List;

/**
 * Extends CanCopyModel as FaceResultNewModel does; the nested static classes below extend nothing.
 */
public class SkinAnalysisModel extends CanCopyModel{

    /**
     * msg and code are both Strings, so a status check compares text. Putting the literal first,
     * as in "0".equals(getCode()), gives false when code is unset, while getCode().equals("0")
     * throws a NullPointerException.
     */
    private String msg;
    private String code;
    /**
     * getData() returns null until setData is called, and every nested getter below has the same
     * rule. Reading getData().getResult().getAcne() therefore needs each link in the chain to be
     * non-null.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private FaceRectangleBean face_rectangle;
        private String request_id;
        private ResultBean result;
        /**
         * Held as text, so arithmetic needs a parse such as Long.parseLong first, and that call
         * fails when the value is null or not a number.
         */
        private String time_used;
        /**
         * The wildcard lets setWarning accept a list of any element type, but elements read back
         * only as Object, and only null can be added through this type.
         */
        private List<?> warning;

        public FaceRectangleBean getFace_rectangle() {
            return face_rectangle;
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

        /**
         * Returns the same list object that was passed to setWarning, not a copy, so the bean and
         * the caller share it.
         */
        public List<?> getWarning() {
            return warning;
        }

        public void setFace_rectangle(FaceRectangleBean face_rectangle) {
            this.face_rectangle = face_rectangle;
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

        public void setWarning(List<?> warning) {
            this.warning = warning;
        }

        /**
         * All four coordinates are Strings, so they must be parsed before any math. With left "10"
         * and width "100", Integer.parseInt(left) + Integer.parseInt(width) gives 110, whereas
         * left + width joins the text into "10100".
         */
        public static class FaceRectangleBean {

            private String height;
            private String left;
            private String top;
            private String width;


            public String getHeight() {
                return height;
            }

            public String getLeft() {
                return left;
            }

            public String getTop() {
                return top;
            }

            public String getWidth() {
                return width;
            }


            public void setHeight(String height) {
                this.height = height;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public void setWidth(String width) {
                this.width = width;
            }
        }

        /**
         * Holds eighteen fields, each of its own nested type. Seventeen of those classes share the
         * same two String fields, yet a bean made for one feature cannot be passed to another
         * feature's setter.
         */
        public static class ResultBean {

            private AcneBean acne;
            private BlackheadBean blackhead;
            private CrowsFeetBean crows_feet;
            private DarkCircleBean dark_circle;
            private EyeFinelinesBean eye_finelines;
            private EyePouchBean eye_pouch;
            private ForeheadWrinkleBean forehead_wrinkle;
            private GlabellaWrinkleBean glabella_wrinkle;
            private LeftEyelidsBean left_eyelids;
            private MoleBean mole;
            private NasolabialFoldBean nasolabial_fold;
            private PoresForeheadBean pores_forehead;
            private PoresJawBean pores_jaw;
            private PoresLeftCheekBean pores_left_cheek;
            private PoresRightCheekBean pores_right_cheek;
            private RightEyelidsBean right_eyelids;
            private SkinSpotBean skin_spot;
            /**
             * The one field with a different shape: it holds a list of entries rather than a
             * single value/confidence pair.
             */
            private SkinTypeBean skin_type;

            public AcneBean getAcne() {
                return acne;
            }

            public BlackheadBean getBlackhead() {
                return blackhead;
            }

            public CrowsFeetBean getCrows_feet() {
                return crows_feet;
            }

            public DarkCircleBean getDark_circle() {
                return dark_circle;
            }

            public EyeFinelinesBean getEye_finelines() {
                return eye_finelines;
            }

            public EyePouchBean getEye_pouch() {
                return eye_pouch;
            }

            public ForeheadWrinkleBean getForehead_wrinkle() {
                return forehead_wrinkle;
            }

            public GlabellaWrinkleBean getGlabella_wrinkle() {
                return glabella_wrinkle;
            }

            public LeftEyelidsBean getLeft_eyelids() {
                return left_eyelids;
            }

            public MoleBean getMole() {
                return mole;
            }

            public NasolabialFoldBean getNasolabial_fold() {
                return nasolabial_fold;
            }

            public PoresForeheadBean getPores_forehead() {
                return pores_forehead;
            }

            public PoresJawBean getPores_jaw() {
                return pores_jaw;
            }

            public PoresLeftCheekBean getPores_left_cheek() {
                return pores_left_cheek;
            }

            public PoresRightCheekBean getPores_right_cheek() {
                return pores_right_cheek;
            }

            public RightEyelidsBean getRight_eyelids() {
                return right_eyelids;
            }

            public SkinSpotBean getSkin_spot() {
                return skin_spot;
            }

            public SkinTypeBean getSkin_type() {
                return skin_type;
            }

            public void setAcne(AcneBean acne) {
                this.acne = acne;
            }

            public void setBlackhead(BlackheadBean blackhead) {
                this.blackhead = blackhead;
            }

            public void setCrows_feet(CrowsFeetBean crows_feet) {
                this.crows_feet = crows_feet;
            }

            public void setDark_circle(DarkCircleBean dark_circle) {
                this.dark_circle = dark_circle;
            }

            public void setEye_finelines(EyeFinelinesBean eye_finelines) {
                this.eye_finelines = eye_finelines;
            }

            public void setEye_pouch(EyePouchBean eye_pouch) {
                this.eye_pouch = eye_pouch;
            }

            public void setForehead_wrinkle(ForeheadWrinkleBean forehead_wrinkle) {
                this.forehead_wrinkle = forehead_wrinkle;
            }

            public void setGlabella_wrinkle(GlabellaWrinkleBean glabella_wrinkle) {
                this.glabella_wrinkle = glabella_wrinkle;
            }

            public void setLeft_eyelids(LeftEyelidsBean left_eyelids) {
                this.left_eyelids = left_eyelids;
            }

            public void setMole(MoleBean mole) {
                this.mole = mole;
            }

            public void setNasolabial_fold(NasolabialFoldBean nasolabial_fold) {
                this.nasolabial_fold = nasolabial_fold;
            }

            public void setPores_forehead(PoresForeheadBean pores_forehead) {
                this.pores_forehead = pores_forehead;
            }

            public void setPores_jaw(PoresJawBean pores_jaw) {
                this.pores_jaw = pores_jaw;
            }

            public void setPores_left_cheek(PoresLeftCheekBean pores_left_cheek) {
                this.pores_left_cheek = pores_left_cheek;
            }

            public void setPores_right_cheek(PoresRightCheekBean pores_right_cheek) {
                this.pores_right_cheek = pores_right_cheek;
            }

            public void setRight_eyelids(RightEyelidsBean right_eyelids) {
                this.right_eyelids = right_eyelids;
            }

            public void setSkin_spot(SkinSpotBean skin_spot) {
                this.skin_spot = skin_spot;
            }

            public void setSkin_type(SkinTypeBean skin_type) {
                this.skin_type = skin_type;
            }

            /**
             * value and confidence are kept as text. compareTo orders them by characters, not
             * numbers: "10".compareTo("9") is negative, so parse them before comparing.
             */
            public static class AcneBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * Has the same two-String shape as AcneBean but is a separate class, so shared
             * handling has to go through each class's own getValue and getConfidence.
             */
            public static class BlackheadBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * Both fields default to null, so a bean that was created but never filled returns
             * null from both getters, not an empty string.
             */
            public static class CrowsFeetBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * Double.parseDouble(getConfidence()) throws a NullPointerException when confidence
             * was never set and a NumberFormatException on non-numeric text, so check the value
             * before parsing.
             */
            public static class DarkCircleBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * The setters store whatever String they receive, including null or an empty string,
             * with no trimming or checking.
             */
            public static class EyeFinelinesBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * value and confidence are set independently, so a bean can hold one of them while the
             * other is still null.
             */
            public static class EyePouchBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * Comparing value with == tests object identity, not text, so use equals with the
             * literal first, for example "1".equals(getValue()).
             */
            public static class ForeheadWrinkleBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * Reached through ResultBean.getGlabella_wrinkle(), which returns null until
             * setGlabella_wrinkle is called.
             */
            public static class GlabellaWrinkleBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * The left and right eyelids use two separate classes, LeftEyelidsBean and
             * RightEyelidsBean, so one side's bean cannot be stored in the other side's field.
             */
            public static class LeftEyelidsBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * Like the other pair beans, it stores no numbers; any threshold test on confidence
             * has to parse it first, for example Double.parseDouble("0.75") > 0.5 is true.
             */
            public static class MoleBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * A setter replaces only its own field; setting value again does not clear or update
             * confidence.
             */
            public static class NasolabialFoldBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * The four pore beans (forehead, jaw, left cheek, right cheek) are separate classes.
             * Averaging them means parsing each confidence first: "0.8" and "0.6" parse to 0.8 and
             * 0.6, which average to 0.7.
             */
            public static class PoresForeheadBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * Stored in ResultBean.pores_jaw; it is independent of the other three pore beans, and
             * any of them may be null while the others are set.
             */
            public static class PoresJawBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * The left and right cheek pores have distinct classes, just as the eyelids do, so the
             * two sides cannot be swapped by type.
             */
            public static class PoresLeftCheekBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * Reached through getPores_right_cheek(), which is null until its setter runs.
             */
            public static class PoresRightCheekBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * The right-side counterpart of LeftEyelidsBean, with identical fields but a different
             * type.
             */
            public static class RightEyelidsBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * The last of the seventeen value/confidence beans; its getters return exactly the
             * Strings passed in.
             */
            public static class SkinSpotBean {

                private String value;
                private String confidence;

                public String getValue() {
                    return value;
                }

                public String getConfidence() {
                    return confidence;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setConfidence(String confidence) {
                    this.confidence = confidence;
                }
            }

            /**
             * Its label field shares the name skin_type with the ResultBean field that holds it,
             * so the full path reads getSkin_type().getSkin_type().
             */
            public static class SkinTypeBean {

                private String skin_type;
                /**
                 * details is null until set and may also be empty, so check it before iterating;
                 * each element is a DetailsBean.
                 */
                private List<DetailsBean> details;

                public String getSkin_type() {
                    return skin_type;
                }

                /**
                 * Returns the stored list itself, not a copy, so the caller and the bean share it.
                 */
                public List<DetailsBean> getDetails() {
                    return details;
                }

                public void setSkin_type(String skin_type) {
                    this.skin_type = skin_type;
                }

                /**
                 * Stores the caller's list reference unchanged, with no null or content check.
                 */
                public void setDetails(List<DetailsBean> details) {
                    this.details = details;
                }

                /**
                 * Repeats the value/confidence pair for each list entry. Picking the entry with
                 * the highest confidence means parsing each one: entries with "0.2" and "0.7" give
                 * the second.
                 */
                public static class DetailsBean {

                    private String value;
                    private String confidence;

                    public String getValue() {
                        return value;
                    }

                    public String getConfidence() {
                        return confidence;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public void setConfidence(String confidence) {
                        this.confidence = confidence;
                    }
                }
            }
        }
    }
}
