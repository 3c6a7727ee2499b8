/*
 * Shows one stored card's image. newInstance puts only the card id into the arguments, and
 * onCreate reads it back. onViewCreated binds the view, looks the card up in the default Realm by
 * that id and hands its file path to Glide. The Realm is opened and closed within that one call.
 */
package com.sylevex.me.activity.carddesign.fragment.template.childfragment;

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
import com.sylevex.me.entity.Card;

import io.realm.Realm;

public class CardFragment extends MeFragment {

    private static final String ARG_CARD_ID = "arg-card-id";

    @Bind(R.id.card_image_view) ImageView cardImageView;

    private String cardId;

    /**
     * Only the id is stored, so a fragment rebuilt from its arguments reloads the current card
     * from Realm.
     */
    public static CardFragment newInstance(Card card) {
        Bundle args = new Bundle();
        args.putString(ARG_CARD_ID, card.getCardId());
        CardFragment fragment = new CardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been made by newInstance, which is what sets the
        // arguments.
        cardId = getArguments().getString(ARG_CARD_ID);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // look up the stored card by its id and show its image file
        Realm realm = Realm.getDefaultInstance();
        Card card = realm.where(Card.class).equalTo("cardId", cardId).findFirst();
        // The file path is read before realm.close(), since a managed Card cannot be read once its
        // Realm is closed.
        Glide.with(getContext()).load(card.getCardFilePath()).into(cardImageView);
        realm.close();
    }
}
