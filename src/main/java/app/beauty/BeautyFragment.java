/*
 * Shows a full-screen dialog that reshapes a body in a photo with a native deform filter drawn on
 * a GL surface. Once the surface exists, sourceBitmap is loaded and a filter fitted to the
 * viewport is built on the GL thread. Drags, slider scrolls and the waist reset then reach that
 * filter through runnables queued with flush or lazyFlush. Picking a bust, waist, hip or face tool
 * first re-captures the current render through SaveTask, then sets currentMode, the slider range
 * and the handle stickers that EditTask relies on. Saving runs SaveTask in save mode, which hands
 * the result to the host activity and closes the dialog.
 */
package app.beauty;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.sticker.ImageSticker;
import app.sticker.StickerBase;
import app.sticker.StickerIcon;
import app.sticker.handler.ScaleRotateHandler;
import common.image.helper.ui.utils.ImageUtils;
import app.editor.listener.EditTool;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;
import create.photocollage.gamiphotoeditor.filters.DegreeSeekBar;
import create.photocollage.gamiphotoeditor.photoeditor.PhotoEditorView;
import create.photocollage.gamiphotoeditor.sticker.StickerView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.texUtils.TextureRenderer;
import org.wysaid.view.ImageGLSurfaceView;

public class BeautyFragment extends DialogFragment {
    /**
     * Loading overlay: hidden at the end of onCreateView, shown by SaveTask.onPreExecute and
     * hidden again by onPostExecute.
     */
    public RelativeLayout loadingView;
    /**
     * Never assigned in this class; saving casts it to EditImageActivity, so it must hold one
     * before the save button is pressed.
     */
    public EditorHost host;
    /**
     * Never assigned here either and must be set before the view is created, since a null bitmap
     * makes surfaceCreated return early and leaves deformFilter null.
     */
    public Bitmap sourceBitmap;
    /**
     * Bottom-bar entries in the order bust, waist, hip, face; selectTool's position indexes this
     * order.
     */
    public List<ToolItem> toolItems;
    // id of the active body tool
    public int currentMode = 7;

    public PhotoEditorView photoEditorView;
    public ImageGLSurfaceView glSurfaceView;

    public ImageView boobsImage, waistImage, seatImage, faceImage;
    public TextView boobsLabel, waistLabel, seatLabel, faceLabel;
    public RelativeLayout boobsButton, waistButton, hipButton, faceButton, resetWaistButton;
    public LinearLayout magicLayout;
    public ViewGroup container;

    public DegreeSeekBar degreeSeekBar;
    public SeekBar smoothSeekBar;
    public ImageView compareImage;

