/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * the share dialog. It takes the content it is handed and keeps it; as no network is reached,
 * nothing is posted and the registered callback hears onCancel.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    private final Activity mActivity;
    private FacebookCallback<Sharer.Result> mCallback;
    private Object mContent;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * Whether the dialog can show this kind of content: link and photo content both.
     */
    public static boolean canShow(Class<?> contentType) {
        return contentType == SharePhotoContent.class || contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        mCallback = callback;
    }

    public void show(Object content) {
        mContent = content;
        Log.d("ShareDialog", "share from " + mActivity.getClass().getSimpleName() + ": " + content);
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }
}
