/*
 * Runs the frame editing screen. It has a background image fed from the shared
 * PuzzleLayoutFactory.stickerBitmap, a movable photo view filled from gallery results, and a
 * PhotoEditorView sticker layer. onCreate wires the click listeners, loads interstitial and native
 * ads, starts an ImageLoadTask and sets up the sticker icons and a double-tap text editing flow.
 * onResume decodes any SELECTED_PHOTOS path through LoadImageTask, while onActivityResult and
 * onFrameSelected bring back choices made on other screens. SaveImageTask captures the editor view
 * to files, opens SaveAndShareActivity and then tries the interstitial.
 */
package create.photocollage.gamiphotoeditor.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.extrathings.Collage;
import create.photocollage.gamiphotoeditor.photoeditor.PhotoEditorView;
import create.photocollage.gamiphotoeditor.sticker.StickerView;

import app.listeners.FrameEditClickListener;
import app.listeners.OpenTabClickListener;
import app.listeners.ImageLoadTask;
import app.listeners.FrameEditAdListener;
import app.listeners.InterstitialAdListener;
import app.listeners.FrameNativeAdListener;
import app.listeners.FramePickImageClickListener;
import app.listeners.StickerTabListener;
import app.listeners.FrameBackListener;
import app.listeners.SaveDialogListener;
import app.frame.list.TransformTouchListener;
import editor.photo.app.photoeditor.PhotoEditor;
import editor.photo.app.photoeditor.ViewType;
import editor.photo.app.photoeditor.OnPhotoEditorListener;
import app.sticker.StickerBase;
import app.sticker.StickerIcon;
import app.sticker.TextSticker;
import app.sticker.DrawableSticker;
import app.sticker.handler.DeleteHandler;
import app.sticker.handler.ScaleRotateHandler;
import app.sticker.handler.FlipHandler;
import app.sticker.handler.NotifyHandler;
import app.sticker.handler.UprightHandler;
import app.sticker.db.StickerDatabase;
import app.sticker.frames.FrameSelectListener;
import app.sticker.loader.StickerCategoryFragment;
import editor.photo.app.features.text.TextEditorDialog;
import app.cyretor.model.TextStyle;
import app.core.PuzzleLayoutFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import common.image.helper.ui.utils.ImageUtils;

/**
 * Every OnPhotoEditorListener callback below is empty; onFrameSelected is the only
 * FrameSelectListener hook, and it adds a frame sticker.
 */
