/*
 * Shows the logged-in user's name and avatar, and opens the quote list on a tap. It reads the user
 * from Global when its view is made, so a login must already have stored one. Picasso fetches the
 * avatar from the server address followed by the user's avatar path.
 */
package com.torreza.niuniu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreza.niuniu.R;
import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.bean.User;
import com.torreza.niuniu.global.Global;
import com.torreza.niuniu.ui.activity.HZ_ActivityMyBaojia;
import com.squareup.picasso.Picasso;

/**
 * 我的：the logged-in user's avatar and name, and the way to the quotes the user has made.
 */
public class FragmentUser extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so layout attributes on the layout's root element are not
        // applied. The fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_user, null);

        User user = Global.getUser();
        ((TextView) view.findViewById(R.id.text_name)).setText(user.getName());
        // The logo stands in while the image loads.
        Picasso.with(getActivity())
                .load(ApiEngine.BASE_URL + user.getAvatar())
                .placeholder(R.drawable.logo)
                .into((ImageView) view.findViewById(R.id.imageView));

        view.findViewById(R.id.rel_baojia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HZ_ActivityMyBaojia.class));
            }
        });
        return view;
    }
}
