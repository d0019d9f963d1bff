// Stand-in for org.wysaid (android-gpuimage-plus) CGEDeformFilterWrapper: the GPU mesh deform is
// not rebuilt; the filter exists so its callers run, and its deform calls leave the image as is
// (they are only counted).
package org.wysaid.nativePort;

public class CGEDeformFilterWrapper {
    public final int width;
    public final int height;
    public int undoSteps;
    public int deforms;

    CGEDeformFilterWrapper(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * stride is ignored; the library uses it to space the points of its deform mesh.
     */
    public static CGEDeformFilterWrapper create(int width, int height, float stride) {
        return new CGEDeformFilterWrapper(width, height);
    }

    public void setUndoSteps(int steps) {
        undoSteps = steps;
    }

    // The handle the image handler is given in setFilterWithAddres.
    public long getNativeAddress() {
        return System.identityHashCode(this);
    }

    public void release(boolean withFilter) {
    }

    public void restore() {
    }

    public void forwardDeform(float startX, float startY, float endX, float endY, float width, float height, float radius, float intensity) {
        deforms++;
    }

    public void bloatDeform(float x, float y, float width, float height, float radius, float intensity) {
        deforms++;
    }

    public void wrinkleDeform(float x, float y, float width, float height, float radius, float intensity) {
        deforms++;
    }
}
