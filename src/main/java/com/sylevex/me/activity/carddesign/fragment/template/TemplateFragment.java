/*
 * Lets the user pick a card template for the current message by paging through all cards stored in
 * Realm, and keeps the message's card id in step with the visible page. onCreate opens a Realm and
 * loads the message. onViewCreated binds the views, builds the pager over a live card query and
 * starts a server fetch. The fetched cards are written into Realm before the adapter is refreshed.
 * The fragment's Realm stays open from onCreate until onDestroy, and the query, the message and
 * most transactions here share it.
 */
package com.sylevex.me.activity.carddesign.fragment.template;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevex.me.R;
import com.sylevex.me.activity.cardpreview.CardPreviewActivity;
import com.sylevex.me.adapter.TemplateFragmentStateAdapter;
import com.sylevex.me.base.MeFragment;
import com.sylevex.me.entity.Card;
import com.sylevex.me.entity.Message;
import com.sylevex.me.service.rest.MeRestController;
import com.sylevex.me.service.rest.MeRestService;
import com.sylevex.me.service.rest.request.MeRequestWrapper;
import com.sylevex.me.service.rest.response.CardWrapper;
import com.sylevex.me.service.rest.response.MeResponse;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.storage.PreferenceManager;
import com.viewpagerindicator.CirclePageIndicator;

import io.realm.Realm;
import io.realm.RealmResults;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class TemplateFragment extends MeFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.templateViewPager)
    ViewPager templateViewPager;
    @Bind(R.id.circlePageIndicator)
    CirclePageIndicator circlePageIndicator;
    private final MeRestService meRestService = MeRestController.getMeRestService();
    private Realm realm;
    private Message message;
    /**
     * Live query over all cards, which Realm refreshes after the fetched cards are committed. That
     * is why the success callback only needs to notify the adapter.
     */
    private RealmResults<Card> realmResults;
    TemplateFragmentStateAdapter templateFragmentStateAdapter;

    public static TemplateFragment newInstance() {
        return new TemplateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // The message is looked up by the id stored as the last UUID, the same lookup the design
        // screen's starter performs.
        message = realm.where(Message.class).equalTo("messageId", PreferenceManager.getLastUUID()).findFirst();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupViewPager();
        // Runs after setupViewPager, so realmResults and the adapter already exist when the
        // response arrives.
        getCards();
    }

    private void getCards() {
        MeSession meSession = PreferenceManager.get("key-user-session");
        MeRequestWrapper requestWrapper = new MeRequestWrapper();
        requestWrapper.setSession(meSession.getSession());
        Call<MeResponse<CardWrapper>> meResponseCall = meRestService.cards(requestWrapper);
        meResponseCall.enqueue(new MeRestController.MeRestCallback<MeResponse<CardWrapper>>(getContext()) {
            @Override
            public void onSuccess(Call<MeResponse<CardWrapper>> call, Response<MeResponse<CardWrapper>> response) {
                MeResponse<CardWrapper> meResponse = response.body();
                CardWrapper cardWrapper = meResponse.getData();
                // A null data payload leaves Realm and the pager untouched.
                if (cardWrapper != null) {
                    // A separate Realm instance is opened for this write and closed right after.
                    // copyToRealmOrUpdate replaces a card that has the same primary key instead of
                    // adding a duplicate.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    for (Card card : cardWrapper.getCards()) {
                        realm.copyToRealmOrUpdate(card);
                    }
                    realm.commitTransaction();
                    realm.close();
                    // If the message still has no card, the first card now stored becomes its
                    // default before the pager redraws.
                    setDefaultCard();
                    templateFragmentStateAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void setupViewPager() {
        realmResults = realm.where(Card.class).findAll();
        templateFragmentStateAdapter = new TemplateFragmentStateAdapter(getChildFragmentManager(), realmResults);
        templateViewPager.setAdapter(templateFragmentStateAdapter);
        templateViewPager.addOnPageChangeListener(this);
        circlePageIndicator.setViewPager(templateViewPager);

        // Runs before the selection loop. Example with cards A, B, C: a message with no card id is
        // given A, and the loop then matches index 0. A message already holding B jumps straight
        // to index 1.
        setDefaultCard();

        if (StringUtils.isNotEmpty(message.getMessageCardId())) {
            for (int i = 0; i < realmResults.size(); i++) {
                Card card = realmResults.get(i);
                if (message.getMessageCardId().equals(card.getCardId())) {
                    // Passing false jumps to the page without animation. The loop has no break, so
                    // if two cards share an id, the last match wins.
                    templateViewPager.setCurrentItem(i, false);
                }
            }
        }
    }

    /**
     * Assigns the first stored card to the message only when at least one card exists and the
     * message's card id is empty. The write uses a transaction on the fragment's Realm, so the
     * method must run on that Realm's thread.
     */
    final void setDefaultCard() {
        if (realmResults.size() > 0 && StringUtils.isEmpty(message.getMessageCardId())) {
            realm.beginTransaction();
            message.setMessageCardId(realmResults.get(0).getCardId());
            realm.commitTransaction();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the view fields, while the Realm, the query and the message stay
        // open until onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Closing the Realm ends the message and query objects, so none of them may be used after
        // this point.
        realm.close();
        super.onDestroy();
    }

    @OnClick({R.id.mBack, R.id.mNext})
    void onNext() {
        CardPreviewActivity.startActivity(getContext());
    }

    @Override
    public void onPageSelected(int position) {
        // Position indexes realmResults directly, because the adapter was built from the same
        // results. Each page change stores that card's id on the message, so the message always
        // records the visible template.
        realm.beginTransaction();
        message.setMessageCardId(realmResults.get(position).getCardId());
        realm.commitTransaction();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
