/*
 * Fills a love letter with the couple's nicknames and a running count of the time since the stored
 * start date. onCreateView binds the views, sets the greeting and signature, and 200 ms later
 * starts countup. Each countup call posts a runnable that, one second later, writes the count and
 * calls countup again, so each tick sets up the next one on mHandler. onDestroyView clears that
 * handler's queue, which ends the chain.
 */
package com.norvazo.beenlovememory.lite.loveletter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;

import unnamed.AppUtils;
import unnamed.ElapsedTime;
import unnamed.UserConfigs;
import unnamed.UserConfigManager;
import unnamed.DateUtils;

public class LoveLetterFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.tvFrom)
    public TextView tvFrom;
    @BindView(R.id.tvTo)
    public TextView tvTo;
    @BindView(R.id.tvContent)
    public TextView tvContent;

    private Handler mHandler;
    private Runnable mRunable;
    private UserConfigs mUser;

    public LoveLetterFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle, which onCreate reads back. Arguments survive
     * when the fragment is re-created.
     */
    public static LoveLetterFragment newInstance(String param1, String param2) {
        LoveLetterFragment fragment = new LoveLetterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_love_letter, container, false);
        ButterKnife.bind(this, v);
        // Loaded once per view. The greeting, the signature and the start date used by the chain
        // all come from this snapshot.
        mUser = UserConfigManager.getInstance(getContext()).getUserConfigs();
        final String dear = getResources().getString(R.string.dear);
        String signature = getResources().getString(R.string.signature);
        // AppUtils.valueOrDefault chooses between the stored nickname and the nickname2 resource
        // string. The result follows the dear text and ends with a comma.
        this.tvTo.setText(String.format("%s %s,", dear, AppUtils.valueOrDefault(mUser.nickname_girl, getResources().getString(R.string.nickname2))));
        this.tvFrom.setText(String.format("%s %s", signature, AppUtils.valueOrDefault(mUser.nickname_boy, getResources().getString(R.string.nickname1))));

        // mHandler must be set before countup posts to it. Each view has its own chain on it.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Exceptions thrown while countup sets up the first tick are caught here;
                // exceptions from later ticks are not.
                try {
                    countup(mUser.dateStart);
                } catch (Exception e) {

                }
            }
        }, 200);
        return v;
    }

    private void countup(final String dateStart) {
        // Every tick calls countup again, so these resource strings are read again on each tick.
        final String start_letter = getResources().getString(R.string.start_letter);
        final String years = getResources().getString(R.string.years);
        final String months = getResources().getString(R.string.months);
        final String weeks = getResources().getString(R.string.weeks);
        final String days = getResources().getString(R.string.days);
        final String hours = getResources().getString(R.string.hours);
        final String minutes = getResources().getString(R.string.minutes);
        final String seconds = getResources().getString(R.string.seconds);

        mRunable = new Runnable() {
            @Override
            public void run() {
                ElapsedTime date = DateUtils.printDifference(dateStart);
                // A unit appears only when its count is above zero; a zero count gives an empty
                // string.
                String syear = date.getYears() > 0 ? date.getYears()+" "+years+"," : "";
                String smonth = date.getMonths() > 0 ? date.getMonths()+" "+months+"," : "";
                String sweek = date.getWeeks() > 0 ? date.getWeeks()+" "+weeks+"," : "";
                String sday = date.getDays() > 0 ? date.getDays()+" "+days+"," : "";
                String shours = date.getHours() > 0 ? date.getHours()+" "+hours+"," : "";
                String sMin = date.getMins() > 0 ? date.getMins()+" "+minutes+"," : "";
                String second = date.getSeconds() > 0 ? date.getSeconds()+" "+seconds : "";
                // Empty parts still get their separating spaces. For example, years 1, months 0,
                // weeks 2, days 3, hours 0, mins 5 and seconds 0 give "S 1 Y,  2 W, 3 D,  5 M, .",
                // with S and the unit letters standing for the resource strings.
                tvContent.setText(String.format("%s %s %s %s %s %s %s %s.", start_letter, syear, smonth, sweek, sday, shours, sMin, second));
                // Schedules the next tick. The first text appears about 1200 ms after the view is
                // created, 200 ms from onCreateView plus one second here.
                countup(dateStart);
            }
        };
        mHandler.postDelayed(mRunable, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending ticks so the chain stops with the view; a new view starts its own.
        mHandler.removeCallbacksAndMessages(null);
    }
}
