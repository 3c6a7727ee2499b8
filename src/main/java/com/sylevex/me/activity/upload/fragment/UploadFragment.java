/*
 * Base page for the upload pager. It shows, in a vertical list, the Realm File records whose
 * message id is the last stored UUID and whose type is the subclass's getFileType, and passes
 * getContentString to the adapter. The Realm instance opened in onViewCreated backs these live
 * results and is closed in onDestroyView. Subclasses override onPrevious and onNext and call
 * moveTo, which forwards to the hosting activity when that activity implements UploadListener.
 */
package com.sylevex.me.activity.upload.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevex.me.R;
import com.sylevex.me.activity.upload.UploadListener;
import com.sylevex.me.adapter.UploadAdapter;
import com.sylevex.me.base.MeFragment;
import com.sylevex.me.entity.File;
import com.sylevex.me.storage.PreferenceManager;

import io.realm.RealmResults;
import io.realm.Realm;

public abstract class UploadFragment extends MeFragment implements UploadAdapter.UploadListener {

    @Bind(R.id.uploadRecycleView)
    RecyclerView uploadRecycleView;
    @Bind(R.id.previousButton)
    Button previousButton;
    UploadAdapter uploadAdapter;
    private Realm realm;
    RealmResults<File> itemRealmResults;

    private UploadListener listener;

    public UploadFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host doesn't implement UploadListener, listener stays null and moveTo does
        // nothing.
        if (context instanceof UploadListener) {
            listener = (UploadListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_upload, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Opened for each view and closed in onDestroyView; itemRealmResults can't be used after
        // that close, so the list must not be touched once the view is gone.
        realm = Realm.getDefaultInstance();
        // findAll returns live results, so Files committed later for this message and type can
        // show up in the list without running the query again.
        itemRealmResults = realm.where(File.class)
                .equalTo("fileMessageId", PreferenceManager.getLastUUID())
                .equalTo("fileType", getFileType())
                .findAll();
        uploadAdapter = new UploadAdapter(getContext(), itemRealmResults, this, getContentString());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        uploadRecycleView.setLayoutManager(layoutManager);
        uploadRecycleView.setAdapter(uploadAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        realm.close();
    }

    abstract protected String getFileType();

    abstract protected String getContentString();

    /**
     * Call only while the view is bound; previousButton is null after onDestroyView.
     */
    protected void hidePreviousButton() {
        previousButton.setVisibility(View.GONE);
    }

    /**
     * Empty defaults; the bound click listener calls the subclass's override instead.
     */
    @OnClick(R.id.previousButton)
    protected void onPrevious() {

    }

    @OnClick(R.id.nextButton)
    protected void onNext() {

    }

    protected void moveTo(int position) {
        if (listener != null) {
            listener.moveTo(position);
        }
    }
}
