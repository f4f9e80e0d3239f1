package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The fonts in assets/fonts, by file name, and their use on whole view trees.
 */
public class FontUtils {
    public static final String FONT_FOLDER = "fonts";
    public static final String BASEFIOLEXGIRL = "BaseFiolexGirl.ttf";
    public static final String ProximaNova = "ProximaNova.ttf";
    public static final String PatrickHand = "PatrickHand.ttf";

    private static final Map<String, Typeface> sCache = new HashMap<>();

    /**
     * The font of that name, the default font for null, or the system font when the file is
     * missing.
     */
    public static synchronized Typeface getType(Context context, String font) {
        String name = AppUtils.valueOrDefault(font, BASEFIOLEXGIRL);
        Typeface typeface = sCache.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), FONT_FOLDER + "/" + name);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            sCache.put(name, typeface);
        }
        return typeface;
    }

    /**
     * Sets the chosen font of the settings on every text under root.
     */
    public static void setFont(Context context, View root) {
        setFont(context, root, SettingConfigManager.getInstance(context).getSettingConfigs().font);
    }

    public static void setFont(Context context, View root, String font) {
        apply(root, getType(context, font));
    }

    public static void setFontPatrickHand(Context context, View root) {
        setFont(context, root, PatrickHand);
    }

    public static void setFontAds(Context context, View root) {
        setFont(context, root, ProximaNova);
    }

    private static void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
