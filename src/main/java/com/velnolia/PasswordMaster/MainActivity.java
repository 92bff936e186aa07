/*
 * Rates a typed password on a 0 to 100 scale and offers one hint for improving it. The calculate
 * button calls calculateStrength, which reads the password field itself and returns a six-slot
 * result; the listener turns slot 0 into progress-bar fill and the other slots into a single
 * suggestion. Any key event on the field clears the bar and the hint, so an old rating does not
 * stay on screen. A checkbox toggles masking of the field, and three labels open the About,
 * generator and contact screens.
 */
package com.velnolia.PasswordMaster;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final EditText passwordTxt = (EditText) findViewById(R.id.pwdInput);
        final CheckBox hideChkBox = (CheckBox) findViewById(R.id.hidePwd);
        Button calcBttn = (Button) findViewById(R.id.calcBtn);
        final ProgressBar pwdStrength = (ProgressBar) findViewById(R.id.strengthBar);
        final TextView suggestionTxt = (TextView) findViewById(R.id.suggestionTxt);

        TextView about = (TextView) findViewById(R.id.about);
        TextView generateLabel = (TextView) findViewById(R.id.generate);
        TextView contact = (TextView) findViewById(R.id.contact);

        // Returning false leaves the key unconsumed, so the EditText still handles it normally
        // after the reset.
        passwordTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                pwdStrength.setProgress(0);
                suggestionTxt.setText("");
                return false;
            }


        });

        hideChkBox.setOnClickListener(new CheckBox.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (hideChkBox.isChecked()) {
                    // A PasswordTransformationMethod shows each character as a dot; setting null
                    // restores plain text without changing the field's contents.
                    passwordTxt.setTransformationMethod(new PasswordTransformationMethod());

                } else {
                    passwordTxt.setTransformationMethod(null);
                }

            }
        });

        calcBttn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                int[] resultVector = calculateStrength();
                int score = resultVector[0];
                // Resetting to 0 before incrementProgressBy makes the bar show exactly this score
                // instead of adding it to the previous one.
                pwdStrength.setProgress(0);
                pwdStrength.setMax(100);
                pwdStrength.incrementProgressBy(score);
                if (score == 100)
                    suggestionTxt.setText("Awesome!");
                else {

                    String suggestionString = "Suggestion: ";
                    // The else-if chain reports only the first problem it finds, in this order:
                    // uppercase, lowercase, digit, special, length, then mixing. Slot 5 stays 0
                    // for passwords under six characters, so a short password with all four
                    // categories gets the length hint.
                    if (resultVector[1] == 0) {
                        suggestionString += "\nadd an uppercase letter";
                    } else if (resultVector[2] == 0) {
                        suggestionString += "\nadd a lowercase letter";
                    } else if (resultVector[3] == 0) {
                        suggestionString += "\nadd a digit";
                    } else if (resultVector[4] == 0) {
                        suggestionString += "\nadd a special character";
                    } else if (resultVector[5] < 10) {
                        suggestionString += " make password more than 9 characters";
                    } else
                        suggestionString += "separate consecutive letters with a digit or a special character, or separate consecutive digits with a letter or a special character";


                    suggestionTxt.setText(suggestionString);
                }
            }

        });

        about.setOnClickListener(new TextView.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, About.class);
                startActivity(i);
            }

        });

        generateLabel.setOnClickListener(new TextView.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, GeneratePwd.class);
                startActivity(i);
            }

        });

        contact.setOnClickListener(new TextView.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, ContactMe.class);
                startActivity(i);
            }

        });


    }

    /**
     * Returns an array in which slot 0 is the score and slots 1 to 4 are 1 when an uppercase
     * letter, lowercase letter, digit or special character is present. Slot 5 holds the length,
     * filled only when the length is at least 6. The base score by length is 0 for empty, 10 for 1
     * to 4 characters, 15 for 5, 0 for 6, 5 for 7, 10 for 8, 15 for 9 and 30 for 10 or more.
     */
    public int[] calculateStrength() {
        EditText pwdTxt = (EditText) findViewById(R.id.pwdInput);
        String password = pwdTxt.getText().toString();
        int len = password.length(), i, score = 0;
        int[] resultVector = new int[6];

        for (i = 0; i < 6; i++)
            resultVector[i] = 0;

        // base score by length
        if (len <= 0)
            score = 0;
        else if (len < 5)
            score = 10;
        else if (len == 5)
            score = 15;
        else if (len == 6)
            score = 0;
        else if (len == 7)
            score = 5;
        else if (len == 8)
            score = 10;
        else if (len == 9)
            score = 15;
        else if (len >= 10)
            score = 30;


        boolean upper = false, lower = false, digit = false, special = false;
        for (i = 0; i < len; i++) {
            if (upper && lower && digit && special)
                break;

            if (Character.isLowerCase(password.charAt(i))) {
                lower = true;
            } else if (Character.isUpperCase(password.charAt(i))) {
                upper = true;
            } else if (Character.isDigit(password.charAt(i))) {
                digit = true;
            } else if (!Character.isSpaceChar(password.charAt(i))) {
                special = true;
            }
        }

        // Each category found adds 10 only when the password is longer than five characters, but
        // its flag is set either way, so the suggestion logic still sees it.
        if (upper) {
            if (len > 5)
                score += 10;
            resultVector[1] = 1;
        }
        if (lower) {
            if (len > 5)
                score += 10;
            resultVector[2] = 1;
        }
        if (digit) {
            if (len > 5)
                score += 10;
            resultVector[3] = 1;
        }
        if (special) {
            if (len > 5)
                score += 10;
            resultVector[4] = 1;
        }

        // Passwords under six characters return here with only the length base score; for example,
        // "aB1!" scores 10.
        if (len < 6) {
            resultVector[0] = score;
            return resultVector;
        }

        if (len > 6) {
            // Looks for a three-character window of letter, digit, non-digit or of digit, letter,
            // non-letter; k stops at len - 3 so that k + 2 stays in bounds. For "ab1cdefgh!X"
            // (length 11), the base is 30 and the four categories add 40. The window "b1c" at k =
            // 1 then adds 30, giving 100 and the Awesome! message.
            for (int k = 0; k <= len - 3; k++) {//if 6 or less char then no need for this checking
                if ((Character.isLetter(password.charAt(k)) && Character.isDigit(password.charAt(k + 1)) && !Character.isDigit(password.charAt(k + 2))) ||
                        (Character.isDigit(password.charAt(k)) && Character.isLetter(password.charAt(k + 1)) && !Character.isLetter(password.charAt(k + 2)))) {
                    score += 30;
                    break;
                }
            }
        }

        resultVector[0] = score;
        resultVector[5] = len;
        return resultVector;
    }


}
