/*
 * Presents a bottom sheet where the user picks an avatar shape for one of two people. newInstance
 * stores the type in the arguments and onCreate reads it back. setupDialog inflates the sheet,
 * binds its views, fills a five-column grid with a fixed list of shape names and starts a banner
 * in the ad frame. Tapping a shape writes its name to the matching setting, saves the settings,
 * posts a ChangeShapeAvaEvent and closes the sheet. Swiping the sheet fully away also dismisses it
 * through the behavior callback.
 */
package com.norvazo.beenlovememory.lite.waveshape.avashape.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.waveshape.avashape.adapter.AvaShapeListAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import unnamed.BannerAdLoader;
import unnamed.SettingConfigs;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.Analytics;
import unnamed.ChangeShapeAvaEvent;
import unnamed.AvaShapeItem;

public class AvaShapeBottomSheetFragment extends BottomSheetDialogFragment implements AvaShapeListAdapter.OnItemClickListener {


    /**
     * Stays -1 until onCreate reads the argument, and only the values 0 and 1 change a setting.
     */
    private int mAvatype = -1;
    private SettingConfigs mSetting;

    @BindView(R.id.viewAds)
    public FrameLayout mViewAds;
    @BindView(R.id.list)
    public RecyclerView list;

    public AvaShapeListAdapter adapter;


    /**
     * Create the sheet through this method so that getArguments is non-null in onCreate; the type
     * is stored under the key "type".
     */
    public static AvaShapeBottomSheetFragment newInstance(int type) {
        AvaShapeBottomSheetFragment f = new AvaShapeBottomSheetFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAvatype = getArguments().getInt("type");
    }

    @Override
    public void onItemClick(AvaShapeItem item) {
        mSetting = SettingConfigManager.getInstance(getContext()).getSettingConfigs();
        // type 1 sets the boy's avatar shape, type 0 the girl's
        if (mAvatype == 1) {
            mSetting.ava_shape_boy_2 = item.image;
        } else if (mAvatype == 0) {
            mSetting.ava_shape_girl_2 = item.image;
        }

        // This runs for any type, so with a type other than 0 or 1 the settings are saved
        // unchanged and the event is still posted.
        SettingConfigManager.getInstance(getContext()).saveSettingConfigs(mSetting);
        // Posted after the save, so subscribers that read the settings see the new shape name.
        EventBus.getDefault().post(new ChangeShapeAvaEvent());
        dismiss();
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // A hidden state means the sheet was swiped out of view, and dismiss then removes the
            // dialog as well.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent because setContentView attaches it, and binding follows so that
        // list and mViewAds are set before they are used below.
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet_ava_shape, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        Analytics.getInstance(getActivity()).trackScreen(this.getClass().getName());

        FontUtils.setFont(getContext(), contentView.findViewById(R.id.root), SettingConfigManager.getInstance(getContext()).getSettingConfigs().font);
        // With five columns, the twenty shapes from loadData fill four rows.
        list.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Starts with an empty list, and loadData then swaps in the real list through addData.
        adapter = new AvaShapeListAdapter(getContext(), new ArrayList<AvaShapeItem>(), this);
        list.setAdapter(adapter);

        loadData();
        loadBanner();

        // The content view's parent only exists after setContentView, and its CoordinatorLayout
        // behavior is where the hide callback is attached.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    private void loadData() {
        // Each string is a drawable name that the adapter resolves to an image; list order is grid
        // order, and the tapped name is what gets saved.
        ArrayList<AvaShapeItem> data = new ArrayList<>();
        data.add(new AvaShapeItem("wave_shape_heart"));
        data.add(new AvaShapeItem("wave_shape_circle"));
        data.add(new AvaShapeItem("ava_shape_1"));
        data.add(new AvaShapeItem("ava_shape_2"));
        data.add(new AvaShapeItem("ava_shape_3"));
        data.add(new AvaShapeItem("ava_shape_4"));
        data.add(new AvaShapeItem("ava_shape_5"));
        data.add(new AvaShapeItem("ava_shape_6"));
        data.add(new AvaShapeItem("ava_shape_7"));
        data.add(new AvaShapeItem("ava_shape_8"));
        data.add(new AvaShapeItem("ava_shape_9"));
        data.add(new AvaShapeItem("ava_shape_10"));
        data.add(new AvaShapeItem("ava_shape_11"));
        data.add(new AvaShapeItem("ava_shape_12"));
        data.add(new AvaShapeItem("ava_shape_13"));
        data.add(new AvaShapeItem("ava_shape_14"));
        data.add(new AvaShapeItem("ava_shape_15"));
        data.add(new AvaShapeItem("wave_shape_bell"));
        data.add(new AvaShapeItem("wave_shape_heart_7"));
        data.add(new AvaShapeItem("ava_shape_16"));

        adapter.addData(data);
    }

    private void loadBanner() {
        new BannerAdLoader(getContext(), mViewAds);
    }
}
