/*
 * Shows one image whose path comes from the "url" argument, passing it to Utils.displayFromSDCard,
 * and closes the hosting LookLocalImageActivity with a centre fade when the image is tapped. It
 * reuses the fragment_look_image layout.
 */
package com.dorronor.waimaibiz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.LookLocalImageActivity;
import com.dorronor.waimaibiz.utils.Utils;

public class LookLocalImageFragment extends Fragment {

    public LookLocalImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_look_image, null);
        // getArguments must be non-null here; the bundle is the fragment's only source for the
        // path.
        String url = getArguments().getString("url");
        ImageView imageView = (ImageView) rootView.findViewById(R.id.img);
        Utils.displayFromSDCard(getActivity(), url, imageView);
        imageView.setOnClickListener(new onClickListener());
        return rootView;
    }


    /**
     * Finishing and then overriding the transition swaps the default exit animation for the fade
     * pair.
     */
    class onClickListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            // The cast below requires the hosting activity to be a LookLocalImageActivity.
            getActivity().finish();
            ((LookLocalImageActivity) getActivity()).overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
        }
    }
}
