/*
 * Lists the twelve zodiac signs in a RecyclerView, as a grid of mColumnCount columns or as a plain
 * list. The host must implement OnListFragmentInteractionListener: onAttach takes it as mListener
 * before onCreateView runs, and onCreateView hands it to the ZodiacAdapter, which calls it with
 * the tapped ZodiacItem. The adapter starts empty and setData then fills it with a fixed list
 * built in code.
 */
package com.norvazo.beenlovememory.lite.zodiac.ui;

import android.content.Context;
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
import com.norvazo.beenlovememory.lite.zodiac.adapter.ZodiacAdapter;

import java.util.ArrayList;

import unnamed.ZodiacItem;

public class ZodiacListFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Used when the fragment is created without arguments; newInstance overrides it.
     */
    private int mColumnCount = 3;
    private OnListFragmentInteractionListener mListener;

    private ZodiacAdapter mAdapter;

    @BindView(R.id.list)
    public RecyclerView list;

    public ZodiacListFragment() {
    }

    /**
     * The column count travels in the arguments Bundle rather than a constructor so it survives
     * the system recreating the fragment.
     */
    @SuppressWarnings("unused")
    public static ZodiacListFragment newInstance(int columnCount) {
        ZodiacListFragment fragment = new ZodiacListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt gives 0 when arguments exist but lack the key, which onCreateView treats like
            // 1 and shows a plain list.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zodiac_list, container, false);
        ButterKnife.bind(this, view);

        // Lets an enclosing scrolling parent handle scrolling instead of the list.
        list.setNestedScrollingEnabled(false);

        // One column shows a plain list, more columns a grid
        if (mColumnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            list.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }
        // mListener is already set here, because onAttach runs before onCreateView.
        mAdapter = new ZodiacAdapter(getContext(), new ArrayList<ZodiacItem>(), mListener);
        list.setAdapter(mAdapter);
        setData();


        return view;
    }

    private void setData() {

        ArrayList<ZodiacItem> data = new ArrayList<>();
        // Ids run from "1" to "12"; each entry carries a name, an icon from the app's zodiac_icon
        // assets and its date range as display text.
        data.add(new ZodiacItem("1", "Bạch Dương", "file:///android_asset/zodiac_icon/Cung_Bach_Duong.webp", "21/3 - 19/4"));
        data.add(new ZodiacItem("2", "Kim Ngưu", "file:///android_asset/zodiac_icon/Cung_Kim_Nguu.webp", "20/4 - 20/5"));
        data.add(new ZodiacItem("3", "Song Tử", "file:///android_asset/zodiac_icon/Cung_Song_Tu.webp", "21/5 - 21/6"));
        data.add(new ZodiacItem("4", "Cự Giải", "file:///android_asset/zodiac_icon/Cung_Cu_Giai.webp", "22/6 - 22/7"));
        data.add(new ZodiacItem("5", "Sư Tử", "file:///android_asset/zodiac_icon/Cung_Su_Tu.webp", "23/7 - 22/8"));
        data.add(new ZodiacItem("6", "Xử Nữ", "file:///android_asset/zodiac_icon/Cung_Xu_Nu.webp", "23/8 - 22/9"));
        data.add(new ZodiacItem("7", "Thiên Bình", "file:///android_asset/zodiac_icon/Cung_Thien_Binh.webp", "23/9 - 23/10"));
        data.add(new ZodiacItem("8", "Bọ Cạp", "file:///android_asset/zodiac_icon/Cung_Ho_Cap.webp", "24/10 - 21/11"));
        data.add(new ZodiacItem("9", "Nhân Mã", "file:///android_asset/zodiac_icon/Cung_Nhan_Ma.webp", "22/11 - 21/12"));
        data.add(new ZodiacItem("10", "Ma Kết", "file:///android_asset/zodiac_icon/Cung_Ma_Ket.webp", "22/12 - 19/1"));
        data.add(new ZodiacItem("11", "Bảo Bình", "file:///android_asset/zodiac_icon/Cung_Bao_Binh.webp", "20/1 - 18/2"));
        data.add(new ZodiacItem("12", "Song Ngư", "file:///android_asset/zodiac_icon/Cung_Song_Ngu.webp", "19/2 - 20/3"));

        mAdapter.setData(data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at once with a RuntimeException,
        // rather than on the first tap.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the fragment's hold on the host once detached.
        mListener = null;
    }

    /**
     * Implemented by the host to receive the ZodiacItem of a tapped row.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(ZodiacItem item);
    }
}
