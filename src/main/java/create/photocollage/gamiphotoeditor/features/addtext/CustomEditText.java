package create.photocollage.gamiphotoeditor.features.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import editor.photo.app.features.text.TextEditorDialog;

public class CustomEditText extends AppCompatEditText{

    public TextEditorDialog dialogFragment;

    /**
     * Back is caught here, before the soft keyboard can consume it. The keyboard is hidden, the
     * callback is told, then the dialog is dismissed. Returning false lets the key event continue through normal
     * dispatch.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
            TextEditorDialog.TextEditor textEditor=dialogFragment.textEditor;
            // The callback is optional and is skipped when unset.
            if (textEditor!=null)
                textEditor.onDismiss();
            dialogFragment.dismiss();
        }
        return false;
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDialogFragment(TextEditorDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }
}
