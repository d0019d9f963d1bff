/*
 * Picker screen that reads the device's image paths once, in onCreate, and groups them by parent
 * folder. An All Photos list comes first and is also the grid's starting list. onCreateView builds
 * the grid and an album spinner over those groups, and choosing an album swaps the adapter's list.
 * A tap goes through checkPhoto, which asks the check listener, collects distinct paths and
 * finishes the activity once maxCount are held. When preview is allowed, a long press pushes an
 * ImagePagerFragment onto the back stack.
 */
package app.photo.editor.features.picker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.photo.editor.features.picker.adapter.PhotoGridAdapter;

import common.image.helper.ui.utils.ImageUtils;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.features.picker.PhotoPickerActivity;
import create.photocollage.gamiphotoeditor.features.picker.fragment.ImagePagerFragment;
import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The device's photos by album. Picking the count-th photo returns its path as the String extra
 * SELECTED_PHOTOS; with preview on, a long press opens the photos full size.
 */
public class PhotoPickerFragment extends Fragment {
    public PhotoGridAdapter photoGridAdapter;
    /**
     * Insertion order is kept, so All Photos is the first spinner entry and the other albums
     * follow the order in which their first photo was found.
     */
    public LinkedHashMap<String, ArrayList<String>> albums = new LinkedHashMap<>();
    /**
     * Paths already picked by this fragment instance; a path is never added twice.
     */
    public ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Number of picks that completes the selection; it is 9 when no count argument is given.
     */
    public int maxCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null, because every setting here and in onCreateView comes
        // from it.
        maxCount = getArguments().getInt("count", 9);
        boolean showGif = getArguments().getBoolean("gif", false);
        // Created here, because the host sets its check listener right after this fragment's onCreate.
        photoGridAdapter = new PhotoGridAdapter();
        // The All Photos entry is the adapter's own list object, so the additions below fill both
        // at once, and choosing All Photos later brings this same list back.
        albums.put("All Photos", photoGridAdapter.photos);
        for (String path : PickImageActivity.queryImagePaths(getContext())) {
            // GIFs are skipped unless the gif argument is true; the check ignores case, so A.GIF
            // is skipped too.
            if (!showGif && path.toLowerCase().endsWith(".gif")) {
                continue;
            }
            // Albums are keyed by folder name only, so two folders with the same name in different
            // places share one album; a bare file name with no parent makes getParentFile() return
            // null and throws.
            String album = new File(path).getParentFile().getName();
            if (!albums.containsKey(album)) {
                albums.put(album, new ArrayList<String>());
            }
            albums.get(album).add(path);
            photoGridAdapter.photos.add(path);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.__picker_fragment_photo_picker, container, false);
        GridView gridView = view.findViewById(R.id.gv_photos);
        // Three columns unless the column argument says otherwise.
        gridView.setNumColumns(getArguments().getInt("column", 3));
        gridView.setAdapter(photoGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                checkPhoto(position);
            }
        });
        // Preview is on by default; without this listener a long press does nothing extra.
        if (getArguments().getBoolean("PREVIEW_ENABLED", true)) {
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    openPreview(position);
                    return true;
                }
            });
        }
        Spinner spinner = view.findViewById(R.id.sp_album);
        // The spinner lists the map's keys in map order, and getItemAtPosition turns a selected
        // position back into the album name.
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, new ArrayList<>(albums.keySet())));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Assigns the album's list object itself, not a copy; the spinner also calls this
                // for its first selection, which is All Photos.
                photoGridAdapter.photos = albums.get(parent.getItemAtPosition(position));
                photoGridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Hides the activity's progress overlay, held in the static
        // PhotoPickerActivity.progressLayout, once the grid is ready.
        ImageUtils.hideProgress(PhotoPickerActivity.progressLayout);
        return view;
    }

    public void checkPhoto(int position) {
        // position indexes the list of the album the grid currently shows.
        String path = photoGridAdapter.photos.get(position);
        // The host must set onItemCheckListener before any tap, or this throws
        // NullPointerException; a false answer or an already-picked path ends the method here.
        if (!photoGridAdapter.onItemCheckListener.onItemCheck(position, path) || selectedPhotos.contains(path)) {
            return;
        }
        selectedPhotos.add(path);
        // The callers read one String path: the photo that completes the selection.
        if (selectedPhotos.size() >= maxCount) {
            // With count 3, taps on a, b, a and c finish on c and return only c; the earlier picks
            // are not sent.
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", path));
            getActivity().finish();
        }
    }

    public void openPreview(int position) {
        Bundle args = new Bundle();
        // The whole current album goes to the pager as an array, with the pressed position as the
        // first page shown.
        args.putStringArray("PATHS", photoGridAdapter.photos.toArray(new String[0]));
        args.putInt("ARG_CURRENT_ITEM", position);
        ImagePagerFragment pagerFragment = new ImagePagerFragment();
        pagerFragment.setArguments(args);
        // addToBackStack lets back return to the grid; the activity's layout must contain
        // R.id.container.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, pagerFragment).addToBackStack(null).commit();
    }
}
