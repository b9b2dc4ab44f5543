/*
 * Stores a sparse row of float coefficients keyed by SolverVariable id as a singly linked list
 * laid out in three parallel arrays, so entries can be linked, unlinked and reused without
 * allocating nodes. add and adjust link a new entry after the last entry with a smaller id, which
 * keeps ids ascending along the chain. Every walk follows arrayNextIndices from head and also
 * stops after currentSize steps. When remove, or a zero sum in adjust, unlinks an entry, the
 * matching variable is told through removeFromRow with the owning row; updateClients is the
 * matching call to addToRow. substitute and substituteAll rewrite the row by replacing defined
 * variables with their definitions, and the pivot helpers scan coefficients to pick a variable.
 */
package unnamed;

import java.util.Arrays;

@SuppressWarnings("unused")
public class ArrayLinkedVariables {
    private final static boolean DEBUG = false;
    /**
     * Sentinel for no slot: it ends a chain, marks head and tail of an empty list, and marks a
     * freed slot in arrayIndices.
     */
    private final static int NONE = -1;

    final private LinearRow row;
    /**
     * Its variables array is indexed by variable id, which is how the ids stored in arrayIndices
     * are turned back into SolverVariable objects.
     */
    final private SolverContext cache;

    /**
     * Count of linked entries; every loop also stops after this many steps, so it must match the
     * chain length.
     */
    int currentSize = 0;
    private int currentCapacity = 8;

    /**
     * Returned as-is by getNegativeVariable when non-null; remove clears it when that same
     * variable is removed.
     */
    private SolverVariable candidate = null;

    /**
     * Slot i holds a variable id (NONE once freed), its coefficient in arrayValues and the next
     * slot in arrayNextIndices; the three arrays always grow together.
     */
    private int[] arrayIndices = new int[currentCapacity];
    private int[] arrayNextIndices = new int[currentCapacity];
    private float[] arrayValues = new float[currentCapacity];
    /**
     * First slot of the chain, NONE when the list is empty.
     */
    private int head = NONE;
    /**
     * While slots are filled in order this is the last written slot, so tail + 1 is the next free
     * one; in full-search mode it points at the most recently freed slot instead.
     */
    private int tail = NONE;
    /**
     * Set once the arrays fill up; a new entry then reuses the slot at tail if it is freed, or
     * else scans for a NONE slot.
     */
    private boolean needsFullSearch = false;

    ArrayLinkedVariables(LinearRow row, SolverContext cache) {
        super();
        this.row = row;
        this.cache = cache;
    }

    /**
     * Add this value to the current list of variables
     *
     * @param v     the variable to inspect. if value is zero, the variable will be
     *              removed if it already exists
     * @param value the value to set
     */
    public final void add(SolverVariable v, float value) {
        // A zero coefficient is not stored, so setting one removes the entry.
        if (value == 0) {
            remove(v);
            return;
        }
        // Empty list: the first entry goes in slot 0, and tail moves from NONE (-1) to 0.
        if (head == NONE) {
            head = 0;
            arrayValues[head] = value;
            arrayIndices[head] = v.id;
            arrayNextIndices[head] = NONE;
            currentSize++;
            if (!needsFullSearch) {
                tail++;
            }
        } else {
            int current = head;
            int previous = NONE;
            // Overwrite in place when the id is already present; otherwise remember the last entry
            // with a smaller id as the insertion point.
            for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {

                final int idx = arrayIndices[current];
                if (idx == v.id) {
                    // match !
                    arrayValues[current] = value;
                    return;
                }
                if (arrayIndices[current] < v.id) {
                    previous = current;
                }
            }
            // Pick a slot. Example with capacity 8: once slots 0 to 7 are filled, tail is 7 and
            // needsFullSearch is set; removing the entry in slot 3 makes tail 3, so the next add
            // reuses slot 3.
            int availableIdx = tail + 1;
            if (needsFullSearch) {
                if (arrayIndices[tail] == NONE) {
                    // one element is freed so let's just use it
                    availableIdx = tail;
                } else {
                    availableIdx = arrayIndices.length;
                }
            }
            // Scan only when some slot must be free, that is when fewer entries are linked than
            // slots exist.
            if (availableIdx >= arrayIndices.length) {
                // reaching max size of the arrays let's look for an empty slot
                if (currentSize < arrayIndices.length) {
                    for (int i = 0; i < arrayIndices.length; i++) {
                        if (arrayIndices[i] == NONE) {
                            availableIdx = i;
                            break;
                        }
                    }
                }
            }
            // No free slot: double the arrays and append at the old length. Example: a ninth entry
            // at capacity 8 grows the arrays to 16, goes into slot 8, and leaves tail at 8 with
            // full search off.
            if (availableIdx >= arrayIndices.length) {
                availableIdx = arrayIndices.length;
                currentCapacity *= 2;
                needsFullSearch = false;
                tail = availableIdx - 1;
                arrayValues = Arrays.copyOf(arrayValues, currentCapacity);
                arrayIndices = Arrays.copyOf(arrayIndices, currentCapacity);
                arrayNextIndices = Arrays.copyOf(arrayNextIndices, currentCapacity);
            }
            arrayIndices[availableIdx] = v.id;
            arrayValues[availableIdx] = value;
            // Splice in after the predecessor, or make the new entry the head when every existing
            // id is larger.
            if (previous != NONE) {
                arrayNextIndices[availableIdx] = arrayNextIndices[previous];
                arrayNextIndices[previous] = availableIdx;
            } else {
                arrayNextIndices[availableIdx] = head;
                head = availableIdx;
            }
            currentSize++;
            if (!needsFullSearch) {
                tail++;
            }
            // Switch to full search once every slot holds an entry, or clamp tail when it runs
            // past the end.
            if (currentSize >= arrayIndices.length) {
                needsFullSearch = true;
            }
            if (tail >= arrayIndices.length) {
                needsFullSearch = true;
                tail = arrayIndices.length - 1;
            }
        }
    }

