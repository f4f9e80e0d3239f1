/*
 * Shows one story in an AlertDialog with its date, content and photo, plus Edit, Delete and Close
 * buttons. Each show call inflates a fresh layout, binds the view fields to it, sets the buttons
 * on the shared builder and creates a new dialog. Edit and Delete dismiss the dialog and pass that
 * call's story to the listener, which may be null; Close only dismisses.
 */
package com.norvazo.beenlovememory.lite.story;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;

import java.io.File;

import com.norvazo.beenlovememory.lite.story.db.EntityStory;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import unnamed.FontUtils;
import unnamed.ScreenUtils;
import unnamed.AppUtils;

public class DialogViewStory {
    private Activity context;
    /**
     * The most recent dialog, used to detect whether one is still showing.
     */
    private AlertDialog mAlertDialog;
    /**
     * Shared by every show call; each call sets a new view and new buttons on it before creating a
     * dialog.
     */
    private AlertDialog.Builder mBuilder;

    @BindView(R.id.tvDate)
    public TextView tvDate;

    @BindView(R.id.tvContent)
    public TextView tvContent;

    @BindView(R.id.ivThumbnails)
    public ImageView ivThumbnails;

    public interface OnStoryActionListener {
         void onClickEdit(EntityStory entityStory);

         void onClickDelete(EntityStory entityStory);
     }

     /**
      * May be null, in which case Edit and Delete only dismiss the dialog.
      */
     private OnStoryActionListener listenner;

    public DialogViewStory(Activity context, OnStoryActionListener listenner) {
        this.context = context;
        this.mBuilder = new AlertDialog.Builder(this.context);
        this.listenner = listenner;
    }

    public void show(final EntityStory entityStory){
        // While the dialog is showing, a repeat call changes nothing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_view_story, null, false);
        // Binding on each call points tvDate, tvContent and ivThumbnails at the views in this new
        // layout.
        ButterKnife.bind(this, mView);
        mBuilder.setView(mView);

        FontUtils.setFontPatrickHand(context, mView.findViewById(R.id.root));


            mBuilder.setCancelable(true)
                    .setPositiveButton(context.getResources().getString(R.string.edit), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if(listenner!=null){
                                listenner.onClickEdit(entityStory);
                            }
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            if(listenner!=null){
                                listenner.onClickDelete(entityStory);
                            }
                        }
                    })
                    .setNeutralButton(context.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });

        // Each call creates its dialog from the builder, with this call's view and story; a
        // dialog takes window features only before it is first shown.
        mAlertDialog = mBuilder.create();
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {

            tvContent.setText(entityStory.content);
            tvDate.setText(entityStory.date);
            // A null photo path falls back to a name that normally does not exist, which leads to
            // the logo.
            File photo = new File(AppUtils.valueOrDefault(entityStory.photo,"file"));
            if (photo.exists()) {
                // The memory cache is neither read nor written, so a photo overwritten in place shows
                // its new content.
                Picasso.with(context).load(photo).resize(ScreenUtils.getScreenWidth(context), (int) ScreenUtils.dpToPixels(context, 156)).skipMemoryCache().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).centerCrop().into(ivThumbnails);
            }else {
                ivThumbnails.setImageResource(R.drawable.logo_512);
            }

            mAlertDialog.show();
        }

    }
}
