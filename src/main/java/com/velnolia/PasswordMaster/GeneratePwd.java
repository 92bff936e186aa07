/*
 * Generates random passwords and copies them to the clipboard. The generate button builds a
 * character array of 10, 16 or 24 characters with genPwd and passes it through
 * checkStrengthAndFixPwd so that an uppercase letter, a lowercase letter, a digit and a symbol all
 * appear; it then shows the result in the password text view. The copy button reads that same text
 * view, which is the only state the two buttons share, and it copies nothing while the view is
 * empty.
 */
package com.velnolia.PasswordMaster;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.Random;

public class GeneratePwd extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_pwd);
        final RadioButton chars10 = (RadioButton) findViewById(R.id.chars10);
        final RadioButton chars16 = (RadioButton) findViewById(R.id.chars16);
        final RadioButton chars24 = (RadioButton) findViewById(R.id.chars24);
        final TextView newPwdBox = (TextView) findViewById(R.id.newPwd);
        Button generateBttn = (Button) findViewById(R.id.generateBttn);
        Button copyBttn = (Button) findViewById(R.id.copyBttn);

        generateBttn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                char[] newPwd = null;
                if (chars10.isChecked()) {
                    newPwd = genPwd(10);
                    newPwd = checkStrengthAndFixPwd(newPwd);
                } else if (chars16.isChecked()) {
                    newPwd = genPwd(16);
                    newPwd = checkStrengthAndFixPwd(newPwd);
                } else if (chars24.isChecked()) {
                    newPwd = genPwd(24);
                    newPwd = checkStrengthAndFixPwd(newPwd);
                }
                // The char[] overload of setText shows the whole array, from offset 0 to its
                // length, without first building a String.
                newPwdBox.setText(newPwd, 0, newPwd.length);
            }

        });

        copyBttn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                // An empty view means no password has been generated on this screen yet, so
                // nothing is copied.
                if(newPwdBox.getText().toString().equals("")){
                    Toast.makeText(GeneratePwd.this,"Generate a password first", Toast.LENGTH_SHORT).show();
                    return;
                }

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The label only describes the clip; the copied text is whatever the view
                // currently shows.
                ClipData clip = ClipData.newPlainText("new password", newPwdBox.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(GeneratePwd.this, "Copied!", Toast.LENGTH_SHORT).show();


            }

        });


    }

    /**
     * Each of the k positions first picks one of four categories with equal chance from a
     * SecureRandom, then picks a character within that category. A category can therefore be
     * absent: for k = 10, each category is missing with a chance of (3/4)^10, about 5.6%, which is
     * why callers pass the result through checkStrengthAndFixPwd. The nextInt bounds 26, 26, 10
     * and 16 match the lengths of the four strings, so charAt stays in range.
     */
    char[] genPwd(int k) {
        String uppers = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String lowers = "abcdefghijklmnopqrstuvwxyz";
        String digits = "0123456789";
        String chars = "!@#$%^&*_=+-/.?)";
        char[] pwd = new char[k];

        Random rand = new SecureRandom();

        for (int i = 0; i < k; i++) {
            int category = rand.nextInt(4);
            if (category == 0) {
                pwd[i] = uppers.charAt(rand.nextInt(26));
            } else if (category == 1) {
                pwd[i] = lowers.charAt(rand.nextInt(26));
            } else if (category == 2) {
                pwd[i] = digits.charAt(rand.nextInt(10));
            } else if (category == 3) {
                pwd[i] = chars.charAt(rand.nextInt(16));
            }
        }
        return pwd;
    }

    /**
     * For each missing category, this overwrites one random position with a fixed character. It
     * changes the array in place and returns the same array. A fix may overwrite the only
     * character of another category, so the check runs again until all four are present (arrays
     * shorter than four get one pass). An empty array throws, because nextInt rejects a zero bound.
     */
    public char[] checkStrengthAndFixPwd(char[] newPwd) {
        Random rand = new Random();
        boolean upper = false, lower = false, digit = false, special = false;
        // The scan stops early once all four flags are set, because later characters cannot change
        // the outcome.
        for (int j = 0; j < newPwd.length; j++) {
            if(lower && upper && digit && special)
                break;

            if (Character.isUpperCase(newPwd[j])) {
                upper = true;
            } else if (Character.isLowerCase(newPwd[j])) {
                lower = true;
            } else if (Character.isDigit(newPwd[j])) {
                digit = true;
            } else if (!Character.isSpaceChar(newPwd[j])) {
                special = true;
            }
        }

        if (!upper) {
            newPwd[rand.nextInt(newPwd.length)]= 'Q';
        }

        if (!lower) {
            newPwd[rand.nextInt(newPwd.length)] =  'v';
        }

        if (!digit) {
            newPwd[rand.nextInt(newPwd.length)] =  '4';
        }

        if (!special) {
            newPwd[rand.nextInt(newPwd.length)] =  '%';
        }

        if (!(upper && lower && digit && special) && newPwd.length >= 4) {
            return checkStrengthAndFixPwd(newPwd);
        }
        return newPwd;
    }
}
