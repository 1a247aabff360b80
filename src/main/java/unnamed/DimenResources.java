/*
 * Holds integer resource IDs for dimension values, one public static field per name. They fall
 * into groups by prefix: compat button insets, padding and corner; compat notification icon
 * limits; fast scroll thickness, margin and range; item touch helper drag and swipe limits; and
 * notification layout sizes.
 */
package unnamed;

public abstract class DimenResources {
  /**
   * The fields are static but not final, so readers get the current value at run time instead of a
   * constant inlined at compile time.
   */
  public static int compat_button_inset_horizontal_material = 2131165326;
  public static int compat_button_inset_vertical_material = 2131165327;
  public static int compat_button_padding_horizontal_material = 2131165328;
  public static int compat_button_padding_vertical_material = 2131165329;
  public static int compat_control_corner_material = 2131165330;
  public static int compat_notification_large_icon_max_height = 2131165331;
  public static int compat_notification_large_icon_max_width = 2131165332;
  /**
   * IDs are consecutive within each group, but the groups are not contiguous with each other, so
   * no ID can be derived from another by arithmetic across groups.
   */
  public static int fastscroll_default_thickness = 2131165426;
  public static int fastscroll_margin = 2131165427;
  public static int fastscroll_minimum_range = 2131165428;
  public static int item_touch_helper_max_drag_scroll_per_frame = 2131165466;
  public static int item_touch_helper_swipe_escape_max_velocity = 2131165467;
  public static int item_touch_helper_swipe_escape_velocity = 2131165468;
  /**
   * The notification group spans fifteen consecutive IDs, from notification_action_icon_size to
   * notification_top_pad_large_text.
   */
  public static int notification_action_icon_size = 2131166325;
  public static int notification_action_text_size = 2131166326;
  public static int notification_big_circle_margin = 2131166327;
  public static int notification_content_margin_start = 2131166328;
  public static int notification_large_icon_height = 2131166329;
  public static int notification_large_icon_width = 2131166330;
  public static int notification_main_column_padding_top = 2131166331;
  public static int notification_media_narrow_margin = 2131166332;
  public static int notification_right_icon_size = 2131166333;
  public static int notification_right_side_padding_top = 2131166334;
  public static int notification_small_icon_background_padding = 2131166335;
  public static int notification_small_icon_size_as_large = 2131166336;
  public static int notification_subtext_size = 2131166337;
  public static int notification_top_pad = 2131166338;
  public static int notification_top_pad_large_text = 2131166339;
}
