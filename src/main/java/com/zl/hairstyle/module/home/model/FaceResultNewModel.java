/*
 * Holds one face record as a tree of plain mutable beans: a few top-level scalars plus nested
 * static classes for angle, emotion, eye status, gender, location, quality (with its own nested
 * occlusion bean), expression, face shape and face type. Data only goes in through setters and
 * comes out through getters. No method reads another field, so setters may be called in any order,
 * and nothing is checked or derived. Object fields stay null until set, while primitive fields
 * read as 0 or 0.0.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * Field and accessor names keep their underscores (eye_status, face_token, face_shape), so any
 * tool that maps by field name or bean-property name sees those exact names, and renaming one
 * changes that key. The class extends CanCopyModel, but its own nested classes do not.
 */
public class FaceResultNewModel extends CanCopyModel{

    /**
     * An unset int reads as 0, so a caller cannot tell a real zero age from a value that was never
     * set.
     */
    private int age;
    private AngleDTO angle;
    private EmotionDTO emotion;
    private EyeStatusDTO eye_status;
    /**
     * Stored as int, so it holds whole numbers only, unlike the double probability in EmotionDTO,
     * FaceTypeDTO and FaceShapeDTO.
     */
    private int face_probability;
    private GenderDTO gender;
    private LocationDTO location;
    private QualityDTO quality;
    private ExpressionDTO expression;
    /**
     * The only String at the top level; it stays null until setFace_token is called.
     */
    private String face_token;
    private FaceShapeDTO face_shape;
    private FaceTypeDTO face_type;

    public int getAge() {
        return age;
    }

    /**
     * Each getter here returns the stored reference as is, so it returns null for any nested bean
     * that was never set, and callers chaining calls such as getAngle().getYaw() need a null check
     * first.
     */
    public AngleDTO getAngle() {
        return angle;
    }

    public EmotionDTO getEmotion() {
        return emotion;
    }

    public ExpressionDTO getExpression() {
        return expression;
    }

    public EyeStatusDTO getEye_status() {
        return eye_status;
    }

    public int getFace_probability() {
        return face_probability;
    }

    public FaceShapeDTO getFace_shape() {
        return face_shape;
    }

    public String getFace_token() {
        return face_token;
    }

    public FaceTypeDTO getFace_type() {
        return face_type;
    }

    public GenderDTO getGender() {
        return gender;
    }

    public LocationDTO getLocation() {
        return location;
    }

    public QualityDTO getQuality() {
        return quality;
    }

    /**
     * Takes any int, including negatives, with no range check.
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Keeps the given reference rather than a copy, so later changes made to that AngleDTO object
     * show through getAngle().
     */
    public void setAngle(AngleDTO angle) {
        this.angle = angle;
    }

    public void setEmotion(EmotionDTO emotion) {
        this.emotion = emotion;
    }

    public void setExpression(ExpressionDTO expression) {
        this.expression = expression;
    }

    public void setEye_status(EyeStatusDTO eye_status) {
        this.eye_status = eye_status;
    }

    public void setFace_probability(int face_probability) {
        this.face_probability = face_probability;
    }

    public void setFace_shape(FaceShapeDTO face_shape) {
        this.face_shape = face_shape;
    }

    public void setFace_token(String face_token) {
        this.face_token = face_token;
    }

    public void setFace_type(FaceTypeDTO face_type) {
        this.face_type = face_type;
    }