public class FrameEditActivity extends AppCompatActivity implements OnPhotoEditorListener, FrameSelectListener {
    public ImageView onlineFramesButton;
    public ImageView backgroundView;
    public InterstitialAd interstitialAd;
    public boolean adShown;
    public UnifiedNativeAd nativeAd;
    public ProgressDialog progressDialog;
    public StickerCategoryFragment stickerFragment;
    public StickerCategoryFragment.CategoryListener stickerCallback;
    public TextEditorDialog textEditorDialog;
    public PhotoEditor photoEditor;
    /**
     * Set in onCreate to the newest instance; being static, it keeps pointing at that activity
     * until another onCreate replaces it.
     */
    public static FrameEditActivity currentInstance;
    public PhotoEditorView photoEditorView;
    public ImageView stickerButton;
    public TextView doneButton;
    public FrameLayout galleryContainer;
    public FrameLayout saverFrame;
    public ImageView galleryButton;
    public ImageView backButton;
    public ImageView textButton;
    /**
     * The user's photo: Glide loads it for request 233 and LoadImageTask loads it on resume, and
     * TransformTouchListener moves, scales and rotates it.
     */
    public ImageView selectedImageView;
    public CardView cardView;
    /**
     * Callback attached to the current textEditorDialog; each double tap on a text sticker builds
     * a new one.
     */
    public TextEditorDialog.TextEditor textEditorListener;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode,intent);

        // Request 233 returns a photo path in SELECTED_PHOTOS, and Glide loads it into the movable
        // photo view.
        if (requestCode == 233 && resultCode == Activity.RESULT_OK) {
            final String selectedPhoto = intent.getStringExtra("SELECTED_PHOTOS");
            Glide.with(this)
                    .load(selectedPhoto)
                    .into(selectedImageView);
        }

        // The same RESULT_OK check as above. A 233 result also reaches this switch
        // but matches no case.
        if (resultCode == Activity.RESULT_OK) {
            // Both cases return, so the request 300 check after the switch runs only for other
            // request codes.
            switch (requestCode) {
                case 7:
                    // Request 7 reloads through ImageLoadTask only when the result carries
                    // fromAsset set to true; a null intent or a missing flag just returns.
                    if (intent != null && intent.getBooleanExtra("fromAsset", false)) {
                        intent.getIntExtra("position1", 0);
                        new ImageLoadTask(this)
                                .execute(new Void[0]);
                        return;
                    }
                    return;
                case 98:
                    // Request 98 returns a background URI string in muri; the literal text "null"
                    // means nothing was chosen, and the current background is kept.
                    String newBack = intent.getStringExtra("muri");
                    if (!newBack.equals("null")) {
                        backgroundView.setImageURI(Uri.parse(newBack));
                        return;
                    }
                    return;
            }
        }

        // The background is refreshed from the shared stickerBitmap only when request 300 returns
        // a chosen frame; on cancel it may still hold a tapped sticker.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK && PuzzleLayoutFactory.borderWidth == 0) {
            try {
                if (app.core.PuzzleLayoutFactory.stickerBitmap != null) {
                    backgroundView.setImageBitmap(app.core.PuzzleLayoutFactory.stickerBitmap);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        ExitHelper.handleBackPressed();
        // The helper does not close the screen; the screen closes itself, as FeedbackActivity does
        finish();
    }

    @SuppressLint({"ClickableViewAccessibility", "WrongViewCast", "WrongThread"})
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.frame_edit_activity);
        // The shared tempPath is set before any listener, task or ad below is created.
        app.core.PuzzleLayoutFactory.tempPath = "Fram_edit";
        currentInstance = this;
        Window window = getWindow();
        // Adding -2147483648 (FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) lets the window paint the status
        // bar itself, and clearing 67108864 (FLAG_TRANSLUCENT_STATUS) stops it from being
        // translucent.
        window.addFlags(-2147483648);
        window.clearFlags(67108864);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // lets file:// URIs be handed to other apps
            try {
                // The method is looked up by reflection because it is not part of the public SDK;
                // if the lookup or call fails, the exception is only logged and the normal
                // StrictMode rule stays in force.
                Method method = StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]);
                method.invoke(null, new Object[0]);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        Context context = getApplicationContext();
        // The instance is not kept, so only the work done inside its constructor matters here.
        new StickerDatabase(context);
        try {
            // An IOException from either asset listing is only logged, and setup carries on.
            getAssets().list("xoman");
            getAssets().list("effect");
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        this.textButton = findViewById(R.id.btntext);

        this.textButton.setOnClickListener(new FrameEditClickListener(this));
        this.backButton = findViewById(R.id.img_back);
        this.onlineFramesButton = findViewById(R.id.onlinebtnframes);
        this.backgroundView = findViewById(R.id.imgbg);
        LinearLayout bakelinearlay = findViewById(R.id.bakelinearlay);
        this.selectedImageView = findViewById(R.id.imggallery);
        this.stickerButton = findViewById(R.id.btnsticker);
        this.doneButton = findViewById(R.id.done_btn);
        this.galleryButton = findViewById(R.id.gallry);
        this.saverFrame = findViewById(R.id.frame_saver);
        this.doneButton.setOnClickListener(new SaveDialogListener(this));
        this.galleryButton.setOnClickListener(new FramePickImageClickListener(this));
        this.backButton.setOnClickListener(new FrameBackListener(this));
        this.stickerButton.setOnClickListener(new StickerTabListener(this));

        // One listener object is set before and after rotation and scale are enabled, so the flags
        // apply whichever call is in effect.
        TransformTouchListener onTouchListener = new TransformTouchListener();
        this.selectedImageView.setOnTouchListener(onTouchListener);
        onTouchListener.rotationEnabled = true;
        onTouchListener.scaleEnabled = true;
        this.selectedImageView.setOnTouchListener(onTouchListener);

        this.onlineFramesButton.setOnClickListener(new OpenTabClickListener(this));
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
        getIntent().getStringExtra("dvl");

        getResources().getString(R.string.directory);
        int width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        new ArrayList();

        getIntent().getBooleanExtra("main", false);

        // ImageLoadTask receives this activity and starts at once; request 7 can start another one
        // later.
        new ImageLoadTask(this)
                .execute(new Void[0]);

        // The background starts from stickerBitmap when another screen has left one there;
        // otherwise the layout's own image stays.
        try {
            if (app.core.PuzzleLayoutFactory.stickerBitmap != null) {
                backgroundView.setImageBitmap(app.core.PuzzleLayoutFactory.stickerBitmap);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String advId = getResources().getString(R.string.admob_native_id);
        // FrameNativeAdListener gets this activity twice, once as context and once as host, and
        // FrameEditAdListener gets the ad's lifecycle callbacks; the request starts as soon as the
        // loader is built.
        AdLoader.Builder builder = new AdLoader.Builder(this, advId);
        builder.forUnifiedNativeAd(new FrameNativeAdListener(this,this));
        builder.withAdListener(new FrameEditAdListener(this)).build().loadAd(new AdRequest.Builder().build());
        ImageView saveButton = findViewById(R.id.imgSaveSticker);


        this.galleryContainer = findViewById(R.id.gallery_fragment_container1);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        this.photoEditorView = (PhotoEditorView) findViewById(R.id.photoEditorView);
        PhotoEditor.Builder editorBuilder = new PhotoEditor.Builder(this, this.photoEditorView);
        // The flag must be set on the builder before the PhotoEditor is constructed from it.
        editorBuilder.pinchTextScalable = true;
        this.photoEditor = new PhotoEditor(editorBuilder);
        // This activity receives the editor's view events, and all of those callbacks are empty
        // here.
        this.photoEditor.onPhotoEditorListener = this;
        Drawable drawable = ActivityCompat.getDrawable(this, R.drawable.ic_edit_close);
        // Each icon pairs a drawable, an int and a name with an iconEvent handler. ZOOM and ROTATE
        // share the int 3 and both use ScaleRotateHandler.
        StickerIcon removeIcon = new StickerIcon(drawable, 0, "REMOVE");
        removeIcon.iconEvent = new DeleteHandler();

        Drawable drawable4 =  ActivityCompat.getDrawable(this, R.drawable.ic_scale);
        StickerIcon zoomIcon = new StickerIcon(drawable4, 3, "ZOOM");
        zoomIcon.iconEvent = new ScaleRotateHandler();

        Drawable drawable5 =  ActivityCompat.getDrawable(this, R.drawable.ic_flip);
        StickerIcon flipIcon = new StickerIcon(drawable5, 1, "FLIP");
        flipIcon.iconEvent = new FlipHandler();

        Drawable drawable6 =  ActivityCompat.getDrawable(this, R.drawable.ic_rotate);
        StickerIcon rotateIcon = new StickerIcon(drawable6, 3, "ROTATE");
        rotateIcon.iconEvent = new ScaleRotateHandler();

        Drawable drawable7 =  ActivityCompat.getDrawable(this, R.drawable.ic_sticker_edit);
        StickerIcon editIcon = new StickerIcon(drawable7, 1, "EDIT");
        editIcon.iconEvent = new NotifyHandler();

        Drawable drawable8 =  ActivityCompat.getDrawable(this, R.drawable.ic_sticker_horzontal);
        StickerIcon alignIcon = new StickerIcon(drawable8, 2, "ALIGN_HORIZONTALLY");
        alignIcon.iconEvent = new UprightHandler();

        this.photoEditorView.setIcons(Arrays.asList(removeIcon, zoomIcon, flipIcon,
                editIcon, rotateIcon, alignIcon));
        this.photoEditorView.setBackgroundColor(Color.BLACK);
        PhotoEditorView lockedView = this.photoEditorView;
        // locked is cleared and the view redrawn; onResume clears it again every time the screen
        // returns.
        lockedView.locked = false;
        lockedView.invalidate();
        PhotoEditorView constrainedView = this.photoEditorView;
        // postInvalidate queues the redraw instead of drawing immediately.
        constrainedView.constrained = true;
        constrainedView.postInvalidate();
        // Only touch-down and double-tap on text stickers do anything; the other callbacks are
        // empty.
        this.photoEditorView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {
            @Override
            public void onTouchDown(float x, float y) {
            }

            @Override
            public void onStickerUnselected() {
            }

            @Override
            public void onStickerAdded(StickerBase baseSticker) {
            }

            @Override
            public void onStickerClicked(StickerBase baseSticker) {
            }

            @Override
            public void onStickerTouchedDown(StickerBase baseSticker) {
                // A touched text sticker gets its color set to red, is passed to replace and is
                // redrawn, so the change shows at once.
                if (baseSticker instanceof TextSticker) {
                    ((TextSticker) baseSticker).color = Color.RED;
                    photoEditorView.replace(baseSticker);
                    photoEditorView.invalidate();
                }
            }

            @Override
            public void onStickerDeleted(StickerBase baseSticker) {
            }

            @Override
            public void onTouchMove(float x, float y) {
            }

            @Override
            public void onTouchUp(float x, float y) {
            }

            @Override
            public void onStickerDragFinished(StickerBase baseSticker) {
            }

            @Override
            public void onStickerZoomFinished(StickerBase baseSticker) {
            }

            @Override
            public void onStickerFlipped(StickerBase baseSticker) {
            }

            @Override
            public void onStickerDoubleTapped(StickerBase baseSticker) {
                if (baseSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) baseSticker;
                    // The sticker is hidden and released while the editor is open. onDone removes
                    // the last handled sticker and adds a new one from the edited style. onDismiss
                    // shows the hidden one again.
                    baseSticker.visible = false;
                    photoEditorView.setHandlingSticker(null);
                    // The dialog opens with the sticker's current textInfo, so editing starts from
                    // its present style.
                    textEditorDialog = TextEditorDialog.show(FrameEditActivity.this, textSticker.textInfo);
                    textEditorListener = new TextEditorDialog.TextEditor() {
                        @Override
                        public void onDone(TextStyle textStyle) {
                            photoEditorView.getStickers().remove(photoEditorView.getLastHandlingSticker());
                            photoEditorView.addSticker(new TextSticker(FrameEditActivity.this,  textStyle));
                        }

                        @Override
                        public void onDismiss() {
                            photoEditorView.showLastHandlingSticker();

                        }
                    };
                    // The listener is attached after show returns, so it exists only once the
                    // dialog does.
                    textEditorDialog.textEditor = textEditorListener;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        PhotoEditorView lockedView = this.photoEditorView;
        // The first resume decodes SELECTED_PHOTOS from the launching intent; the extra is then
        // removed, so coming back to this screen keeps a photo picked since.
        lockedView.locked = false;
        lockedView.invalidate();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The path is decoded off the main thread, and the bitmap is set into the photo view
            // in onPostExecute.
            new LoadImageTask()
                    .execute(new String[]{extras.getString("SELECTED_PHOTOS")});
            getIntent().removeExtra("SELECTED_PHOTOS");
        }
    }

    /**
     * Binds a loaded native ad to its layout by registering the media, headline, body, action and
     * icon views by id and then filling in their content. A missing body or action makes its view
     * INVISIBLE (4), which keeps its space, while a missing icon becomes GONE (8). setNativeAd
     * comes last, after every asset view is registered.
     */
    public static void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(4);
        } else {
            adView.getBodyView().setVisibility(0);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(4);
        } else {
            adView.getCallToActionView().setVisibility(0);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(8);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(0);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Shows the ad only when it exists and has finished loading, then sets
     * Collage.instance.interstitialShown. If show throws, the exception is logged and the flag
     * keeps its old value.
     */
    public void showInterstitial() {
        try {
            if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
                return;
            }
            this.interstitialAd.show();
            Collage.instance.interstitialShown = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Raw AsyncTask: its first argument is a file path, and it returns a Bitmap, or null on any
     * failure.
     */
    public class LoadImageTask extends AsyncTask {


        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] uri = new String[]{(String) objects[0]};

            Bitmap bitmap;

            try {
                // The path is turned into a file URI, so it must be a file system path.
                final Uri imageUri = Uri.fromFile(new File(uri[0]));
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                int maxSize = 1280;
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();
                // Scales so the longer side is at most 1280. A 4000x3000 photo gives max(3.125,
                // 2.34) = 3.125 and becomes 1280x960; a ratio of 1 or less leaves the bitmap
                // unscaled.
                float ratio = Math.max(width / maxSize, height / maxSize);
                if (ratio > 1.0f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / ratio), (int) (height / ratio), false);
                }
                // The EXIF orientation comes from a second stream on the same file, with 1 as the
                // default when the tag is absent; rotateBitmap receives the already scaled bitmap.
                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                ExifInterface exif = new ExifInterface(imageStream);
                int orientation = exif.getAttributeInt("Orientation", 1);
                imageStream.close();
                Bitmap rotatedBitmap = ImageUtils.rotateBitmap(bitmap, orientation);
                // A new rotated bitmap frees the scaled one; when the same object comes back it
                // must not be recycled, because it is the result.
                if (rotatedBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = rotatedBitmap;
                }
                return bitmap;
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Object object) {
            Bitmap bitmap = (Bitmap) object;
            if (bitmap != null) {
                selectedImageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Run order: onPreExecute shows a progress dialog that cannot be cancelled, doInBackground
     * writes the image, and onPostExecute dismisses the dialog and opens the share screen.
     */
    public class SaveImageTask extends AsyncTask<Void, Object, Object> {
        public SaveImageTask() {
        }

        @SuppressLint("WrongThread")
        @Override
        public Object doInBackground(Void... voids) {
            Bitmap currentBitmap;
            // The editor view's drawing cache is written to a file, then the cache is destroyed
            // and the file decoded back into a bitmap.
            File file = ImageUtils.saveBitmapToFile(getApplicationContext(), photoEditorView.getDrawingCache());
            photoEditorView.destroyDrawingCache();
            File file2 = new File(file.getAbsolutePath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap decodedBitmap = BitmapFactory.decodeFile(file2.getAbsolutePath(), options);
            currentBitmap = decodedBitmap;
            // The decoded bitmap becomes the shared backgroundBitmap and is also written as a JPEG
            // by saveBitmap.
            app.core.PuzzleLayoutFactory.backgroundBitmap = currentBitmap;
            String outputFilename = getResources().getString(R.string.save_image_name_1);
            saveBitmap(currentBitmap);
            return null;
        }

        @Override
        public void onPostExecute(Object object) {
            super.onPostExecute((Void) object);

            // onStop may already have dismissed and nulled the dialog, so both checks are needed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            try {
                Bundle bundle = new Bundle();
                bundle.putString("Frame", "save");

            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageUtils.showToast(FrameEditActivity.this, "Image Saved Successfully");
            // A second file is written from the drawing cache for the share screen. Its path goes
            // in the "path" extra, and the save name string goes in "storePath".
            File file = ImageUtils.saveBitmapToFile(getApplicationContext(), photoEditorView.getDrawingCache());
            // saving is cleared and the view redrawn only after the capture above.
            photoEditorView.saving = false;
            photoEditorView.invalidate();
            Intent intent = new Intent(getApplicationContext(), SaveAndShareActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            String story = getResources().getString(R.string.save_image_name_1);
            intent.putExtra("storePath", story);
            startActivity(intent);

            // Tried after the share screen has started; when no ad is loaded, nothing is shown.
            showInterstitial();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(FrameEditActivity.this);
            progressDialog.setMessage("Saving Image...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onAddView(ViewType viewType, int numberOfAddedViews) {

    }

    /**
     * Writes the bitmap as a quality-100 JPEG named by the current time into a Story folder on
     * external storage, then broadcasts a media scan so the media store picks the file up.
     */
    public final void saveBitmap(Bitmap bm) {

        File file = null;

        // A target path is chosen only when external storage reports MEDIA_MOUNTED; mkdirs creates
        // any missing parent folders.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/Photo Collage Editor/Story");

            if (!myDir.exists()) {
                myDir.mkdirs();
            }

            // The pattern gives a 14-digit year-to-second stamp, so two saves in the same second
            // get the same name and the later one overwrites the first.
            String dateStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            file = new File(Environment.getExternalStorageDirectory().toString() + "/Photo Collage Editor/Story/" + dateStr + ".jpg");

        }
        try {
            // A failed write is only logged, and the scan broadcast below is still sent.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        mediaScanIntent.setData(Uri.fromFile(file));

        sendBroadcast(mediaScanIntent);

    }

    @Override
    public void onRemoveView(int numberOfAddedViews) {
    }

    @Override
    public void onStartViewChange(ViewType viewType) {
    }

    @Override
    public void onRemoveView(ViewType viewType, int numberOfAddedViews) {
    }

    @Override
    public void onStopViewChange(ViewType viewType) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {

        // The dialog is dismissed and dropped before the activity stops, so a save that finishes
        // later finds progressDialog null and skips dismissing it.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

        super.onStop();
    }


    @Override
    public void onFrameSelected() {

        // Each selection adds a new sticker from the shared stickerBitmap; earlier frames remain.
        photoEditorView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), PuzzleLayoutFactory.stickerBitmap)));

    }

    public void slideUp(View view){
        // Animates translationY from the view's height to 0 with the default duration, so the view
        // rises into place from one height below. getHeight is 0 before layout, which makes the
        // move empty.
        ObjectAnimator animate = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(),0);
        animate.start();
    }

}
