/*
 * Builds the typing screen and, on Done, turns the typed text and the edit text's current colour
 * and size into a new TextStyle for textEditor, or calls onDismiss when the text is blank. The
 * dialog must be opened through show, because onCreateView reads textInfo.hint. textEditor is not
 * set in this class and is checked for null before each call. A global-layout listener measures
 * the keyboard and posts a LayoutHeightUpdater whenever its height changes, while onStart makes
 * the window full screen and asks for the keyboard.
 */
package editor.photo.app.features.text;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.cyretor.model.LayoutHeightUpdater;
import app.cyretor.model.TextStyle;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.features.addtext.CustomEditText;

/**
 * Full-screen dialog where a text is typed or edited. Done hands the text to textEditor.onDone;
 * leaving without a text calls textEditor.onDismiss.
 */
public class TextEditorDialog extends DialogFragment {

    public TextEditor textEditor;
    public TextStyle textInfo;
    public CustomEditText editText;
    public View previewView;
    public View topPanel;
    public View bottomPanel;
    /**
     * The last keyboard height seen, in pixels. It starts at 0, so no update is posted until a
     * keyboard actually takes space.
     */
    public int keyboardHeight;

    public interface TextEditor {
        void onDone(TextStyle textInfo);

        void onDismiss();
    }

    public static TextEditorDialog show(AppCompatActivity activity) {
        // Without a given style, the dialog starts from a new TextStyle and the box shows that
        // style's hint.
        return show(activity, new TextStyle());
    }

    public static TextEditorDialog show(AppCompatActivity activity, TextStyle textInfo) {
        TextEditorDialog dialog = new TextEditorDialog();
        dialog.textInfo = textInfo;
        dialog.show(activity.getSupportFragmentManager(), "TextEditorDialog");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.text_editor_dialog, container, false);
        editText = rootView.findViewById(R.id.add_text_edit_text);
        previewView = editText;
        topPanel = rootView.findViewById(R.id.text_top_panel);
        bottomPanel = rootView.findViewById(R.id.text_bottom_panel);
        editText.setDialogFragment(this);
        // The box starts with textInfo.hint, the same field Done fills with the typed text, so
        // passing an earlier TextStyle reopens its text.
        editText.setText(textInfo.hint);
        rootView.findViewById(R.id.add_text_done_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (textEditor != null) {
                    // Whitespace counts as empty: "  " trims to "" and leads to onDismiss, not a
                    // new style.
                    if (text.trim().isEmpty()) {
                        textEditor.onDismiss();
                    } else {
                        // The sticker is drawn with the text as the preview shows it.
                        TextStyle style = new TextStyle();
                        style.hint = text;
                        style.textColor = editText.getCurrentTextColor();
                        // getTextSize gives pixels as a float, and the cast drops the fraction,
                        // e.g. 42.7 becomes 42.
                        style.textSize = (int) editText.getTextSize();
                        textEditor.onDone(style);
                    }
                }
                // dismiss runs in every case, even when no textEditor is set, so Done always
                // closes the dialog.
                dismiss();
            }
        });
        // The panels take the keyboard's height, so the preview stays just above the keyboard.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                // The keyboard height is the gap between the root view's bottom and the visible
                // frame's bottom, e.g. 2000 - 1300 = 700. max(0, …) keeps a negative gap from
                // becoming a height.
                int height = Math.max(0, rootView.getRootView().getHeight() - visible.bottom);
                // Global layout fires on every pass; comparing with keyboardHeight posts an update
                // only when the height has changed.
                if (height != keyboardHeight) {
                    keyboardHeight = height;
                    // Posting runs the resize after the current layout pass instead of changing
                    // sizes inside it.
                    rootView.post(new LayoutHeightUpdater(TextEditorDialog.this, height));
                }
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // MATCH_PARENT on both axes makes the dialog fill the screen instead of wrapping its
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The soft input mode asks for the keyboard on open, and focusing the edit text gives the
        // keys a target.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editText.requestFocus();
    }

    // Back with the keyboard closed leaves without a text too.
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (textEditor != null) {
            textEditor.onDismiss();
        }
    }
}
