/*
 * Shows one promoted-app card filled from AdService. The view is inflated and bound first, then an
 * asynchronous list request fills the card from the first returned item. The icon loads through
 * Picasso and the title is picked by device language. Tapping the card opens the item's link
 * through an ACTION_VIEW intent. An empty list hides the card, while a failed request leaves it as
 * laid out.
 */
package com.norvazo.beenlovememory.lite.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AdResponse;
import unnamed.AdService;
import unnamed.AppUtils;

public class AppAdFragment extends Fragment {

    @BindView(R.id.ivIcon)
    public ImageView ivIcon;
    @BindView(R.id.tvTitleAd)
    public TextView tvTitleAd;
    @BindView(R.id.viewAd)
    public View viewAd;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate from the arguments bundle, and null when the fragment was created without
     * newInstance.
     */
    private String mParam1;
    private String mParam2;

    public AppAdFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AppAdFragment.
     */
    public static AppAdFragment newInstance(String param1, String param2) {
        AppAdFragment fragment = new AppAdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments travel in the bundle rather than constructor fields, so onCreate can read them
        // again after the system recreates the fragment through the empty constructor.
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
        View root = inflater.inflate(R.layout.fragment_app_ad, container, false);
        // Binding has to happen before the request starts, because the callback writes to ivIcon,
        // tvTitleAd and viewAd.
        ButterKnife.bind(this, root);

        // Retrofit on Android delivers this callback on the main thread, so it may touch the bound
        // views directly.
        AdService.instance().getListApp(new Callback<AdResponse>() {
            @Override
            public void onResponse(Call<AdResponse> call, final Response<AdResponse> response) {
                // An error status has no body, which leaves the view as the layout defines it.
                if (response.body() == null) {
                    return;
                }
                // Only item 0 of data is ever shown. A non-empty list makes the card visible, and
                // an empty one hides it.
                if (response.body().data.size() > 0) {
                    viewAd.setVisibility(View.VISIBLE);
                    // The launcher icon shows until the download finishes. Picasso then scales the
                    // image to fill 320 by 320 pixels and crops what overflows.
                    Picasso.with(getContext()).load(AppUtils.valueOrDefault(response.body().data.get(0).icon, "icon"))
                            .placeholder(R.mipmap.ic_launcher)
                            .resize(320, 320)
                            .centerCrop()
                            .into(ivIcon);
                    try {
                        // getLanguage gives an ISO 639 code. A device set to Vietnamese yields
                        // "vi" and shows name.vi, Turkish yields "tr" and shows name.tr, and every
                        // other language shows name.other.
                        String lang = Locale.getDefault().getLanguage().toLowerCase();
                        if (lang.equals("vi")) {
                            tvTitleAd.setText(response.body().data.get(0).name.vi);
                        } else if (lang.equals("tr")) {
                            tvTitleAd.setText(response.body().data.get(0).name.tr);
                        } else {
                            tvTitleAd.setText(response.body().data.get(0).name.other);
                        }
                    } catch (Exception e) {
                        // If picking the localized title throws, the title falls back to
                        // name.other.
                        tvTitleAd.setText(response.body().data.get(0).name.other);
                    }
                } else {
                    viewAd.setVisibility(View.GONE);
                }

                // The listener captures the response and reads data.get(0).link only when the card
                // is tapped.
                viewAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().data.get(0).link));
                        startActivity(browserIntent);
                    }
                });
            }

            // Network failures are ignored, so the card keeps its layout-defined state.
            @Override
            public void onFailure(Call<AdResponse> call, Throwable t) {
            }
        });

        return root;
    }
}
