/*
 * Shows one picture file, looked up in Realm by the id passed through newInstance and scaled to
 * fill an ImageView with Glide. Realm is opened in onCreate and closed in onDestroy, so the File
 * record stays readable for the fragment's whole life, including every time its view is recreated.
 * Views are bound and unbound together with the view.
 */
package com.sylevex.me.activity.detail.fragment.picture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevex.me.R;
import com.sylevex.me.base.MeFragment;
import com.sylevex.me.entity.File;

import io.realm.Realm;

public class PictureFragment extends MeFragment {

    private final static String ARG_FILE_ID = "arg-file-id";
    @Bind(R.id.iv_picture)
    ImageView pictureImageView;

    private Realm realm;
    private File file;

    /**
     * Only the file id goes into the arguments; onCreate reads it back and queries Realm.
     */
    public static PictureFragment newInstance(File file) {
        Bundle args = new Bundle();
        args.putString(ARG_FILE_ID, file.getFileId());
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PictureFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fileId = getArguments().getString(ARG_FILE_ID);
        realm = Realm.getDefaultInstance();
        file = realm.where(File.class).equalTo("fileId", fileId).findFirst();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_picture, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Glide loads the file's path asynchronously and center-crops the image into the view.
        Glide.with(getContext()).load(file.getFilePath()).centerCrop().into(pictureImageView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
