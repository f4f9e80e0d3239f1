/*
 * Lists avatar-shape items as images. Each row inflates the same layout as the wave-shape list and
 * shows the drawable named by the item's image field. A tap reports the row's current item to the
 * listener passed to the constructor. addData swaps in a whole new list and refreshes all rows.
 */
package com.norvazo.beenlovememory.lite.waveshape.avashape.adapter;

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
import unnamed.AvaShapeItem;

public class AvaShapeListAdapter extends RecyclerView.Adapter<AvaShapeListAdapter.ViewHolder> {


    /**
     * Stored by reference and must be non-null, since getItemCount calls size on it.
     */
    private ArrayList<AvaShapeItem> mValues;
    private Context context;
    private OnItemClickListener listenner;

    public AvaShapeListAdapter(Context context, ArrayList<AvaShapeItem> items, OnItemClickListener listenner) {
        this.mValues = items;
        this.context = context;
        this.listenner = listenner;
    }

    /**
     * Does not append: a non-empty list replaces the current one, while null or empty input leaves
     * it unchanged.
     */
    public void addData(ArrayList<AvaShapeItem> data) {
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

        public AvaShapeItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final AvaShapeListAdapter.ViewHolder holder, int position) {
        // Storing the item on the holder lets the click handler read whatever item the recycled
        // row shows at tap time.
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
    public AvaShapeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_wall_event, parent, false);

        return new AvaShapeListAdapter.ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(AvaShapeItem item);
    }
}
