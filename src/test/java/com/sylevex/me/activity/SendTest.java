/*
 * Tests the sending flow, from card design through preview, date picking and email to printing and
 * the thank screen. Each test starts from a message that draft stores in Realm under getLastUUID,
 * with a card on the test server. The tests read its fields back through the managed Message that
 * draft returns, which reflects later writes, or through message(). The PrintService shadow keeps
 * the print adapter instead of printing, so the test can lay the page out itself. started consumes
 * the next started intent, so each call sees the one after the last.
 */
package com.sylevex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sylevex.me.MeTestCase;
import com.sylevex.me.R;
import com.sylevex.me.activity.cardpreview.CardPreviewActivity;
import com.sylevex.me.activity.carddesign.CardDesignActivity;
import com.sylevex.me.activity.email.EmailActivity;
import com.sylevex.me.activity.selectdate.SelectDateActivity;
import com.sylevex.me.activity.thank.ThankActivity;
import com.sylevex.me.activity.upload.UploadActivity;
import com.sylevex.me.adapter.CardDesignFragmentStateAdapter;
import com.sylevex.me.entity.Card;
import com.sylevex.me.entity.File;
import com.sylevex.me.entity.Message;
import com.sylevex.me.storage.PreferenceManager;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import io.realm.Realm;
import server.MeServer;

/**
 * From the card design to the sent, printed message and the thank screen.
 */
public class SendTest extends MeTestCase {

    /**
     * One default Realm instance for each test instance, shared by draft, message() and the
     * assertions.
     */
    private final Realm realm = Realm.getDefaultInstance();

    @Test
    public void cardDesignKeepsTheShownCardAndTheWords() throws IOException {
        // No card is set, so the design screen must pick one itself.
        Message message = draft(null);
        ActivityController<CardDesignActivity> controller = Robolectric.buildActivity(CardDesignActivity.class).setup();
        CardDesignActivity design = controller.get();
        assertEquals("Ann", text(design, R.id.nameTextView));
        assertEquals(Arrays.asList("Template", "Details"), texts(design.findViewById(R.id.cardDesignTabLayout)));
        // Three cards are fetched and stored, after which the draft holds card "1", the first of
        // them.
        waitFor(() -> realm.where(Card.class).findAll().size() == 3);
        assertEquals("1", message.getMessageCardId());
        View template = tab(design, 0);
        assertEquals(3, ((ViewPager) template.findViewById(R.id.templateViewPager)).getAdapter().getCount());
        ((CirclePageIndicator) template.findViewById(R.id.circlePageIndicator)).setCurrentItem(2);
        assertEquals("3", message.getMessageCardId());
        click(template.findViewById(R.id.mNext));
        // started consumes this intent, so the later check sees the one from the details tab.
        assertEquals(CardPreviewActivity.class.getName(), started(design));

        ((TabLayout) design.findViewById(R.id.cardDesignTabLayout)).getTabAt(1).select();
        View write = tab(design, 1);
        ((EditText) write.findViewById(R.id.write_subject_et)).append("Hi Bob");
        ((EditText) write.findViewById(R.id.write_message_et)).append("Happy birthday");
        assertEquals("Hi Bob", message.getMessageSubject());
        assertEquals("Happy birthday", message.getMessageText());
        click(write.findViewById(R.id.second_next_tv));
        assertEquals(CardPreviewActivity.class.getName(), started(design));
        controller.destroy(); // its card pager must not lay out (Glide) over the next test's store
        waitFor(() -> true);
    }

    @Test
    public void cardDesignComesBackWithItsMessageAfterTheSystemEndsTheApp() throws IOException {
        Message message = draft("2");
        ActivityController<CardDesignActivity> controller = Robolectric.buildActivity(CardDesignActivity.class).setup();
        Bundle state = new Bundle();
        // The state is saved before the teardown, as the system does before it ends a process.
        controller.saveInstanceState(state).pause().stop().destroy();
        app.onCreate(); // the process starts again, and the system restores the screen
        // setup(state) hands the saved bundle to the new screen.
        ActivityController<CardDesignActivity> restored = Robolectric.buildActivity(CardDesignActivity.class).setup(state);
        // The restored screen must keep the same message as the last UUID, together with its card
        // "2".
        assertEquals(message.getMessageId(), PreferenceManager.getLastUUID());
        waitFor(() -> realm.where(Card.class).findAll().size() == 3);
        assertEquals("2", message.getMessageCardId());
        restored.destroy();
        waitFor(() -> true);
    }