    /**
     * Adds value to the variable's coefficient, removing the variable when the result is zero
     */
    public final void adjust(SolverVariable v, float value) {
        // Adding zero changes nothing here, unlike add, where zero removes the entry.
        if (value == 0) {
            return;
        }
        if (head == NONE) {
            head = 0;
            arrayValues[head] = value;
            arrayIndices[head] = v.id;
            arrayNextIndices[head] = NONE;
            currentSize++;
            if (!needsFullSearch) {
                tail++;
            }
            return;
        }
        int current = head;
        int previous = NONE;
        for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {
            final int idx = arrayIndices[current];
            if (idx == v.id) {
                // Sum into the existing coefficient; an exact zero result unlinks the entry and
                // tells the variable it has left this row.
                arrayValues[current] += value;
                if (arrayValues[current] == 0) {
                    // zero let's remove it
                    if (current == head) {
                        head = arrayNextIndices[current];
                    } else {
                        arrayNextIndices[previous] = arrayNextIndices[current];
                    }
                    cache.variables[idx].removeFromRow(row);
                    if (needsFullSearch) {
                        tail = current;
                    }
                    currentSize--;
                }
                return;
            }
            if (arrayIndices[current] < v.id) {
                previous = current;
            }
        }
        // Slot choice, growth and splicing below follow the same steps as in add.
        int availableIdx = tail + 1;
        if (needsFullSearch) {
            if (arrayIndices[tail] == NONE) {
                // one element is freed so let's just use it
                availableIdx = tail;
            } else {
                availableIdx = arrayIndices.length;
            }
        }
        if (availableIdx >= arrayIndices.length) {
            // reaching max size of the arrays let's look for an empty slot
            if (currentSize < arrayIndices.length) {
                for (int i = 0; i < arrayIndices.length; i++) {
                    if (arrayIndices[i] == NONE) {
                        availableIdx = i;
                        break;
                    }
                }
            }
        }
        if (availableIdx >= arrayIndices.length) {
            availableIdx = arrayIndices.length;
            currentCapacity *= 2;
            needsFullSearch = false;
            tail = availableIdx - 1;
            arrayValues = Arrays.copyOf(arrayValues, currentCapacity);
            arrayIndices = Arrays.copyOf(arrayIndices, currentCapacity);
            arrayNextIndices = Arrays.copyOf(arrayNextIndices, currentCapacity);
        }
        arrayIndices[availableIdx] = v.id;
        arrayValues[availableIdx] = value;
        if (previous != NONE) {
            arrayNextIndices[availableIdx] = arrayNextIndices[previous];
            arrayNextIndices[previous] = availableIdx;
        } else {
            arrayNextIndices[availableIdx] = head;
            head = availableIdx;
        }
        currentSize++;
        if (!needsFullSearch) {
            tail++;
        }
        // Unlike add, only a tail overrun switches to full search here; a full array is caught on
        // the next insertion by the length check.
        if (tail >= arrayIndices.length) {
            needsFullSearch = true;
            tail = arrayIndices.length - 1;
        }
    }

