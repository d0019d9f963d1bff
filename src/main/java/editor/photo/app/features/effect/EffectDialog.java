/*
 * Copies the blurred or grayscale photo and lets a finger paint the untouched photo back onto that
 * copy, one circle per touch event, until Save passes the copy to an EditorBackdropListener. The
 * dialog must be opened through showDialog, because onCreateView reads the original, result and
 * listener fields that showDialog sets. The touch handler and the save button share the single
 * result bitmap, so every painted circle is already in what Save delivers.
 */
package editor.photo.app.features.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import create.photocollage.gamiphotoeditor.R;

/**
 * Grayscale or blur backdrop: the photo shows with the effect, and a finger paints the original
 * back where it touches. Save hands the result to the editor.
 */
public class EffectDialog extends DialogFragment {
    public Bitmap original;
    public Bitmap result;
    public EditorBackdropListener listener;
    public ImageView preview;

    public static void showDialog(FragmentActivity activity, Bitmap original, Bitmap blur, Bitmap gray, EditorBackdropListener listener, boolean grayscale) {
        EffectDialog dialog = new EffectDialog();
        dialog.original = original;
        // The copy is mutable ARGB_8888 so the touch handler can draw on it with a Canvas, while
        // the blur and gray bitmaps passed in stay as they are.
        dialog.result = (grayscale ? gray : blur).copy(Bitmap.Config.ARGB_8888, true);
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), "EffectDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.effect_dialog, container, false);
        preview = view.findViewById(R.id.effectPreview);
        preview.setImageBitmap(result);
        final Paint reveal = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP tiling and the shader in bitmap coordinates, a circle drawn at a bitmap point
        // takes the original's pixels at that same point, so the reveal lines up only when
        // original and result have the same size.
        reveal.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        preview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch goes from view to bitmap coordinates through the inverse of the image matrix.
                Matrix inverse = new Matrix();
                preview.getImageMatrix().invert(inverse);
                float[] point = {event.getX(), event.getY()};
                inverse.mapPoints(point);
                // The radius is a twelfth of the bitmap width, e.g. 60 px on a 720-px-wide result,
                // so the brush scales with the photo and not with the screen.
                new Canvas(result).drawCircle(point[0], point[1], result.getWidth() / 12f, reveal);
                // The ImageView shows this same bitmap object, so invalidating it is enough to
                // display the new pixels.
                preview.invalidate();
                // Returning true consumes the down event, so the rest of the gesture keeps coming
                // to this listener.
                return true;
            }
        });
        view.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets result itself, the bitmap the dialog drew on, not a copy.
                listener.onBitmapEdited(result);
                dismiss();
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses without calling the listener, so nothing painted here is handed
                // on.
                dismiss();
            }
        });
        return view;
    }

    public interface EditorBackdropListener {
        void onBitmapEdited(Bitmap bitmap);
    }
}