    public void setGender(GenderDTO gender) {
        this.gender = gender;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public void setQuality(QualityDTO quality) {
        this.quality = quality;
    }

    /**
     * Pairs a type label with a double probability. EmotionDTO and FaceShapeDTO have the same
     * shape, but they are separate classes, so one cannot be assigned to a field declared as
     * another.
     */
    public static class FaceTypeDTO {
        private double probability;
        private String type;

        public double getProbability() {
            return probability;
        }

        public String getType() {
            return type;
        }

        public void setProbability(double probability) {
            this.probability = probability;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class EmotionDTO {

        private double probability;
        private String type;

        public double getProbability() {
            return probability;
        }

        public String getType() {
            return type;
        }

        public void setProbability(double probability) {
            this.probability = probability;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Holds one double per eye; the two sides are independent fields, and each is 0.0 until set.
     */
    public static class EyeStatusDTO {

        private double left_eye;
        private double right_eye;

        public double getLeft_eye() {
            return left_eye;
        }

        public double getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(double left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(double right_eye) {
            this.right_eye = right_eye;
        }
    }

    /**
     * Groups three int scores with an occlusion bean. getOcclusion() returns null until
     * setOcclusion is called, so reading getOcclusion().getNose() needs a null check.
     */
    public static class QualityDTO {

        private int blur;
        private int completeness;
        private int illumination;
        private OcclusionDTO occlusion;

        public int getBlur() {
            return blur;
        }

        public int getCompleteness() {
            return completeness;
        }

        public int getIllumination() {
            return illumination;
        }

        public OcclusionDTO getOcclusion() {
            return occlusion;
        }

        public void setBlur(int blur) {
            this.blur = blur;
        }

        public void setCompleteness(int completeness) {
            this.completeness = completeness;
        }

        public void setIllumination(int illumination) {
            this.illumination = illumination;
        }

        public void setOcclusion(OcclusionDTO occlusion) {
            this.occlusion = occlusion;
        }

        /**
         * Mixes types: the two cheeks are double, while chin, eyes, mouth and nose are int. Only
         * the cheek values keep a fractional part; for example, 0.5 fits left_cheek, but storing
         * it in nose needs an (int) cast, which turns it into 0.
         */
        public static class OcclusionDTO {

            private int chin_contour;
            private double left_cheek;
            private int left_eye;
            private int mouth;
            private int nose;
            private double right_cheek;
            private int right_eye;

            public int getChin_contour() {
                return chin_contour;
            }

            public double getLeft_cheek() {
                return left_cheek;
            }

            public int getLeft_eye() {
                return left_eye;
            }

            public int getMouth() {
                return mouth;
            }

            public int getNose() {
                return nose;
            }

            public double getRight_cheek() {
                return right_cheek;
            }

            public int getRight_eye() {
                return right_eye;
            }

            public void setChin_contour(int chin_contour) {
                this.chin_contour = chin_contour;
            }

            public void setLeft_cheek(double left_cheek) {
                this.left_cheek = left_cheek;
            }

            public void setLeft_eye(int left_eye) {
                this.left_eye = left_eye;
            }

            public void setMouth(int mouth) {
                this.mouth = mouth;
            }

            public void setNose(int nose) {
                this.nose = nose;
            }

            public void setRight_cheek(double right_cheek) {
                this.right_cheek = right_cheek;
            }

            public void setRight_eye(int right_eye) {
                this.right_eye = right_eye;
            }
        }
    }

    /**
     * Uses an int probability, as ExpressionDTO does, so code that moves a probability from a
     * double-based class such as EmotionDTO into here has to convert it and loses any fraction.
     */
    public static class GenderDTO {

        private int probability;
        private String type;

        public int getProbability() {
            return probability;
        }

        public String getType() {
            return type;
        }

        public void setProbability(int probability) {
            this.probability = probability;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class FaceShapeDTO {
        private double probability;
        private String type;

        public double getProbability() {
            return probability;
        }

        public String getType() {
            return type;
        }

        public void setProbability(double probability) {
            this.probability = probability;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class ExpressionDTO {
        private int probability;
        private String type;

        public int getProbability() {
            return probability;
        }

        public String getType() {
            return type;
        }

        public void setProbability(int probability) {
            this.probability = probability;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Stores pitch, roll and yaw as three separate doubles; no unit or range is enforced here.
     */
    public static class AngleDTO {

        private double pitch;
        private double roll;
        private double yaw;

        public double getPitch() {
            return pitch;
        }

        public double getRoll() {
            return roll;
        }

        public double getYaw() {
            return yaw;
        }

        public void setPitch(double pitch) {
            this.pitch = pitch;
        }

        public void setRoll(double roll) {
            this.roll = roll;
        }

        public void setYaw(double yaw) {
            this.yaw = yaw;
        }
    }

    /**
     * Keeps left and top as double but width, height and rotation as int, so a right edge computed
     * as getLeft() + getWidth() is a double; for example, left 10.5 and width 100 give 110.5.
     */
    public static class LocationDTO {

        private int height;
        private double left;
        private int rotation;
        private double top;
        private int width;

        public int getHeight() {
            return height;
        }

        public double getLeft() {
            return left;
        }

        public int getRotation() {
            return rotation;
        }

        public double getTop() {
            return top;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLeft(double left) {
            this.left = left;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        public void setTop(double top) {
            this.top = top;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
