/*
 * The array of file names is read once per dialog creation and shared by the adapter, the check
 * search and the click handler, so a row index names the same file in all three. A pick stores
 * that exact file name, extension included, saves the settings, and only then posts
 * ChangeFontEvent and closes the dialog.
 */
package com.norvazo.beenlovememory.lite.main.dialog.choicefont;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvazo.beenlovememory.lite.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChangeFontEvent;
import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.SettingConfigs;

/**
 * Lists the fonts in assets/fonts, each in its own face. A choice is saved as the settings' font
 * and announced with ChangeFontEvent.
 */
public class FontListFragment extends DialogFragment {
    private static final String ARG_TYPE = "type";

    /**
     * The type goes into the arguments bundle, which the framework keeps and restores when it
     * recreates the fragment.
     */
    public static FontListFragment newInstance(int type) {
        FontListFragment fragment = new FontListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A failed listing yields an empty array, so the dialog opens with no rows instead of failing.
     */
    private String[] fonts() {
        try {
            return getActivity().getAssets().list(FontUtils.FONT_FOLDER);
        } catch (IOException e) {
            return new String[0];
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] fonts = fonts();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_single_choice, fonts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // replace drops every ".ttf" in the name, so "Roboto.ttf" shows as "Roboto", while
                // a file with another extension keeps it on screen.
                view.setText(fonts[position].replace(".ttf", ""));
                view.setTypeface(FontUtils.getType(getContext(), fonts[position]));
                return view;
            }
        };
        String current = SettingConfigManager.getInstance(getActivity()).getSettingConfigs().font;
        // -1 leaves every row unchecked, which is what happens when the saved font is null or is
        // not among the listed files.
        int checked = -1;
        for (int i = 0; i < fonts.length; i++) {
            if (fonts[i].equals(current)) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_font)
                .setSingleChoiceItems(adapter, checked, (dialog, which) -> {
                    SettingConfigs settings = SettingConfigManager.getInstance(getActivity()).getSettingConfigs();
                    settings.font = fonts[which];
                    SettingConfigManager.getInstance(getActivity()).saveSettingConfigs(settings);
                    // The save comes before the post, so a subscriber that reads the settings on
                    // ChangeFontEvent already finds the new font.
                    EventBus.getDefault().post(new ChangeFontEvent());
                    dismiss();
                })
                .create();
    }
}
