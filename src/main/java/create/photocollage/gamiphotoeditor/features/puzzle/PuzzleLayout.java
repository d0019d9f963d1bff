/*
 * Parses a text spec into rectangles given in fractions of the frame. The weights are summed
 * first, then each band takes its share and is split evenly along its other axis.
 */
package create.photocollage.gamiphotoeditor.features.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: its areas as rectangles in relative coordinates (0..1 of the frame).
 */
public class PuzzleLayout {

    public final List<RectF> areas = new ArrayList<>();

    /**
     * spec is "H" (bands top to bottom) or "V" (bands left to right), then one "count:weight" per
     * band: the band takes weight of the frame and holds count equal areas; count 0 leaves a gap.
     */
    public PuzzleLayout(String spec) {
        String[] parts = spec.split(" ");
        boolean vertical = parts[0].equals("V");
        float total = 0;
        for (int i = 1; i < parts.length; i++) {
            total += Float.parseFloat(parts[i].split(":")[1]);
        }
        float start = 0;
        for (int i = 1; i < parts.length; i++) {
            int count = Integer.parseInt(parts[i].split(":")[0]);
            // Example "H 2:1 1:1": the total is 2, so the first band spans 0 to 0.5 from the top
            // with areas x 0–0.5 and 0.5–1, and the second band spans 0.5 to 1 with one full-width
            // area.
            float end = start + Float.parseFloat(parts[i].split(":")[1]) / total;
            for (int j = 0; j < count; j++) {
                float a = j / (float) count, b = (j + 1) / (float) count;
                areas.add(vertical ? new RectF(start, a, end, b) : new RectF(a, start, b, end));
            }
            start = end;
        }
    }

    public int getAreaCount() {
        return areas.size();
    }
}
