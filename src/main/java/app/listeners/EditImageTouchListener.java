package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

import java.util.Objects;

public final class EditImageTouchListener implements View.OnTouchListener
{
    public final EditImageActivity activity;

    // Hides the filtered surface while pressed so the original image shows through.
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        EditImageActivity editActivity = activity;
        Objects.requireNonNull(editActivity);
        boolean handled = true;
        int action = event.getAction();
        // Actions other than ACTION_DOWN and ACTION_UP, such as moves, change nothing
        // and return true.
        if (action != MotionEvent.ACTION_DOWN)
        {
            if (action == MotionEvent.ACTION_UP)
            {
                editActivity.photoEditorView.getGLSurfaceView().setAlpha(1.0F);
                // Returning false on release passes the up event on to the view's own touch
                // handling.
                handled = false;
            }
        }
        else {
            editActivity.photoEditorView.getGLSurfaceView().setAlpha(0.0F);
        }
        return handled;
    }

    public EditImageTouchListener(EditImageActivity activity)
    {
        this.activity = activity;
    }
}
