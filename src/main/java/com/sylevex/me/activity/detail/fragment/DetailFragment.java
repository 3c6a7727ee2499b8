/*
 * Shows all files of one media type for one message in an inner pager. newInstance packs the
 * message id, the type and the retrieve flag into arguments. onCreate queries Realm with them, and
 * onViewCreated binds the views, builds the pager and picks the retrieve or preview layout. Page
 * changes stop media of the fragment's type, onPrev and onNext step the pager within bounds, and
 * the download button fetches the file on the current page. The Realm opened in onCreate is closed
 * in onDestroy, while the view fields are released earlier in onDestroyView.
 */
package com.sylevex.me.activity.detail.fragment;

import android.os.Bundle;
import android.support.annotation.StringDef;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevex.me.R;
import com.sylevex.me.adapter.DetailItemFragmentStateAdapter;
import com.sylevex.me.base.MeFragment;
import com.sylevex.me.bus.Bus;
import com.sylevex.me.bus.event.StopAllMusicEvent;
import com.sylevex.me.bus.event.StopAllVideoEvent;
import com.sylevex.me.control.MediaPlayerController;
import com.sylevex.me.entity.File;
import com.sylevex.me.entity.Message;
import com.sylevex.me.service.download.DownloadService;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.storage.PreferenceManager;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DetailFragment extends MeFragment
        implements ViewPager.OnPageChangeListener, DetailListener {

    private static final String ARG_MESSAGE_ID = "arg-message-id";
    private static final String ARG_TYPE = "arg-type";
    private static final String ARG_IS_RETRIEVE = "arg-is-retrieve";

    /**
     * These strings are compared with File.fileType both in this fragment's query and in
     * DetailActivity's type switch.
     */
    public static final String TYPE_PICTURE = "1";
    public static final String TYPE_MUSIC = "2";
    public static final String TYPE_VIDEO = "3";

    /**
     * Source retention makes this a lint-time restriction to the three constants only; nothing is
     * checked at runtime.
     */
    @StringDef({TYPE_PICTURE, TYPE_MUSIC, TYPE_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DetailType {

    }

    @Bind(R.id.detail_item_view_pager)
    ViewPager detailItemViewPager;
    @Bind(R.id.retrieve_layout)
    LinearLayout retrieveLayout;
    @Bind(R.id.preview_layout)
    LinearLayout previewLayout;
    @Bind(R.id.title_preview_text_view)
    TextView titlePreviewTextView;

    private Realm realm;
    /**
     * onDownload and onNext index this list by pager position, so the pages are expected to follow
     * the list order.
     */
    private RealmResults<File> fileList;
    @DetailType
    String type;
    boolean isRetrieve;

    /**
     * Only the message id is stored, so the arguments can rebuild the fragment without holding the
     * Message object.
     */
    public static DetailFragment newInstance(Message message, @DetailType String type, boolean isRetrieve) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE_ID, message.getMessageId());
        args.putString(ARG_TYPE, type);
        args.putBoolean(ARG_IS_RETRIEVE, isRetrieve);

        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String messageId = getArguments().getString(ARG_MESSAGE_ID);
        type = getArguments().getString(ARG_TYPE);
        isRetrieve = getArguments().getBoolean(ARG_IS_RETRIEVE);

        // Kept open in a field because fileList is backed by this Realm and is read later; it is
        // closed in onDestroy.
        realm = Realm.getDefaultInstance();
        RealmQuery<File> realmQuery  = realm
                .where(File.class)
                .equalTo("fileMessageId", messageId)
                .equalTo("fileType", type);

        // findAll returns an empty result, not null, when no file matches the message id and type.
        fileList = realmQuery.findAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setupViewPager();

        if (isRetrieve) {
            retrieveLayout.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.GONE);
        } else {
            // Reads the saved user session under this key; the preview title needs a stored
            // session with a user.
            MeSession meSession = PreferenceManager.get("key-user-session");
            titlePreviewTextView.setText(getString(R.string.title_page_preview, meSession.getUser().getUserName()));
            retrieveLayout.setVisibility(View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupViewPager() {
        DetailItemFragmentStateAdapter detailItemFragmentStateAdapter =
                new DetailItemFragmentStateAdapter(getChildFragmentManager(), fileList, type);
        detailItemViewPager.setAdapter(detailItemFragmentStateAdapter);
        // Keeps pages up to three positions away from the current one alive as the user swipes.
        detailItemViewPager.setOffscreenPageLimit(3);
        detailItemViewPager.addOnPageChangeListener(this);
    }

    @OnClick(R.id.download_image_view)
    protected void onDownload() {
        // The pager's current position selects the file. For example, on the third page this
        // downloads fileList.get(2).
        File file = fileList.get(detailItemViewPager.getCurrentItem());
        DownloadService.downloadFile(getContext(), file);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bound view fields are cleared here rather than
        // in onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // The Realm closes before super.onDestroy, after the view and the adapter that used
        // fileList are gone.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Picture pages need no stop. Music pages also stop the shared player directly, in
        // addition to posting the event.
        switch (type) {
            case DetailFragment.TYPE_VIDEO:
                Bus.post(new StopAllVideoEvent());
                break;
            case DetailFragment.TYPE_MUSIC:
                Bus.post(new StopAllMusicEvent());
                MediaPlayerController mediaPlayerController =
                        MediaPlayerController.getInstance(getContext());
                mediaPlayerController.stopMediaPlayer();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }

    @Override
    public void onPrev() {
        // On the first page the target position is -1, so the pager stays where it is.
        int position = detailItemViewPager.getCurrentItem() - 1;
        if (position >= 0) detailItemViewPager.setCurrentItem(position);
    }

    @Override
    public void onNext() {
        int position = detailItemViewPager.getCurrentItem() + 1;
        // With 4 files on page 3 the target position is 4, which is not below 4, so the pager
        // stays on the last page.
        if (position < fileList.size()) detailItemViewPager.setCurrentItem(position);
    }
}
