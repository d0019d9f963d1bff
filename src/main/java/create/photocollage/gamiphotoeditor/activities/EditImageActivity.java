/*
 * Runs a single-photo editor that loads one picture into a PhotoEditorView, offers a strip of
 * tools, and writes each tool's result back into the displayed bitmap. Choosing a tool calls
 * onEditModeChanged, which records currentMode and then either swaps the tool strip for a tool
 * panel or opens a dialog or background task. onBackPressed and onClick read the same currentMode
 * to cancel or apply that tool and bring the strip back. Heavy bitmap work runs in the AsyncTask
 * inner classes, which show the loading overlay in onPreExecute and hand results to the view in
 * onPostExecute. Dialogs get this activity as host or callback and report back through the
 * listener methods it implements, such as onBitmapEdited. Saving writes a PNG, opens
 * SaveAndShareActivity and then tries to show an interstitial ad.
 */
package create.photocollage.gamiphotoeditor.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import common.image.helper.ui.utils.ImageUtils;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.base.BaseActivity;
import create.photocollage.gamiphotoeditor.extrathings.Collage;
import create.photocollage.gamiphotoeditor.features.sticker.adapter.RecyclerTabLayout;
import create.photocollage.gamiphotoeditor.photoeditor.BrushDrawingView;
import create.photocollage.gamiphotoeditor.photoeditor.PhotoEditorView;
import create.photocollage.gamiphotoeditor.sticker.StickerView;

import app.cyretor.CyreTorFragment;
import editor.photo.app.features.adjust.AdjustAdapter;
import editor.photo.app.features.adjust.AdjustListener;
import app.beauty.BeautyFragment;
import editor.photo.app.features.brush.ColorAdapter;
import editor.photo.app.features.brush.ColorListener;
import editor.photo.app.features.brush.MagicBrushAdapter;
import editor.photo.app.features.brush.MagicBrushListener;
import app.effect.crop.CropDialogFragment;
import editor.photo.app.features.effect.EffectDialog;
import app.editor.backdrop.InstagramDialog;
import editor.photo.app.features.splash.SplashDialog;
import editor.photo.app.features.text.TextEditorDialog;
import app.cyretor.model.TextStyle;
import editor.photo.app.filters.BitmapBlurUtil;
import editor.photo.app.filters.FilterAdapter;
import editor.photo.app.filters.FilterListener;
import app.listeners.BitmapHolder;
import app.listeners.BitmapHolderAlt;
import app.listeners.BrushBlurClickListener;
import app.listeners.BrushModeClickListener;
import app.listeners.EditAdListener;
import app.listeners.EditFadeInRunnable;
import app.listeners.BrushColorClickListener;
import app.listeners.EditImageBackClickListener;
import app.listeners.EditImageTouchListener;
import app.listeners.EditLayoutRunnable;
import app.listeners.EditSaveDialogClickListener;
import app.listeners.EditStickerListener;
import app.listeners.BrushMagicClickListener;
import app.listeners.FlattenBrushRunnable;
import app.listeners.InterstitialAdListener;
import app.listeners.MediaScanConnectionClient;
import app.listeners.NativeAdLoadListener;
import app.listeners.EditImageSlideDownRunnable;
import app.listeners.StickerEditClickListener;
import app.listeners.EditCategoryListener;
import app.listeners.EditHideClickListener;
import editor.photo.app.photoeditor.BrushViewChangeListener;
import editor.photo.app.photoeditor.OnPhotoEditorListener;
import editor.photo.app.photoeditor.PhotoEditor;
import editor.photo.app.photoeditor.ViewType;
import app.sticker.DrawableSticker;
import app.sticker.StickerBase;
import app.sticker.StickerIcon;
import app.sticker.TextSticker;
import app.sticker.handler.DeleteHandler;
import app.sticker.handler.FlipHandler;
import app.sticker.handler.NotifyHandler;
import app.sticker.handler.ScaleRotateHandler;
import app.sticker.handler.UprightHandler;
import app.sticker.db.StickerDatabase;
import app.sticker.loader.StickerCategoryFragment;
import app.sticker.frames.FrameSelectListener;
import app.editor.listener.EditTool;
import app.editor.listener.EditToolAdapter;
import app.core.PuzzleLayoutFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.wysaid.common.SharedContext;
import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Implements the callback interfaces of the dialogs, adapters and fragments it opens, so each can
 * be given this activity directly. currentMode is the state that ties the tool strip, the back
 * button and the apply and close buttons together.
 */
