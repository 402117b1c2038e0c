/*
 * Holds the game's shared settings: fixed sizes and colours, flags that other code may reassign,
 * and UI strings in German or English. The static block reads the default locale's language and
 * passes it to setLanguage, which points each localized field at its German or English constant.
 * round formats a double as text with a fixed number of decimal places.
 */
package com.dalredor.kitchenchef;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import java.util.Locale;

public class Constants {

    /**
     * One GlyphLayout shared by every user of this field; the reference is final, but the layout
     * is mutable and holds whatever text was last laid out in it.
     */
    public static final GlyphLayout glyphLayout = new GlyphLayout();

    public static final String VERSION_GETPHP = "https://www.example-studio.example/kitchen/version.php";
    public static final String PROPERTY_NAME = "KitchenChef";

    public static final String VERSION = "Version 0.3.3"; // Version of the game

    public static final String PROGRAM_NAME = "=== KitchenChef (" + VERSION + ") ===";

    /**
     * FPS, SPEED and MAX_PLAYERS are not final, so any code can change them at runtime.
     */
    public static boolean FPS = false;

    public static float SPEED = 0.2f;

    public static int MAX_PLAYERS = 5;

    public static final int MAX_SCALE = 1;

    public static final int GAME_WIDTH = 1495;
    public static final int GAME_HEIGHT = 800;

    public static final float PLAYER_RADIUS = 16.0f;

    public static final float REPLAY_ANIMATION = 500;

    /**
     * Each colour is four floats from 0 to 1 that end in 1.0; COLOR_CLEAR alone is not final, and
     * even the final arrays can have their elements changed.
     */
    public static float[] COLOR_CLEAR = new float[]{ 0.9294117647059f, 0.9215686274510f, 0.8745098039216f, 1.0f };
    public static final float[] COLOR_WHITE = new float[]{ 1.0f, 1.0f, 1.0f, 1.0f };
    public static final float[] COLOR_BLUE_BRIGHT = new float[]{ 0.5019607843137f, 0.5019607843137f, 1.0f, 1.0f };
    public static final float[] COLOR_BLUE = new float[]{ 0.0f, 0.0f, 1.0f, 1.0f };
    public static final float[] COLOR_GREEN_BRIGHT = new float[]{ 0.5019607843137f, 1.0f, 0.5019607843137f, 1.0f };
    public static final float[] COLOR_GREEN = new float[]{ 0.0f, 1.0f, 0.0f, 1.0f };
    public static final float[] COLOR_RED_LIGHT = new float[]{ 1.0f, 0.5019607843137f, 0.50196078431373f, 1.0f };
    public static final float[] COLOR_RED = new float[]{ 1.0f, 0.0f, 0.0f, 1.0f };
    public static final float[] COLOR_YELLOW = new float[]{ 1.0f, 1.0f, 0.0f, 1.0f };
    public static final float[] COLOR_BLACK = new float[]{ 0.0f, 0.0f, 0.0f, 1.0f };
    public static final float[] COLOR_GRAY = new float[]{ 0.38823529411765f, 0.38823529411765f, 0.38823529411765f, 1.0f };
    public static final float[] COLOR_GRAY_BRIGHT = new float[]{ 0.78039215686275f, 0.78039215686275f, 0.78039215686275f, 1.0f };
    public static final float[] COLOR_GRAY_BLUE = new float[]{ 0.11764705882353f, 0.32941176470588f, 0.54509803921569f, 1.0f };
    public static final float[] COLOR_ORANGE_INGREDIENTS = new float[]{ 0.98823529411765f, 0.41960784313725f, 0.07058823529412f, 1.0f };
    public static final float[] COLOR_GREEN_CUTTING = new float[]{ 0.30588235294118f, 1.0f, 0.0f, 1.0f };
    public static final float[] COLOR_LILA_COOKING = new float[]{ 0.56470588235294f, 0.2431372549020f, 0.98823529411765f, 1.0f };
    public static final float[] COLOR_GREEN_SPICE = new float[]{ 0.53333333333333f, 0.59215686274510f, 0.14509803921569f, 1.0f };
    public static final float[] COLOR_CUSTOMER = new float[]{ 0.0f, 0.98823529411765f, 1.0f, 1.0f };

    public static final float[] COLOR_BACKGROUND_BRIGHT = new float[]{ 0.49411764705882f, 0.49411764705882f, 0.57254901960784f, 1.0f };
    public static final float[] COLOR_BACKGROUND = new float[]{ 0.10196078431373f, 0.10196078431373f, 0.18039215686275f, 1.0f };

    public static final float[] COLOR_BUTTONS = new float[]{ 0.21568627450980f, 0.17254901960784f, 0.28235294117647f, 1.0f };

    public static boolean HELP_TIMER = false;

    public static boolean IS_ANDROID = false;
    public static boolean IS_HTML = false;


    public static final String STRING_EASY_ENG = "Game";
    public static final String STRING_EASY_GER = "Spiel";
    public static String STRING_EASY = STRING_EASY_GER;

    /**
     * This value is set before the static block runs, because static initializers run in textual
     * order; the block then replaces it with the locale's language.
     */
    public static String REGION = "de";

    public static final String STRING_OPTIONS_LANGUAGE_ENG = "Language";
    public static final String STRING_OPTIONS_LANGUAGE_GER = "Sprache";
    public static String STRING_OPTIONS_LANGUAGE = STRING_OPTIONS_LANGUAGE_GER;

    static {
        try {
            REGION = Locale.getDefault().getLanguage();
        } catch (Exception ex) {
            // Falls back to German if the locale lookup throws.
            REGION = "de";
        }
        setLanguage(REGION);
    }

    /**
     * @param region region code
     * sets the chosen language of the game
     */

    public static final void setLanguage(String region) {
        // Only the exact code "de" selects German; any other value, null included, selects
        // English, while REGION keeps the value as it was passed.
        REGION = region;
        if (region != null && region.equals("de")) {
            STRING_OPTIONS_LANGUAGE = STRING_OPTIONS_LANGUAGE_GER;
            STRING_EASY = STRING_EASY_GER;
        } else {
            STRING_OPTIONS_LANGUAGE = STRING_OPTIONS_LANGUAGE_ENG;
            STRING_EASY = STRING_EASY_ENG;
        }
    }

    // rounds d to the given number of decimal places and returns it as text
    public static final String round(double d, int decimalPlace) {
        // The integer part is split off, only the fraction is rounded, and the integer part is
        // added back: round(2.456, 2) gives 2 + Math.round(45.6) / 100 = 2.46. The int cast
        // truncates toward zero, so -2.456 splits into -2 and -0.456 and comes out as -2.46.
        int compa = (int) d;
        double faktor = Math.pow(10, decimalPlace);
        double test = d - compa;
        double dd = Math.round((test) * faktor);
        double result = dd / faktor;
        result += compa;
        String s = String.valueOf(result);
        // Pads or cuts the text to the requested places. "2.5" with 2 places becomes "2.50", and
        // round(2, 3) yields "2.000".
        if (s.indexOf(".") < s.length() - decimalPlace) {
            s = s.substring(0, s.indexOf(".") + decimalPlace + 1);
        } else {
            while (s.indexOf(".") >= s.length() - decimalPlace) {
                s = s + "0";
            }
        }
        return s;
    }
}
