package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A connection point of a widget.
 */
public class ConstraintAnchor {
    final Widget owner;
    final AnchorType type;

    /**
     * The target ConstraintAnchor we connect to
     */
    ConstraintAnchor target;

    /**
     * The margin we have relative to the target
     */
    public int margin = 0;

    /**
     * An internal margin used when the target's visibility is 8
     */
    int goneMargin = UNSET_GONE_MARGIN;

    /**
     * Defines the "strength" of the connection
     */
    private Strength strength = Strength.NONE;

    /**
     * Defines whether this anchor is RELAXED or STRICT
     */
    private Relaxation relaxation = Relaxation.RELAXED;

    /**
     * What created this connection
     */
    private int connectionCreator = 0;

    /**
     * The final value of this anchor
     */
    int finalValue = Integer.MAX_VALUE;

    /**
     * The internal Solver Variable
     */
    SolverVariable solverVariable;

    public ConstraintAnchor(Widget owner, AnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    public SolverVariable getSolverVariable() {
        return solverVariable;
    }

    /**
     * Reuses an existing variable by resetting it, so a new one is allocated only on the first
     * call.
     */
    public void resetSolverVariable(SolverContext context) {
        if (solverVariable == null) {
            solverVariable = new SolverVariable(SolverVariable.Type.UNRESTRICTED);
        } else {
            solverVariable.reset();
        }
    }

    /**
     * Set the final value for this anchor
     *
     * @param value
     */
    public void setFinalValue(int value) {
        finalValue = value;
    }

    /**
     * Retrieve this anchor's final value
     *
     * @return
     */
    public int getFinalValue() {
        return finalValue;
    }

    /**
     * Returns the owner widget
     *
     * @return
     */
    public Widget getOwner() {
        return owner;
    }

    /**
     * Returns the anchor type
     *
     * @return
     */
    public AnchorType getType() {
        return type;
    }

    /**
     * Returns the resolved margin
     *
     * @return
     */
    public int getMargin() {
        // A gone owner always contributes 0. The gone margin applies only when it is set and the
        // target's owner has visibility 8. Example: margin 16 and gone margin 4 give 4; with gone
        // margin -1 they give 16.
        if (owner.getVisibility() == 8) {
            return 0;
        }
        if (goneMargin > UNSET_GONE_MARGIN && target != null && target.owner.getVisibility() == 8) {
            return goneMargin;
        }
        return margin;
    }

    /**
     * Returns the connection strength
     *
     * @return
     */
    public Strength getStrength() {
        return strength;
    }

    /**
     * Returns the target connection
     *
     * @return
     */
    public ConstraintAnchor getTarget() {
        return target;
    }

    /**
     * Returns the anchor relaxation
     *
     * @return
     */
    public Relaxation getRelaxation() {
        return relaxation;
    }

    /**
     * Set the anchor relaxation
     *
     * @param value
     */
    public void setRelaxation(Relaxation value) {
        this.relaxation = value;
    }

    /**
     * Returns what created the connection
     *
     * @return the connection creator
     */
    public int getConnectionCreator() {
        return connectionCreator;
    }

    /**
     * Sets what created this connection
     *
     * @param creator
     */
    public void setConnectionCreator(int creator) {
        connectionCreator = creator;
    }

    /**
     * Resets the anchor
     */
    public void reset() {
        // Leaves the strength STRONG, unlike a fresh anchor or connect(null), which both leave it
        // NONE.
        target = null;
        margin = 0;
        goneMargin = UNSET_GONE_MARGIN;
        strength = Strength.STRONG;
        connectionCreator = 0;
        relaxation = Relaxation.RELAXED;
    }

    /**
     * Sentinel for "no gone margin". getMargin tests for strictly greater, so a gone margin of 0
     * counts as set.
     */
    private final static int UNSET_GONE_MARGIN = -1;
    private final static boolean ALLOW_GONE = false;

    /**
     * Connects this anchor to a target
     *
     * @param target   the target anchor
     * @param margin   the margin
     * @param strength the strength
     */
    public boolean connect(ConstraintAnchor target, int margin, Strength strength, int creator) {
        // Uses no gone margin, and the target must pass canConnect.
        return connectWithOptions(target, margin, UNSET_GONE_MARGIN, strength, creator, false);
    }

    /**
     * Connects this anchor to a target
     *
     * @param target           the target anchor
     * @param margin           the margin
     * @param goneMargin       the gone margin
     * @param strength         the strength
     * @param allowGoneTarget  should gone target be allowed
     * @return
     */
    public boolean connectWithOptions(ConstraintAnchor target, int margin, int goneMargin,
                                      Strength strength, int creator, boolean allowGoneTarget) {
        // A null target always disconnects and records creator 2, whatever creator was passed. A
        // rejected target returns false and leaves every field unchanged. allowGoneTarget skips
        // canConnect entirely, including the type checks.
        boolean connect = false;
        if (target == null) {
            this.target = null;
            this.margin = 0;
            this.goneMargin = UNSET_GONE_MARGIN;
            this.strength = Strength.NONE;
            this.connectionCreator = 2;
            connect = true;
        } else if (allowGoneTarget || canConnect(target)) {
            this.target = target;
            // Negative margins are stored as 0, for example -8 becomes 0. The gone margin is
            // stored as given.
            if (margin > 0) {
                this.margin = margin;
            } else {
                this.margin = 0;
            }
            this.goneMargin = goneMargin;
            this.strength = strength;
            this.connectionCreator = creator;
            connect = true;
        }
        return connect;
    }

    /**
     * Connects two anchors together
     *
     * @param target
     * @param margin
     * @return
     */
    public boolean connectWithCreator(ConstraintAnchor target, int margin, int creator) {
        return connectWithOptions(target, margin, UNSET_GONE_MARGIN, Strength.STRONG, creator, false);
    }

    /**
     * Connects two anchors together
     *
     * @param target
     * @param margin
     * @return
     */
    public boolean connectDefault(ConstraintAnchor target, int margin) {
        return connectWithOptions(target, margin, UNSET_GONE_MARGIN, Strength.STRONG,
                0, false);
    }

    /**
     * Indicate whether the anchor is connected
     *
     * @return true if connected
     */
    public boolean isConnected() {
        return target != null;
    }

    /**
     * Indicate whether the anchor can connect to another anchor
     *
     * @param to
     * @return true if they can be connected, false otherwise
     */
    public boolean canConnect(ConstraintAnchor to) {
        // Stricter than isCompatible. The same type is allowed except CENTER, and BASELINE needs a
        // baseline on both owners. A side anchor takes only sides of its own axis, plus that
        // axis's center when the target's owner is a Guideline. BASELINE, CENTER_X, CENTER_Y and
        // NONE reject every other type.
        if (to == null) {
            return false;
        }
        AnchorType targetType = to.getType();
        if (targetType == type) {
            if (type == AnchorType.CENTER) {
                return false;
            }
            if(type == AnchorType.BASELINE && (!to.getOwner().hasBaseline() || !getOwner().hasBaseline())){
                return false;
            }
            return true;
        }
        switch (type) {
            case CENTER: {
                return targetType != AnchorType.BASELINE && targetType != AnchorType.CENTER_X && targetType != AnchorType.CENTER_Y;
            }
            case LEFT:
            case RIGHT: {
                boolean isSideAnchor = targetType == AnchorType.LEFT || targetType == AnchorType.RIGHT;
                if(to.getOwner() instanceof Guideline) {
                    return isSideAnchor || targetType == AnchorType.CENTER_X;
                } else {
                    return isSideAnchor;
                }
            }
            case TOP:
            case BOTTOM: {
                boolean isSideAnchor = targetType == AnchorType.TOP || targetType == AnchorType.BOTTOM;
                if(to.getOwner() instanceof Guideline) {
                    return isSideAnchor || targetType == AnchorType.CENTER_Y;
                } else {
                    return isSideAnchor;
                }
            }
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
            case NONE: {
                return false;
            }
        }
        return false;
    }

    /**
     * Indicate whether the anchor form either a horizontal or vertical anchor
     *
     * @return True if side anchor
     */
    public boolean isSideAnchor() {
        switch (type) {
            case LEFT:
            case RIGHT:
            case TOP:
            case BOTTOM: {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether we can connect this anchor to the given anchor
     *
     * @param anchor
     * @return true if connections can be made, false otherwise
     */
    public boolean isCompatible(ConstraintAnchor anchor) {
        // Looser check used by searchConnection. CENTER_X counts as horizontal, and BASELINE and
        // CENTER_Y as vertical. A null anchor throws NullPointerException.
        AnchorType anchorType = anchor.getType();
        if (anchorType == type) {
            return true;
        }
        // CENTER connects to anything but BASELINE
        if (type == AnchorType.CENTER) {
            return anchorType != AnchorType.BASELINE;
        }
        switch (type) {
            case LEFT:
            case RIGHT:
            case CENTER_X: {
                boolean isCompatible = anchorType == AnchorType.LEFT || anchorType == AnchorType.RIGHT;
                return isCompatible || anchorType == AnchorType.CENTER_X;
            }
            case TOP:
            case BOTTOM:
            case CENTER_Y:
            case BASELINE: {
                boolean isCompatible = anchorType == AnchorType.TOP || anchorType == AnchorType.BOTTOM;
                return isCompatible || anchorType == AnchorType.CENTER_Y || anchorType == AnchorType.BASELINE;
            }
        }
        return false;
    }

    /**
     * Set the connection strength of this anchor
     *
     * @param value
     */
    public void setStrength(Strength value) {
        // Changes nothing while disconnected. The same holds for setMargin and setGoneMargin.
        if (isConnected()) {
            strength = value;
        }
    }

    /**
     * Set the margin
     *
     * @param value
     */
    public void setMargin(int value) {
        // Unlike connectWithOptions, this stores negative values as given.
        if (isConnected()) {
            margin = value;
        }
    }

    /**
     * Set the gone margin
     *
     * @param margin
     */
    public void setGoneMargin(int margin) {
        if (isConnected()) {
            goneMargin = margin;
        }
    }

    /**
     * Is this anchor a vertical anchor?
     *
     * @return
     */
    public boolean isVerticalAnchor() {
        // CENTER counts as horizontal. NONE, BASELINE and CENTER_Y fall to the default and report
        // vertical.
        switch (type) {
            case CENTER:
            case LEFT:
            case RIGHT:
            case CENTER_X:
                return false;
            default:
                return true;
        }
    }

    @Override
    public String toString() {
        // The seen set stops cycles. The starting anchor is not added, so it prints twice.
        // Example: A.LEFT to B.RIGHT to A.LEFT prints "A:LEFT connected to B:RIGHT connected to
        // A:LEFT connected to <-".
        HashSet<ConstraintAnchor> seen = new HashSet<>();
        return owner.getDebugName() + ":" + type.toString()
                + ((target != null) ? " connected to " + target.describeChain(seen)
                : "");
    }

    /**
     * Succinctly describe the chain of connection from this anchor
     *
     * @return
     */
    private String describeChain(HashSet<ConstraintAnchor> seen) {
        // Marks an anchor already printed in this chain, so a cycle ends instead of recursing
        // forever.
        if (!seen.add(this)) {
            return "<-";
        }

        String description = "";
        description += owner.getDebugName() + ":" + type.toString()
                + ((target != null) ? " connected to " + target.describeChain(seen)
                : "");
        return description;
    }

    /**
     * CENTER gives 3, BASELINE 2, LEFT, RIGHT and CENTER_Y 1, and TOP, BOTTOM, CENTER_X and NONE
     * 0.
     */
    public int getPriorityLevel() {
        int level = 1;
        switch (type) {
            case CENTER:
                level = 3;
                break;
            case LEFT:
            case RIGHT:
            case CENTER_Y:
                break;
            case TOP:
            case BOTTOM:
            case CENTER_X:
                level = 0;
                break;
            case BASELINE:
                level = 2;
                break;
            default:
                level = 0;
                break;
        }
        return level;
    }

    /**
     * CENTER and the four sides give 2, BASELINE 1, and CENTER_X, CENTER_Y and NONE 0.
     */
    public int getOrientationLevel() {
        int level = 0;
        switch (type) {
            case CENTER:
                level = 2;
                break;
            case LEFT:
                level = 2;
                break;
            case RIGHT:
                level = 2;
                break;
            case TOP:
                level = 2;
                break;
            case BOTTOM:
                level = 2;
                break;
            case BASELINE:
                level = 1;
                break;
        }
        return level;
    }

    /**
     * Indicate whether the anchor is opposite this anchor's type
     *
     * @param anchorType
     * @return true if they are opposite, false otherwise
     */
    public boolean isOppositeAnchor(ConstraintAnchor anchorType) {
        // The parameter is an anchor despite its name. The same type counts as opposite, except
        // CENTER, which is never opposite. BASELINE and NONE match only themselves.
        boolean isOpposite = false;
        AnchorType opposite = anchorType.getType();

        if (type == AnchorType.CENTER) {
            return isOpposite;
        }

        if (type == opposite) {
            return true;
        }

        switch (type) {
            case TOP:
                switch (opposite) {
                    case BOTTOM:
                        isOpposite = true;
                        break;
                    case CENTER_Y:
                        isOpposite = true;
                        break;
                }
                break;
            case LEFT:
                switch (opposite) {
                    case RIGHT:
                        isOpposite = true;
                        break;
                    case CENTER_X:
                        isOpposite = true;
                        break;
                }
                break;
            case RIGHT:
                switch (opposite) {
                    case LEFT:
                        isOpposite = true;
                        break;
                    case CENTER_X:
                        isOpposite = true;
                        break;
                }
                break;
            case BOTTOM:
                switch (opposite) {
                    case TOP:
                        isOpposite = true;
                        break;
                    case CENTER_Y:
                        isOpposite = true;
                        break;
                }
                break;
            case CENTER_X:
                switch (opposite) {
                    case LEFT:
                        isOpposite = true;
                        break;
                    case RIGHT:
                        isOpposite = true;
                        break;
                }
                break;
            case CENTER_Y:
                switch (opposite) {
                    case TOP:
                        isOpposite = true;
                        break;
                    case BOTTOM:
                        isOpposite = true;
                        break;
                }
        }
        return isOpposite;
    }

    /**
     * Indicate whether the anchor is connected to the given widget; the target anchor is not checked.
     *
     * @param target The anchor we want to test against
     * @param through The widget we want to check if we connect through
     * @return true if the anchor is connected to the widget, false otherwise
     */
    @SuppressWarnings("ObjectEquality")
    public boolean isConnectedVia(Widget through, ConstraintAnchor target) {
        return isConnectedToWidget(through);
    }

    /**
     * True when no chain of compatible connections leads from the given widget back to this
     * anchor's owner and both widgets share the same root.
     *
     * @param toWidget
     * @return
     */
    public boolean isConnectedToWidget(Widget toWidget) {
        // The search runs first, so even a widget under the same root is refused if a chain from
        // it reaches this owner. Passing the owner itself always returns false.
        if (searchConnection(toWidget, new HashSet<Widget>())) {
            return false;
        }
        Widget root = getOwner().getRoot();
        if (root == toWidget) {
            return true;
        }
        if (toWidget.getRoot() == root) {
            return true;
        }
        return false;
    }

    /**
     * Looks for a chain of compatible, connected anchors leading from the given widget
     * to this anchor's owner.
     *
     * @param toWidget
     * @param pending widgets already visited
     * @return
     */
    private boolean searchConnection(Widget toWidget, HashSet<Widget> pending) {
        // The pending set marks visited widgets, so cycles end with false. Only anchors compatible
        // with this anchor's type are followed, which keeps the search on one axis.
        if (pending.contains(toWidget)) {
            return false;
        }
        pending.add(toWidget);
        if (toWidget == getOwner()) {
            return true;
        }
        ArrayList<ConstraintAnchor> anchors = toWidget.getAnchors();
        int anchorsSize = anchors.size();
        for (int i = 0; i < anchorsSize; i++) {
            ConstraintAnchor anchor = anchors.get(i);
            if (anchor.isCompatible(this)) {
                if (anchor.isConnected()) {
                    Widget widget = anchor.getTarget().getOwner();
                    if (searchConnection(widget, pending)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public enum AnchorType {
        NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER, CENTER_X, CENTER_Y
    }

    public enum Strength {
      NONE,
      STRONG,
      WEAK
    }

    public enum Relaxation{
        RELAXED,
        STRICT
    }

    public static final boolean FLAG_DEFAULT = false;

    public static final int UNBOUNDED = Integer.MAX_VALUE;

    public static final int WRAP_CONTENT = -2;
    public static final int SIZE_FIXED = 0;
    public static final int SIZE_MIN = 1;
    public static final int SIZE_PERCENT = 2;

    /**
     * Returns the owner's anchor on the same side. BASELINE, the centers and NONE give null.
     */
    public final ConstraintAnchor getEdgeAnchor() {
        ConstraintAnchor anchor = null;
        switch (type) {
            case LEFT:
                anchor = owner.left;
                break;
            case RIGHT:
                anchor = owner.right;
                break;
            case TOP:
                anchor = owner.top;
                break;
            case BOTTOM:
                anchor = owner.bottom;
                break;
        }
        return anchor;
    }
}
