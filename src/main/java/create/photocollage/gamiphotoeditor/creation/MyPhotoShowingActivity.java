/*
 * Full-screen pager over the photos of the album that MyPhotoCreationActivity last loaded,
 * starting at that screen's selectedPosition, with buttons to share or delete the page shown. The
 * photoPaths field is the static list itself, not a copy, so a deletion here also removes the
 * entry the grid shows. After a delete, the activity finishes and starts itself again from the
 * same intent, which rebuilds the pager from the shortened list. Once the list is empty, it
 * returns to Creation_Activity instead.
 */
package create.photocollage.gamiphotoeditor.creation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import org.apache.commons.lang3.StringUtils;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.base.BaseActivity;

import app.photo.editor.creation.MediaScanListener;
import app.photo.editor.creation.PhotoPageChangeListener;
import app.photo.editor.features.picker.adapter.ImagePagerAdapter;
import app.photo.editor.creation.BackClickListener;

import java.io.File;
import java.util.ArrayList;

public class MyPhotoShowingActivity extends BaseActivity {
    /**
     * Reference to this activity, used as a Context inside the anonymous listeners.
     */
    public Activity self;
    /**
     * Page index captured when delete or share is pressed, then used to pick the path.
     */
    public int currentIndex;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView deleteButton;
    public TextView noDataView;
    public TextView titleView;
    public ViewPager viewPager;
    public ArrayList<String> photoPaths;

    public MyPhotoShowingActivity() {
        this.self = this;
        this.photoPaths = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate and setContentView, since they must
        // be requested before any content is set.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 26) {
            getWindow().setSoftInputMode(48);
        }
        setContentView(R.layout.fianl_shaoe_activity_my_photo_gallery);
        // Assigns the shared static list, so later removals act on
        // MyPhotoCreationActivity.photoPaths too.
        this.photoPaths = MyPhotoCreationActivity.photoPaths;
        this.noDataView = (TextView) findViewById(R.id.no_data);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.content);
        this.shareButton = (ImageView) findViewById(R.id.menu_share);
        this.deleteButton = (ImageView) findViewById(R.id.menu_delete);
        this.titleView = (TextView) findViewById(R.id.txtmainname);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.viewPager = (ViewPager) findViewById(R.id.vp);
        if (this.photoPaths.size() != 0) {
            // The pager has no adapter yet and sits on its first page, so the title is the last
            // path segment of the first photo: "/a/b/Trip/img1.jpg" gives "img1.jpg".
            String itemName = StringUtils.substringAfterLast(this.photoPaths.get(this.viewPager.getCurrentItem()), "/");
            this.titleView.setText(itemName);
        } else {
            finish();
        }
        this.viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        // With no photos left, the activity finishes, shows the empty text and opens
        // Creation_Activity; the rest of onCreate still runs on the empty list.
        if (this.photoPaths.size() == 0) {
            this.noDataView.setVisibility(View.VISIBLE);
            finish();
            Intent intent = new Intent(getApplicationContext(), Creation_Activity.class);
            intent.addFlags(67108864);
            startActivity(intent);
        }
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(com.bumptech.glide.Glide.with(this), this.photoPaths);
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setPageTransformer(true, null);
        // This is set after the adapter so that the pager has pages to move to.
        this.viewPager.setCurrentItem(MyPhotoCreationActivity.selectedPosition);
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MyPhotoShowingActivity.this.self);
                builder.setTitle("Delete Image");
                DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is read at click time, so the page shown when Yes is pressed
                        // is the one deleted.
                        MyPhotoShowingActivity.this.currentIndex = MyPhotoShowingActivity.this.viewPager.getCurrentItem();
                        File file = new File(MyPhotoShowingActivity.this.photoPaths.get(MyPhotoShowingActivity.this.currentIndex));
                        if (file.exists()) {
                            // After the file is deleted, the media scanner is asked to rescan its
                            // path, and MediaScanListener receives the result.
                            file.delete();
                            MyPhotoShowingActivity myPhotoShowingActivity = MyPhotoShowingActivity.this;
                            String[] strArr = new String[1];
                            strArr[0] = String.valueOf(file);
                            MediaScannerConnection.scanFile(myPhotoShowingActivity.self, strArr, null, new MediaScanListener(myPhotoShowingActivity));
                        }
                        // The path is removed whether or not the file existed, so a missing file
                        // also leaves the list.
                        MyPhotoShowingActivity.this.photoPaths.remove(MyPhotoShowingActivity.this.currentIndex);
                        // Restarting from the same intent reruns onCreate on the shorter list, and
                        // the zero transitions keep the swap from animating.
                        MyPhotoShowingActivity.this.finish();
                        MyPhotoShowingActivity.this.overridePendingTransition(0, 0);
                        MyPhotoShowingActivity.this.startActivity(MyPhotoShowingActivity.this.getIntent());
                        MyPhotoShowingActivity.this.overridePendingTransition(0, 0);
                    }
                };
                builder.setPositiveButton("Yes", positiveClickListener);
                DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };

                builder.setNegativeButton("No", negativeClickListener);
                builder.setCancelable(false);
                builder.create().show();
            }
        });

        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPhotoShowingActivity.this.currentIndex = MyPhotoShowingActivity.this.viewPager.getCurrentItem();
                // The file is shared through a content URI from FileProvider; the authority, which
                // is the package name plus ".provider", must match a provider declared for the
                // app.
                Uri uri = FileProvider.getUriForFile(MyPhotoShowingActivity.this, MyPhotoShowingActivity.this.getPackageName() + ".provider", new File(MyPhotoShowingActivity.this.photoPaths.get(MyPhotoShowingActivity.this.currentIndex)));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                StringBuilder sb = new StringBuilder();
                // The text extra carries a recommendation message with the app's store page, built
                // from its package name.
                sb.append("\nLet me recommend you this application\n\n");
                sb.append("https://play.google.com/store/apps/details?id=");
                sb.append(MyPhotoShowingActivity.this.getPackageName());
                sb.append("\n\n");
                intent.putExtra("android.intent.extra.TEXT", sb.toString());
                intent.putExtra("android.intent.extra.STREAM", uri);
                MyPhotoShowingActivity.this.startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back only finishes the activity and skips the superclass handling.
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved bundle is emptied after the superclass fills it, so a recreated activity gets
        // no saved view state back.
        outState.clear();
    }
}