    /**
     * Remove this variable definition if it exists
     *
     * @param v the variable to remove from the current list of variables
     */
    public final float remove(SolverVariable v) {
        // Drop the cached candidate first, so getNegativeVariable will not hand back a variable
        // that has left the row.
        if (candidate == v) {
            candidate = null;
        }
        if (head == NONE) {
            return 0;
        }
        int current = head;
        int previous = NONE;
        final int count = currentSize;
        for (int i = 0; current != NONE && i < count; current = arrayNextIndices[current], i++) {
            final int idx = arrayIndices[current];
            if (idx == v.id) {
                if (current == head) {
                    head = arrayNextIndices[current];
                } else {
                    arrayNextIndices[previous] = arrayNextIndices[current];
                }
                cache.variables[idx].removeFromRow(row);
                currentSize--;
                // Mark the slot freed so the slot scan in add and adjust can reuse it; in
                // full-search mode tail also points here for immediate reuse.
                arrayIndices[current] = NONE;
                if (needsFullSearch) {
                    tail = current;
                }
                // Returns the removed coefficient, or 0 when the variable is absent or the list is
                // empty.
                return arrayValues[current];
            }
            previous = current;
        }
        return 0;
    }

    /**
     * Resets only the chain state: the arrays keep their capacity and old contents, which are
     * overwritten as slots refill from 0, and no variable is notified through removeFromRow.
     */
    public final void clear() {
        head = NONE;
        tail = NONE;
        needsFullSearch = false;
        currentSize = 0;
    }

    final boolean contains(SolverVariable v) {
        if (head == NONE) {
            return false;
        }
        int current = head;
        for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {
            final int idx = arrayIndices[current];
            if (idx == v.id) {
                return true;
            }
        }
        return false;
    }