    @Test
    public void cardPreviewShowsTheMessageAndThePickedDates() throws IOException {
        draft("2");
        ActivityController<CardPreviewActivity> controller = Robolectric.buildActivity(CardPreviewActivity.class).setup();
        CardPreviewActivity preview = controller.get();
        // The card image loads asynchronously, so the test waits for it before reading the page.
        waitFor(() -> ((ImageView) preview.findViewById(R.id.card_image_view)).getDrawable() != null);
        View page = (View) preview.findViewById(R.id.subject_text_view).getParent();
        // texts lists the page in layout order: subject, message, each validity label followed by
        // its value, then the send button.
        assertEquals(Arrays.asList("Hi Bob", "Happy birthday", "Valid from", "01/01/2030 10:00:00", "Valid to",
                "02/01/2030 10:00:00", "Send"), texts(page));
        click(preview.findViewById(R.id.valid_from_text_view)); // valid-to: see selectDate...
        SelectDateActivity select = (SelectDateActivity) next(preview);
        ((DatePicker) select.findViewById(R.id.date_picker)).updateDate(2031, 4, 6);
        shadowOf(select).clickMenuItem(R.id.action_select_date);
        // Pausing and resuming the preview makes it show the date the picker stored.
        controller.pause().resume();
        assertTrue(text(preview, R.id.valid_from_text_view).startsWith("06/05/2031 "));
    }

    @Test
    public void selectDateStoresThePickedDateAndCloses() throws IOException {
        Message message = draft("2");
        CardPreviewActivity preview = start(CardPreviewActivity.class);
        click(preview.findViewById(R.id.valid_to_text_view));
        SelectDateActivity select = (SelectDateActivity) next(preview);
        ((DatePicker) select.findViewById(R.id.date_picker)).updateDate(2031, 11, 24);
        ((TimePicker) select.findViewById(R.id.time_picker)).setCurrentHour(15);
        ((TimePicker) select.findViewById(R.id.time_picker)).setCurrentMinute(7);
        shadowOf(select).clickMenuItem(R.id.action_select_date);
        assertTrue(message.getMessageValidTo(), message.getMessageValidTo().matches("24/12/2031 15:07:\\d\\d"));
        // Picking valid-to leaves valid-from as draft set it.
        assertEquals("01/01/2030 10:00:00", message.getMessageValidFrom());
        assertTrue(select.isFinishing());
    }

    @Test
    public void emailChecksUploadsThenSendsAgain() throws IOException {
        draft("2");
        CardPreviewActivity preview = start(CardPreviewActivity.class);
        click(preview.findViewById(R.id.send_button));
        // The preview starts the email screen for a result, and startIntent launches that same
        // intent.
        EmailActivity email = (EmailActivity) startIntent(shadowOf(preview).getNextStartedActivityForResult().intent);
        EditText from = (EditText) email.findViewById(R.id.email_call_email_text_view);
        EditText to = (EditText) email.findViewById(R.id.email_to_email_text_view);
        assertEquals("Ann", from.getText().toString());
        // The recipient is checked first. The next round sets the recipient and clears the sender
        // to reach the sender check.
        click(email.findViewById(R.id.done));
        assertEquals(email.getString(R.string.to_email_empty_message), alertText());
        to.setText("bob@example.com");
        from.setText("");
        click(email.findViewById(R.id.done));
        assertEquals(email.getString(R.string.from_email_empty_message), alertText());
        from.setText("Ann");
        click(email.findViewById(R.id.done));
        waitFor(email::isFinishing);
        // RESULT_OK tells the preview that the send succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());

        MeServer.MessageRecord sent = server.messages().get(0);
        assertEquals("ann@example.com", sent.messageEmailFrom()); // the user's name stands for their email
        // The server's file path is a URL serving the uploaded bytes, which must equal what draft
        // wrote.
        try (InputStream in = new URL(sent.files().get(0).filePath()).openStream()) {
            assertEquals("photo", new String(in.readAllBytes())); // the file's bytes were uploaded
        }
        assertEquals("bob@example.com", server.outbox().get(0).to());
        // The server's message id and password end up on the device, as the last UUID and as the
        // stored message's password.
        assertEquals(sent.messageId(), PreferenceManager.getLastUUID());
        assertEquals(sent.messagePwd(), message().getMessagePwd());

        // A second email screen on the same message sends again to the remembered recipient
        // without any typing.
        EmailActivity again = start(EmailActivity.class);
        click(again.findViewById(R.id.done));
        waitFor(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("bob@example.com", server.outbox().get(1).to());
    }

    @Test
    @Config(shadows = PrintService.class)
    public void sentMessageIsPrintedThenThanked() throws Exception {
        // The managed message can only be changed inside a transaction, so the key and password
        // are set in one before the preview starts.
        Message message = draft("2");
        realm.beginTransaction();
        message.setMessageKey("K3Y12345");
        message.setMessagePwd("123456");
        realm.commitTransaction();
        CardPreviewActivity preview = start(CardPreviewActivity.class);
        click(preview.findViewById(R.id.send_button));
        // Answering the email request with RESULT_OK makes the preview print and then start Thank.
        shadowOf(preview).receiveResult(shadowOf(preview).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        PrintDocumentInfo[] job = new PrintDocumentInfo[1];
        // The test calls onLayout directly with the attributes that print received and a callback
        // that keeps the document info; the old attributes, cancel signal and extras are null.
        PrintService.adapter.onLayout(null, PrintService.attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                job[0] = info;
            }
        }, null);
        assertEquals("mePrintJob", job[0].getName());
        assertEquals(1, job[0].getPageCount());
        // Reflection reads the bitmap the adapter holds, which is the page that would be printed.
        Field field = PrintService.adapter.getClass().getDeclaredField("val$bitmap"); // PrintHelper's page
        field.setAccessible(true);
        Bitmap page = (Bitmap) field.get(PrintService.adapter);
        // The page is 320 pixels wide and 280 tall.
        assertEquals(Arrays.asList(320, 180 + 100), Arrays.asList(page.getWidth(), page.getHeight())); // card + strip
        assertEquals(ThankActivity.class.getName(), started(preview));
    }

