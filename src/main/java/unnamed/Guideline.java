/*
 * Models a zero-thickness guideline widget whose single anchor is positioned inside its parent in
 * one of three modes: a fixed offset from the start, a fixed offset from the end, or a fraction of
 * the parent's size. The setters keep at most one of percent, beginOffset and endOffset off -1,
 * and that mode decides which row addToSolver adds to the solver. After solving, updateFromSolver
 * reads the anchor value back and stretches the guideline across the parent. Dragging through
 * setDrawOrigin rewrites whichever mode is active, and reconvertPosition switches modes while
 * keeping the current position.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Utility class for horizontal or vertical guidelines.
 */

public class Guideline extends Widget {
  /**
   * Return codes of getRelativeBehavior; RELATIVE_NONE means none of the three values has been
   * set.
   */
  public static final int RELATIVE_PERCENT = 0;
  public static final int RELATIVE_BEGIN = 1;
  public static final int RELATIVE_END = 2;
  public static final int RELATIVE_NONE = -1;
  public static final int ORIENTATION_VERTICAL = 1;

  public static final int ORIENTATION_HORIZONTAL = 0;


  /**
   * -1 marks each of these three as unset; the setters clear the other two whenever one is set.
   */
  protected float percent = -1;
  protected int beginOffset = -1;
  protected int endOffset = -1;
  /**
   * The initializer runs after the superclass constructor, so topAnchor already exists and a new
   * guideline starts horizontal on its top edge.
   */
  private ConstraintAnchor anchor = topAnchor;
  private int orientation = ORIENTATION_HORIZONTAL;

  private boolean inverted = false;
  private int margin = 0;
  private AreaRect handleBounds = new AreaRect();
  /**
   * Half the side of the square drag handle; with 8 the handle is 16 by 16.
   */
  private int handleSize = 8;

  /**
   * The anchor list is reduced to the single active anchor so only that edge can take part in
   * constraints.
   */
  public Guideline() {
     anchors.clear();
     anchors.add(anchor);
  }

  /**
   * Percent is checked before the offsets; since the setters keep only one set, the order only
   * matters if the protected fields are written directly.
   */
  public int getRelativeBehavior() {
    if (percent != -1) {
      return RELATIVE_PERCENT;
    } else if (beginOffset != -1) {
      return RELATIVE_BEGIN;
    } else if (endOffset != -1) {
      return RELATIVE_END;
    }
    return RELATIVE_NONE;
  }

  /**
   * With handleSize 8 a vertical guideline gets a box at (drawX-8, drawY-16) and a horizontal one
   * at (drawX-16, drawY-8), both 16 by 16; the second setBounds replaces the first.
   */
  public AreaRect getHandleBounds() {
    handleBounds.setBounds(
        getDrawX() - handleSize,
        getDrawY() - handleSize * 2, handleSize * 2, handleSize * 2);
    if (getOrientation() == ORIENTATION_HORIZONTAL) {
      handleBounds.setBounds(
          getDrawX() - handleSize * 2,
          getDrawY() - handleSize, handleSize * 2, handleSize * 2);
    }
    return handleBounds;
  }

  /**
   * Sets the orientation of the Guideline
   *
   * @param orientation the orientation
   */
  public void setOrientation(int orientation) {
    // Returning early when nothing changes keeps the current anchor and list as they are;
    // otherwise a vertical guideline switches to the left anchor and a horizontal one to the top.
    if (this.orientation == orientation) {
      return;
    }
    this.orientation = orientation;
     anchors.clear();
    if (this.orientation == ORIENTATION_VERTICAL) {
      anchor = leftAnchor;
    } else {
      anchor = topAnchor;
    }
     anchors.add(anchor);
  }

  public ConstraintAnchor getAnchor() {
    return anchor;
  }

  @Override public String getType() {
    return "Guideline";
  }

  public int getOrientation() {
    return orientation;
  }

  public void setMargin(int m) {
    margin = m;
  }

  public void setInverted(boolean inverted) {
    if (this.inverted != inverted) {
      this.inverted = inverted;
    }
  }

  /**
   * Only the axis that matches the orientation answers: a vertical guideline returns its anchor
   * for LEFT or RIGHT, a horizontal one for TOP or BOTTOM, and all else gives null.
   */
  @Override public ConstraintAnchor getAnchor(ConstraintAnchor.AnchorType type) {
    switch (type) {
      case LEFT:
      case RIGHT: {
        if (orientation == ORIENTATION_VERTICAL) return anchor;
        return null;
      }
      case TOP:
      case BOTTOM: {
        if (orientation == ORIENTATION_HORIZONTAL) return anchor;
        return null;
      }
      default:
        break;
    }
    return null;
  }

  @Override public ArrayList<ConstraintAnchor> getAnchors() {
    return anchors;
  }

  /**
   * Takes a whole-number percentage, so 25 becomes a ratio of 0.25.
   */
  public void setPercentValue(int value) {
    setPercent(value / 100f);
  }

  /**
   * Values of -1 or less are ignored and leave the current mode in place.
   */
  public void setPercent(float ratio) {
    if (ratio > -1) {
      percent = ratio;
      beginOffset = -1;
      endOffset = -1;
    }
  }

