// Stand-in for Mobile Vision's Frame.Metadata (play-services-vision): the size of a frame.
package unnamed;

public final class ImageMetadata {
    public int width;
    public int height;
}
