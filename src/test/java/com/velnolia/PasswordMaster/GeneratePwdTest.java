/*
 * Exercises the password generator screen, opened through the main screen's generate link. The
 * generate helper checks a length radio button, clicks generate and reads the shown text, so tests
 * see the password exactly as displayed. Tests cover length and character set, the copy button
 * refusing before any password exists, and checkStrengthAndFixPwd, which is called directly on the
 * activity.
 */
package com.velnolia.PasswordMaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GeneratePwdTest {

    /**
     * Every character a generated password may contain; any character outside this set fails the
     * membership check below.
     */
    private static final String ALPHABETS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*_=+-/.?)";

    private GeneratePwd open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.generate).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(GeneratePwd.class, started).setup().get();
    }

    /**
     * Sets the length choice before clicking, so the returned text reflects it; repeated calls on
     * the same activity overwrite the earlier result.
     */
    private String generate(GeneratePwd activity, int button) {
        ((RadioButton) activity.findViewById(button)).setChecked(true);
        activity.findViewById(R.id.generateBttn).performClick();
        return ((TextView) activity.findViewById(R.id.newPwd)).getText().toString();
    }

    @Test
    public void generatesCheckedLength() {
        GeneratePwd activity = open();
        String pwd = generate(activity, R.id.chars16);
        assertEquals(16, pwd.length());
        // The password itself is passed as the failure message, so a bad character shows which
        // password held it.
        for (char c : pwd.toCharArray()) {
            assertTrue(pwd, ALPHABETS.indexOf(c) >= 0);
        }
        // A second call on the same activity shows that switching the radio button changes the
        // length without reopening the screen.
        assertEquals(24, generate(activity, R.id.chars24).length());
    }

    @Test
    public void copiesOnlyAGeneratedPassword() {
        GeneratePwd activity = open();
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Copy is clicked before any generate, so no password exists yet; the clipboard must stay
        // empty rather than receive blank text.
        activity.findViewById(R.id.copyBttn).performClick();
        assertEquals("Generate a password first", ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());

        String pwd = generate(activity, R.id.chars16);
        activity.findViewById(R.id.copyBttn).performClick();
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());
        // The clip's first item must equal the exact displayed text, here the 16 characters just
        // generated.
        assertEquals(pwd, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void fixAddsOnlyMissingCategories() {
        GeneratePwd activity = open();
        char[] complete = "Ab1%xyz".toCharArray();
        // A password already holding an uppercase letter, a lowercase letter, a digit and a symbol
        // comes back unchanged, element for element.
        assertArrayEquals("Ab1%xyz".toCharArray(), activity.checkStrengthAndFixPwd(complete));
        // Each missing category gets its fixed character.
        assertTrue(new String(activity.checkStrengthAndFixPwd("ab1%".toCharArray())).contains("Q"));
        assertTrue(new String(activity.checkStrengthAndFixPwd("AB1%".toCharArray())).contains("v"));
        assertTrue(new String(activity.checkStrengthAndFixPwd("Ab%%".toCharArray())).contains("4"));
        assertTrue(new String(activity.checkStrengthAndFixPwd("Ab12".toCharArray())).contains("%"));
    }
}
