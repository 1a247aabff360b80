// Stand-in for the material library's animation callback (TransitionListener).
package unnamed;

public interface AnimationCallback {
    void onStart(AnimatorHolder holder);

    void onEnd(AnimatorHolder holder);
}