@SuppressLint({"StaticFieldLeak"})
public class EditImageActivity extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener, FrameSelectListener,
        CropDialogFragment.CropCallback, ColorListener, MagicBrushListener, InstagramDialog.DialogHost,
        EffectDialog.EditorBackdropListener, BeautyFragment.EditorHost, SplashDialog.Listener, EditToolAdapter.Listener,
        FilterListener, AdjustListener {

    // Set in onCreate to the activity being created; nothing in this class resets it afterwards.
    public static EditImageActivity instance;

    // compareOverlay, compareAdjust and compareFilter all share compareTouchListener, start hidden
    // and are shown only while their own panel is open.
    public ImageView compareOverlay;

    // Starts eraser handling through BrushModeClickListener; it is hidden again when brush mode is
    // left.
    public ImageView imgErase;

    // Its progress is used unchanged as the eraser size, unlike brushSize, which adds 10.
    public SeekBar eraseSize;

    // Progress is divided by 100 to give the filter intensity, so 70 gives 0.7.
    public SeekBar filterIntensity;

    public ConstraintLayout filterLayout;

    // Shown by setLoading together with a window flag that blocks touches, so it marks the time
    // when input is ignored.
    public RelativeLayout loadingView;

    // Replaced with a new instance each time the adjust tool opens, so its items start from the
    // adapter's defaults; the adjustLevel listener reads its selected item.
    public AdjustAdapter adjustAdapter;

    public RecyclerView rvColorBush;

    public RecyclerView rvMagicBush;

    // Assigned in onCreate only after initViews, so the listeners wired there read this field when
    // they fire rather than capturing a value.
    public PhotoEditor photoEditor;

    public PhotoEditorView photoEditorView;

    public ConstraintLayout rootView;

    public RecyclerView rvAdjust;

    // The adapters for rvFilter and rvOverlay are set by the thumbnail tasks, and only once their
    // thumbnails exist.
    public RecyclerView rvFilter;

    public RecyclerView rvOverlay;

    // The main tool strip; tool panels slide up while it slides down, and the reverse happens on
    // exit.
    public RecyclerView rvTools;

    public TextView brushMagic;

    public SeekBar overlayIntensity;

    public ConstraintLayout overlayLayout;

    public ImageView imgRedo;

    public ConstraintLayout saveControl;

    // Visible only while a sticker is selected; its progress is written straight to that sticker's
    // alpha.
    public SeekBar stickerAlpha;

    public ConstraintLayout stickerLayout;

    // Callback of the open text editor dialog, stored both here and on the dialog by text mode and
    // by the double-tap handler.
    public TextEditorDialog.TextEditor textEditor;

    public TextEditorDialog textEditorDialog;

    public ConstraintLayout textControl;

    public ImageView imgUndo;

    // Its top, side and bottom constraints are rebuilt when brush mode is entered and left, so the
    // photo sits above whichever bottom view is showing.
    public RelativeLayout wrapPhotoView;

    public LinearLayout wrapStickerList;

    // Looked up by the tag "mytag" before a new one is made, so one fragment is reused across
    // visits to the sticker tool.
    public StickerCategoryFragment stickerFragment;

    // Created lazily once and then handed to every sticker fragment instance the sticker tool
    // attaches.
    public StickerCategoryFragment.CategoryListener stickerCallback;

    public boolean isAdLoaded;

    // Destroyed in onDestroy when set.
    public UnifiedNativeAd nativeAd;

    public InterstitialAd interstitialAd;

    public CardView nativeAdCard;

    public ImageView addNewSticker;

    public ImageView addNewText;

    public ConstraintLayout adjustLayout;

    public SeekBar adjustLevel;

    public TextView textDraw;

    public TextView brushBlur;

    public ConstraintLayout brushLayout;

    public SeekBar brushSize;

    public ImageView compareAdjust;

    public ImageView compareFilter;

    // Read by onBackPressed to decide what back undoes; the apply buttons set it to NONE. The
    // discard dialog sets it to null just before finish, after which onBackPressed does nothing.
    public EditTool currentMode = EditTool.NONE;

    // Filled on the FilterThumbnailTask worker thread and then handed to FilterAdapter; cleared
    // when filter mode is left so the list shows nothing.
    public ArrayList filterThumbnails = new ArrayList<>();

    // Plays the same role for the overlay tool; its order matches BitmapBlurUtil.overlayItems,
    // which the adapter receives alongside it.
    public ArrayList<Bitmap> overlayThumbnails;

    // Built in the constructor with this activity as its listener and attached to rvTools in
    // onCreate.
    public final EditToolAdapter editingToolsAdapter;

    // Registered with CGENativeLibrary in onCreate so the native filter library can load an image
    // by name from the app's assets.
    public CGENativeLibrary.LoadImageCallback loadImageCallback;

    // Created in the constructor, so it is already non-null when initViews attaches it to the
    // three compare buttons.
    @SuppressLint("ClickableViewAccessibility")
    public View.OnTouchListener compareTouchListener;

    // Looks up the views, sets their starting visibility and wires their listeners. It must run
    // after setContentView, and the handlers it installs reach photoEditor and adjustAdapter only
    // when they fire.
    public final void initViews() {
        this.wrapStickerList = (LinearLayout) findViewById(R.id.wrapStickerList);
        this.photoEditorView = (PhotoEditorView) findViewById(R.id.photoEditorView);
        // Visibility 4 is INVISIBLE, so the editor view still takes part in layout while it waits
        // for an image.
        this.photoEditorView.setVisibility(4);
        this.rvTools = (RecyclerView) findViewById(R.id.rvConstraintTools);
        this.rvFilter = (RecyclerView) findViewById(R.id.rvFilterView);
        this.rvOverlay = (RecyclerView) findViewById(R.id.rvOverlayView);
        this.rvAdjust = (RecyclerView) findViewById(R.id.rvAdjustView);
        this.rootView = (ConstraintLayout) findViewById(R.id.rootView);
        this.filterLayout = (ConstraintLayout) findViewById(R.id.filterLayout);
        this.overlayLayout = (ConstraintLayout) findViewById(R.id.overlayLayout);
        this.adjustLayout = (ConstraintLayout) findViewById(R.id.adjustLayout);
        this.stickerLayout = (ConstraintLayout) findViewById(R.id.stickerLayout);
        this.textControl = (ConstraintLayout) findViewById(R.id.textControl);
        ViewPager viewPager = (ViewPager) findViewById(R.id.sticker_viewpaper);
        this.filterIntensity = (SeekBar) findViewById(R.id.filterIntensity);
        this.overlayIntensity = (SeekBar) findViewById(R.id.overlayIntensity);
        this.stickerAlpha = (SeekBar) findViewById(R.id.stickerAlpha);
        // Visibility 8 is GONE; the alpha slider appears only when a sticker is touched or
        // clicked.
        this.stickerAlpha.setVisibility(8);
        this.brushLayout = (ConstraintLayout) findViewById(R.id.brushLayout);
        this.rvColorBush = (RecyclerView) findViewById(R.id.rvColorBush);
        this.rvMagicBush = (RecyclerView) findViewById(R.id.rvMagicBush);
        this.wrapPhotoView = (RelativeLayout) findViewById(R.id.wrap_photo_view);
        this.textDraw = (TextView) findViewById(R.id.draw);
        this.brushMagic = (TextView) findViewById(R.id.brush_magic);
        this.imgErase = (ImageView) findViewById(R.id.erase);
        this.imgUndo = (ImageView) findViewById(R.id.undo);
        // Undo and redo stay hidden until showBrushTools(true) runs in brush mode.
        this.imgUndo.setVisibility(8);
        this.imgRedo = (ImageView) findViewById(R.id.redo);
        this.imgRedo.setVisibility(8);
        this.brushBlur = (TextView) findViewById(R.id.brush_blur);
        this.brushSize = (SeekBar) findViewById(R.id.brushSize);
        this.eraseSize = (SeekBar) findViewById(R.id.eraseSize);
        this.loadingView = (RelativeLayout) findViewById(R.id.loadingView);
        // The loading overlay starts visible, covering the editor while the first image is
        // prepared.
        this.loadingView.setVisibility(0);
        TextView saveView = (TextView) findViewById(R.id.save);
        this.saveControl = (ConstraintLayout) findViewById(R.id.saveControl);
        saveView.setOnClickListener(new EditSaveDialogClickListener(this));
        this.compareAdjust = (ImageView) findViewById(R.id.compareAdjust);
        this.compareAdjust.setOnTouchListener(this.compareTouchListener);
        this.compareAdjust.setVisibility(8);
        this.compareFilter = (ImageView) findViewById(R.id.compareFilter);
        this.compareFilter.setOnTouchListener(this.compareTouchListener);
        this.compareFilter.setVisibility(8);
        this.compareOverlay = (ImageView) findViewById(R.id.compareOverlay);
        this.compareOverlay.setOnTouchListener(this.compareTouchListener);
        this.compareOverlay.setVisibility(8);
        findViewById(R.id.exitEditMode).setOnClickListener(new EditImageBackClickListener(this));
        this.imgErase.setOnClickListener(new BrushModeClickListener(this));
        this.textDraw.setOnClickListener(new BrushColorClickListener(this));
        this.brushMagic.setOnClickListener(new BrushMagicClickListener(this));
        this.brushBlur.setOnClickListener(new BrushBlurClickListener(this));
        // The eraser size follows the slider at once, but brushEraser is called only when the user
        // lets go, which switches the brush view into erasing.
        this.eraseSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PhotoEditor editor = EditImageActivity.this.photoEditor;
                float size = progress;
                BrushDrawingView drawingView = editor.brushDrawingView;
                // With no brush view yet, the size change is dropped rather than kept for later.
                if (drawingView != null) {
                    drawingView.setBrushEraserSize(size);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                EditImageActivity.this.photoEditor.brushEraser();
            }
        });
        // Brush sizes start at 10: progress 0 gives 10, and the progress of 20 set by
        // setColorBrushMode gives 30.
        this.brushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PhotoEditor editor = EditImageActivity.this.photoEditor;
                float size = progress + 10;
                BrushDrawingView drawingView = editor.brushDrawingView;
                if (drawingView != null) {
                    drawingView.setBrushSize(size);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.stickerAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A drag with no selected sticker changes nothing.
                StickerBase currentSticker = EditImageActivity.this.photoEditorView.getCurrentSticker();
                if (currentSticker != null) {
                    currentSticker.setAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.addNewSticker = (ImageView) findViewById(R.id.addNewSticker);
        this.addNewSticker.setVisibility(8);
        this.addNewSticker.setOnClickListener(new EditHideClickListener(this));
        this.addNewText = (ImageView) findViewById(R.id.addNewText);
        this.addNewText.setVisibility(8);
        this.addNewText.setOnClickListener(new StickerEditClickListener(this));
        this.adjustLevel = (SeekBar) findViewById(R.id.adjustLevel);
        // Maps the slider onto the selected adjust item with two straight halves that meet at its
        // origin value: position 0 gives min, 0.5 gives origin and 1 gives max. With min -1,
        // origin 0, max 1 and a slider max of 100, progress 25 gives position 0.25 and
        // (0+1)*0.25*2-1 = -0.5, and progress 75 gives (1-0.75)*(0-1)*2+1 = 0.5.
        this.adjustLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AdjustAdapter adapter = EditImageActivity.this.adjustAdapter;
                AdjustAdapter.AdjustModel model = adapter.items.get(adapter.selectedIndex);
                PhotoEditor editor = EditImageActivity.this.photoEditor;
                // Dividing by the slider's own max keeps the position between 0 and 1 whatever max
                // the layout sets.
                float position = (float) progress / seekBar.getMax();
                // Before the editor exists, neither the model's stored position nor its intensity
                // is changed.
                if (editor != null) {
                    model.seekPosition = position;
                    float intensity;
                    // The ends are clamped explicitly, so rounding in progress/max cannot pass min
                    // or max.
                    if (position <= 0.0F) {
                        intensity = model.minValue;
                    } else if (position >= 1.0F) {
                        intensity = model.maxValue;
                    } else if (position <= 0.5F) {
                        float minValue = model.minValue;
                        intensity = (model.originValue - minValue) * position * 2.0F + minValue;
                    } else {
                        float maxValue = model.maxValue;
                        intensity = (1.0F - position) * (model.originValue - maxValue) * 2.0F + maxValue;
                    }
                    // Both the position and the resulting value are stored on the model, and the
                    // value is then pushed to the GL view under the model's index.
                    model.intensity = intensity;
                    int index = model.index;
                    editor.glSurfaceView.setFilterIntensityForIndex(intensity, index, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Six handle icons are built for stickers; zoom and rotate both get 3 as their second
        // argument and both use ScaleRotateHandler.
        Drawable drawable = getDrawable(R.drawable.sticker_ic_close_white_18dp);
        StickerIcon removeIcon = new StickerIcon(drawable, 0, "REMOVE");
        removeIcon.iconEvent = new DeleteHandler();
        Drawable drawable1 = getDrawable(R.drawable.sticker_ic_scale_white_18dp);
        StickerIcon zoomIcon = new StickerIcon(drawable1, 3, "ZOOM");
        zoomIcon.iconEvent = new ScaleRotateHandler();
        Drawable drawable2 = getDrawable(R.drawable.sticker_ic_flip_white_18dp);
        StickerIcon flipIcon = new StickerIcon(drawable2, 1, "FLIP");
        flipIcon.iconEvent = new FlipHandler();
        Drawable drawable3 = getDrawable(R.drawable.sticker_ic_rotate_white_18dp);
        StickerIcon rotateIcon = new StickerIcon(drawable3, 3, "ROTATE");
        rotateIcon.iconEvent = new ScaleRotateHandler();
        Drawable drawable4 = getDrawable(R.drawable.sticker_ic_edit_24dp);
        StickerIcon editIcon = new StickerIcon(drawable4, 1, "EDIT");
        editIcon.iconEvent = new NotifyHandler();
        Drawable drawable5 = getDrawable(R.drawable.sticker_ic_horizontal_white_18dp);
        StickerIcon alignIcon = new StickerIcon(drawable5, 2, "ALIGN_HORIZONTALLY");
        alignIcon.iconEvent = new UprightHandler();
        // The list is passed in this order, with edit placed before rotate, which differs from the
        // order the icons were built in.
        this.photoEditorView.setIcons(Arrays.asList(new StickerIcon[]{removeIcon, zoomIcon, flipIcon, editIcon, rotateIcon, alignIcon}));
        // -16777216 is opaque black (0xFF000000), which fills any area the photo does not cover.
        this.photoEditorView.setBackgroundColor(-16777216);
        PhotoEditorView editorView = this.photoEditorView;
        // Unlocking lets stickers be touched; constrained is turned on here and nothing in this
        // class turns it off.
        editorView.locked = false;
        editorView.invalidate();
        editorView.constrained = true;
        editorView.postInvalidate();
        // Keeps the alpha slider in step with selection: it is shown and synced on touch-down or
        // click, and hidden when a sticker is unselected or deleted.
        this.photoEditorView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerTouchedDown(StickerBase sticker) {
                // -65536 is opaque red; a touched text sticker is recoloured and passed to replace
                // so the new colour is drawn.
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).color = -65536;
                    EditImageActivity.this.photoEditorView.replace(sticker);
                    EditImageActivity.this.photoEditorView.invalidate();
                }
                EditImageActivity.this.stickerAlpha.setVisibility(0);
                // The slider is moved to the sticker's current alpha so dragging starts from its
                // real value.
                EditImageActivity.this.stickerAlpha.setProgress(sticker.getAlpha());
            }

            @Override
            public void onStickerDoubleTapped(StickerBase sticker) {
                // Double-tapping a text sticker hides it and deselects it while the text editor is
                // open. onDone removes the last handled sticker and adds a fresh one from the
                // edited TextStyle. onDismiss shows the old one again.
                if (sticker instanceof TextSticker) {
                    sticker.visible = false;
                    EditImageActivity.this.photoEditorView.setHandlingSticker(null);
                    EditImageActivity activity = EditImageActivity.this;
                    activity.textEditorDialog = TextEditorDialog.show(activity, ((TextSticker) sticker).textInfo);
                    TextEditorDialog.TextEditor editor = activity.textEditor = new TextEditorDialog.TextEditor() {
                        @Override
                        public void onDone(TextStyle textInfo) {
                            EditImageActivity.this.photoEditorView.getStickers()
                                    .remove(EditImageActivity.this.photoEditorView.getLastHandlingSticker());
                            EditImageActivity activity = EditImageActivity.this;
                            activity.photoEditorView.addSticker(new TextSticker(activity, textInfo));
                        }

                        @Override
                        public void onDismiss() {
                            EditImageActivity.this.photoEditorView.showLastHandlingSticker();
                        }
                    };
                    activity.textEditorDialog.textEditor = editor;
                }
            }

            @Override
            public void onTouchDown(float x, float y) {
            }

            @Override
            public void onStickerUnselected() {
                EditImageActivity.this.stickerAlpha.setVisibility(8);
            }

            @Override
            public void onStickerClicked(StickerBase sticker) {
                EditImageActivity.this.stickerAlpha.setVisibility(0);
                EditImageActivity.this.stickerAlpha.setProgress(sticker.getAlpha());
            }

            @Override
            public void onStickerAdded(StickerBase sticker) {
            }

            @Override
            public void onStickerDragFinished(StickerBase sticker) {
            }

            @Override
            public void onTouchMove(float x, float y) {
            }

            @Override
            public void onTouchUp(float x, float y) {
            }

            @Override
            public void onStickerZoomFinished(StickerBase sticker) {
            }

            @Override
            public void onStickerFlipped(StickerBase sticker) {
            }

            @Override
            public void onStickerDeleted(StickerBase sticker) {
                EditImageActivity.this.stickerAlpha.setVisibility(8);
            }
        };
        // Filter and overlay sliders make the same setFilterIntensity call on the editor view;
        // each divides progress by 100.
        this.filterIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditImageActivity.this.photoEditorView.setFilterIntensity(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.overlayIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditImageActivity.this.photoEditorView.setFilterIntensity(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getWindowManager().getDefaultDisplay().getSize(new Point());
        RecyclerTabLayout tabLayout = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout);
    }

    // Puts the brush panel into plain colour drawing: it shows the size slider and colour list,
    // resets the colour choice to the first entry, hides eraser and magic controls, and highlights
    // the draw tab.
    public void setColorBrushMode() {
        this.brushSize.setVisibility(0);
        this.rvColorBush.setVisibility(0);
        this.rvColorBush.scrollToPosition(0);
        ColorAdapter adapter = (ColorAdapter) this.rvColorBush.getAdapter();
        // The colour adapter may not be set yet; the reset and refresh are both skipped in that
        // case.
        if (adapter != null) {
            adapter.selectedPosition = 0;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.eraseSize.setVisibility(8);
        this.rvMagicBush.setVisibility(8);
        this.imgErase.setImageResource(R.drawable.erase);
        this.brushMagic.setBackgroundResource(0);
        this.brushMagic.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
        this.textDraw.setBackground(getDrawable(R.drawable.border_bottom));
        this.textDraw.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.brushBlur.setBackgroundResource(0);
        this.brushBlur.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
        this.photoEditor.brushDrawingView.setDrawMode(1);
        this.photoEditor.setBrushDrawingMode(true);
        // Progress 20 gives brush size 30 through the brushSize listener, but SeekBar calls that
        // listener only when the progress actually changes.
        this.brushSize.setProgress(20);
    }

    @Override
    public void onColorChanged(String color) {
        PhotoEditor editor = this.photoEditor;
        int parseColor = Color.parseColor(color);
        BrushDrawingView drawingView = editor.brushDrawingView;
        if (drawingView != null) {
            drawingView.setBrushColor(parseColor);
        }
    }

    @Override
    public void onFilterSelected(String filter) {
        this.photoEditor.parentView.setFilterEffect(filter);
        this.filterIntensity.setProgress(100);
        this.overlayIntensity.setProgress(70);
        if (this.currentMode == EditTool.OVERLAY) {
            this.photoEditorView.getGLSurfaceView().setFilterIntensity(0.7F);
        }
    }

    @Override
    public void onEditModeChanged(EditTool editToolMode) {
        this.currentMode = editToolMode;
        // Cases are EditTool ordinals.
        switch (editToolMode.ordinal()) {
            case 1: {
                setColorBrushMode();
                this.photoEditor.setBrushDrawingMode(true);
                slideDown(this.rvTools);
                slideUp(this.brushLayout);
                this.saveControl.setVisibility(8);
                showBrushTools(true);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(this.rootView);
                int viewId;
                int rootId;
                int topMargin;
                // Wide screens keep a 50dp gap above the photo and narrow screens keep none; the
                // photo's bottom is then tied to the brush panel's top.
                if (!ImageUtils.isNarrowScreen(getApplicationContext())) {
                    viewId = this.wrapPhotoView.getId();
                    rootId = this.rootView.getId();
                    topMargin = ImageUtils.dpToPx(getApplicationContext(), 50);
                } else {
                    viewId = this.wrapPhotoView.getId();
                    rootId = this.rootView.getId();
                    topMargin = 0;
                }
                // ConstraintSet sides used here are 1 left, 2 right, 3 top and 4 bottom.
                constraintSet.connect(viewId, 3, rootId, 3, topMargin);
                constraintSet.connect(this.wrapPhotoView.getId(), 1, this.rootView.getId(), 1, 0);
                constraintSet.connect(this.wrapPhotoView.getId(), 4, this.brushLayout.getId(), 3, 0);
                constraintSet.connect(this.wrapPhotoView.getId(), 2, this.rootView.getId(), 2, 0);
                constraintSet.applyTo(this.rootView);
                this.photoEditor.brushDrawingView.setDrawMode(1);
                // Scheduled after applyTo, so the delayed refresh runs once the photo has its new
                // constraints.
                refreshPhoto();
                break;
            }
            case 2: {
                // Visibility 4 (INVISIBLE) hides the save control but keeps its space.
                this.saveControl.setVisibility(4);
                PhotoEditorView editorView = this.photoEditorView;
                editorView.locked = false;
                editorView.invalidate();
                (this.textEditorDialog = TextEditorDialog.show(this)).textEditor = this.textEditor = new EditStickerListener(this);
                slideDown(this.rvTools);
                slideUp(this.textControl);
                this.addNewText.setVisibility(0);
                break;
            }
            case 4:
                hideSaveControl();
                // The task builds the filter thumbnails first and only then slides the filter
                // panel up in onPostExecute.
                new FilterThumbnailTask().execute(new Void[0]);
                break;
            case 6: {
                // Crop works on the bitmap currently shown; its result returns through the
                // CropCallback this activity implements.
                Bitmap currentBitmap = this.photoEditorView.getCurrentBitmap();
                CropDialogFragment cropDialog = new CropDialogFragment();
                cropDialog.sourceBitmap = currentBitmap;
                cropDialog.callback = this;
                cropDialog.show(getSupportFragmentManager(), "CropDialogFragment");
                break;
            }
            case 7: {
                hideSaveControl();
                PhotoEditorView editorView = this.photoEditorView;
                editorView.locked = false;
                editorView.invalidate();
                // The save control is hidden and then shown again at once, so it ends visible in
                // this mode.
                showSaveControl();
                FragmentManager fragmentManager = getSupportFragmentManager();
                StickerCategoryFragment fragment = (StickerCategoryFragment) fragmentManager.findFragmentByTag("mytag");
                this.stickerFragment = fragment;
                if (fragment == null) {
                    this.stickerFragment = new StickerCategoryFragment();
                    Bundle bundle = new Bundle();
                    // Both arguments are passed as strings, including the tab position "0".
                    bundle.putString("tabposition", "0");
                    bundle.putString("hex", "no");
                    this.stickerFragment.setArguments(bundle);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.sticker_grid_fragment_container, this.stickerFragment, "mytag");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    StickerCategoryFragment newFragment = this.stickerFragment;
                    if (this.stickerCallback == null) {
                        this.stickerCallback = new EditCategoryListener(this);
                    }
                    // The listener is set right after commit, which runs the transaction later on
                    // the main thread.
                    newFragment.categoryListener = this.stickerCallback;
                } else {
                    if (this.stickerCallback == null) {
                        this.stickerCallback = new EditCategoryListener(this);
                    }
                    fragment.categoryListener = this.stickerCallback;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.show(this.stickerFragment);
                    transaction.commit();
                }
                // Captures the current picture and empties the sticker list before new stickers
                // are added.
                new StickerWaitTask().execute(new Void[0]);
                // The sticker panel (alpha, apply, close) takes the tool strip's place.
                slideDown(this.rvTools);
                // The sticker panel (alpha, apply, close) takes the tool strip's place.
                slideUp(this.stickerLayout);
                break;
            }
            case 8: {
                hideSaveControl();
                this.compareAdjust.setVisibility(0);
                // A new adapter each time means the values start from the adapter's defaults; the
                // slider is moved to item 0's stored seek position.
                AdjustAdapter adapter = this.adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
                this.rvAdjust.setAdapter(adapter);
                AdjustListener listener = adapter.listener;
                AdjustAdapter.AdjustModel model = adapter.items.get(0);
                // The adapter's listener is this activity, so the cast reaches this.adjustLevel.
                SeekBar level = ((EditImageActivity) listener).adjustLevel;
                level.setProgress((int) (model.seekPosition * level.getMax()));
                PhotoEditor editor = this.photoEditor;
                // The first four items' origin values fill the adapter's config template, so the
                // adapter must hold at least four items; the GL view starts from those values.
                String config = MessageFormat.format(adapter.configFormat, "" + adapter.items.get(0).originValue,
                        "" + adapter.items.get(1).originValue, "" + adapter.items.get(2).originValue,
                        Float.valueOf(adapter.items.get(3).originValue));
                editor.glSurfaceView.setFilterWithConfig(config);
                slideUp(this.adjustLayout);
                slideDown(this.rvTools);
                break;
            }
            case 9:
                hideSaveControl();
                new OverlayThumbnailTask().execute(new Void[0]);
                break;
            case 10:
                // Ordinals 10 to 13 each start a task that prepares bitmaps and then opens a
                // dialog; 11 and 12 share EffectTask, with true for grayscale and false for blur.
                new ApplyStickerTask().execute(new Void[0]);
                break;
            case 11:
                new EffectTask(true).execute(new Void[0]);
                break;
            case 12:
                new EffectTask(false).execute(new Void[0]);
                break;
            case 13:
                new SplashTask().execute(new Void[0]);
                break;
            case 14: {
                // The beauty dialog receives the shown bitmap and this activity as host.
                Bitmap currentBitmap = this.photoEditorView.getCurrentBitmap();
                BeautyFragment beautyFragment = new BeautyFragment();
                beautyFragment.sourceBitmap = currentBitmap;
                beautyFragment.host = this;
                beautyFragment.show(getSupportFragmentManager(), "BeautyDialog");
                break;
            }
            case 24: {
                Bitmap currentBitmap = this.photoEditorView.getCurrentBitmap();
                // Opens CyreTorFragment with the shown bitmap under the tag "ColorSplashDialog";
                // no result callback is set on it here.
                CyreTorFragment cyreTorDialog = new CyreTorFragment();
                cyreTorDialog.bitmap = currentBitmap;
                cyreTorDialog.show(getSupportFragmentManager(), "ColorSplashDialog");
                break;
            }
            default:
                break;
        }
        // Runs for every mode, so no sticker stays selected when a tool changes.
        this.photoEditorView.setHandlingSticker(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 123) {
            if (resultCode == -1) {
                try {
                    InputStream stream = getContentResolver().openInputStream(intent.getData());
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    float width = bitmap.getWidth();
                    float height = bitmap.getHeight();
                    // A 4000x3000 image gives max(3.125, 2.34) = 3.125 and is scaled to 1280x960;
                    // a 1000x800 image gives 0.78 and is left as it is.
                    float max = Math.max(width / 1280.0F, height / 1280.0F);
                    if (max > 1.0F) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / max), (int) (height / max), false);
                    }
                    if (Build.VERSION.SDK_INT >= 24) {
                        try {
                            // Decoding used up the first stream, so the tag is read from a new one.
                            stream = getContentResolver().openInputStream(intent.getData());
                            // 1 is the EXIF default meaning no rotation, used when the tag is
                            // missing.
                            Bitmap rotated = ImageUtils.rotateBitmap(bitmap, new ExifInterface(stream).getAttributeInt("Orientation", 1));
                            stream.close();
                            // rotateBitmap can return the same bitmap; the old one is recycled
                            // only when a new one was made.
                            if (rotated != bitmap) {
                                bitmap.recycle();
                                bitmap = rotated;
                            }
                        } catch (IOException e) {
                            // A failed EXIF read keeps the unrotated bitmap, which is still loaded
                            // below.
                            e.printStackTrace();
                        }
                    }
                    this.photoEditorView.setImageSource(bitmap);
                    refreshPhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The toast is cached in ImageUtils with a weak reference to its activity; a
                    // new one is made only when none exists or it belongs to another activity, and
                    // then its text is set.
                    WeakReference toastContext = ImageUtils.toastContext;
                    if (toastContext == null || toastContext.get() != this) {
                        (ImageUtils.toast = Toast.makeText((Context) (ImageUtils.toastContext = new WeakReference(this)).get(), "", 1))
                                .setDuration(1);
                    }
                    if (ImageUtils.toastContext.get() != null) {
                        Toast toast = ImageUtils.toast;
                        if (toast != null) {
                            toast.setText("Error: Can not open image");
                            ImageUtils.toast.show();
                        }
                    }
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        EditTool noneMode = EditTool.NONE;
        EditTool editToolMode = this.currentMode;
        if (editToolMode != null) {
            try {
                // Cases are EditTool ordinals.
                switch (editToolMode.ordinal()) {
                    case 0:
                        showDiscardDialog();
                        return;
                    // Leaving brush mode calls discardBrush, ties the photo's bottom back to the
                    // tool strip, sets the mode to NONE and schedules a refresh.
                    case 1: {
                        slideDown(this.brushLayout);
                        slideUp(this.rvTools);
                        this.saveControl.setVisibility(0);
                        this.imgUndo.setVisibility(8);
                        this.imgRedo.setVisibility(8);
                        this.imgErase.setVisibility(8);
                        this.photoEditor.setBrushDrawingMode(false);
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(this.rootView);
                        if (!ImageUtils.isNarrowScreen(getApplicationContext())) {
                            constraintSet.connect(this.wrapPhotoView.getId(), 3, this.rootView.getId(), 3,
                                    ImageUtils.dpToPx(getApplicationContext(), 50));
                        } else {
                            constraintSet.connect(this.wrapPhotoView.getId(), 3, this.rootView.getId(), 3, 0);
                        }
                        constraintSet.connect(this.wrapPhotoView.getId(), 1, this.rootView.getId(), 1, 0);
                        constraintSet.connect(this.wrapPhotoView.getId(), 4, this.rvTools.getId(), 3, 0);
                        constraintSet.connect(this.wrapPhotoView.getId(), 2, this.rootView.getId(), 2, 0);
                        constraintSet.applyTo(this.rootView);
                        this.photoEditor.discardBrush();
                        showSaveControl();
                        this.currentMode = noneMode;
                        refreshPhoto();
                        return;
                    }
                    case 2: {
                        // Leaving text mode without applying removes every sticker in the list,
                        // not only text stickers.
                        if (!this.photoEditorView.getStickers().isEmpty()) {
                            this.photoEditorView.getStickers().clear();
                            this.photoEditorView.setHandlingSticker(null);
                        }
                        slideDown(this.textControl);
                        this.addNewText.setVisibility(8);
                        this.photoEditorView.setHandlingSticker(null);
                        slideUp(this.rvTools);
                        PhotoEditorView editorView = this.photoEditorView;
                        // Locking stops stickers from being touched once back on the tool strip.
                        editorView.locked = true;
                        editorView.invalidate();
                        showSaveControl();
                        this.currentMode = noneMode;
                        return;
                    }
                    case 4:
                        slideDown(this.filterLayout);
                        slideUp(this.rvTools);
                        showSaveControl();
                        // An empty filter string drops the live preview, so nothing from this
                        // visit stays on the image.
                        this.photoEditor.parentView.setFilterEffect("");
                        this.compareFilter.setVisibility(8);
                        this.filterThumbnails.clear();
                        // The thumbnail list was cleared above, and the adapter is told so it
                        // stops showing old items.
                        if (this.rvFilter.getAdapter() != null) {
                            this.rvFilter.getAdapter().notifyDataSetChanged();
                        }
                        this.currentMode = noneMode;
                        return;
                    case 6:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        showDiscardDialog();
                        return;
                    case 7: {
                        // While the sticker grid fragment is showing, back goes to its category
                        // listener instead of leaving the tool.
                        Fragment fragment = this.stickerFragment;
                        if (fragment != null && fragment.isVisible()) {
                            this.stickerFragment.categoryListener.onCategorySelected();
                        } else {
                            showDiscardDialog();
                        }
                        return;
                    }
                    case 8:
                        this.photoEditor.parentView.setFilterEffect("");
                        this.compareAdjust.setVisibility(8);
                        slideDown(this.adjustLayout);
                        slideUp(this.rvTools);
                        showSaveControl();
                        this.currentMode = noneMode;
                        return;
                    case 9:
                        // Leaving overlay mode follows the same steps as leaving filter mode:
                        // clear the preview, empty the thumbnails and refresh the adapter.
                        this.photoEditor.parentView.setFilterEffect("");
                        this.compareOverlay.setVisibility(8);
                        this.overlayThumbnails.clear();
                        slideUp(this.rvTools);
                        slideDown(this.overlayLayout);
                        showSaveControl();
                        this.rvOverlay.getAdapter().notifyDataSetChanged();
                        this.currentMode = noneMode;
                        return;
                    default:
                        super.onBackPressed();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        EditTool noneMode = EditTool.NONE;
        switch (view.getId()) {
            case R.id.imgCloseAdjust:
            case R.id.imgCloseBrush:
            case R.id.imgCloseFilter:
            case R.id.imgCloseOverlay:
            case R.id.imgCloseSticker:
            case R.id.imgCloseText:
                showSaveControl();
                onBackPressed();
                return;
            case R.id.imgSaveAdjust:
                // EditImageSaveTask writes the GL result into the source bitmap; the panel is
                // hidden at once while the task runs under the loading overlay.
                new EditImageSaveTask().execute(new Void[0]);
                this.compareAdjust.setVisibility(8);
                slideDown(this.adjustLayout);
                slideUp(this.rvTools);
                showSaveControl();
                this.currentMode = noneMode;
                return;
            case R.id.imgSaveBrush:
                setLoading(true);
                // runOnUiThread called from the UI thread runs the runnable at once, so flattening
                // happens before the lines below.
                runOnUiThread(new FlattenBrushRunnable(this));
                showSaveControl();
                this.currentMode = noneMode;
                return;
            case R.id.imgSaveFilter:
                new EditImageSaveTask().execute(new Void[0]);
                this.compareFilter.setVisibility(8);
                slideDown(this.filterLayout);
                slideUp(this.rvTools);
                showSaveControl();
                this.currentMode = noneMode;
                return;
            case R.id.imgSaveOverlay:
                new EditImageSaveTask().execute(new Void[0]);
                slideDown(this.overlayLayout);
                slideUp(this.rvTools);
                this.compareOverlay.setVisibility(8);
                showSaveControl();
                this.currentMode = noneMode;
                return;
            case R.id.imgSaveSticker: {
                // The flatten task runs only when stickers exist; otherwise the image is left as
                // it is.
                this.photoEditorView.setHandlingSticker(null);
                PhotoEditorView editorView = this.photoEditorView;
                editorView.locked = true;
                editorView.invalidate();
                this.stickerAlpha.setVisibility(8);
                this.addNewSticker.setVisibility(8);
                if (!this.photoEditorView.getStickers().isEmpty()) {
                    new StickerWaitTask().execute(new Void[0]);
                }
                slideUp(this.wrapStickerList);
                slideDown(this.stickerLayout);
                slideUp(this.rvTools);
                showSaveControl();
                this.currentMode = noneMode;
                return;
            }
            case R.id.imgSaveText: {
                this.photoEditorView.setHandlingSticker(null);
                PhotoEditorView editorView = this.photoEditorView;
                editorView.locked = true;
                editorView.invalidate();
                this.addNewText.setVisibility(8);
                if (!this.photoEditorView.getStickers().isEmpty()) {
                    new StickerWaitTask().execute(new Void[0]);
                }
                slideDown(this.textControl);
                slideUp(this.rvTools);
                showSaveControl();
                this.currentMode = noneMode;
                return;
            }
            // Moves the newest undone stroke group back: each path returns to drawnPaths and the
            // group goes back on the undo stack. The change listener is told a view was added even
            // when the redo stack was empty.
            case R.id.redo: {
                BrushDrawingView drawingView = this.photoEditor.brushDrawingView;
                if (drawingView != null) {
                    if (!drawingView.redoStack.empty()) {
                        List<BrushDrawingView.LinePath> paths = drawingView.redoStack.pop();
                        for (BrushDrawingView.LinePath path : paths) {
                            drawingView.drawnPaths.push(path);
                        }
                        drawingView.undoStack.push(paths);
                        drawingView.invalidate();
                    }
                    BrushViewChangeListener listener = drawingView.viewChangeListener;
                    if (listener != null) {
                        listener.onViewAdd(drawingView);
                    }
                    drawingView.redoStack.empty();
                }
                return;
            }
            // Moves the newest stroke group from the canvas onto the redo stack, then pops the
            // last entry from PhotoEditor's added views. A brush view stays attached to the parent
            // and any other view is removed from it; both go into redoViews.
            case R.id.undo: {
                BrushDrawingView drawingView = this.photoEditor.brushDrawingView;
                if (drawingView != null) {
                    if (!drawingView.undoStack.empty()) {
                        List<BrushDrawingView.LinePath> paths = drawingView.undoStack.pop();
                        drawingView.redoStack.push(paths);
                        drawingView.drawnPaths.removeAll(paths);
                        drawingView.invalidate();
                    }
                    BrushViewChangeListener listener = drawingView.viewChangeListener;
                    if (listener != null) {
                        // The brush view's change listener is cast to PhotoEditor, so any other
                        // listener type would throw ClassCastException here.
                        PhotoEditor editor = (PhotoEditor) listener;
                        if (editor.addedViews.size() > 0) {
                            List<View> addedViews = editor.addedViews;
                            View removedView = addedViews.remove(addedViews.size() - 1);
                            if (!(removedView instanceof BrushDrawingView)) {
                                editor.parentView.removeView(removedView);
                            }
                            editor.redoViews.add(removedView);
                        }
                        OnPhotoEditorListener editorListener = editor.onPhotoEditorListener;
                        if (editorListener != null) {
                            // Both onRemoveView overloads receive the count left after the pop.
                            editorListener.onRemoveView(editor.addedViews.size());
                            editor.onPhotoEditorListener.onRemoveView(ViewType.BRUSH_DRAWING, editor.addedViews.size());
                        }
                    }
                    drawingView.undoStack.empty();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        makeFullScreen();
        setContentView(R.layout.editdemo);
        // A static path value read elsewhere; set to "EditImage" while this editor is in use.
        PuzzleLayoutFactory.tempPath = "EditImage";
        instance = this;
        initViews();
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
        initViews();
        new StickerDatabase(this);
        // Must come before any filter work so the native library can load asset images through the
        // callback.
        CGENativeLibrary.setLoadImageCallback(this.loadImageCallback, null);
        if (Build.VERSION.SDK_INT < 26) {
            // 48 is SOFT_INPUT_ADJUST_NOTHING, so the keyboard covers the layout instead of
            // resizing it; this is set only below API 26.
            getWindow().setSoftInputMode(48);
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id));
        builder.forUnifiedNativeAd(new NativeAdLoadListener(this));
        builder.withAdListener(new EditAdListener(this)).build().loadAd(new AdRequest.Builder().build());
        // Orientation 0 is horizontal, so these lists scroll sideways.
        this.rvTools.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.rvTools.setAdapter(this.editingToolsAdapter);
        this.rvFilter.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.rvFilter.setHasFixedSize(true);
        this.rvOverlay.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.rvOverlay.setHasFixedSize(true);
        new LinearLayoutManager(this, 0, false);
        // The adjust items are laid out in a four-column grid.
        this.rvAdjust.setLayoutManager(new GridLayoutManager(this, 4));
        this.rvAdjust.setHasFixedSize(true);
        AdjustAdapter adapter = this.adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        this.rvAdjust.setAdapter(adapter);
        this.rvColorBush.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.rvColorBush.setHasFixedSize(true);
        this.rvColorBush.setAdapter(new ColorAdapter(getApplicationContext(), this));
        this.rvMagicBush.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.rvMagicBush.setHasFixedSize(true);
        this.rvMagicBush.setAdapter(new MagicBrushAdapter(getApplicationContext(), this));
        PhotoEditor.Builder editorBuilder = new PhotoEditor.Builder(this, this.photoEditorView);
        editorBuilder.pinchTextScalable = true;
        (this.photoEditor = new PhotoEditor(editorBuilder)).onPhotoEditorListener = this;
        showBrushTools(false);
        // Every tool panel starts fully transparent; a runnable is scheduled one second later on a
        // new Handler.
        this.brushLayout.setAlpha(0.0f);
        this.adjustLayout.setAlpha(0.0f);
        this.filterLayout.setAlpha(0.0f);
        this.stickerLayout.setAlpha(0.0f);
        this.textControl.setAlpha(0.0f);
        this.overlayLayout.setAlpha(0.0f);
        // Posting puts both runnables on the message queue, so they run after onCreate returns and
        // the layout has been attached.
        findViewById(R.id.activitylayout).post(new EditLayoutRunnable(this));
        findViewById(R.id.activitylayout).post(new EditImageSlideDownRunnable(this));
        new Handler().postDelayed(new EditFadeInRunnable(this), 1000L);
        // The stored keyboard height is reset to 0 in private preferences each time the editor
        // opens.
        SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).edit();
        edit.putInt("height_of_keyboard", 0);
        edit.apply();
        if (ImageUtils.isNarrowScreen(getApplicationContext())) {
            ((ConstraintLayout.LayoutParams) this.wrapPhotoView.getLayoutParams()).topMargin = ImageUtils.dpToPx(getApplicationContext(), 5);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The image path comes from the SELECTED_PHOTOS extra; with no extras no image is
            // loaded.
            new LoadImageTask().execute(new String[]{extras.getString("SELECTED_PHOTOS")});
        }
    }

    // Sets up what must exist before onCreate: the overlay list, the tool adapter, the native
    // image callback and the compare listener.
    public EditImageActivity() {
        new ArrayList<>();
        this.overlayThumbnails = new ArrayList<>();
        this.editingToolsAdapter = new EditToolAdapter(this);
        this.loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
            @Override
            public Bitmap loadImage(String name, Object arg) {
                // Try-with-resources closes the asset stream either way, and a missing asset
                // returns null.
                try (InputStream stream = EditImageActivity.this.getAssets().open(name)) {
                    return BitmapFactory.decodeStream(stream);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            public void loadImageOK(Bitmap bitmap, Object arg) {
                // The bitmap is recycled as soon as the library reports that it has loaded.
                bitmap.recycle();
            }
        };
        this.compareTouchListener = new EditImageTouchListener(this);
    }

    @Override
    public void onPermissionResult(boolean granted, String permission) {
        if (granted) {
            new SaveImageTask().execute(new Bitmap[0]);
        }
    }

    public void showInterstitialAd() {
        try {
            InterstitialAd ad = this.interstitialAd;
            // Shows the ad only when it has finished loading, and records in adShowing that one was
            // shown. Any failure is printed and ignored.
            if (ad != null && ad.isLoaded()) {
                this.interstitialAd.show();
                Collage.instance.adShowing = Boolean.TRUE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Registers each asset view with the ad view and then fills it from the ad. A missing body or
    // call to action is made INVISIBLE, keeping its space, while a missing icon is made GONE.
    public final void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(4);
        } else {
            adView.getBodyView().setVisibility(0);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(4);
        } else {
            adView.getCallToActionView().setVisibility(0);
            ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        }
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(8);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(0);
        }
        // The ad is attached only after its asset views are registered and filled.
        adView.setNativeAd(ad);
    }

    // Confirming sets currentMode to null before finish, so back does nothing while the activity
    // closes; "not now" only dismisses. The transparent window background lets the inflated
    // layout's own shape show.
    public void showDiscardDialog() {
        View view = getLayoutInflater().inflate(R.layout.discard, null);
        TextView txtNotNow = (TextView) view.findViewById(R.id.txt_notnow);
        TextView txtSubmit = (TextView) view.findViewById(R.id.txt_submit);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        txtNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                EditImageActivity activity = EditImageActivity.this;
                activity.currentMode = null;
                activity.finish();
            }
        });
    }

    // 16 is FLAG_NOT_TOUCHABLE, so while loading the window ignores touches and no tool can start
    // over a running task. Each true call needs a later false call, or the editor stays
    // untouchable.
    public void setLoading(boolean loading) {
        RelativeLayout relativeLayout;
        int visibility;
        if (loading) {
            getWindow().setFlags(16, 16);
            relativeLayout = this.loadingView;
            visibility = View.VISIBLE;
        } else {
            getWindow().clearFlags(16);
            relativeLayout = this.loadingView;
            visibility = View.GONE;
        }
        relativeLayout.setVisibility(visibility);
    }

    public void showSaveControl() {
        this.saveControl.setVisibility(0);
    }

    public void hideSaveControl() {
        this.saveControl.setVisibility(8);
    }

    // Shows or hides the draw, magic, blur and erase tabs and the undo and redo buttons together.
    public final void showBrushTools(boolean show) {
        int i;
        if (!show) {
            i = View.GONE;
        } else {
            i = View.VISIBLE;
        }
        this.textDraw.setVisibility(i);
        this.brushMagic.setVisibility(i);
        this.brushBlur.setVisibility(i);
        this.imgErase.setVisibility(i);
        this.imgUndo.setVisibility(i);
        this.imgRedo.setVisibility(i);
    }

    // Posts EditLayoutRunnable on the editor view 300 ms later; callers use it after changing the
    // source bitmap or the layout.
    public void refreshPhoto() {
        this.photoEditorView.postDelayed(new EditLayoutRunnable(this), 300L);
    }

    @Override
    public void onRemoveView(int numberOfAddedViews) {
    }

    @Override
    public void onStartViewChange(ViewType viewType) {
    }

    @Override
    public void onBitmapEdited(Bitmap bitmap) {
        this.photoEditorView.setImageSource(bitmap);
        this.currentMode = EditTool.NONE;
        refreshPhoto();
    }

    @Override
    public void onStopViewChange(ViewType viewType) {
    }

    @Override
    public void onAddView(ViewType viewType, int numberOfAddedViews) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UnifiedNativeAd unifiedNativeAd = this.nativeAd;
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFrameSelected() {
        this.photoEditorView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), PuzzleLayoutFactory.stickerBitmap)));
    }

    @Override
    public void onRemoveView(ViewType viewType, int numberOfAddedViews) {
    }

    // Uses the view's current height, so a view not yet measured (height 0) does not move; a 200px
    // panel slides from 0 to 200, just out of place.
    public void slideDown(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, ((float) view.getHeight())}).start();
    }

    public void slideUp(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{((float) view.getHeight()), 0.0f}).start();
    }

    // Writes the shown bitmap as a PNG under external storage in "Photo Collage
    // Editor/SingleEdit", named from the current time down to the second, then asks the media
    // scanner to index it. It returns the absolute path, or null on failure.
    public class SaveImageTask extends AsyncTask<Bitmap, Bitmap, String> {
        @Override
        public String doInBackground(Bitmap... bitmapArr) {
            Bitmap currentBitmap = EditImageActivity.this.photoEditorView.getCurrentBitmap();
            String root = Environment.getExternalStorageDirectory().toString();
            File folder = new File(root + "/Photo Collage Editor/SingleEdit");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            String path = null;
            File file;
            try {
                // Two saves in the same second get the same name; createNewFile then returns false
                // and the stream overwrites the earlier file.
                file = new File(root + "/Photo Collage Editor/SingleEdit/"
                        + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".png");
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // The quality of 100 has no effect for PNG, which is lossless.
                currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                file = null;
            }
            try {
                // A failed write leaves file null, so this call throws inside its own try, path
                // stays null and onPostExecute shows the error toast.
                MediaScannerConnection.scanFile(EditImageActivity.this.getApplicationContext(),
                        new String[]{file.getAbsolutePath()}, null, new MediaScanConnectionClient(this));
                path = file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return path;
        }

        @Override
        public void onPostExecute(String path) {
            EditImageActivity.this.setLoading(false);
            if (path == null) {
                Toast.makeText(EditImageActivity.this.getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                // The saved path is passed to SaveAndShareActivity under the "path" extra, and the
                // interstitial is tried afterwards.
                Intent intent = new Intent(EditImageActivity.this, SaveAndShareActivity.class);
                intent.putExtra("path", path);
                EditImageActivity.this.startActivity(intent);
                EditImageActivity.this.showInterstitialAd();
            }
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }
    }

    // Loads the image at the given file path through MediaStore, shrinks it so its longer side is
    // at most 1280 pixels, and turns it by its EXIF orientation; it returns null if any step
    // throws.
    public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(String... paths) {
            Bitmap bitmap;
            try {
                Uri fromFile = Uri.fromFile(new File(paths[0]));
                Bitmap source = MediaStore.Images.Media.getBitmap(EditImageActivity.this.getContentResolver(), fromFile);
                float width = source.getWidth();
                float height = source.getHeight();
                float max = Math.max(width / 1280.0F, height / 1280.0F);
                if (max > 1.0F) {
                    source = Bitmap.createScaledBitmap(source, (int) (width / max), (int) (height / max), false);
                }
                InputStream stream = EditImageActivity.this.getContentResolver().openInputStream(fromFile);
                bitmap = ImageUtils.rotateBitmap(source,
                        new ExifInterface(stream)
                                .getAttributeInt("Orientation", 1));
                stream.close();
                // The source is recycled only when rotation produced a new bitmap.
                if (bitmap != source) {
                    source.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity.this.photoEditorView.setImageSource(bitmap);
            EditImageActivity.this.refreshPhoto();
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }
    }

    // Captures the editor, stickers included, through saveAsBitmap and waits by polling every 100
    // ms until the BitmapHolder has filled slot 0. If saveAsBitmap throws, the outer loop calls it
    // again.
    public class StickerWaitTask extends AsyncTask<Void, Bitmap, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voidArr) {
            Bitmap[] bitmapArr = {null};
            while (bitmapArr[0] == null) {
                try {
                    EditImageActivity.this.photoEditor.saveAsBitmap(new BitmapHolder(bitmapArr));
                    while (bitmapArr[0] == null) {
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
            }
            return bitmapArr[0];
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity.this.photoEditorView.setImageSource(bitmap);
            // The captured bitmap becomes the source and the sticker list is emptied, so those
            // sticker objects no longer sit over the new source.
            EditImageActivity.this.photoEditorView.getStickers().clear();
            EditImageActivity.this.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
            EditImageActivity.this.setLoading(false);
            EditImageActivity.this.refreshPhoto();
        }

        @Override
        public void onPreExecute() {
            // The GL view is made fully transparent while the capture runs, and its alpha is set
            // back to 1 in onPostExecute.
            EditImageActivity.this.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
            EditImageActivity.this.setLoading(true);
        }
    }

    // Asks the editor view for its filtered bitmap and polls every 100 ms until the BitmapHolder
    // fills slot 0.
    public class EditImageSaveTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voidArr) {
            Bitmap[] bitmapArr = {null};
            EditImageActivity.this.photoEditorView.saveFilter(new BitmapHolder(bitmapArr));
            while (bitmapArr[0] == null) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return bitmapArr[0];
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity.this.photoEditorView.setImageSource(bitmap);
            // The live filter is reset to none once its output has become the source.
            EditImageActivity.this.photoEditorView.setFilterEffect("");
            EditImageActivity.this.setLoading(false);
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }
    }

    // Builds a pair of bitmaps, the original at index 0 and a processed copy at index 1, then
    // opens EffectDialog with them; useGrayscale picks which kind of copy is made.
    public class EffectTask extends AsyncTask<Void, Void, List<Bitmap>> {
        public boolean useGrayscale;

        @Override
        public List<Bitmap> doInBackground(Void... voidArr) {
            Bitmap currentBitmap = EditImageActivity.this.photoEditorView.getCurrentBitmap();
            ArrayList<Bitmap> list = new ArrayList<>();
            list.add(currentBitmap);
            Bitmap resultBitmap;
            if (this.useGrayscale) {
                // A fresh shared GL context is made current on this worker thread for the CGE
                // handler, and both are released once the result has been read.
                SharedContext sharedContext = SharedContext.create();
                sharedContext.makeCurrent();
                CGEImageHandler handler = new CGEImageHandler();
                handler.initWithBitmap(currentBitmap);
                // Saturation 0 removes all colour, giving a grayscale copy.
                handler.setFilterWithConfig("@adjust saturation 0");
                handler.processFilters();
                resultBitmap = handler.getResultBitmap();
                handler.release();
                sharedContext.release();
            } else {
                // The blur path uses radius 3 on the shown bitmap.
                resultBitmap = BitmapBlurUtil.blur(currentBitmap, 3.0F);
            }
            list.add(resultBitmap);
            return list;
        }

        @Override
        public void onPostExecute(List<Bitmap> list) {
            if (this.useGrayscale) {
                // The processed copy goes into the dialog's third slot for grayscale and its
                // second slot for blur, and the other slot is null.
                EffectDialog.showDialog(EditImageActivity.this, list.get(0), null, list.get(1),
                        EditImageActivity.this, true);
            } else {
                EffectDialog.showDialog(EditImageActivity.this, list.get(0), list.get(1), null,
                        EditImageActivity.this, false);
            }
            EditImageActivity.this.setLoading(false);
        }

        public EffectTask(boolean useGrayscale) {
            this.useGrayscale = useGrayscale;
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }
    }

    // Makes one 100x100 thumbnail of the shown bitmap and runs each overlay config over it with a
    // single reused handler. The results keep the order of BitmapBlurUtil.overlayItems, which the
    // adapter pairs with them by position.
    public class OverlayThumbnailTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voidArr) {
            EditImageActivity.this.overlayThumbnails.clear();
            EditImageActivity activity = EditImageActivity.this;
            ArrayList<Bitmap> arrayList = activity.overlayThumbnails;
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(activity.photoEditorView.getCurrentBitmap(), 100, 100);
            ArrayList<Bitmap> thumbnails = new ArrayList<>();
            SharedContext sharedContext = SharedContext.create();
            sharedContext.makeCurrent();
            CGEImageHandler handler = new CGEImageHandler();
            handler.initWithBitmap(thumbnail);
            BitmapBlurUtil.FilterItem[] items = BitmapBlurUtil.overlayItems;
            for (BitmapBlurUtil.FilterItem item : items) {
                handler.setFilterWithConfig(item.config);
                handler.processFilters();
                thumbnails.add(handler.getResultBitmap());
            }
            handler.release();
            sharedContext.release();
            // The thumbnails are collected in a local list first and added to the shared list in
            // one call once all are built.
            arrayList.addAll(thumbnails);
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            EditImageActivity activity = EditImageActivity.this;
            activity.rvOverlay.setAdapter(new FilterAdapter(activity.overlayThumbnails, activity, activity.getApplicationContext(),
                    Arrays.asList(BitmapBlurUtil.overlayItems)));
            activity.slideDown(activity.rvTools);
            activity.slideUp(activity.overlayLayout);
            // The compare button and a full overlay slider appear only once the thumbnails are
            // ready.
            EditImageActivity.this.compareOverlay.setVisibility(0);
            EditImageActivity.this.overlayIntensity.setProgress(100);
            EditImageActivity.this.setLoading(false);
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }
    }

    // Prepares a splash version of the shown bitmap at index 0 and a radius-8 blur at index 1,
    // then opens SplashDialog with this activity as its listener.
    public class SplashTask extends AsyncTask<Void, Void, List<Bitmap>> {
        @Override
        public List<Bitmap> doInBackground(Void... voidArr) {
            ArrayList<Bitmap> arrayList = new ArrayList<>();
            arrayList.add(BitmapBlurUtil.createSplashBitmap(EditImageActivity.this.photoEditorView.getCurrentBitmap()));
            arrayList.add(BitmapBlurUtil.blur(EditImageActivity.this.photoEditorView.getCurrentBitmap(), 8.0f));
            return arrayList;
        }

        @Override
        public void onPostExecute(List<Bitmap> list) {
            EditImageActivity.this.setLoading(false);
            FragmentActivity activity = EditImageActivity.this;
            SplashDialog splashDialog = new SplashDialog();
            splashDialog.splashBitmap = list.get(0);
            splashDialog.blurBitmap = list.get(1);
            splashDialog.listener = EditImageActivity.this;
            splashDialog.show(activity.getSupportFragmentManager(), "SplashDialog");
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }
    }

    // Blurs the shown bitmap with radius 5 and opens InstagramDialog with both the original and
    // the blurred copy.
    public class ApplyStickerTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voidArr) {
            return BitmapBlurUtil.blur(EditImageActivity.this.photoEditorView.getCurrentBitmap(), 5.0f);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity.this.setLoading(false);
            EditImageActivity activity = EditImageActivity.this;
            Bitmap currentBitmap = activity.photoEditorView.getCurrentBitmap();
            InstagramDialog instagramDialog = new InstagramDialog();
            instagramDialog.photoBitmap = currentBitmap;
            instagramDialog.blurredBitmap = bitmap;
            instagramDialog.host = activity;
            instagramDialog.show(activity.getSupportFragmentManager(), "InstaDialog");
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }
    }

    // Builds filter thumbnails from a 100x100 crop of the shown bitmap into filterThumbnails, then
    // opens the filter panel.
    public class FilterThumbnailTask extends AsyncTask<Void, Void, Void> {
        @Override
        @SuppressLint({"WrongThread"})
        public Void doInBackground(Void... voidArr) {
            EditImageActivity.this.filterThumbnails.clear();
            try {
                EditImageActivity activity = EditImageActivity.this;
                // Any exception is swallowed, so the adapter can receive an empty or partial list
                // and the panel still opens.
                activity.filterThumbnails.addAll(BitmapBlurUtil.getFilterThumbnails(
                        ThumbnailUtils.extractThumbnail(activity.photoEditorView.getCurrentBitmap(), 100, 100)));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            EditImageActivity activity = EditImageActivity.this;
            activity.rvFilter.setAdapter(new FilterAdapter(activity.filterThumbnails, activity, activity.getApplicationContext(),
                    Arrays.asList(BitmapBlurUtil.filterItems)));
            activity.slideDown(activity.rvTools);
            activity.slideUp(activity.filterLayout);
            EditImageActivity.this.compareFilter.setVisibility(0);
            // The slider is set to 100 so the first chosen filter starts at full strength.
            EditImageActivity.this.filterIntensity.setProgress(100);
            EditImageActivity.this.setLoading(false);
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }
    }
}
