/*
 * Validates a feedback form and passes it to whichever app handles a mailto: intent. onCreate
 * binds the two fields and the submit button, and onClick does all checking and sending. The
 * screen closes only once that intent has started; after a failed check a toast shows and the
 * typed text stays.
 */
package com.bririzo.reader.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bririzo.helper.R;

/**
 * 意见反馈: checks the e-mail and the text, then hands them to the mail app.
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "FeedbackActivity";
    private EditText emailView;
    private EditText contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.feedback);
        this.emailView = (EditText) findViewById(R.id.feedback_email);
        this.contentView = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String email = emailView.getText().toString().trim();
        String content = contentView.getText().toString().trim();
        // Both values are trimmed first, so an address of only spaces fails the length test, and
        // text such as "abc" fails the address pattern.
        if (email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, R.string.feedback_email_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (content.length() == 0) {
            Toast.makeText(this, R.string.feedback_content_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The mailto: URI names no recipient; the typed address goes into both subject and body so
        // the reply address travels with the message.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback) + " " + email);
        intent.putExtra(Intent.EXTRA_TEXT, content + "\n\n" + email);
        // startActivity throws ActivityNotFoundException when no installed app accepts a mailto:
        // intent.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No mail app: the screen stays open with the text kept.
            Log.d(TAG, "no mail app", e);
            return;
        }
        // Reached only when a mail app opened; the mail itself may still be discarded there.
        Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show();
        finish();
    }
}
