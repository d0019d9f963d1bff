// Stand-in for org.wysaid (android-gpuimage-plus) TextureRenderer: only its Viewport is used.
package org.wysaid.texUtils;

public class TextureRenderer {
    public static class Viewport {
        public int x, y, width, height;
    }
}
