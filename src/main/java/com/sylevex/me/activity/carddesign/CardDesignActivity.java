/*
 * Shows the card design screen for the most recently used message: a header with the signed-in
 * user's name and avatar above two tabs, template and detail, held in a pager. The static starter
 * checks the message's attachments before opening the screen. onCreate must bind the views before
 * the header and pager code touches them.
 */
package com.sylevex.me.activity.carddesign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevex.me.R;
import com.sylevex.me.adapter.CardDesignFragmentStateAdapter;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.dialog.CommonAlertDialog;
import com.sylevex.me.entity.Message;
import com.sylevex.me.entity.User;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.storage.PreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

public class CardDesignActivity extends MeActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.cardDesignTabLayout)
    TabLayout cardDesignTabLayout;
    @Bind(R.id.cardDesignViewPager)
    ViewPager cardDesignViewPager;
    @Bind(R.id.avatarImageView)
    CircleImageView avatarImageView;
    @Bind(R.id.nameTextView)
    TextView nameTextView;

    /**
     * Looks up the message whose id is stored as the last UUID. If it has at least one file, the
     * screen opens; with zero files, a simple alert reports the empty attachment instead. The
     * Realm is closed in both cases.
     */
    public static void startActivity(Context from) {
        Realm realm = Realm.getDefaultInstance();
        Message message = realm.where(Message.class).equalTo("messageId", PreferenceManager.getLastUUID()).findFirst();
        if (message.getFiles().size() > 0) {
            from.startActivity(new Intent(from, CardDesignActivity.class));
        } else {
            CommonAlertDialog.simpleAlert(from, R.string.empty_attachment_title, R.string.empty_attachment);
        }
        realm.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_design);

        // Binding must come before setupToolbar and the two helpers, because they all read the
        // bound fields.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        initProfileHeader();
        setupViewPager();
    }

    private void initProfileHeader() {
        // Reads the session object stored under the user-session key, shows its user's name, and
        // lets Glide load the user's image into the avatar.
        MeSession meSession = PreferenceManager.get("key-user-session");
        User user = meSession.getUser();
        nameTextView.setText(user.getUserName());
        Glide.with(this).load(user.getUserImage()).into(avatarImageView);
    }

    private void setupViewPager() {
        CardDesignFragmentStateAdapter adapter = new CardDesignFragmentStateAdapter(getSupportFragmentManager());
        cardDesignViewPager.setAdapter(adapter);
        // With a limit of 2, both tab pages stay alive while the user switches between them.
        cardDesignViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter, so titles are set afterwards.
        // getTabAt(0) and getTabAt(1) need the adapter to supply at least two pages.
        cardDesignTabLayout.setupWithViewPager(cardDesignViewPager);
        cardDesignTabLayout.getTabAt(0).setText(R.string.template);
        cardDesignTabLayout.getTabAt(1).setText(R.string.detail);
    }
}
