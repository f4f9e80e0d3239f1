/*
 * Stand-in for the colour picker library's dialog builder (not served by any registry): an alert
 * dialog around a ColorPickerView. Without the alpha slider, colours stay opaque.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder mBuilder;
    private final ColorPickerView mPicker;
    private boolean mAlpha = true;

    private ColorPickerDialogBuilder(Context context) {
        mBuilder = new AlertDialog.Builder(context);
        mPicker = new ColorPickerView(context);
        mBuilder.setView(mPicker);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        mPicker.setInitialColor(initialColor);
        return this;
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    /**
     * The wheel type is ignored here, while the library picks the wheel's renderer by it.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder showAlphaSlider(boolean alphaSlider) {
        mAlpha = alphaSlider;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        mBuilder.setPositiveButton(text, (dialog, which) -> {
            int color = mPicker.getSelectedColor();
            if (!mAlpha) {
                color |= 0xFF000000;
            }
            listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return mBuilder.create();
    }
}
