/*
 * Builds a printable page for a message and sends it to the system print flow. The constructor
 * reads the message's fields and looks up its card's image path in Realm. doInBackground then
 * loads that image at full size through Glide. onPostExecute draws the image onto a bitmap 100
 * pixels taller and writes the subject, text, key and password in that strip. The activity is held
 * only weakly, so nothing is printed if it is gone or the image fails to load, but the listener is
 * notified either way.
 */
package com.sylevex.me.logic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.support.v4.print.PrintHelper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.entity.Card;
import com.sylevex.me.entity.Message;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

public class PageCreatorAsyncTask extends AsyncTask<Void, Void, Bitmap> {
    private final String PRINT_JOB_NAME = "mePrintJob";

    /**
     * Lets the activity be collected while the image loads, so each step fetches it again and
     * checks it for null.
     */
    private final WeakReference<MeActivity> activityWeakReference;
    private final String imagePath, subjectEmail, messageEmail, messageKey, messagePwd;
    /**
     * One paint is shared by every drawText call, so each text size must be set just before the
     * call that uses it.
     */
    private final TextPaint textPaint = new TextPaint();
    private final OnPageCreatorListener listener;

    /**
     * Opens a default Realm instance only for the card lookup and closes it before copying the
     * message's strings into fields.
     */
    public PageCreatorAsyncTask(final MeActivity activity, final Message message, OnPageCreatorListener listener) {
        activityWeakReference = new WeakReference<>(activity);
        Realm realm = Realm.getDefaultInstance();
        imagePath = realm.where(Card.class).equalTo("cardId", message.getMessageCardId()).findFirst().getCardFilePath();
        realm.close();
        subjectEmail = message.getMessageSubject();
        messageEmail = message.getMessageText();
        messageKey = message.getMessageKey();
        messagePwd = message.getMessagePwd();
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        MeActivity activity = activityWeakReference.get();
        if (activity != null) {
            try {
                // get() blocks until Glide has decoded the image at its original size, which is
                // why this runs on the background thread.
                return Glide.with(activity).load(imagePath).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } catch (InterruptedException | ExecutionException e) {
                // A failed or interrupted load falls through to return null, which onPostExecute
                // treats as nothing to print.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap image) {
        super.onPostExecute(image);
        MeActivity activity = activityWeakReference.get();
        if (activity != null && image != null) {
            PrintHelper printHelper = new PrintHelper(activity);
            printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            // Adds a 100-pixel strip below the image for the texts; for example, an 800x600 image
            // gives an 800x700 page.
            Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight() + 100, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            //draw the image to the Canvas
            Rect rect1 = new Rect(0, 0, canvas.getWidth(), image.getHeight());
            // Uses the same rectangle as source and destination, so the image is copied 1:1 into
            // the top of the page.
            canvas.drawBitmap(image, rect1, rect1, null);
            //draw the subject to the Canvas
            Rect rect2 = new Rect(0, image.getHeight(), canvas.getWidth(), 100);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(24f);
            // Text tops are offsets from the image bottom; for a 600-pixel image they are 600,
            // 625, 680 and 690 for subject, text, key and password.
            drawText(canvas, subjectEmail, rect2, Layout.Alignment.ALIGN_CENTER);
            //draw the message text to the Canvas
            Rect rect3 = new Rect(0, image.getHeight() + 25, canvas.getWidth(), 100);
            textPaint.setTextSize(12f);
            drawText(canvas, messageEmail, rect3, Layout.Alignment.ALIGN_CENTER);
            //draw the key to the Canvas
            Rect rect4 = new Rect(20, image.getHeight() + 80, canvas.getWidth(), 100);
            textPaint.setTextSize(10f);
            drawText(canvas, messageKey, rect4, Layout.Alignment.ALIGN_NORMAL);
            //draw the password to the Canvas
            Rect rect5 = new Rect(20, image.getHeight() + 90, canvas.getWidth(), 100);
            // The password keeps the size of 10 set for the key.
            drawText(canvas, messagePwd, rect5, Layout.Alignment.ALIGN_NORMAL);
            //print the Canvas
            printHelper.printBitmap(PRINT_JOB_NAME, bitmap);
        }
        // Runs whether or not a page was printed, so callers can use it to end any waiting state.
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Wraps text to the full canvas width and moves the origin to the area's top-left corner; the
     * right and bottom edges of area are not used. save and restore keep the translation from
     * shifting later draws.
     */
    private void drawText(Canvas canvas, String text, Rect area, Layout.Alignment alignment) {
        StaticLayout textLayout = new StaticLayout(text, textPaint, canvas.getWidth(), alignment, 1.0f, 1.0f, false);

        canvas.save();
        canvas.translate(area.left, area.top);
        textLayout.draw(canvas);
        canvas.restore();
    }

    public interface OnPageCreatorListener {
        void onFinish();
    }
}