    /**
     * Created on the GL thread in surfaceCreated and reset to null in onDestroy; GL runnables
     * check it for null because either can happen while work is still queued.
     */
    public CGEDeformFilterWrapper deformFilter;
    /**
     * Last touch point from the sticker listener; each move deforms from here to the new point and
     * then advances it.
     */
    public float lastTouchX, lastTouchY;
    /**
     * Brush circle radius for the waist tool, in pixels.
     */
    public float waistRadius;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the dialog window's enter and exit animation style; the dialog already exists by
        // this callback.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, which DialogFragment does
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.beauty_layout, container, false);
        degreeSeekBar = view.findViewById(R.id.intensityTwoDirection);
        // Initial range only; each tool click replaces it (±30 for bust and hip, ±15 for face),
        // and the slider stays hidden until a tool is picked.
        degreeSeekBar.setDegreeRange(-20, 20);
        photoEditorView = view.findViewById(R.id.photoEditorView);
        glSurfaceView = photoEditorView.getGLSurfaceView();
        loadingView = view.findViewById(R.id.loadingView);

        boobsImage = view.findViewById(R.id.boobs);
        boobsButton = view.findViewById(R.id.wrapBoobs);
        // All five buttons share toolClickListener, which switches on the clicked view's id.
        boobsButton.setOnClickListener(toolClickListener);
        boobsLabel = view.findViewById(R.id.tvBoobs);

        waistImage = view.findViewById(R.id.waist);
        waistButton = view.findViewById(R.id.wrapWaist);
        waistButton.setOnClickListener(toolClickListener);
        waistLabel = view.findViewById(R.id.tvWaist);

        resetWaistButton = view.findViewById(R.id.resetWaist);
        resetWaistButton.setOnClickListener(toolClickListener);

        seatImage = view.findViewById(R.id.seat);
        hipButton = view.findViewById(R.id.wrapHip);
        hipButton.setOnClickListener(toolClickListener);
        seatLabel = view.findViewById(R.id.tvSeat);

        faceImage = view.findViewById(R.id.face);
        faceButton = view.findViewById(R.id.wrapFace);
        faceButton.setOnClickListener(toolClickListener);
        faceLabel = view.findViewById(R.id.tvFace);
        magicLayout = view.findViewById(R.id.magicLayout);
        this.container = container;
        smoothSeekBar = view.findViewById(R.id.intensitySmooth);
        smoothSeekBar.setOnSeekBarChangeListener(smoothListener);
        toolItems = new ArrayList<>();
        toolItems.add(new ToolItem(boobsImage, boobsLabel, R.drawable.boobs, R.drawable.boobs_selected));
        toolItems.add(new ToolItem(waistImage, waistLabel, R.drawable.waist, R.drawable.waist_selected));
        toolItems.add(new ToolItem(seatImage, seatLabel, R.drawable.seat, R.drawable.seat_selected));
        toolItems.add(new ToolItem(faceImage, faceLabel, R.drawable.beauty_face, R.drawable.beauty_face_selected));
        degreeSeekBar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScroll(int currentDegrees) {
                // Each scroll step creates a fresh EditTask that queues one deform for the current
                // degrees on the GL thread.
                new EditTask().apply(currentDegrees);
            }
        });

        Drawable rotateDrawable = getContext().getDrawable(R.drawable.delete_icon);
        final StickerIcon rotate = new StickerIcon(rotateDrawable, 3, "ZOOM");
        rotate.iconEvent = new ScaleRotateHandler();

        Drawable zoomDrawable = getContext().getDrawable(R.drawable.rotate_icon);
        final StickerIcon resize = new StickerIcon(zoomDrawable, 2, "ZOOM");
        resize.iconEvent = new ScaleRotateHandler();
        // Both icons get their own ScaleRotateHandler; they differ only in drawable and in the
        // second constructor argument, 3 and 2.
        photoEditorView.setIcons(Arrays.asList(rotate, resize));
        photoEditorView.setBackgroundColor(Color.BLACK);
        photoEditorView.locked = false;
        photoEditorView.invalidate();
        photoEditorView.constrained = true;
        photoEditorView.postInvalidate();
        // Only the touch callbacks and onStickerLoaded do work; every other sticker event is
        // ignored.
        photoEditorView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {
            @Override
            public void onTouchDown(float touchPointX, float touchPointY) {
                // Start point for the next onTouchMove segment.
                lastTouchX = touchPointX;
                lastTouchY = touchPointY;
            }

            @Override
            public void onStickerUnselected() {

            }

            @Override
            public void onStickerAdded(StickerBase sticker) {

            }

            @Override
            public void onStickerClicked(StickerBase sticker) {

            }

            @Override
            public void onStickerDeleted(StickerBase sticker) {

            }

            @Override
            public void onStickerDragFinished(StickerBase sticker) {

            }

            @Override
            public void onTouchMove(final float touchPointX, final float touchPointY) {

                final TextureRenderer.Viewport viewport = glSurfaceView.getRenderViewport();
                final float viewportHeight = viewport.height;
                // The start is read now, as the fields below may move on before the GL thread runs.
                final float startX = lastTouchX, startY = lastTouchY;
                // Strokes chain from point to point: a touch down at (100, 200) followed by moves
                // to (110, 205) and (120, 210) gives the segments (100, 200) to (110, 205), then
                // (110, 205) to (120, 210).
                glSurfaceView.lazyFlush(true, new Runnable() {
                    @Override
                    public final void run() {
                        if (deformFilter != null) {
                            deformFilter.forwardDeform(startX, startY, touchPointX, touchPointY, viewport.width, viewportHeight, 200.0f, 0.02f);
                        }
                    }
                });
                lastTouchX = touchPointX;
                lastTouchY = touchPointY;
            }

            @Override
            public void onTouchUp(float touchPointX, float touchPointY) {

            }

            @Override
            public void onStickerFlipped(StickerBase sticker) {

            }

            @Override
            public void onStickerTouchedDown(StickerBase sticker) {

            }

            @Override
            public void onStickerZoomFinished(StickerBase sticker) {
            }

            public void onStickerLoaded(StickerBase sticker) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onStickerDoubleTapped(StickerBase sticker) {

            }

        };
        compareImage = view.findViewById(R.id.compare);
        compareImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent motionEvent) {
                // Press and hold to compare: the GL view is made fully transparent while held and
                // opaque again on release.
                int motionEventId = motionEvent.getActionMasked();
                switch (motionEventId){
                    case MotionEvent.ACTION_DOWN:
                        photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                        return true;
                    case MotionEvent.ACTION_UP:
                        photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                        return false;
                }
                // Other actions, moves included, are consumed so the rest of the gesture keeps
                // arriving here.
                return true;
            }
        });
        view.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Save mode: after the capture, the result goes to the host activity and this
                // dialog closes.
                new SaveTask(true).execute();
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
        // The callback runs once the GL surface exists; deformFilter is created inside it and
        // nowhere else.
        photoEditorView.setImageSource(sourceBitmap, new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public final void surfaceCreated() {
                if (sourceBitmap == null) {
                    return;
                }
                glSurfaceView.setImageBitmap(sourceBitmap);
                // queueEvent runs the filter setup on the GL thread, after the bitmap above has
                // been loaded.
                glSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public final void run() {
                        float imageWidth = sourceBitmap.getWidth();
                        float imageHeight = sourceBitmap.getHeight();

                        // Shrinks only, never enlarges: the factor is the smaller of viewport.width
                        // over the image width and viewport.height over its height. For a 4000x3000
                        // image with 1000 and 1500 that is min(0.25, 0.5) = 0.25, so the filter is
                        // built at 1000x750; a factor of 1 or more keeps the bitmap's own size.
                        float scale = Math.min(glSurfaceView.getRenderViewport().width / imageWidth, glSurfaceView.getRenderViewport().height / imageHeight);
                        if (scale < 1.0f) {
                            imageWidth *= scale;
                            imageHeight *= scale;
                        }

                        // Built at the fitted size, truncated to whole pixels; this is 1000x750 in
                        // the example above.
                        deformFilter = CGEDeformFilterWrapper.create((int) (imageWidth), (int) (imageHeight), 10);
                        deformFilter.setUndoSteps(200);

                        if (deformFilter != null) {
                            CGEImageHandler handler = glSurfaceView.getImageHandler();
                            // The native filter is attached to the image handler by its native
                            // address, and processFilters renders the image through it.
                            handler.setFilterWithAddres(deformFilter.getNativeAddress());
                            handler.processFilters();
                        }

                    }
                });
            }
        });
        photoEditorView.post(new Runnable() {
            @Override
            public final void run() {
                // Posted so it runs after layout, when the viewport fields are set; the editor
                // view takes viewport.width by viewport.height and is centred.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(glSurfaceView.getRenderViewport().width, glSurfaceView.getRenderViewport().height);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                photoEditorView.setLayoutParams(params);
            }
        });
        // Starts with no tool active: the slider, the waist reset button and the magic panel are
        // all hidden.
        degreeSeekBar.setVisibility(View.GONE);
        resetWaistButton.setVisibility(View.GONE);
        magicLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        return view;
    }

    /**
     * Captures the current render without saving; each tool button calls it before switching, so
     * the next tool starts from the image as it now stands.
     */
    public final void processImage() {
        new SaveTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The filter is released and nulled first, so any GL runnable still queued finds null and
        // skips. The GL view is released only if it still has an image handler, and is then
        // paused.
        if (deformFilter != null) {
            deformFilter.release(true);
            deformFilter = null;
        }
        if (glSurfaceView.getImageHandler() != null) {
            glSurfaceView.release();
        }
        glSurfaceView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and the window setup is
        // then skipped.
        if (dialog == null) {
            return;
        }
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Stretches the window over the whole screen on black, matching the full-screen flag set
        // in onCreateView.
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /*
     * 处理按钮和控件的点击事件
     */
    public View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tool case runs in the same order: optional one-time tip, capture via
            // processImage, slider setup, highlight, currentMode, slider reset to 0, then handle
            // stickers. The modes are bust 7, waist 3, hip 9 and face 4, and EditTask reads them.
            switch (v.getId()) {
                case R.id.resetWaist:
                    Runnable resetWaist = new Runnable() {
                        @Override
                        public void run() {
                            if (deformFilter != null) {
                                // restore() runs on the GL thread and is followed by a render
                                // request, so the reset shows at once.
                                deformFilter.restore();
                                glSurfaceView.requestRender();
                            }
                        }
                    };
                    // Skipped entirely while the image handler is null, so reset can do nothing.
                    if (glSurfaceView.getImageHandler() != null) {
                        glSurfaceView.flush(true, resetWaist);
                    }
                    break;
                case R.id.wrapBoobs:
                    SharedPreferences prefs = getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
                    // A missing flag reads as true, so the tip keeps showing until its Done button
                    // stores false; BoobTipDismissListener writes first_boob in this same
                    // preferences file.
                    if (prefs.getBoolean("first_boob", true)) {
                        View dialogView1 = LayoutInflater.from(getContext()).inflate(R.layout.boobs_instruction, container, false);
                        // Not cancelable, so only the Done button closes it.
                        final AlertDialog dialog1 = new AlertDialog.Builder(getContext()).setCancelable(false).setView(dialogView1).create();
                        dialogView1.findViewById(R.id.btnDone).setOnClickListener(new BoobTipDismissListener(BeautyFragment.this, dialog1));
                        // A transparent window background leaves only the inflated tip layout
                        // visible.
                        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog1.show();
                    }
                    // The capture starts while the tip is up; the tip is its own window, so the
                    // not-touchable flag SaveTask puts on this dialog does not block the Done
                    // button.
                    processImage();
                    degreeSeekBar.setVisibility(View.VISIBLE);
                    degreeSeekBar.setDegreeRange(-30, 30);
                    resetWaistButton.setVisibility(View.GONE);
                    photoEditorView.setDrawCirclePoint(false);
                    selectTool(0);
                    magicLayout.setVisibility(View.GONE);
                    currentMode = 7;
                    degreeSeekBar.setCurrentDegrees(0);
                    // Old handles are dropped before two circle stickers, built with 0 and 1, are
                    // added.
                    photoEditorView.getStickers().clear();
                    photoEditorView.addSticker(new ImageSticker(getContext(), 0, getContext().getDrawable(R.drawable.circle)));
                    photoEditorView.addSticker(new ImageSticker(getContext(), 1, getContext().getDrawable(R.drawable.circle)));
                    break;
                case R.id.wrapWaist:
                    prefs = getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
                    if (prefs.getBoolean("first_waise", true)) {
                        View dialogView2 = LayoutInflater.from(getContext()).inflate(R.layout.waise_instruction, container, false);
                        final AlertDialog dialog2 = new AlertDialog.Builder(getContext()).setCancelable(false).setView(dialogView2).create();
                        dialogView2.findViewById(R.id.btnDone).setOnClickListener(new WaistTipDismissListener(BeautyFragment.this, dialog2));
                        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog2.show();
                    }
                    processImage();
                    selectTool(1);
                    magicLayout.setVisibility(View.GONE);
                    // Waist has no handle sticker and no slider: the selection is cleared, the
                    // brush circle is drawn instead, and reshaping comes from drags through
                    // onTouchMove.
                    photoEditorView.setHandlingSticker(null);
                    photoEditorView.setDrawCirclePoint(true);
                    resetWaistButton.setVisibility(View.VISIBLE);
                    degreeSeekBar.setVisibility(View.GONE);
                    currentMode = 3;
                    degreeSeekBar.setCurrentDegrees(0);
                    // 20 dp converted to pixels, then truncated to int for the circle.
                    waistRadius = ImageUtils.dpToPx(getContext(), 4 * 5);
                    photoEditorView.setCircleRadius((int) waistRadius);
                    photoEditorView.getStickers().clear();
                    break;
                case R.id.wrapHip:
                    prefs = getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
                    if (prefs.getBoolean("first_hip", true)) {
                        View dialogView3 = LayoutInflater.from(getContext()).inflate(R.layout.hip_instruction, container, false);
                        final AlertDialog dialog3 = new AlertDialog.Builder(getContext()).setCancelable(false).setView(dialogView3).create();
                        dialogView3.findViewById(R.id.btnDone).setOnClickListener(new FirstHipTipClickListener(BeautyFragment.this, dialog3));
                        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog3.show();
                    }
                    processImage();
                    degreeSeekBar.setVisibility(View.VISIBLE);
                    degreeSeekBar.setDegreeRange(-30, 30);
                    resetWaistButton.setVisibility(View.GONE);
                    photoEditorView.setDrawCirclePoint(false);
                    selectTool(2);
                    degreeSeekBar.setCurrentDegrees(0);
                    currentMode = 9;
                    photoEditorView.getStickers().clear();
                    // Hip uses a single sticker, built with 2 and the hip_1 drawable.
                    photoEditorView.addSticker(new ImageSticker(getContext(), 2, getContext().getDrawable(R.drawable.hip_1)));
                    break;

                case R.id.wrapFace:
                    prefs = getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
                    if (prefs.getBoolean("first_face", true)) {
                        View dialogView5 = LayoutInflater.from(getContext()).inflate(R.layout.chin_instruction, container, false);
                        final AlertDialog dialog5 = new AlertDialog.Builder(getContext()).setCancelable(false).setView(dialogView5).create();
                        dialogView5.findViewById(R.id.btnDone).setOnClickListener(new FirstFaceTipClickListener(BeautyFragment.this, dialog5));
                        dialog5.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog5.show();
                    }
                    processImage();
                    degreeSeekBar.setVisibility(View.VISIBLE);
                    degreeSeekBar.setDegreeRange(-15, 15);
                    resetWaistButton.setVisibility(View.GONE);
                    photoEditorView.setDrawCirclePoint(false);
                    selectTool(3);
                    currentMode = 4;
                    magicLayout.setVisibility(View.GONE);
                    degreeSeekBar.setCurrentDegrees(0);
                    photoEditorView.getStickers().clear();
                    photoEditorView.addSticker(new ImageSticker(getContext(), 4, getContext().getDrawable(R.drawable.chin)));
                    break;
            }
        }
    };

    /**
     * 底部按钮为选中状态
     */
    public final void selectTool(int position) {
        // Highlights only the item at position and resets all the others; a position outside 0 to
        // 3 leaves all four unselected.
        for (int i = 0; i < toolItems.size(); i++) {
            ToolItem toolItem = toolItems.get(i);
            if (i == position) {
                toolItem.icon.setImageResource(toolItem.selectedDrawable);
                toolItem.label.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                toolItem.icon.setImageResource(toolItem.normalDrawable);
                toolItem.label.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
            }
        }
    }

    /**
     * 美型菜单的点击后的预览项描述
     */
    public class ToolItem {

        /**
         * Drawable resource ids for the unselected and selected icon states; selectTool switches
         * the label colour separately.
         */
        public int normalDrawable;
        public int selectedDrawable;
        public ImageView icon;
        public TextView label;

        public ToolItem(ImageView icon, TextView label, int normalDrawable, int selectedDrawable) {
            this.normalDrawable = normalDrawable;
            this.selectedDrawable = selectedDrawable;
            this.icon = icon;
            this.label = label;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * 磨皮滑动条变化监听
     */
    public SeekBar.OnSeekBarChangeListener smoothListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Applied only when the thumb is released, not on every progress step. Progress 0
            // passes an empty config; any other value, such as 35, gives "@beautify face 1 35
            // 640". The value is passed as a String so that MessageFormat does not digit-group it
            // as it would a number.
            glSurfaceView.setFilterWithConfig(smoothSeekBar.getProgress() == 0 ? "" : MessageFormat.format("@beautify face 1 {0} 640",
                    "" + smoothSeekBar.getProgress()));
        }
    };

    public class SaveTask extends AsyncTask<Void, Void, Bitmap> {
        public final BeautyFragment fragment = BeautyFragment.this;

        /**
         * False unless the boolean constructor is used; when true, onPostExecute hands the result
         * to the host activity and dismisses.
         */
        public boolean shouldSave;

        public SaveTask() {
        }

        public SaveTask(boolean shouldSave) {
            this.shouldSave = shouldSave;
        }

        @Override
        public void onPreExecute() {
            // Blocks touches on the dialog for the whole capture; onPostExecute clears the flag
            // again.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            final Bitmap[] bitmapArray = {null};
            // saveFilter receives the one-slot array through BitmapHolderCallback. This thread
            // then polls every 100 ms and returns once slot 0 holds a bitmap; an interrupt is only
            // logged and polling goes on.
            photoEditorView.saveFilter(new BitmapHolderCallback(this, bitmapArray));
            while (bitmapArray[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return bitmapArray[0];

        }

        @Override
        public void onPostExecute(Bitmap result) {
            // The captured bitmap becomes the new source, so later deforms build on it.
            photoEditorView.setImageSource(result);
            loadingView.setVisibility(View.GONE);

            try {
                // Caught so that a missing dialog or window after dismissal cannot stop the steps
                // that follow.
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } catch (Exception e) {
            }

            // Queued only while the GL view still has an image handler.
            RenderRequestRunnable renderRequest = new RenderRequestRunnable(this);
            if (glSurfaceView.getImageHandler() != null) {
                glSurfaceView.flush(true, renderRequest);
            }
            if (shouldSave) {
                // host must be an EditImageActivity here. The result replaces the activity's image
                // and its tool state is set back to NONE before this dialog closes.
                EditImageActivity editImageActivity = (EditImageActivity) host;
                editImageActivity.photoEditorView.setImageSource(result);
                editImageActivity.currentMode = EditTool.NONE;
                dismiss();
            }
        }
    }

    /**
     * Declares nothing; saving relies on the host actually being an EditImageActivity.
     */
    public interface EditorHost {
    }

    /**
     * Deforms the picked body part by the slider value on the GL thread: bust bloats around its two
     * circles, hip pulls the sides of its handle in, face pushes the chin's edges.
     */
    public class EditTask {
        public final BeautyFragment fragment = BeautyFragment.this;

        public void apply(int degrees) {
            TextureRenderer.Viewport viewport = glSurfaceView.getRenderViewport();
            Runnable deform;
            // Modes 9 (hip) and 4 (face) get sticker-based runnables with the slider degrees.
            // Every other mode, bust's 7 included, gets the bloat runnable, which is not passed
            // the degrees. The viewport size is read here on the UI thread.
            if (currentMode == 9) {
                deform = new StickerDeformRunnable(this, degrees, viewport.width, viewport.height);
            } else if (currentMode == 4) {
                deform = new StickerForwardDeformRunnable(this, degrees, viewport.width, viewport.height);
            } else {
                deform = new BloatWrinkleRunnable(this, viewport.width, viewport.height);
            }
            // Runs the chosen deform on the GL thread.
            glSurfaceView.flush(true, deform);
        }
    }
}
