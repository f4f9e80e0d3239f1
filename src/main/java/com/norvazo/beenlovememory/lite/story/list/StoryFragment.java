/*
 * Lists every stored story in a RecyclerView, as a single-column list or as a grid depending on
 * the column-count argument. Each view creation reads all rows from the Room database on the
 * calling thread into a fresh list shared with StoryViewAdapter, sorts it and refreshes the
 * adapter. While started, the fragment listens on the default EventBus for StoryEvent, including a
 * sticky one posted while it was stopped. It then rebuilds the list from the database and removes
 * the sticky event so it is not delivered again.
 */
package com.norvazo.beenlovememory.lite.story.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.story.db.DBHelpers;
import com.norvazo.beenlovememory.lite.story.db.EntityStory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StoryEvent;

/**
 * A fragment representing a list of stories.
 */
public class StoryFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 1 when no arguments are given; any value of 1 or less gives a vertical list.
     */
    private int mColumnCount = 1;

    @BindView(R.id.list)
    public RecyclerView list;

    private StoryViewAdapter mAdapter;
    private ArrayList<EntityStory> mStories;

    public StoryFragment() {
    }

    @SuppressWarnings("unused")
    public static StoryFragment newInstance(int columnCount) {
        StoryFragment fragment = new StoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_story_list, container, false);

        ButterKnife.bind(this, view);

        // The adapter holds this same list, so later changes here appear after
        // notifyDataSetChanged.
        mStories = new ArrayList<>();

        mAdapter = new StoryViewAdapter(getActivity(), mStories);

        // Set the adapter
        if (mColumnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            list.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }
        list.setAdapter(mAdapter);

        loadData();

        return view;
    }

    private void loadData() {
        DBHelpers db = DBHelpers.getAppDatabase(getContext());
        // Runs on the main thread, which the database builder allows.
        List<EntityStory> list = db.daoStory().getAll();
        mStories.addAll(list);
        // EntityStory's own compareTo decides the order.
        Collections.sort(mStories);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetEventReload(StoryEvent event) {
        // Cleared first because loadData appends rather than replaces.
        mStories.clear();
        loadData();
        if (EventBus.getDefault().getStickyEvent(StoryEvent.class) != null) {
            EventBus.getDefault().removeStickyEvent(StoryEvent.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the subscriber is marked sticky, registering delivers any pending StoryEvent at
        // once. onCreateView has already run by onStart, so mStories and mAdapter exist when it
        // arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop so no event is handled while stopped. A sticky event
        // posted meanwhile waits for the next onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
