package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Part of the back-end stand-in (see BackendStandIn), standing in for its face analysis: it reads
 * a face's traits from a picture's pixels, and draws a picture as a cartoon. The face is what
 * stands apart from the picture's border colour; a blank (uniform) picture has none.
 */
final class FaceReader {

    /** Colour distance (sum over r, g, b) from the border colour at which a pixel is the face. */
    private static final int FACE_DISTANCE = 60;

    final int age;
    final int beauty;
    /** "male" or "female". */
    final String gender;
    /** oval, round, square, heart or triangle. */
    final String shape;

    private FaceReader(int age, int beauty, String gender, String shape) {
        this.age = age;
        this.beauty = beauty;
        this.gender = gender;
        this.shape = shape;
    }

    /**
     * The face in a JPEG or PNG picture, or null when it shows none. Age follows the texture of
     * the face, beauty its left-right symmetry, gender the warmth of its tone, shape its outline.
     */
    static FaceReader read(byte[] picture) throws IOException {
        BufferedImage image = decode(picture);
        int step = Math.max(1, Math.max(image.getWidth(), image.getHeight()) / 160);
        int cols = image.getWidth() / step;
        int rows = image.getHeight() / step;
        int[][] rgb = new int[rows][cols];
        long[] border = new long[3];
        int borderCount = 0;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                int c = image.getRGB(x * step, y * step);
                rgb[y][x] = c;
                if (x == 0 || y == 0 || x == cols - 1 || y == rows - 1) {
                    border[0] += (c >> 16) & 0xff;
                    border[1] += (c >> 8) & 0xff;
                    border[2] += c & 0xff;
                    borderCount++;
                }
            }
        }
        boolean[][] face = new boolean[rows][cols];
        int count = 0;
        int top = rows, bottom = -1, left = cols, right = -1;
        long warmth = 0;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                int c = rgb[y][x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                int distance = (int) (Math.abs(r - border[0] / borderCount) + Math.abs(g - border[1] / borderCount)
                        + Math.abs(b - border[2] / borderCount));
                if (distance > FACE_DISTANCE) {
                    face[y][x] = true;
                    count++;
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    warmth += r - b;
                }
            }
        }
        if (count < rows * cols / 50) {
            return null;
        }
        int width = right - left + 1;
        int height = bottom - top + 1;
        int upper = rowWidth(face[top + height / 4]);
        int lower = rowWidth(face[top + height * 3 / 4]);
        String shape;
        if (upper > lower * 1.2) {
            shape = "heart";
        } else if (lower > upper * 1.2) {
            shape = "triangle";
        } else if (height < width * 1.15) {
            shape = count > width * height * 0.9 ? "square" : "round";
        } else {
            shape = "oval";
        }
        long texture = 0, asymmetry = 0;
        int textureCount = 0, pairs = 0;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x < right; x++) {
                if (face[y][x] && face[y][x + 1]) {
                    texture += Math.abs(luminance(rgb[y][x]) - luminance(rgb[y][x + 1]));
                    textureCount++;
                }
                int mirror = right - (x - left);
                if (x < mirror && face[y][x] && face[y][mirror]) {
                    asymmetry += Math.abs(luminance(rgb[y][x]) - luminance(rgb[y][mirror]));
                    pairs++;
                }
            }
        }
        int age = clamp(18 + (int) Math.round(1.5 * texture / Math.max(1, textureCount)), 18, 70);
        int beauty = clamp(95 - (int) Math.round(0.8 * asymmetry / Math.max(1, pairs)), 40, 95);
        return new FaceReader(age, beauty, warmth / count > 45 ? "female" : "male", shape);
    }

    /**
     * The picture as a JPEG cartoon: colours cut to four levels a channel, outlines drawn dark
     * where the brightness changes sharply.
     */
    static byte[] cartoon(byte[] picture) throws IOException {
        BufferedImage image = decode(picture);
        int w = image.getWidth();
        int h = image.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int edge = Math.abs(luminance(image.getRGB(Math.min(x + 1, w - 1), y)) - luminance(image.getRGB(Math.max(x - 1, 0), y)))
                        + Math.abs(luminance(image.getRGB(x, Math.min(y + 1, h - 1))) - luminance(image.getRGB(x, Math.max(y - 1, 0))));
                int c = image.getRGB(x, y);
                out.setRGB(x, y, edge > 48 ? 0x202020 : (c & 0xc0c0c0) | 0x202020);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    private static BufferedImage decode(byte[] picture) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
        if (image == null) {
            throw new IOException("not a picture");
        }
        return image;
    }

    private static int rowWidth(boolean[] row) {
        int first = -1, last = -1;
        for (int x = 0; x < row.length; x++) {
            if (row[x]) {
                if (first < 0) {
                    first = x;
                }
                last = x;
            }
        }
        return first < 0 ? 0 : last - first + 1;
    }

    private static int luminance(int c) {
        return (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
