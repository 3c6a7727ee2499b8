/*
 * Shows one stored message. onCreate reads the message id and a retrieve flag from the launch
 * intent and loads the Message from the default Realm. It then fills a header cover and builds a
 * tabbed pager with one tab for each media kind present among the message's files. Tab and pager
 * events feed back into the activity: any page change posts stop events for music and video, and
 * any tab selection hides the header. The Realm stays open from onCreate until onDestroy because
 * the loaded message is read from it during setup.
 */
package com.sylevex.me.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevex.me.R;
import com.sylevex.me.activity.detail.fragment.DetailFragment;
import com.sylevex.me.adapter.DetailFragmentStateAdapter;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.bus.Bus;
import com.sylevex.me.bus.event.StopAllMusicEvent;
import com.sylevex.me.bus.event.StopAllVideoEvent;
import com.sylevex.me.control.MediaPlayerController;
import com.sylevex.me.entity.File;
import com.sylevex.me.entity.Message;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

public class DetailActivity extends MeActivity
        implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * Intent keys shared by startActivity and onCreate; both sides must use the same names.
     */
    private static final String EXTRA_MESSAGE_ID = "extra-message-id";
    private static final String EXTRA_IS_RETRIEVE = "extra-is-retrieve";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.detail_view_pager)
    ViewPager detailViewPager;
    @Bind(R.id.detail_tab_layout)
    TabLayout detailTabLayout;
    @Bind(R.id.message_image_view)
    ImageView messageImageView;
    @Bind(R.id.subject_text_view)
    TextView subjectTextView;
    @Bind(R.id.message_text_view)
    TextView messageTextView;
    @Bind(R.id.message_layout)
    LinearLayout messageLayout;

    private Realm realm;
    private Message message;
    private boolean isRetrieve;

    /**
     * Only the message id travels in the intent, so the message must already be stored in Realm
     * for onCreate to find it.
     */
    public static void startActivity(Context context, Message message, boolean isRetrieve) {
        Intent starter = new Intent(context, DetailActivity.class);
        starter.putExtra(EXTRA_MESSAGE_ID, message.getMessageId());
        starter.putExtra(EXTRA_IS_RETRIEVE, isRetrieve);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String messageId = getIntent().getStringExtra(EXTRA_MESSAGE_ID);
        // Defaults to true when the extra is missing, so a launch without the flag shows the
        // retrieve view with the cover.
        isRetrieve = getIntent().getBooleanExtra(EXTRA_IS_RETRIEVE, true);

        // Kept in a field so the Realm-backed message can still be read in the setup steps below;
        // it is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        RealmQuery<Message> messageRealmQuery = realm
                .where(Message.class)
                .equalTo("messageId", messageId);

        // setupCover and setupViewPager both dereference message, so a stored message with this id
        // must exist.
        message = messageRealmQuery.findFirst();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Binding has to follow setContentView so that the ids resolve against the inflated
        // layout.
        ButterKnife.bind(this);

        setupToolbar(toolbar);

        setupCover();

        setupViewPager();
    }

    private void setupCover() {
        // In preview mode the whole header layout is hidden and the message fields are never read.
        if (isRetrieve) {
            Glide.with(this).load(message.getCard().getCardFilePath()).into(messageImageView);
            subjectTextView.setText(message.getMessageSubject());
            messageTextView.setText(message.getMessageText());
        } else {
            messageLayout.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        // Flags are indexed 0 video, 1 music, 2 picture. File types other than the three constants
        // are ignored, and repeated types just set the same flag again.
        boolean[] isExits = new boolean[3];

        RealmList<File> files = message.getFiles();
        for (File file : files) {
            switch (file.getFileType()) {
                case DetailFragment.TYPE_VIDEO:
                    isExits[0] = true;
                    break;
                case DetailFragment.TYPE_MUSIC:
                    isExits[1] = true;
                    break;
                case DetailFragment.TYPE_PICTURE:
                    isExits[2] = true;
                    break;
            }
        }

        // The adapter gets the same flags and the retrieve mode, so it can decide which type pages
        // to offer.
        DetailFragmentStateAdapter detailFragmentStateAdapter =
                new DetailFragmentStateAdapter(getSupportFragmentManager(), message, isExits, isRetrieve);
        detailViewPager.setAdapter(detailFragmentStateAdapter);
        // Keeps pages up to three positions away alive, so switching among the type tabs does not
        // recreate their fragments.
        detailViewPager.setOffscreenPageLimit(3);
        detailViewPager.addOnPageChangeListener(this);
        detailTabLayout.setupWithViewPager(detailViewPager);
        // Registering this listener after setupWithViewPager takes over tab clicks, which is why
        // onTabSelected moves the pager itself.
        detailTabLayout.setOnTabSelectedListener(this);

        // Icons go to tabs in order of the set flags. For example, with only music and picture
        // present, tab 0 gets the music icon and tab 1 gets the picture icon.
        int index = 0;
        if (isExits[0]) {
            detailTabLayout.getTabAt(index++).setIcon(R.drawable.ic_menu_video_gray);
        }
        if (isExits[1]) {
            detailTabLayout.getTabAt(index++).setIcon(R.drawable.ic_menu_music_gray);
        }
        if (isExits[2]) {
            // The picture icon is the last one, so the index is not advanced here.
            detailTabLayout.getTabAt(index).setIcon(R.drawable.ic_menu_picture_gray);
        }
    }

    @Override
    protected void onPause() {
        // Stops the shared player whenever the activity leaves the foreground, so no audio keeps
        // playing behind other screens.
        MediaPlayerController mediaPlayerController = MediaPlayerController.getInstance(this);
        mediaPlayerController.stopMediaPlayer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed only after super.onDestroy, so Realm objects stay readable while the activity and
        // its fragments are torn down.
        realm.close();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Both events are posted because the page being left may hold either music or video.
        Bus.post(new StopAllMusicEvent());
        Bus.post(new StopAllVideoEvent());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The header is dismissed as soon as the user picks a type tab.
        messageLayout.setVisibility(View.GONE);
        detailViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        //do nothing
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting also hides the header, so tapping the tab that is already selected, such as
        // the first one on open, dismisses it too.
        messageLayout.setVisibility(View.GONE);
    }
}
