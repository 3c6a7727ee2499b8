/*
 * Wires WriteFragment's views: it fills the two edit-text fields, adds a watcher to each that
 * forwards text changes, and sets both Next views to call onNext. unbind clears only the two
 * fields; the listeners stay on the views.
 */
package com.sylevex.me.activity.carddesign.fragment.write;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sylevex.me.R;

public class WriteFragment$$ViewBinder<T extends WriteFragment> implements ViewBinder<T> {

    @Override public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.write_subject_et, "field 'subjectEditText' and method 'onSubjectChange'");
        target.subjectEditText = finder.castView(view, R.id.write_subject_et, "field 'subjectEditText'");
        ((TextView) view).addTextChangedListener(new SubjectTextWatcher(this, target));
        view = finder.findRequiredView(source, R.id.write_message_et, "field 'messageEditText' and method 'onMessageChange'");
        target.messageEditText = finder.castView(view, R.id.write_message_et, "field 'messageEditText'");
        ((TextView) view).addTextChangedListener(new MessageTextWatcher(this, target));
        // Both Next views get separate listener objects but end in the same onNext.
        view = finder.findRequiredView(source, R.id.first_next_tv, "method 'onNext'");
        view.setOnClickListener(new FirstNextClickListener(this, target));
        view = finder.findRequiredView(source, R.id.second_next_tv, "method 'onNext'");
        view.setOnClickListener(new SecondNextClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.subjectEditText = null;
        target.messageEditText = null;
    }
}
