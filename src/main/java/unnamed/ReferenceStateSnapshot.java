package unnamed;

import java.util.ArrayList;

/**
 * Holds four int values and one entry per item of widget.Z(), so saveState can write the same
 * values back to a widget later.
 */
public class ReferenceStateSnapshot {

    private int mQuaternaryAlpha;
    private int mSecondaryMargin;
    private int mTertiaryElevation;
    private ArrayList<ItemSnapshot> entries = new ArrayList<>();
    private int primaryAlpha;

    /**
     * Creates a snapshot of the given widget and its anchors
     */
    public ReferenceStateSnapshot(aa widget) {
        primaryAlpha = widget.y();
        mSecondaryMargin = widget.z();
        mTertiaryElevation = widget.A();
        mQuaternaryAlpha = widget.E();
        ArrayList<x> anchors = widget.Z();
        int count = anchors.size();
        // The entry list is fixed here, so items the widget gains after construction are never
        // tracked.
        for (int i = 0; i < count; i++) {
            x anchor = anchors.get(i);
            entries.add(new ItemSnapshot(anchor));
        }
    }

    /**
     * Reads the current state of the given widget into this snapshot
     */
    public void restoreState(aa widget) {
        primaryAlpha = widget.y();
        mSecondaryMargin = widget.z();
        mTertiaryElevation = widget.A();
        mQuaternaryAlpha = widget.E();
        // Refreshes the existing entries in place and never adds or removes any.
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            entries.get(i).refresh(widget);
        }
    }

    /**
     * Apply the saved state to the given widget
     */
    public void saveState(aa widget) {
        widget.g(primaryAlpha);
        widget.h(mSecondaryMargin);
        widget.m(mTertiaryElevation);
        widget.n(mQuaternaryAlpha);
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            entries.get(i).save(widget);
        }
    }

    /**
     * Holds one item's values. The item is found again by its d() key on each refresh, not kept by
     * identity.
     */
    static class ItemSnapshot {

        private int index;
        private int weight;
        private x target;
        private x.b strength;
        private x reference;

        /**
         * Creates a snapshot of the given anchor
         * @param anchor the anchor to save
         */
        public ItemSnapshot(x anchor) {
            reference = anchor;
            target = anchor.g();
            index = anchor.e();
            strength = anchor.f();
            weight = anchor.i();
        }

        /**
         * Re-reads the anchor of the same type from the given widget
         */
        public void refresh(aa widget) {
            // Replaces the held item with whatever the widget now holds for the same d() key. When
            // there is none, the fields fall back to no target, zeros and STRONG.
            reference = widget.a(reference.d());
            if (reference != null) {
                target = reference.g();
                index = reference.e();
                strength = reference.f();
                weight = reference.i();
            } else {
                target = null;
                index = 0;
                strength = x.b.STRONG;
                weight = 0;
            }
        }

        /**
         * Reconnects the widget's anchor of the same type with the saved values
         */
        public void save(aa widget) {
            // Finds the widget's item by the stored key and passes all four saved values in one
            // call.
            widget.a(reference.d()).a(target, index, strength, weight);
        }
    }
}
