/*
 * Lists five main tabs; ordinal() follows this order, starting with home at 0.
 */
package unnamed;

public enum MainTabType {
    home, category, drink, cart, userCenter;
}
