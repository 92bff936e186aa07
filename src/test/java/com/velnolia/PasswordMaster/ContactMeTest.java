/*
 * Drives the contact screen under Robolectric, reaching it as a user would: click the contact link
 * on the main screen, then replay the intent that click started. The send helper fills the subject
 * and message fields, clicks send and returns whatever activity start the click recorded, so a
 * null result means nothing was launched.
 */
package com.velnolia.PasswordMaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactMeTest {

    /**
     * Building MainActivity first means ContactMe is launched with the intent the main screen
     * really sends, not a hand-made one.
     */
    private ContactMe open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.contact).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ContactMe.class, started).setup().get();
    }

    private Intent send(ContactMe activity, String subject, String message) {
        ((EditText) activity.findViewById(R.id.subjectTxt)).setText(subject);
        ((EditText) activity.findViewById(R.id.messageTxt)).setText(message);
        activity.findViewById(R.id.sendBttn).performClick();
        // getNextStartedActivity consumes the recorded start, so each call sees only what this
        // click started, or null if it started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sendsEmailThroughChooser() {
        Intent chooser = send(open(), "Hello", "A question");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent rides inside the chooser as its EXTRA_INTENT extra, so the mail
        // fields are read from that inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"support@mail.example"},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hello", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("A question", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyFieldsStopTheSend() {
        ContactMe activity = open();
        // Both checks reuse one activity; the second send still returns null because the first
        // click started nothing, and the toast read is the latest one shown.
        assertNull(send(activity, "", "A question"));
        assertEquals("Subject cannot be empty", ShadowToast.getTextOfLatestToast());
        assertNull(send(activity, "Hello", ""));
        assertEquals("Message cannot be empty", ShadowToast.getTextOfLatestToast());
    }
}
