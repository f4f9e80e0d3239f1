/*
 * Feeds a RecyclerView with ZodiacItem rows. Each row inflates custom_item_zodiac, gets its views
 * wired by ButterKnife and the configured font in the ViewHolder, then on bind shows the item's
 * image, name and date. A tap hands the row's current item to the listener supplied by the caller.
 * The list reference is shared with whoever passed it in, and setData swaps it for a new one and
 * redraws every row.
 */
package com.norvazo.beenlovememory.lite.zodiac.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.zodiac.ui.ZodiacListFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.FontUtils;
import unnamed.SettingConfigManager;
import unnamed.ZodiacItem;

public class ZodiacAdapter extends RecyclerView.Adapter<ZodiacAdapter.ViewHolder> {

    private ArrayList<ZodiacItem> mValues;
    private final ZodiacListFragment.OnListFragmentInteractionListener mListener;
    private Context mContext;

    public ZodiacAdapter(Context ctx,
                         ArrayList<ZodiacItem> items,
                         ZodiacListFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
        mContext = ctx;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Storing the item on the holder lets the click handler read whatever item the recycled
        // row shows at tap time, not the one from the first bind.
        holder.mItem = mValues.get(position);
        // The launcher icon shows until Picasso has loaded the item's image.
        Picasso.with(mContext)
                .load(holder.mItem.image)
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.ivIcon);

        holder.tvDate.setText(holder.mItem.date);
        holder.tvName.setText(holder.mItem.name);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_zodiac, parent, false);
        return new ViewHolder(view);
    }

    public void setData(ArrayList<ZodiacItem> mValues) {
        // A null list is ignored, keeping the rows already shown; otherwise every row is redrawn.
        if (mValues != null) {
            this.mValues = mValues;
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        @BindView(R.id.ivIcon)
        public ImageView ivIcon;

        @BindView(R.id.tvName)
        public TextView tvName;

        @BindView(R.id.tvDate)
        public TextView tvDate;

        public ZodiacItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);

            // Reads the outer adapter's mContext, so ViewHolder must stay a non-static inner
            // class.
            FontUtils.setFont(mContext, view.findViewById(R.id.item), SettingConfigManager.getInstance(mContext).getSettingConfigs().font);
        }

    }
}
