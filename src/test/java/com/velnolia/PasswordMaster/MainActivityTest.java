/*
 * Checks the main screen, which rates a typed password. Activities are started with the launcher
 * intent the package manager reports, so the manifest's launcher entry is tested too. rate() goes
 * through the calc button and reads the progress bar and suggestion, while strength() calls
 * calculateStrength directly and inspects the array it returns, whose index 0 is the score. Other
 * tests cover key presses clearing the result, the hide checkbox and the about link.
 */
package com.velnolia.PasswordMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velnolia.PasswordMaster");
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().get();
    }

    private void rate(MainActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.pwdInput)).setText(password);
        activity.findViewById(R.id.calcBtn).performClick();
    }

    private int[] strength(MainActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.pwdInput)).setText(password);
        return activity.calculateStrength();
    }

    @Test
    public void launchIntentStartsMainScreen() {
        assertEquals(MainActivity.class.getName(), launchIntent().getComponent().getClassName());
        MainActivity activity = open();
        assertNotNull(activity.findViewById(R.id.pwdInput));
        assertNotNull(activity.findViewById(R.id.strengthBar));
    }

    @Test
    public void ratesPasswordAndKeyClearsResult() {
        MainActivity activity = open();
        ProgressBar bar = activity.findViewById(R.id.strengthBar);
        TextView suggestion = activity.findViewById(R.id.suggestionTxt);

        // Ten characters covering uppercase, lowercase, digit and symbol reach the full score of
        // 100.
        rate(activity, "Abcdef1!xy");
        assertEquals(100, bar.getProgress());
        assertEquals("Awesome!", suggestion.getText().toString());

        // An empty input drops the bar to 0 instead of keeping the previous 100.
        rate(activity, "");
        assertEquals(0, bar.getProgress());

        // Removing only the uppercase letter costs 10 points, 100 to 90, and the suggestion names
        // exactly that category.
        rate(activity, "abcdef1!xy");
        assertEquals(90, bar.getProgress());
        assertEquals("Suggestion: \nadd an uppercase letter", suggestion.getText().toString());

        // A key press in the input resets bar and suggestion, so an old rating is not left showing
        // after an edit.
        activity.findViewById(R.id.pwdInput)
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(0, bar.getProgress());
        assertEquals("", suggestion.getText().toString());
    }

    @Test
    public void scoringRules() {
        MainActivity activity = open();
        // Below six characters only the length band counts.
        assertEquals(10, strength(activity, "Ab1!")[0]);
        assertEquals(15, strength(activity, "Ab1!x")[0]);
        // Above five, each category adds 10; six characters get no length points and no pattern.
        int[] six = strength(activity, "Ab1!xy");
        // Ab1!xy has four categories at 10 each, giving 40.
        assertEquals(40, six[0]);
        // Index 5 of the result holds 6 for this six-character input.
        assertEquals(6, six[5]);
        // The pattern bonus: letter-digit-nondigit adds 30; digit-digit does not.
        assertEquals(5 + 20 + 30, strength(activity, "abcde1x")[0]);
        assertEquals(5 + 20, strength(activity, "abcde12")[0]);
    }

    @Test
    public void hideCheckBoxMasksAndUnmasks() {
        MainActivity activity = open();
        EditText field = activity.findViewById(R.id.pwdInput);
        // A fresh field shows its text plainly; each click on hidePwd toggles masking on or off.
        assertNull(field.getTransformationMethod());
        activity.findViewById(R.id.hidePwd).performClick();
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.findViewById(R.id.hidePwd).performClick();
        assertNull(field.getTransformationMethod());
    }

    @Test
    public void aboutLinkOpensAboutScreen() {
        MainActivity activity = open();
        activity.findViewById(R.id.about).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(About.class.getName(), started.getComponent().getClassName());

        About about = Robolectric.buildActivity(About.class, started).setup().get();
        // The about layout's root is the first child of the content frame; its text is checked for
        // the score range the app describes.
        ViewGroup content = about.findViewById(android.R.id.content);
        String text = ((TextView) content.getChildAt(0)).getText().toString();
        assertTrue(text.contains("0 to 100"));
    }
}
