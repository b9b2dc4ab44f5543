/*
 * Lays children out as a grid addressed by cell index. In horizontal mode the column count is set
 * and the row count is derived from the children plus their skips; otherwise rows are set and
 * columns are derived. buildColumns and buildRows split the layout into slots bounded by its own
 * edges and by evenly spaced percent guidelines. linkChildren then anchors each child to its slot
 * edges with the spacing margin, choosing anchor strength or fill from the column type.
 * measureChildren calls recomputeSize, which rebuilds the derived axis and relinks when the counts
 * change, and guides get debug names only once attachRoot has stored the root container.
 */
package unnamed;

import unnamed.Anchor.AnchorType;
import unnamed.Anchor.Strength;

import java.util.ArrayList;

public class ConstraintTableLayout extends Container {
    /**
     * Alignment codes kept in ColumnSlot.type; getLayoutPattern and setLayoutPattern map them to
     * the letters C, L, R and F.
     */
    public static final int CELL_CENTER = 0;
    public static final int CELL_LEFT = 1;
    public static final int CELL_RIGHT = 2;
    /**
     * Fill is private, so callers reach it only through setCellType with 3 or the letter F in
     * setLayoutPattern.
     */
    private static final int CELL_FILL = 3;
    /**
     * True means columns are set by setColumns and rows are derived; false is the reverse.
     */
    private boolean horizontal = true;
    /**
     * Zero means not set yet; recomputeSize then forces the fixed axis to one.
     */
    private int columns = 0;
    private int rows = 0;
    /**
     * Margin passed to every anchor connection made by linkChildren.
     */
    private int spacing = 8;
    /**
     * One slot per column and per row, each holding the widgets whose edges bound that cell.
     */
    private ArrayList<ConstraintTableLayout.ColumnSlot> columnSlots = new ArrayList();
    private ArrayList<ConstraintTableLayout.RowSlot> rowSlots = new ArrayList();
    /**
     * Each list holds count minus one interior guidelines and is rebuilt from scratch by
     * buildColumns or buildRows.
     */
    private ArrayList<Guideline> columnGuides = new ArrayList();
    private ArrayList<Guideline> rowGuides = new ArrayList();
    /**
     * Stays null until attachRoot, and guide naming is skipped while it is null.
     */
    private Container2 rootContainer = null;

    public ConstraintTableLayout() {
    }

    public ConstraintTableLayout(int width, int height) {
        super(width, height);
    }

