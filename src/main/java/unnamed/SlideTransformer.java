package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages fade as they slide away, so the lock screen dissolves while it is swiped off.
 */
public class SlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(position <= -1 || position >= 1 ? 0f : 1f - Math.abs(position));
    }
}
