/*
 * Hosts a three-tab paging screen whose pages come from UploadFragmentStateAdapter, under a header
 * showing the user's name and avatar read from the stored session. onCreate binds the views, then
 * sets up the toolbar, the pager and its tabs, and the header. Last, it makes sure a Message
 * record exists in Realm for the id stored as the last UUID, so the pages can attach files to it.
 * Tab icons switch between selected and unselected drawables as pages change. Pages ask the
 * activity to change page through moveTo, and an UpdateUserEvent refreshes the header.
 */
package com.sylevex.me.activity.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevex.me.R;
import com.sylevex.me.activity.home.HomeActivity;
import com.sylevex.me.adapter.UploadFragmentStateAdapter;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.bus.event.UpdateUserEvent;
import com.sylevex.me.entity.Message;
import com.sylevex.me.entity.User;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.storage.PreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import org.greenrobot.eventbus.Subscribe;

public class UploadActivity extends MeActivity implements ViewPager.OnPageChangeListener, UploadListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.uploadViewPager)
    ViewPager uploadViewPager;
    @Bind(R.id.uploadTabLayout)
    TabLayout uploadTabLayout;
    @Bind(R.id.avatarImageView)
    CircleImageView avatarImageView;
    @Bind(R.id.nameTextView)
    TextView nameTextView;

    /**
     * With NEW_TASK, the CLEAR_TASK flag clears the existing task before this activity starts, so
     * the upload screen becomes the only activity in its task.
     */
    public static void startNewActivity(Context context) {
        Intent intent = new Intent(context, UploadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        // Binding must come first, because setupToolbar, setupViewPager and initProfileHeader all
        // use the bound fields.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        setupViewPager();
        initProfileHeader();
        initUUID();
    }

    private void initProfileHeader() {
        // The cast requires the value stored under this key to be a MeSession.
        User user = ((MeSession)PreferenceManager.get("key-user-session")).getUser();
        // Set user name
        nameTextView.setText(user.getUserName());
        // Set user image
        Glide.with(this).load(user.getUserImage()).into(avatarImageView);
    }

    /**
     * Inserts an empty Message whose id is the last UUID unless one already exists, so later
     * lookups by that id in the upload pages find a record.
     */
    private void initUUID() {
        // Get current message
        String UUID = PreferenceManager.getLastUUID();
        // Query the latest message
        Realm realm = Realm.getDefaultInstance();
        Message lastMessage = realm.where(Message.class)
                .equalTo("messageId", UUID)
                .findFirst();
        // If no existing message, create one
        if (lastMessage == null) {
            realm.beginTransaction();
            Message newMessage = new Message();
            newMessage.setMessageId(UUID);
            realm.copyToRealmOrUpdate(newMessage);
            realm.commitTransaction();
        }
        // Nothing read from this Realm instance is kept, so closing it here leaves no Realm
        // objects tied to a closed instance.
        realm.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.upload_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the close action is handled; it opens the home screen, and the item is still passed
        // on to the superclass.
        switch (id) {
            case R.id.action_close:
                HomeActivity.startActivity(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViewPager() {
        UploadFragmentStateAdapter uploadFragmentStateAdapter = new UploadFragmentStateAdapter(getSupportFragmentManager());
        uploadViewPager.setAdapter(uploadFragmentStateAdapter);
        // With the three tabs set up below, a limit of 3 keeps every page alive once created, so
        // switching tabs doesn't rebuild their views and lists.
        uploadViewPager.setOffscreenPageLimit(3);
        uploadViewPager.addOnPageChangeListener(this);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0..2) below needs the
        // adapter to report at least three pages; otherwise getTabAt returns null.
        uploadTabLayout.setupWithViewPager(uploadViewPager);
        // The first tab starts as selected to match the pager's initial page 0, because
        // onPageSelected isn't called for that first page.
        uploadTabLayout.getTabAt(0).setIcon(R.drawable.upload_tab_text_selected);
        uploadTabLayout.getTabAt(1).setIcon(R.drawable.upload_tab_pic_unselected);
        uploadTabLayout.getTabAt(2).setIcon(R.drawable.upload_tab_music_unselected);
    }
    /**
     * Called by the pages through UploadListener; the pager clamps the position to its page range
     * and calls onPageSelected when the page changes.
     */
    @Override
    public void moveTo(int positon) {
        uploadViewPager.setCurrentItem(positon);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each tab is set independently. For example, position 1 gives text unselected, pic
        // selected and music unselected, and a position outside 0..2 leaves all three unselected.
        if (position == 0) {
            uploadTabLayout.getTabAt(0).setIcon(R.drawable.upload_tab_text_selected);
        } else {
            uploadTabLayout.getTabAt(0).setIcon(R.drawable.upload_tab_text_unselected);
        }
        if (position == 1) {
            uploadTabLayout.getTabAt(1).setIcon(R.drawable.upload_tab_pic_selected);
        } else {
            uploadTabLayout.getTabAt(1).setIcon(R.drawable.upload_tab_pic_unselected);
        }
        if (position == 2) {
            uploadTabLayout.getTabAt(2).setIcon(R.drawable.upload_tab_music_selected);
        } else {
            uploadTabLayout.getTabAt(2).setIcon(R.drawable.upload_tab_music_unselected);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    /**
     * Runs when an UpdateUserEvent is delivered through the bus and re-reads the stored session,
     * so the header shows the current name and image.
     */
    @Subscribe
    public void onEvent(UpdateUserEvent event) {
        initProfileHeader();
    }
}