    boolean hasPositiveValue() {
        int current = head;
        boolean b = false;
        for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {
            final float v = arrayValues[current];
            if (v > 0) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Negates every linked coefficient in place, for example 2 and -3 become -2 and 3.
     */
    void invert() {
        int current = head;
        for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {
            arrayValues[current] *= -1;
        }
    }

    void divide(float v) {
        int current = head;
        for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {
            arrayValues[current] /= v;
        }
    }

    /**
     * Registers the given row with every variable in this list through addToRow.
     */
    void updateClients(LinearRow value) {
        int current = head;
        for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {
            final int idx = arrayIndices[current];
            cache.variables[idx].addToRow(value);
        }
    }

    /**
     * Replaces definition.variable in this row by the terms of its definition: if that variable
     * has coefficient c, each term a*y of the definition adds a*c to y here and the constant grows
     * by definition.constant*c. Example: c = 2, a definition with y:3 and constant 5 gives y += 6
     * and constant += 10.
     */
    void substitute(LinearRow self, LinearRow definition) {
        int current = head;
        for (int i = 0; current != NONE && i < currentSize; ) {
            final int idx = arrayIndices[current];
            if (idx == definition.variable.id) {
                float value = arrayValues[current];
                this.remove(definition.variable);
                final ArrayLinkedVariables definitionVariables = definition.variables;
                int variableCurrent = definitionVariables.head;
                for (int j = 0; variableCurrent != NONE && j < definitionVariables.currentSize; variableCurrent = definitionVariables.arrayNextIndices[variableCurrent], j++) {
                    final int variableIdx = definitionVariables.arrayIndices[variableCurrent];
                    adjust(cache.variables[variableIdx], definitionVariables.arrayValues[variableCurrent] * value);
                }
                self.constant += definition.constant * value;
                definition.variable.removeFromRow(self);
                // remove and adjust relink the chain, so the walk restarts from head rather than
                // following a next index that may be stale.
                current = head; // reset iteration
                i = 0;
            } else {
                current = arrayNextIndices[current];
                i++;
            }
        }
    }

    /**
     * Same rewrite as substitute for every entry whose variable has a definitionId, with the
     * definition looked up in rows; it restarts from head after each one until no linked variable
     * has a definition.
     */
    void substituteAll(LinearRow self, LinearRow[] rows) {
        int current = head;
        for (int i = 0; current != NONE && i < currentSize; ) {
            final int idx = arrayIndices[current];
            SolverVariable v = cache.variables[idx];
            if (v.definitionId != NONE) {
                float value = arrayValues[current];
                this.remove(v);
                LinearRow definition = rows[v.definitionId];
                // For a simple definition only the constant is carried over; its variable terms
                // are not added.
                if (!definition.isSimple) {
                    final ArrayLinkedVariables definitionVariables = definition.variables;
                    int variableCurrent = definitionVariables.head;
                    for (int j = 0; variableCurrent != NONE && j < definitionVariables.currentSize; variableCurrent = definitionVariables.arrayNextIndices[variableCurrent], j++) {
                        final int variableIdx = definitionVariables.arrayIndices[variableCurrent];
                        adjust(cache.variables[variableIdx], definitionVariables.arrayValues[variableCurrent] * value);
                    }
                }
                self.constant += definition.constant * value;
                definition.variable.removeFromRow(self);
                current = head;
                i = 0;
            } else {
                current = arrayNextIndices[current];
                i++;
            }
        }
    }

    /**
     * Coefficients within 0.001 of zero are first written back as 0 but stay linked. An
     * unrestricted variable with a negative coefficient wins at once; otherwise the first
     * unrestricted one with a positive coefficient; otherwise the restricted one with a negative
     * coefficient and the lowest strength. Example: unrestricted u:+2, r1:-1 (strength 3) and
     * r2:-4 (strength 1) return u; without u they return r2.
     */
    SolverVariable getPivotCandidate() {
        SolverVariable unrestricted = null;
        SolverVariable restricted = null;
        int current = head;
        int i = 0;
        while (current != NONE && i < currentSize) {
            float value = arrayValues[current];
            if (value < 0) {
                // Protect against imprecision
                if (value > -0.001f) {
                    arrayValues[current] = 0;
                    value = 0;
                }
            } else {
                // Also protect against very small positive values
                if (value < 0.001f) {
                    arrayValues[current] = 0;
                    value = 0;
                }
            }
            if (value != 0) {
                final SolverVariable v = cache.variables[arrayIndices[current]];
                if (v.type == SolverVariable.Type.UNRESTRICTED) {
                    if (value < 0) {
                        unrestricted = v;
                        break;
                    }
                    if (unrestricted == null) {
                        unrestricted = v;
                    }
                } else {
                    if (value < 0 && (restricted == null || v.strength < restricted.strength)) {
                        restricted = v;
                    }
                }
            }
            current = arrayNextIndices[current];
            i++;
        }
        if (unrestricted != null) {
            return unrestricted;
        }
        return restricted;
    }

    /**
     * Returns candidate when set; otherwise the variable with a negative coefficient and the
     * highest strength, keeping the earliest on ties, or null when no coefficient is negative.
     */
    SolverVariable getNegativeVariable() {
        SolverVariable v;
        if (candidate == null) {
            v = null;
            int current = head;
            for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {
                if (arrayValues[current] < 0) {
                    final SolverVariable cv = cache.variables[arrayIndices[current]];
                    if (v == null || v.strength < cv.strength) {
                        v = cv;
                    }
                }
            }
        } else {
            v = candidate;
        }
        return v;
    }

    /**
     * Position counts along the chain from head, costing O(index) steps; an out-of-range index
     * gives null here and 0 in getVariableValue.
     */
    final SolverVariable getVariable(int index) {
        int current = head;
        for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {
            if (i == index) {
                return cache.variables[arrayIndices[current]];
            }
        }
        return null;
    }

    final float getVariableValue(int index) {
        int current = head;
        for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {
            if (i == index) {
                return arrayValues[current];
            }
        }
        return 0;
    }

    public final float getValueOf(SolverVariable v) {
        if (head == NONE) {
            return 0;
        }
        int current = head;
        for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {
            if (arrayIndices[current] == v.id) {
                return arrayValues[current];
            }
        }
        return 0;
    }

    int getMemorySize() {
        int size = 0;
        size += arrayIndices.length * 4 * 3; // 3 arrays of 4-byte entries
        size += 9 * 4; // 9 other fields counted as 4 bytes each
        return size;
    }

    /**
     * Each getVariable and getVariableValue call walks the chain again, so printing takes
     * quadratic time in the size.
     */
    public void print() {
        int count = currentSize;
        System.out.print("{ ");
        for (int i = 0; i < count; i++) {
            SolverVariable variable = getVariable(i);
            if (variable != null) {
                System.out.print(variable + " = " + getVariableValue(i) + " ");
            }
        }
        System.out.println(" }");
    }

    @Override
    public String toString() {
        // Builds " -> value : variable" for each entry in chain order.
        String str = "";
        int current = head;
        for (int i = 0; current != NONE && i < currentSize; current = arrayNextIndices[current], i++) {
            str += " -> ";
            str += arrayValues[current] + " : ";
            str += cache.variables[arrayIndices[current]];
        }
        return str;
    }

}
