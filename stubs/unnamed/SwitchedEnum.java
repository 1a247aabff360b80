// Stand-in for the enum that EnumSwitchMap's switch table maps.
package unnamed;

public enum SwitchedEnum {
    FIRST, SECOND, THIRD, FOURTH
}
