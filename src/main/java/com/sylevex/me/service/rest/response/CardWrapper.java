/*
 * Reads the "cards" array of an answer into Card entities; null when the key is absent.
 */
package com.sylevex.me.service.rest.response;

import com.google.gson.annotations.SerializedName;
import com.sylevex.me.entity.Card;

import java.util.List;

public class CardWrapper {

    @SerializedName("cards")
    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }
}
