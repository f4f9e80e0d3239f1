/*
 * Shows a bottom sheet dialog with a five-column grid of wave shapes under a banner ad. All setup
 * happens in setupDialog: it inflates and attaches the layout, binds the views, logs the screen,
 * applies the saved font, creates an empty adapter, fills it from a fixed list, starts the banner
 * and hooks a callback that closes the dialog once the sheet is dragged hidden. A tap arrives
 * through onItemClick, which writes the shape to the stored settings, saves them, posts
 * ChangeShapeWaveEvent on the default EventBus and closes the sheet.
 */
package com.norvazo.beenlovememory.lite.waveshape.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.waveshape.adapter.WallEventListAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import unnamed.BannerAdLoader;
import unnamed.WaveShapeItem;
import unnamed.SettingConfigs;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.Analytics;
import unnamed.ChangeShapeWaveEvent;

/**
 * Bottom sheet listing wave shapes in a five-column grid. Tapping one stores its image as
 * wave_shape_2, tells subscribers the wave shape changed, and closes the sheet.
 */
public class WallpaperEventBottomSheetFragment extends BottomSheetDialogFragment implements WallEventListAdapter.OnItemClickListener{
    /**
     * Bound by ButterKnife in setupDialog, so it is null until that method has run.
     */
    @BindView(R.id.list)
    public RecyclerView list;
    /**
     * Created in setupDialog before loadData runs, because loadData adds items straight into it.
     */
    public WallEventListAdapter adapter;
    @BindView(R.id.viewAds)
    public FrameLayout mViewAds;

    /**
     * Reloaded from SettingConfigManager on every click rather than kept from when the sheet
     * opened.
     */
    public SettingConfigs mSetting;
    /**
     * Only STATE_HIDDEN is handled, which closes the dialog. Every other state change and all
     * slide progress are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * The loader is given the ad container and is not kept, so the banner is not referenced again
     * from this fragment.
     */
    private void loadBanner(){
        new BannerAdLoader(getContext(), mViewAds);
    }

    /**
     * Appends a fixed set of 33 shape names in display order. With five columns this fills six
     * full rows and a seventh row of three (33 = 6 × 5 + 3).
     */
    private void loadData(){
        ArrayList<WaveShapeItem> data = new ArrayList<>();
        data.add(new WaveShapeItem("wave_shape_heart"));
        data.add(new WaveShapeItem("wave_shape_circle"));
        data.add(new WaveShapeItem("wave_shape_2_hand"));
        data.add(new WaveShapeItem("wave_shape_2_man"));
        data.add(new WaveShapeItem("wave_shape_android"));
        data.add(new WaveShapeItem("wave_shape_bird"));
        data.add(new WaveShapeItem("wave_shape_brightness"));
        data.add(new WaveShapeItem("wave_shape_cake"));
        data.add(new WaveShapeItem("wave_shape_flower"));
        data.add(new WaveShapeItem("wave_shape_fruite"));
        data.add(new WaveShapeItem("wave_shape_hand"));
        data.add(new WaveShapeItem("wave_shape_heart_2"));
        data.add(new WaveShapeItem("wave_shape_heart_3"));
        data.add(new WaveShapeItem("wave_shape_like"));
        data.add(new WaveShapeItem("wave_shape_man"));
        data.add(new WaveShapeItem("wave_shape_star"));
        data.add(new WaveShapeItem("wave_shape_sun"));
        data.add(new WaveShapeItem("wave_shape_heart_4"));
        data.add(new WaveShapeItem("wave_shape_kiss"));
        data.add(new WaveShapeItem("wave_shape_animal"));
        data.add(new WaveShapeItem("ava_shape_15"));
        data.add(new WaveShapeItem("wave_shape_bell"));
        data.add(new WaveShapeItem("wave_shape_coffee"));
        data.add(new WaveShapeItem("wave_shape_cup"));
        data.add(new WaveShapeItem("wave_shape_heart_6"));
        data.add(new WaveShapeItem("wave_shape_heart_7"));
        data.add(new WaveShapeItem("wave_shape_horse"));
        data.add(new WaveShapeItem("wave_shape_king"));
        data.add(new WaveShapeItem("wave_shape_snow"));
        data.add(new WaveShapeItem("wave_shape_snow_man"));
        data.add(new WaveShapeItem("wave_shape_star_2"));
        data.add(new WaveShapeItem("wave_shape_umbella"));
        data.add(new WaveShapeItem("ava_shape_6"));

        adapter.addData(data);
    }

    @Override
    public void onItemClick(WaveShapeItem item) {
        // Reads the current settings just before writing, so the save keeps the values stored at
        // that moment and replaces only wave_shape_2.
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
        mSetting.wave_shape_2 = item.image;
        SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);

        // Posted after the save, so a subscriber that reads the settings on this event sees the
        // new shape.
        EventBus.getDefault().post(new ChangeShapeWaveEvent());

        dismiss();
    }

    /**
     * The lint suppression covers overriding this restricted dialog hook. Views exist only from
     * here on, and every other method in the class depends on that.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // get the views.
        View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_wall_event, null);
        // Must come before the parent lookup below, because the inflated view has a parent only
        // once the dialog hosts it.
        dialog.setContentView(view);
        // bind butterknife.
        ButterKnife.bind(this, view);
        // tracking event
        Analytics.getInstance(getActivity()).trackScreen(this.getClass().getName());

        // set font
        FontUtils.setFont(getContext(), view.findViewById(R.id.root), SettingConfigManager.getInstance(getContext()).getSettingConfigs().font);

        // The adapter starts empty and is attached before loadData fills it.
        list.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new WallEventListAdapter(getContext(), new ArrayList<WaveShapeItem>(), this);
        list.setAdapter(adapter);

        loadData();
        loadBanner();

        // dismiss the dialog when the bottom sheet gets hidden
        final CoordinatorLayout.LayoutParams layoutParams = ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams());
        // The behaviour comes from the sheet container that wraps the view. If it is not a
        // BottomSheetBehavior, no callback is set and hiding the sheet does not close the dialog.
        final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }
}
