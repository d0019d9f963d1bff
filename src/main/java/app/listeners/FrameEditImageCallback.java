package app.listeners;

import app.cyretor.model.ImageLoader;
import app.cyretor.model.TextStyle;
import app.loader.ImageResultLoader;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

public class FrameEditImageCallback
        implements ImageLoader.ImagePickCallback
{
    public final FrameEditActivity activity;

    public FrameEditImageCallback(FrameEditActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Each picked result is wrapped in a loader built with the application context and added to
     * the editor view.
     */
    @Override
    public void onImagePicked(TextStyle style)
    {
        activity.photoEditorView.add(new ImageResultLoader(activity.getApplicationContext(), style));
    }

    /**
     * Cancelling leaves the editor view unchanged.
     */
    @Override
    public void onPickCancelled() {}
}
