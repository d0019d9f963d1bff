/*
 * Single-method callback run when an animation finishes, invoked by AnimationEndListener.
 */
package app.settings;

public interface AnimationFinishedCallback {
    void onFinished();
}
