// Stand-in for org.wysaid (android-gpuimage-plus) SharedContext: the stand-in renders without GL,
// so there is no context to make current.
package org.wysaid.common;

public class SharedContext {
    /**
     * Allocates nothing; the library's create builds an EGL context here.
     */
    public static SharedContext create() {
        return new SharedContext();
    }

    public void makeCurrent() {
    }

    public void release() {
    }
}
