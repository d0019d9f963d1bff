/*
 * Connects the text editor dialog to the frame edit screen. A confirmed TextStyle becomes a
 * TextSticker on the activity's photoEditorView, and a dismissal changes nothing.
 */
package app.listeners;

import editor.photo.app.features.text.TextEditorDialog;
import app.cyretor.model.TextStyle;
import app.sticker.TextSticker;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

public class FrameTextEditorListener
        implements TextEditorDialog.TextEditor
{
    public final FrameEditActivity activity;

    public FrameTextEditorListener(FrameEditActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Each picked result is wrapped in a loader built with the application context and added to
     * the editor view.
     */
    @Override
    public void onDone(TextStyle style)
    {
        // The sticker does not keep the context. It lays out style.hint at style.textSize once, in
        // its constructor, so later edits to the style do not resize it.
        activity.photoEditorView.addSticker(new TextSticker(activity.getApplicationContext(), style));
    }

    /**
     * Cancelling leaves the editor view unchanged.
     */
    @Override
    public void onDismiss() {}
}
