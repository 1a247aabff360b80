/*
 * Ordinals 0, 3, 2 and 1 get labels 1, 2, 3 and 4. Any other ordinal keeps 0, which matches no
 * label.
 */
package unnamed;

// Maps SwitchedEnum ordinals to switch case labels.
public abstract class EnumSwitchMap {
   public static final int[] $SwitchMap$unnamed$SwitchedEnum;

   static {
      int[] map = new int[SwitchedEnum.values().length];
      try {
         map[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[3] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[1] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$SwitchedEnum = map;
   }
}
