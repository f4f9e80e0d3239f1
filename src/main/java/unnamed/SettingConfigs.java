/*
 * Plain settings object that SettingConfigManager converts to and from JSON with Gson. Field names
 * are the JSON keys, so renaming a field loses the value saved under it. Gson builds the object
 * with the default constructor, so keys missing from saved JSON keep these initial values, which
 * are also a fresh install's defaults.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The app's settings, as SettingConfigManager keeps them. Colours are ARGB ints; the shape fields
 * name drawables; an empty wallpaper or passcode means none is set.
 */
public class SettingConfigs {
    /**
     * This is the same font FontUtils.getType uses when it is given null.
     */
    public String font = FontUtils.BASEFIOLEXGIRL;
    public String wallpaper = "";
    public ArrayList<String> photos = new ArrayList<>();
    public String passcode = "";
    public String love_status;

    public Integer theme_index = 0;
    /**
     * The int and the "#AARRGGBB" string below hold the same default colour.
     */
    public Integer theme_color_res = 0xFFE91E63;
    public String theme_color_hex = "#FFE91E63";

    public boolean isPIN = false;
    public boolean isCountZero = false;
    public boolean isPhoneX = false;
    public Boolean isNotiBar = false;
    public Boolean isLockScreen = false;

    public int top_title_color_res = 0xFFFFFFFF;
    public int love_days_title_color_res = 0xFFFFFFFF;
    public int bottom_title_color_res = 0xFFFFFFFF;
    public int nickname1_title_color_res = 0xFFFFFFFF;
    public int nickname2_title_color_res = 0xFFFFFFFF;
    public int love_status_color_res = 0xFFFFFFFF;
    public int age_boy_color_res = 0xFF1E88E5;
    public int age_girl_color_res = 0xFFD81B60;
    public int zodiac_boy_color_res = 0xFF3949AB;
    public int zodiac_girl_color_res = 0xFF8E24AA;
    public int heart_beat_color_res = 0xFFE53935;

    public String wave_shape_2 = "wave_shape_heart";
    public String ava_shape_boy_2 = "wave_shape_circle";
    public String ava_shape_girl_2 = "wave_shape_circle";
}
