/*
 * Stand-in for the colour picker library's dialog builder (not served by any registry): an alert
 * dialog around a ColorPickerView. q = with, h = initialColor, n = title, p = wheel type,
 * o = alpha slider (colours stay opaque without it), m = OK button, l = cancel button, c = build.
 */
package unnamed;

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

    public static ColorPickerDialogBuilder q(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder h(int initialColor) {
        mPicker.setInitialColor(initialColor);
        return this;
    }

    public ColorPickerDialogBuilder n(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder p(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder o(boolean alphaSlider) {
        mAlpha = alphaSlider;
        return this;
    }

    public ColorPickerDialogBuilder m(String text, final ColorPickerClickListener listener) {
        mBuilder.setPositiveButton(text, (dialog, which) -> {
            int color = mPicker.getSelectedColor();
            if (!mAlpha) {
                color |= 0xFF000000;
            }
            listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorPickerDialogBuilder l(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog c() {
        return mBuilder.create();
    }
}
