/*
 * Marker interface that adds no members to what it inherits from BaseCallback.
 */
package unnamed;

public interface LoadableDrawable extends BaseCallback {

}