    @Test
    public void thankGreetsAndBackOpensAFreshUpload() throws IOException {
        String sent = draft("2").getMessageId();
        ThankActivity thank = start(ThankActivity.class);
        assertEquals("Thank you, Ann! Your message has been sent.", text(thank, R.id.thank_text_view));
        // Opening Thank clears the stored UUID.
        assertNull(PreferenceManager.get(PreferenceManager.KEY_UUID));
        thank.onBackPressed();
        assertTrue(thank.isFinishing());
        // Back finishes Thank and opens Upload under a new UUID, whose message has no files.
        assertTrue(next(thank) instanceof UploadActivity);
        assertNotEquals(sent, PreferenceManager.getLastUUID());
        assertEquals(0, message().getFiles().size());
    }

    /** The device's print service: it keeps the job that PrintHelper hands it. */
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Static, so the test reads them without the shadow instance. They hold the last job until
         * the next print replaces it.
         */
        static PrintDocumentAdapter adapter;
        static PrintAttributes attributes;

        /**
         * Keeps the job's adapter and attributes and returns null, so nothing is printed.
         */
        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes printAttributes) {
            adapter = documentAdapter;
            attributes = printAttributes;
            return null;
        }
    }

    /** Signs Ann in and stores the current message with one picture, on the given card (if any). */
    private Message draft(String cardId) throws IOException {
        // Each call signs in and writes the cache photo with the bytes of "photo", which the email
        // test later reads back from the server.
        signIn("Ann", "ann@example.com", "secret1");
        java.io.File photo = new java.io.File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), "photo".getBytes());
        String uuid = PreferenceManager.getLastUUID();
        File file = new File();
        file.setFileId(uuid + photo.getPath());
        file.setFileMessageId(uuid);
        file.setFilePath(photo.getPath());
        file.setFileName(photo.getName());
        file.setFileType(File.TYPE_IMG);
        Message message = new Message();
        message.setMessageId(uuid);
        message.getFiles().add(file);
        // Without a card id, the message holds only the picture and the screens are left to fill
        // in the card, subject, text and dates.
        if (cardId != null) {
            Card card = new Card();
            card.setCardId(cardId);
            // The card's image URL points at the test server.
            card.setCardFilePath(server.baseUrl() + "images/card-" + cardId + ".png");
            message.setMessageCardId(cardId);
            message.setMessageSubject("Hi Bob");
            message.setMessageText("Happy birthday");
            message.setMessageValidFrom("01/01/2030 10:00:00");
            message.setMessageValidTo("02/01/2030 10:00:00");
            realm.copyToRealmOrUpdate(card);
        }
        // Returns the managed copy, so the test sees the values the screens write later.
        return realm.copyToRealmOrUpdate(message);
    }

    private Message message() {
        // findFirst returns null when no message is stored under the current UUID.
        return realm.where(Message.class).equalTo("messageId", PreferenceManager.getLastUUID()).findFirst();
    }

    private static View tab(CardDesignActivity design, int position) {
        // Gets the page fragment from the design pager's adapter and returns its view.
        return ((CardDesignFragmentStateAdapter) ((ViewPager) design.findViewById(R.id.cardDesignViewPager))
                .getAdapter()).getItem(position).getView();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call gets the next
        // started intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // The click is followed by waitFor with a condition that already holds.
        view.performClick();
        waitFor(() -> true);
    }
}
