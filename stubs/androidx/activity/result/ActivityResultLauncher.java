// Stand-in for androidx.activity's ActivityResultLauncher: launch starts the activity for result.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