    public ConstraintTableLayout(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    public String getLayoutName() {
        return "ConstraintTableLayout";
    }

    public int getRows() {
        return this.rows;
    }

    public int getColumns() {
        return this.columns;
    }

    public int getSpacing() {
        return this.spacing;
    }

    /**
     * Builds one letter per column slot; a type outside the four codes adds nothing, so the string
     * can be shorter than the column count.
     */
    public String getLayoutPattern() {
        int columns = this.columnSlots.size();
        String ret = "";

        for (int i = 0; i < columns; ++i) {
            ConstraintTableLayout.ColumnSlot s = this.columnSlots.get(i);
            if (s.type == 1) {
                ret = ret + "L";
            } else if (s.type == 0) {
                ret = ret + "C";
            } else if (s.type == 3) {
                ret = ret + "F";
            } else if (s.type == 2) {
                ret = ret + "R";
            }
        }

        return ret;
    }

    /**
     * Same letters as getLayoutPattern for a single column, but an unknown type yields "!"; an
     * index past the slots throws from ArrayList.get.
     */
    public String getCellCode(int cell) {
        ConstraintTableLayout.ColumnSlot slot = this.columnSlots.get(cell);
        return slot.type == 1 ? "L" : (slot.type == 0 ? "C" : (slot.type == 3 ? "F" : (slot.type == 2 ? "R" : "!")));
    }

    public void setColumns(int columns) {
        // Acts only in horizontal mode and only when the count changes: rebuilds column slots and
        // guides, then derives rows through recomputeSize.
        if (this.horizontal && this.columns != columns) {
            this.columns = columns;
            this.buildColumns();
            this.recomputeSize();
        }

    }

    public void setRows(int rows) {
        // Vertical counterpart of setColumns, ignored in horizontal mode or when the count is
        // unchanged.
        if (!this.horizontal && this.rows != rows) {
            this.rows = rows;
            this.buildRows();
            this.recomputeSize();
        }

    }

    public boolean isHorizontal() {
        return this.horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        // Only stores the flag; slots and guides stay as they were until setColumns, setRows or
        // recomputeSize rebuild them.
        this.horizontal = horizontal;
    }

    public void setSpacing(int spacing) {
        // Values of 1 or less keep the previous spacing, 8 by default; existing connections keep
        // their old margin until linkChildren runs again.
        if (spacing > 1) {
            this.spacing = spacing;
        }

    }

    public void setCellType(int cell, int type) {
        // Indexes past the last column slot are ignored; each accepted change reconnects every
        // child so the new alignment takes effect.
        if (cell < this.columnSlots.size()) {
            this.columnSlots.get(cell).type = type;
            this.linkChildren();
        }

    }

    public void rotateCell(int cell) {
        ConstraintTableLayout.ColumnSlot slot = this.columnSlots.get(cell);
        // Cycles center to right, right to left and left to center; fill and any other type stay
        // as they are, though children are relinked anyway.
        switch (slot.type) {
            case CELL_CENTER:
                slot.type = 2;
                break;
            case CELL_LEFT:
                slot.type = 0;
                break;
            case CELL_RIGHT:
                slot.type = 1;
                break;
            default:
                break;

        }
        this.linkChildren();
    }

    public void setLayoutPattern(String pattern) {
        int columns = pattern.length();

        // One letter per column in order; any letter other than L, C, F or R becomes center,
        // letters beyond the column count are dropped by setCellType, and each letter relinks all
        // children.
        for (int i = 0; i < columns; ++i) {
            char c = pattern.charAt(i);
            if (c == 'L') {
                this.setCellType(i, 1);
            } else if (c == 'C') {
                this.setCellType(i, 0);
            } else if (c == 'F') {
                this.setCellType(i, 3);
            } else if (c == 'R') {
                this.setCellType(i, 2);
            } else {
                this.setCellType(i, 0);
            }
        }

    }

    @Override
    public ArrayList<Guideline> getColumnGuides() {
        // Returns the live list, so changes by the caller affect the layout.
        return this.columnGuides;
    }

    @Override
    public ArrayList<Guideline> getRowGuides() {
        return this.rowGuides;
    }

    @Override
    public void measureChildren(Container2 container2, int level) {
        super.measureChildren(container2, level);
        int size = this.children.size();
        if (size != 0) {
            // The grid is recomputed after the base measurement and before the guides and children
            // are measured.
            this.recomputeSize();
            // Guides and children are measured here only for the layout's own container.
            if (container2 == this.container) {
                int i;
                int columnLength = this.columnGuides.size();

                int l;
                for (i = 0; i < columnLength; ++i) {
                    Guideline columnGuide = this.columnGuides.get(i);
                    // setInverted receives true exactly when the horizontal behavior is
                    // WRAP_CONTENT; the row guides below use the vertical behavior.
                    columnGuide.setInverted(this.getHorizontalBehavior() == DimensionBehavior.WRAP_CONTENT);
                    columnGuide.measureChildren(container2, level);
                }

                l = this.rowGuides.size();

                for (i = 0; i < l; ++i) {
                    Guideline rowGuide = this.rowGuides.get(i);
                    rowGuide.setInverted(this.getVerticalBehavior() == DimensionBehavior.WRAP_CONTENT);
                    rowGuide.measureChildren(container2, level);
                }

                for (i = 0; i < size; ++i) {
                    Widget child = this.children.get(i);
                    child.measureChildren(container2, level);
                }
            }

        }
    }

    /**
     * Derives the free axis by ceiling division of occupied cells by the fixed count. Example:
     * five children with skips totalling 2 occupy 7 cells; with 3 columns, 7 / 3 is 2, and 3 * 2 <
     * 7 bumps it to 3 rows.
     */
    public void recomputeSize() {
        int columnLength = this.children.size();
        // padding first accumulates skipped cells, then is reused for the derived count.
        int padding = 0;

        int count;
        for (count = 0; count < columnLength; ++count) {
            padding += this.children.get(count).getSkip();
        }

        count = columnLength + padding;
        if (this.horizontal) {
            // A zero count would make the division below throw; setColumns(1) builds one column
            // and runs this method once more before returning here.
            if (this.columns == 0) {
                this.setColumns(1);
            }

            padding = count / this.columns;
            if (this.columns * padding < count) {
                ++padding;
            }

            // When the derived count is unchanged and the guide list matches the fixed count,
            // nothing is rebuilt and linkChildren is skipped too.
            if (this.rows == padding && this.columnGuides.size() == this.columns - 1) {
                return;
            }

            this.rows = padding;
            this.buildRows();
        } else {
            if (this.rows == 0) {
                this.setRows(1);
            }

            padding = count / this.rows;
            if (this.rows * padding < count) {
                ++padding;
            }

            if (this.columns == padding && this.rowGuides.size() == this.rows - 1) {
                return;
            }

            this.columns = padding;
            this.buildColumns();
        }

        // Relinks after the derived axis was rebuilt, since the previous slots pointed at
        // discarded guides.
        this.linkChildren();
    }

    @Override
    public void attachRoot(Container2 container, String frontId) {
        this.rootContainer = container;
        super.attachRoot(container, frontId);
        // Guides built before attachment were left unnamed, so they are named now.
        this.assignGuideNames();
    }

    /**
     * Attaches each guide to the root under the layout's debug name plus .VG or .HG and its index,
     * so three columns give name.VG0 and name.VG1; does nothing before attachRoot.
     */
    private void assignGuideNames() {
        int length;
        int l;
        if (this.rootContainer != null) {
            length = this.columnGuides.size();

            int l2;
            for (l = 0; l < length; ++l) {
                Guideline g = this.columnGuides.get(l);
                g.attachRoot(this.rootContainer, this.getDebugName() + ".VG" + l);
            }

            l2 = this.rowGuides.size();

            for (l = 0; l < l2; ++l) {
                Guideline rowGuide = this.rowGuides.get(l);
                rowGuide.attachRoot(this.rootContainer, this.getDebugName() + ".HG" + l);
            }
        }

    }

    // Splits the layout into equal columns separated by guidelines at percent positions.
    private void buildColumns() {
        this.columnSlots.clear();
        this.columnGuides.clear();
        // Guides sit at truncated multiples of 100 / columns: with 3 columns they get 33 and 66.
        float columnLength = 100.0F / (float) this.columns;
        float position = columnLength;
        Widget lastPosition = this;

        // Each slot starts where the previous one ended; the first starts at the layout and the
        // last ends at it, so columns - 1 guides are made and one column makes none.
        for (int i = 0; i < this.columns; ++i) {
            ConstraintTableLayout.ColumnSlot newCell = new ConstraintTableLayout.ColumnSlot();
            newCell.start = lastPosition;
            Guideline spacer;
            if (i < this.columns - 1) {
                spacer = new Guideline();
                spacer.setOrientation(1);
                spacer.setParent(this);
                spacer.setPercentValue((int) position);
                position += columnLength;
                newCell.end = spacer;
                this.columnGuides.add(spacer);
            } else {
                newCell.end = this;
            }

            lastPosition = newCell.end;
            this.columnSlots.add(newCell);
        }

        // The new guide objects need names again.
        this.assignGuideNames();
    }

    // Splits the layout into equal rows separated by guidelines at percent positions.
    private void buildRows() {
        this.rowSlots.clear();
        this.rowGuides.clear();
        float rowLength = 100.0F / (float) this.rows;
        Widget lastPosition = this;
        float position = rowLength;

        // Same chaining as buildColumns, giving rows - 1 guides with orientation 0.
        for (int i = 0; i < this.rows; ++i) {
            ConstraintTableLayout.RowSlot newCell = new ConstraintTableLayout.RowSlot();
            newCell.start = lastPosition;
            Guideline spacer;
            if (i < this.rows - 1) {
                spacer = new Guideline();
                spacer.setOrientation(0);
                spacer.setParent(this);
                spacer.setPercentValue((int) position);
                position += rowLength;
                newCell.end = spacer;
                this.rowGuides.add(spacer);
            } else {
                newCell.end = this;
            }

            lastPosition = newCell.end;
            this.rowSlots.add(newCell);
        }

        this.assignGuideNames();
    }

    // Connects every child to the edges of its cell, leaving out the cells it skips.
    private void linkChildren() {
        int length = this.children.size();
        int indexX = 0;

        for (int i = 0; i < length; ++i) {
            Widget child = this.children.get(i);
            // A child's skip passes over empty cells before it is placed, and cellIndex maps
            // row-major onto the grid. Example with 3 columns and skips 0, 1, 0: cells 0, 2 and 3,
            // which is row 0 column 0, row 0 column 2, and row 1 column 0.
            int cellIndex = indexX + child.getSkip();
            int columnIndex = cellIndex % this.columns;
            int rowIndex = cellIndex / this.columns;
            ConstraintTableLayout.RowSlot rowSlot = this.rowSlots.get(rowIndex);
            ConstraintTableLayout.ColumnSlot column = this.columnSlots.get(columnIndex);
            Widget cellLeft = column.start;
            Widget cellRight = column.end;
            Widget cellTop = rowSlot.start;
            Widget cellBottom = rowSlot.end;
            child.getAnchor(AnchorType.LEFT).connectDefault(cellLeft.getAnchor(AnchorType.LEFT), this.spacing);
            // An interior boundary is the guide's LEFT anchor; the last column ends at the
            // layout's own RIGHT anchor.
            if (cellRight instanceof Guideline) {
                child.getAnchor(AnchorType.RIGHT).connectDefault(cellRight.getAnchor(AnchorType.LEFT), this.spacing);
            } else {
                child.getAnchor(AnchorType.RIGHT).connectDefault(cellRight.getAnchor(AnchorType.RIGHT), this.spacing);
            }

            // Left and right make one side strong and the other weak, fill switches the child to
            // MATCH_CONSTRAINT, and center leaves the strengths as connectDefault set them.
            switch (column.type) {
                case CELL_LEFT:
                    child.getAnchor(AnchorType.LEFT).setStrength(Strength.STRONG);
                    child.getAnchor(AnchorType.RIGHT).setStrength(Strength.WEAK);
                    break;
                case CELL_RIGHT:
                    child.getAnchor(AnchorType.LEFT).setStrength(Strength.WEAK);
                    child.getAnchor(AnchorType.RIGHT).setStrength(Strength.STRONG);
                    break;
                case CELL_FILL:
                    child.setDimensionBehavior(DimensionBehavior.MATCH_CONSTRAINT);
                    break;
                default:
                    break;
            }

            child.getAnchor(AnchorType.TOP).connectDefault(cellTop.getAnchor(AnchorType.TOP), this.spacing);
            // Same choice vertically: the TOP anchor of an interior guide, or the layout's BOTTOM
            // in the last row.
            if (cellBottom instanceof Guideline) {
                child.getAnchor(AnchorType.BOTTOM).connectDefault(cellBottom.getAnchor(AnchorType.TOP), this.spacing);
            } else {
                child.getAnchor(AnchorType.BOTTOM).connectDefault(cellBottom.getAnchor(AnchorType.BOTTOM), this.spacing);
            }

            // The next child's cell counts from just after this one.
            indexX = cellIndex + 1;
        }

    }

    @Override
    public void updateChildren(Container2 container2, int level) {
        super.updateChildren(container2, level);
        // Guides are updated only for the layout's own container, column guides before row guides.
        if (container2 == this.container) {
            int i;
            int columnLength = this.columnGuides.size();

            for (i = 0; i < columnLength; ++i) {
                Guideline columnGuide = this.columnGuides.get(i);
                columnGuide.updateChildren(container2, level);
            }

            int rowLength = this.rowGuides.size();

            for (i = 0; i < rowLength; ++i) {
                Guideline rowGuide = this.rowGuides.get(i);
                rowGuide.updateChildren(container2, level);
            }
        }

    }

    @Override
    public boolean supportsWrapContent() {
        return true;
    }

    public void resetGuides() {
        // Resets every column and row guide; the slot lists still refer to the same guide objects.
        int columnLength = this.columnGuides.size();

        int j;
        for (j = 0; j < columnLength; ++j) {
            Guideline row = this.columnGuides.get(j);
            row.reset();
        }

        j = this.rowGuides.size();

        for (int k = 0; k < j; ++k) {
            Guideline rowGuide = this.rowGuides.get(k);
            rowGuide.reset();
        }

    }

    /**
     * Column bounds plus an alignment code that defaults to 1, left-aligned.
     */
    class ColumnSlot {
        Widget start;
        Widget end;
        int extra;
        int type = 1;
    }

    /**
     * Rows carry no alignment code, so every cell in a column follows that column's type.
     */
    class RowSlot {
        Widget start;
        Widget end;
        int index;
    }
}
