/*
 * Feedback screen with title and description inputs. It hands the back and send taps to
 * FeedbackBackClickListener and FeedbackSendClickListener, and each one receives this activity,
 * whose public fields expose the views.
 */
package create.photocollage.gamiphotoeditor.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import create.photocollage.gamiphotoeditor.R;

import app.listeners.FeedbackBackClickListener;
import app.listeners.FeedbackSendClickListener;

public class FeedbackActivity extends AppCompatActivity {
    public ImageView backButton;
    public EditText titleView;
    public EditText descriptionView;
    public ImageView sendButton;

    @Override
    public void onBackPressed() {
        // The shared exit helper runs first; only then does this screen finish itself.
        ExitHelper.handleBackPressed();
        FeedbackActivity.this.finish();
    }

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        // Feature 1 is the no-title window feature and flag 1024 is full screen, the same values
        // FrameEditActivity passes by their named constants.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_feedback);
        TextView titleLabel = findViewById(R.id.TitleText);
        TextView titleLabelDesc = findViewById(R.id.DescriptionTitle);
        this.titleView = findViewById(R.id.TextTitle);
        this.descriptionView = findViewById(R.id.TextDescription);
        this.sendButton = findViewById(R.id.SendEmail);
        this.backButton = findViewById(R.id.imageViewBack);
        // Both listeners get this activity rather than single views, so they can reach any public
        // field.
        this.backButton.setOnClickListener(new FeedbackBackClickListener(this));
        this.sendButton.setOnClickListener(new FeedbackSendClickListener(this));
        // Mode 3 keeps the soft keyboard hidden when the window opens, even though an EditText may
        // take focus.
        getWindow().setSoftInputMode(3);
        try {
            // If a view already holds focus, its window token is used to hide any keyboard that is
            // showing; a failure here is only logged and does not stop the screen from opening.
            View view = getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) FeedbackActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
