// Stand-in for the material library's animator holder (TransitionListener).
package unnamed;

import java.util.ArrayList;

public class AnimatorHolder {
    public ArrayList callbacks;
    public boolean canceled;
    public boolean ended;

    public static void markEnded(AnimatorHolder holder) {
        holder.ended = true;
    }
}
