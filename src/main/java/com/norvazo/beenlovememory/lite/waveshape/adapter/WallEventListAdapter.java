/*
 * Shows wave-shape items as rows of images. Each row inflates one layout, binds its image view and
 * sets the picture from the drawable resource found by the item's image name. Taps go to the
 * listener given at construction, together with the item that row currently shows. The whole list
 * can be swapped through addData, which redraws every row.
 */
package com.norvazo.beenlovememory.lite.waveshape.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.WaveShapeItem;

public class WallEventListAdapter extends RecyclerView.Adapter<WallEventListAdapter.ViewHolder> {


    /**
     * Held by reference, not copied, and it must be non-null because getItemCount reads its size.
     */
    private ArrayList<WaveShapeItem> mValues;
    private Context context;
    private OnItemClickListener listenner;

    public WallEventListAdapter(Context context, ArrayList<WaveShapeItem> items, OnItemClickListener listenner) {
        this.mValues = items;
        this.context = context;
        this.listenner = listenner;
    }

    /**
     * Replaces the list instead of appending to it; null or empty input is ignored, so the old
     * items stay on screen.
     */
    public void addData(ArrayList<WaveShapeItem> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        this.mValues = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.ivImage)
        public ImageView ivItem;

        public WaveShapeItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final WallEventListAdapter.ViewHolder holder, int position) {
        // The holder keeps the item so that the click handler, set again on each bind, reports the
        // item from the latest bind of a recycled row.
        holder.mItem = mValues.get(position);
        holder.ivItem.setImageResource(AppUtils.getIdFromDrawableName(context, holder.mItem.image));
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenner != null) {
                    listenner.onItemClick(holder.mItem);
                }
            }
        });
    }

    @Override
    public WallEventListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the row unattached, because the RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_wall_event, parent, false);

        return new WallEventListAdapter.ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(WaveShapeItem item);
    }
}
