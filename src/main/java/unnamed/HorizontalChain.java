/*
 * Lays out a container's children left to right as a chain. Neighbouring children are linked edge
 * to edge, and every child is pinned to the container's top and bottom. The first child's left
 * edge and the last child's right edge are anchored to the container's sides, and the alignment
 * chooses which of those two anchors is weak.
 */
package unnamed;

/**
 * A basic layout that flows all the views of the Container in a horizontal chain
 */
public class HorizontalChain extends Container {
	public static enum Alignment {
		BEGIN,
		MIDDLE,
		END,
		TOP,
		VERTICAL_MIDDLE,
		BOTTOM,
		LEFT,
		RIGHT
	}

	/**
	 * Defaults to MIDDLE, under which both outer anchors stay STRONG; only END and BEGIN change a
	 * strength below.
	 */
	private Alignment alignment = Alignment.MIDDLE;

	public HorizontalChain() {
		super();
	}

	public HorizontalChain(int w, int h) {
		super(w, h);
	}

	public HorizontalChain(int l, int t, int r, int b) {
		super(l, t, r, b);
	}

	@Override
	public void applyHorizontalChain(Container2 container, int devicePixelRatio) {
		// With no children no constraints are made, and only the base call at the end runs.
		if (children.size() != 0) {
			int cnt = children.size();
			Widget previous = this;
			for (int i = 0; i < cnt; i++) {
				Widget current = children.get(i);
				// Each child after the first is linked both ways to its predecessor, left to right
				// edge, so a two-child chain gets two connections between them.
				if (previous != this) {
					current.connect(ConstraintAnchor.Type.LEFT, previous, ConstraintAnchor.Type.RIGHT);
					previous.connect(ConstraintAnchor.Type.RIGHT, current, ConstraintAnchor.Type.LEFT);
				} else {
					ConstraintAnchor.Strength strength = ConstraintAnchor.Strength.STRONG;
					// END weakens only the first child's left anchor; BEGIN, further down, weakens
					// only the last child's right anchor.
					if (alignment == Alignment.END) {
						strength = ConstraintAnchor.Strength.WEAK;
					}
					current.connect(ConstraintAnchor.Type.LEFT,
							previous, ConstraintAnchor.Type.LEFT, 0, strength);
				}
				current.connect(ConstraintAnchor.Type.TOP, this, ConstraintAnchor.Type.TOP);
				current.connect(ConstraintAnchor.Type.BOTTOM, this, ConstraintAnchor.Type.BOTTOM);

				previous = current;
			}
			// At this point previous holds the last child, because the list was non-empty and the
			// loop assigned it on every pass.
			if (previous != this) {
				ConstraintAnchor.Strength strength = ConstraintAnchor.Strength.STRONG;
				if (alignment == Alignment.BEGIN) {
					strength = ConstraintAnchor.Strength.WEAK;
				}
				previous.connect(ConstraintAnchor.Type.RIGHT, this, ConstraintAnchor.Type.RIGHT, 0,
						strength);
			}
		}
		// The base layout runs only after the chain connections are made, whether or not there
		// were children.
		super.applyHorizontalChain(container, devicePixelRatio);
	}
}
