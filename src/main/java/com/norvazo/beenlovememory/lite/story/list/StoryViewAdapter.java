/*
 * Shows each story as a row with its date, its text and a photo thumbnail, and opens a
 * DialogViewStory for it on tap. The list is the caller's own ArrayList, so StoryFragment's
 * reloads and this adapter's deletes act on the same data. Editing starts AddStoryActivity with
 * the story serialized to JSON. Deleting removes the story from the database and from the list,
 * re-sorts the list and refreshes all rows.
 */
package com.norvazo.beenlovememory.lite.story.list;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;
import com.norvazo.beenlovememory.lite.main.ui.MainActivity;
import com.norvazo.beenlovememory.lite.story.AddStoryActivity;
import com.norvazo.beenlovememory.lite.story.DialogViewStory;
import com.norvazo.beenlovememory.lite.story.db.DBHelpers;
import com.norvazo.beenlovememory.lite.story.db.EntityStory;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppUtils;
import unnamed.ScreenUtils;
import unnamed.FontUtils;

/**
 * Adapter that displays a list of {@link EntityStory} items and opens a story dialog on click.
 */
public class StoryViewAdapter extends RecyclerView.Adapter<StoryViewAdapter.ViewHolder> {

    private final ArrayList<EntityStory> mValues;
    private Activity context;

    public StoryViewAdapter(Activity c, ArrayList<EntityStory> items) {
        context = c;
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_story, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        holder.tvDate.setText(holder.mItem.date);
        holder.tvContent.setText(holder.mItem.content);
        // Any photo value that does not name an existing file falls through to the default
        // wallpaper asset below.
        File f = new File(AppUtils.valueOrDefault(holder.mItem.photo, "file"));
        if (f.exists()) {
            // The image is resized to screen width by 156 dp and center-cropped. onlyScaleDown
            // leaves photos smaller than that at their own size. Skipping the memory cache makes
            // an edited photo at the same path load again.
            Picasso.with(context).load(f)
                    .resize(ScreenUtils.getScreenWidth(context), (int) ScreenUtils.dpToPixels(context, 156))
                    .centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).onlyScaleDown()
                    .into(holder.ivThumbnails);
        } else {
            Picasso.with(context).load("file:///android_asset/wall/" + MainActivity.wallDefault)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder.ivThumbnails);
        }

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // item.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogViewStory(context, new DialogViewStory.OnStoryActionListener() {
                    @Override
                    public void onClickEdit(EntityStory item) {
                        // Gson turns the whole item into JSON, so AddStoryActivity receives it
                        // along with isEditMode set to true.
                        context.startActivity(new Intent(context, AddStoryActivity.class)
                                .putExtra("isEditMode", true)
                                .putExtra("json_data", new Gson().toJson(item)));
                    }

                    @Override
                    public void onClickDelete(EntityStory item) {
                        DBHelpers db = DBHelpers.getAppDatabase(context);
                        db.daoStory().delete(item);

                        // Removing from mValues also changes StoryFragment's mStories, because
                        // both names refer to the same list.
                        mValues.remove(position);
                        Collections.sort(mValues);
                        notifyDataSetChanged();
                    }
                }).show(holder.mItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * This class is not static, so each holder can reach the adapter's Activity for the font call.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnails)
        public ImageView ivThumbnails;

        @BindView(R.id.tvDate)
        public TextView tvDate;

        @BindView(R.id.tvContent)
        public TextView tvContent;

        /**
         * Set on each bind; the dialog is shown with this item.
         */
        public EntityStory mItem;

        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
            // The font is applied once per inflated row, not on every bind.
            FontUtils.setFontPatrickHand(context, view);
        }

    }
}
