/*
 * A single shared instance keeps the random generator and the last code, so the login screen and
 * whatever checks the typed answer must both go through getInstance(). createBitmap() has to run
 * before getCode(), which returns null until the first drawing, and each new drawing replaces the
 * code the user is expected to type.
 */
package com.example.correction.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws the login captcha: each createBitmap() picks a new random code and getCode() returns the
 * one last drawn. Letters and digits that look alike are left out.
 */
public class CodeUtils {
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 4;
    private static final int WIDTH = 200, HEIGHT = 70;
    private static CodeUtils codeUtils;

    private final Random random = new Random();
    private String code;

    /**
     * The instance is created lazily on the first call, and the same object is returned after
     * that, so the code stays readable between drawing and checking.
     */
    public static CodeUtils getInstance() {
        if (codeUtils == null) {
            codeUtils = new CodeUtils();
        }
        return codeUtils;
    }

    /**
     * The code is chosen before anything is drawn, so getCode() always matches the last bitmap
     * returned.
     */
    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // Characters step 45 px from x = 20, giving 20, 65, 110 and 155, and each baseline
            // falls between 45 and 59, inside the 70 px height.
            canvas.drawText(code.substring(i, i + 1), 20 + i * 45, 45 + random.nextInt(15), paint);
        }
        //干扰线
        paint.setStrokeWidth(2);
        for (int i = 0; i < 3; i++) {
            paint.setColor(randomColor());
            // Each endpoint is random within 200 by 70, so the three lines may cross the
            // characters anywhere.
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Every channel stays below 160, so the text and lines come out darker than the 238 grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
