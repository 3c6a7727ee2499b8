/*
 * Passes each edit of the message field to WriteFragment.onMessageChange, which saves the text
 * into the stored message; WriteFragment$$ViewBinder attaches it to write_message_et.
 */
package com.sylevex.me.activity.carddesign.fragment.write;

import android.text.Editable;
import android.text.TextWatcher;

class MessageTextWatcher implements TextWatcher {
    
    final WriteFragment$$ViewBinder binder;

    final WriteFragment target;

    MessageTextWatcher(WriteFragment$$ViewBinder binder, WriteFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // p0 holds the whole current text, not just the changed part, so onMessageChange can store
        // it as is.
        this.target.onMessageChange(p0);
    }

    @Override
    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void afterTextChanged(Editable p0) {
    }
}
