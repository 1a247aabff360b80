/*
 * Holds integer view IDs used for transition bookkeeping, one mutable static field per name,
 * covering ghost views, parent matrix, saved alpha and overlay, and the transition_ entries.
 */
package unnamed;

public abstract class TransitionIds {
  public static int ghost_view = 2131296675;
  public static int ghost_view_holder = 2131296676;
  public static int parent_matrix = 2131296922;
  public static int save_non_transition_alpha = 2131296980;
  public static int save_overlay_view = 2131296981;
  /**
   * transition_clip through transition_transform are eight consecutive IDs.
   */
  public static int transition_clip = 2131297127;
  public static int transition_current_scene = 2131297128;
  public static int transition_image_transform = 2131297129;
  public static int transition_layout_save = 2131297130;
  public static int transition_pause_alpha = 2131297131;
  public static int transition_position = 2131297132;
  public static int transition_scene_layoutid_cache = 2131297133;
  public static int transition_transform = 2131297134;
}