  public void setBeginOffset(int offset) {
    if (offset > -1) {
      percent = -1;
      beginOffset = offset;
      endOffset = -1;
    }
  }

  public void setEndOffset(int offset) {
    if (offset > -1) {
      percent = -1;
      beginOffset = -1;
      endOffset = offset;
    }
  }

  public float getPercent() {
    return percent;
  }

  public int getBeginOffset() {
    return beginOffset;
  }

  public int getEndOffset() {
    return endOffset;
  }

  /**
   * Does nothing without a parent; otherwise it picks the parent's left and right edges, or top
   * and bottom when horizontal, as the reference pair.
   */
  @Override public void addToSolver(Container2 container, int level) {
    Container parent = (Container) getParent();
    if (parent != null) {
      ConstraintAnchor begin = parent.getAnchor(ConstraintAnchor.AnchorType.LEFT);
      ConstraintAnchor end = parent.getAnchor(ConstraintAnchor.AnchorType.RIGHT);
      if (orientation == ORIENTATION_HORIZONTAL) {
        begin = parent.getAnchor(ConstraintAnchor.AnchorType.TOP);
        end = parent.getAnchor(ConstraintAnchor.AnchorType.BOTTOM);
      }
      // A begin offset ties the anchor to the start edge plus the offset; an end offset uses the
      // negated offset against the end edge, so 20 means 20 units before it.
      if (beginOffset != -1) {
        SolverVariable
            guidelineSolverVariable = container.getVariable(anchor);
        SolverVariable
            solverVariableBegin = container.getVariable(begin);
        ActionRow row = Container2.createOffsetRow(container, guidelineSolverVariable,
            solverVariableBegin,
            beginOffset, false);
        container.addRow(row);
      } else if (endOffset != -1) {
        SolverVariable
            guidelineSolverVariable = container.getVariable(anchor);
        SolverVariable
            solverVariableEnd = container.getVariable(end);
        ActionRow row = Container2.createOffsetRow(container, guidelineSolverVariable,
            solverVariableEnd,
            -endOffset, false);
        container.addRow(row);
      } else if (percent != -1) {
        SolverVariable
            guidelineSolverVariable = container.getVariable(anchor);
        SolverVariable
            solverVariableBegin = container.getVariable(begin);
        SolverVariable
            solverVariableEnd = container.getVariable(end);
        ActionRow row = Container2.createRatioRow(container, guidelineSolverVariable,
            solverVariableBegin,
            solverVariableEnd, percent, inverted);
        container.addRow(row);
      }
    }
  }

  /**
   * A vertical guideline takes the solved value as x with the parent's height and zero width; a
   * horizontal one takes it as y with the parent's width and zero height.
   */
  @Override public void updateFromSolver(Container2 system, int level) {
    if (getParent() == null) {
      return;
    }
    int position = system.getValue(anchor);
    if (orientation == ORIENTATION_VERTICAL) {
      setX(position); // x
      setY(0); // y
      setHeight(getParent().getHeight()); // h
      setWidth(0); // w
    } else {
      setX(0); // x
      setY(position); // y
      setWidth(getParent().getWidth()); // w
      setHeight(0); // h
    }
  }

  /**
   * Requires a parent; the new position, less offsetX or offsetY, updates only the mode already
   * active.
   */
  @Override public void setDrawOrigin(int dx, int dy) {
    if (orientation == ORIENTATION_VERTICAL) {
      int x = dx - offsetX;
      if (beginOffset != -1) {
        setBeginOffset(x);
      } else if (endOffset != -1) {
        // End offsets count back from the far edge: with a parent width of 400 and x of 100 the
        // end offset becomes 300.
        setEndOffset(getParent().getWidth() - x);
      } else if (percent != -1) {
        setPercent((float) x / (float) getParent().getWidth());
      }
    } else {
      int y = dy - offsetY;
      if (beginOffset != -1) {
        setBeginOffset(y);
      } else if (endOffset != -1) {
        setEndOffset(getParent().getHeight() - y);
      } else if (percent != -1) {
        setPercent((float) y / (float) getParent().getHeight());
      }
    }
  }

  /**
   * These three rewrite the current x, or y when horizontal, into one mode; each needs a parent,
   * and convertEndToPercent stores an end offset, not a percent.
   */
  void convertPositionToPercent() {
    float p = (float) getX() / (float) getParent().getWidth();
    if (orientation == ORIENTATION_HORIZONTAL) {
      p = (float) getY() / (float) getParent().getHeight();
    }
    setPercent(p);
  }

  void convertPositionToBegin() {
    int p = getX();
    if (orientation == ORIENTATION_HORIZONTAL) {
      p = getY();
    }
    setBeginOffset(p);
  }

  void convertEndToPercent() {
    int p = getParent().getWidth() - getX();
    if (orientation == ORIENTATION_HORIZONTAL) {
      p = getParent().getHeight() - getY();
    }
    setEndOffset(p);
  }

  /**
   * Moves through the modes in a cycle: begin offset to percent, percent to end offset, end offset
   * to begin offset.
   */
  public void reconvertPosition() {
    if (beginOffset != -1) {
      convertPositionToPercent();
    } else if (percent != -1) {
      convertEndToPercent();
    } else if (endOffset != -1) {
      convertPositionToBegin();
    }
  }
}
