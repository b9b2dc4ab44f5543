/*
 * Single-method contract: each implementor answers isSelected with its own current selection
 * state.
 */
package unnamed;

public interface Selectable {
    boolean isSelected();
}
