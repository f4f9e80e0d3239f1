/*
 * Stand-in for the passcode view library (not served by any registry): a row of dots for the
 * digits typed so far above a keypad of 0-9 and a delete key. Up to four digits are taken; each
 * change reaches the listener. reset() clears the entry.
 */
package in.arjsna.passcodeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PassCodeView extends LinearLayout {
    private static final int DIGITS = 4;
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "\u232B"}};

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    private final StringBuilder mText = new StringBuilder();
    private final TextView mDots;
    private final List<Button> mKeys = new ArrayList<>();
    private TextChangeListener mListener;

    public PassCodeView(Context context) {
        this(context, null);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mDots = new TextView(context);
        mDots.setTextSize(28);
        mDots.setTextColor(Color.WHITE);
        mDots.setGravity(Gravity.CENTER);
        addView(mDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (final String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setTextSize(24);
                button.setBackgroundColor(Color.TRANSPARENT);
                button.setEnabled(!key.isEmpty());
                button.setOnClickListener(v -> press(key));
                mKeys.add(button);
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showDots();
    }

    private void press(String key) {
        if (key.equals("\u232B")) {
            if (mText.length() == 0) {
                return;
            }
            mText.setLength(mText.length() - 1);
        } else if (mText.length() < DIGITS) {
            mText.append(key);
        } else {
            return;
        }
        showDots();
        if (mListener != null) {
            mListener.onTextChanged(mText.toString());
        }
    }

    private void showDots() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < DIGITS; i++) {
            dots.append(i < mText.length() ? '\u25CF' : '\u25CB');
        }
        mDots.setText(dots);
    }

    public void reset() {
        mText.setLength(0);
        showDots();
    }

    public void setKeyTextColor(int color) {
        for (Button key : mKeys) {
            key.setTextColor(color);
        }
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        mListener = listener;
    }
}
