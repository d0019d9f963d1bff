/*
 * Keeps the address of the frame list in one shared static field.
 */
package app.frame.list;

import java.util.ArrayList;

public class FrameListConfig {
    static public String listUrl = "https://frames.example/application/frames/list.json";

    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }
}
