/*
 * Builds a support email from the subject and message fields and hands it to an email app. The
 * send button stops with a short toast when either field is empty; otherwise it fires a send
 * intent through an app chooser.
 */
package com.velnolia.PasswordMaster;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ContactMe extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact);
        Button submit = (Button)findViewById(R.id.sendBttn);
        submit.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view){
                EditText subjectText = (EditText)findViewById(R.id.subjectTxt);
                EditText messageText = (EditText)findViewById(R.id.messageTxt);

                String subjText = subjectText.getText().toString();
                String messageTxt = messageText.getText().toString();

                // matches("") is true only for a zero-length string, so a subject of spaces still
                // passes. The subject is checked first, so when both fields are empty only its
                // toast shows.
                if(subjText.matches("")){
                    Toast.makeText(ContactMe.this,"Subject cannot be empty", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(messageTxt.matches("")){
                    Toast.makeText(ContactMe.this,"Message cannot be empty", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, subjText);
                i.putExtra(Intent.EXTRA_TEXT, messageTxt);
                // The message/rfc822 type limits the chooser to apps that handle email, and
                // createChooser shows the picker on each send.
                i.setType("message/rfc822");
                startActivity(Intent.createChooser(i,"Send email via:"));

            }

        });
    }
}
