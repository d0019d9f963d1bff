/*
 * Loads the "memory" frames into a two-column grid, using its own fragment_memory layout. That
 * layout must contain views with ids Frame_Grid and lyt_progress, because findViewById returns
 * null for ids it cannot find. onCreateView parses the JSON text in FrameListConfig.listUrl into
 * frames, attaches a FrameAdapter for the hosting TabActivity, and posts MemoryHideTask. After 200
 * ms that task passes progressLayout to ImageUtils.hideProgress.
 */
package frame.tabs;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.list.FrameAdapter;
import app.frame.list.FrameItem;
import app.frame.list.FrameListConfig;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.frame_module.smarttab.TabActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemoryFragment extends Fragment {
    public LinearLayout progressLayout;


    public FrameAdapter adapter;
    public RecyclerView frameGrid;
    public ArrayList<FrameItem> frames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_memory, container, false);

        // Find the grid and the progress layout
        frameGrid = rootView.findViewById(R.id.Frame_Grid);
        // MemoryHideTask reads this field when it runs, so it has to be assigned before the post
        // at the end.
        progressLayout = rootView.findViewById(R.id.lyt_progress);

        // Load frames from FrameListConfig

        String jsonString = FrameListConfig.listUrl;
        // Clear the existing frames
        if (this.frames.size() != 0) {
            // frames survives view recreation, so it is emptied here to avoid listing each frame
            // twice.
            this.frames.clear();
        }

        try {
            // Parse the JSON string
            JSONObject jsonObject = new JSONObject(jsonString);
            // getJSONArray throws for an absent or non-array "memory" value, which sends control
            // to the early return below.
            JSONArray framesArray = jsonObject.getJSONArray("memory");

            // Loop through each frame in the JSONArray
            for (int i = 0; i < framesArray.length(); i++) {
                JSONObject frameObject = framesArray.getJSONObject(i);
                String thumbnail = frameObject.getString("thumbnail");
                String imageUrl = frameObject.getString("image_url");

                // Create a new FrameItem and set its properties
                FrameItem frame = new FrameItem();
                frame.thumbnailUrl = thumbnail;
                frame.fileUrl = imageUrl;
                // The folder name repeats the JSON key.
                frame.folder = "memory";

                // Add the frame to your list
                this.frames.add(frame);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This path returns without an adapter and without scheduling the hide task.
            return rootView;
        }

        // Set up adapter and RecyclerView
        try {
            // A ClassCastException from this cast, when the host is not a TabActivity, is caught
            // and dropped below, so the hide task is skipped.
            this.adapter = new FrameAdapter((TabActivity) this.getContext(), this.frames);
            // A span count of 2 lays out 3 frames as one full row plus a single cell.
            this.frameGrid.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            this.frameGrid.setItemAnimator(new DefaultItemAnimator());
            this.frameGrid.setAdapter(this.adapter);


            // Use a Handler to update the progress layout after a delay
            new Handler().postDelayed(new MemoryHideTask(this), 200);
        } catch (Exception e) {

        }

        return rootView;
    }


}
