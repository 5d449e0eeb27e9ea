/*
 * Holds a sparse row of float coefficients keyed by variable id, kept as a singly linked list
 * threaded through three parallel arrays in ascending id order. addVariable accumulates and drops
 * coefficients that fall near zero, setVariableValue overwrites, and removeVariable unlinks. Each
 * insertion or removal also updates the variable's usageCount and row membership for solver. Slots
 * are reused through tail and a scan for freed ids, and the arrays double when none is free;
 * lookups by position walk from head.
 */
package tech.talvodor.core;

import java.util.Arrays;

/**
 * Variables and their values kept in arrays linked by index, ordered by variable id.
 */
public final class SolverRow {

    /**
     * Number of linked entries; every walk stops after size steps even if nextIndices would
     * continue.
     */
    public int size = 0;
    /**
     * Length the arrays are given on growth; starts at 8 and doubles.
     */
    public int capacity = 8;
    /**
     * Id stored per slot; -1 marks a slot freed by removeVariable, while never-used slots hold 0.
     */
    public int[] variableIds = new int[capacity];
    /**
     * Slot of the next larger id, or -1 at the end of the list.
     */
    public int[] nextIndices = new int[capacity];
    public float[] constants = new float[capacity];
    /**
     * Slot of the smallest id, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * While not full, the last slot handed out; once full, it may point at a freed slot so the
     * next insertion reuses it.
     */
    public int tail = -1;
    public boolean full = false;
    public final SolverRow2 solver;
    public final VariableCache cache;

    public SolverRow(SolverRow2 solver2, VariableCache cache) {
        this.solver = solver2;
        this.cache = cache;
    }

    /**
     * Adds f to the variable's coefficient; an f inside ±0.001 is ignored, so adding 0.0005f
     * changes nothing. z decides whether a coefficient that cancels out also calls removeRow.
     */
    public final void addVariable(SolverVariable solverVariable, float f, boolean z) {
        if (f > -0.001f && f < 0.001f) {
            return;
        }
        // Empty list: the entry always goes to slot 0 and becomes head.
        if (this.head == -1) {
            this.head = 0;
            this.constants[this.head] = f;
            this.variableIds[this.head] = solverVariable.id;
            this.nextIndices[this.head] = -1;
            solverVariable.usageCount++;
            solverVariable.addRow(this.solver);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int i = -1;
        int i2 = this.head;
        // While walking, i ends on the last node with a smaller id, the point that keeps ascending
        // order; with ids 2, 5, 9 and new id 7, i is the slot of 5.
        for (int i3 = 0; i2 != -1 && i3 < this.size; i3++) {
            if (this.variableIds[i2] == solverVariable.id) {
                float[] fArr = this.constants;
                fArr[i2] = fArr[i2] + f;
                // A sum inside ±0.001 snaps to zero and the entry is unlinked; for example 1.0
                // plus -0.9995 gives 0.0005, which becomes 0.
                if (fArr[i2] > -0.001f && fArr[i2] < 0.001f) {
                    fArr[i2] = 0.0f;
                }
                if (fArr[i2] == 0.0f) {
                    if (i2 == this.head) {
                        this.head = this.nextIndices[i2];
                    } else {
                        this.nextIndices[i] = this.nextIndices[i2];
                    }
                    if (z) {
                        solverVariable.removeRow(this.solver);
                    }
                    if (this.full) {
                        this.tail = i2;
                    }
                    solverVariable.usageCount--;
                    this.size--;
                    return;
                }
                return;
            }
            if (this.variableIds[i2] < solverVariable.id) {
                i = i2;
            }
            i2 = this.nextIndices[i2];
        }
        // Slot choice: the one after tail while not full; when full, the tail slot if it holds -1.
        // Otherwise the first -1 slot is scanned for while size is below the length, and growth is
        // the last resort.
        int i4 = this.tail + 1;
        if (this.full) {
            if (this.variableIds[this.tail] != -1) {
                i4 = this.variableIds.length;
            } else {
                i4 = this.tail;
            }
        }
        if (i4 >= this.variableIds.length && this.size < this.variableIds.length) {
            int i5 = 0;
            while (true) {
                if (i5 >= this.variableIds.length) {
                    break;
                }
                if (this.variableIds[i5] == -1) {
                    i4 = i5;
                    break;
                }
                i5++;
            }
        }
        // Growth example: capacity 8 with all 8 slots used puts the new entry in slot 8, capacity
        // becomes 16 and tail 7, then tail advances to 8 below.
        if (i4 >= this.variableIds.length) {
            i4 = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = i4 - 1;
            this.constants = Arrays.copyOf(this.constants, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[i4] = solverVariable.id;
        this.constants[i4] = f;
        // Linking after i keeps ids ascending; with no smaller id the entry becomes the new head.
        if (i != -1) {
            this.nextIndices[i4] = this.nextIndices[i];
            this.nextIndices[i] = i4;
        } else {
            this.nextIndices[i4] = this.head;
            this.head = i4;
        }
        solverVariable.usageCount++;
        solverVariable.addRow(this.solver);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Detaches the row from every linked variable and empties the list by resetting head, tail,
     * full and size; array contents stay and are overwritten by later insertions.
     */
    public final void clear() {
        int headIndex = this.head;
        for (int i = 0; headIndex != -1 && i < this.size; i++) {
            // Variables are looked up by id in cache.variables, so that array must be indexed by
            // id; a null entry is skipped.
            SolverVariable variable = ((SolverVariable[]) this.cache.variables)[this.variableIds[headIndex]];
            if (variable != null) {
                variable.removeRow(this.solver);
            }
            headIndex = this.nextIndices[headIndex];
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * Returns 0 for a variable not in the row, as a walk in id order that stops at the first
     * matching id.
     */
    public final float getVariableValue(SolverVariable solverVariable) {
        int headIndex = this.head;
        for (int i = 0; headIndex != -1 && i < this.size; i++) {
            if (this.variableIds[headIndex] == solverVariable.id) {
                return this.constants[headIndex];
            }
            headIndex = this.nextIndices[headIndex];
        }
        return 0.0f;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Position i counts along the list from head in id order, not by slot; an i outside 0 to
     * size-1 gives null.
     */
    public final SolverVariable getVariableAt(int i) {
        int i2 = this.head;
        for (int i3 = 0; i2 != -1 && i3 < this.size; i3++) {
            if (i3 == i) {
                return ((SolverVariable[]) this.cache.variables)[this.variableIds[i2]];
            }
            i2 = this.nextIndices[i2];
        }
        return null;
    }

    /**
     * Same walk as getVariableAt, returning 0 for an out-of-range position.
     */
    public final float getValueAt(int i) {
        int i2 = this.head;
        for (int i3 = 0; i2 != -1 && i3 < this.size; i3++) {
            if (i3 == i) {
                return this.constants[i2];
            }
            i2 = this.nextIndices[i2];
        }
        return 0.0f;
    }

    /**
     * Unlike addVariable there is no 0.001 threshold: only an exact 0 removes the entry (with
     * removeRow), and 0.0005 is stored.
     */
    public final void setVariableValue(SolverVariable solverVariable, float f) {
        if (f == 0.0f) {
            removeVariable(solverVariable, true);
            return;
        }
        if (this.head == -1) {
            this.head = 0;
            this.constants[this.head] = f;
            this.variableIds[this.head] = solverVariable.id;
            this.nextIndices[this.head] = -1;
            solverVariable.usageCount++;
            solverVariable.addRow(this.solver);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        // An existing entry is overwritten in place, leaving usageCount and links untouched.
        int i = this.head;
        int previous = -1;
        for (int i2 = 0; i != -1 && i2 < this.size; i2++) {
            if (this.variableIds[i] == solverVariable.id) {
                this.constants[i] = f;
                return;
            }
            if (this.variableIds[i] < solverVariable.id) {
                previous = i;
            }
            i = this.nextIndices[i];
        }
        int i3 = this.tail + 1;
        if (this.full) {
            if (this.variableIds[this.tail] != -1) {
                i3 = this.variableIds.length;
            } else {
                i3 = this.tail;
            }
        }
        if (i3 >= this.variableIds.length && this.size < this.variableIds.length) {
            int i4 = 0;
            while (true) {
                if (i4 >= this.variableIds.length) {
                    break;
                }
                if (this.variableIds[i4] == -1) {
                    i3 = i4;
                    break;
                }
                i4++;
            }
        }
        if (i3 >= this.variableIds.length) {
            i3 = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = i3 - 1;
            this.constants = Arrays.copyOf(this.constants, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[i3] = solverVariable.id;
        this.constants[i3] = f;
        if (previous != -1) {
            this.nextIndices[i3] = this.nextIndices[previous];
            this.nextIndices[previous] = i3;
        } else {
            this.nextIndices[i3] = this.head;
            this.head = i3;
        }
        solverVariable.usageCount++;
        solverVariable.addRow(this.solver);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        // Here full is also set once size reaches the array length.
        if (this.size >= this.variableIds.length) {
            this.full = true;
        }
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Returns the removed coefficient, or 0 when absent. The slot's id becomes -1 so later
     * insertions can reuse it, and when full, tail points at it so the next insertion takes it
     * first.
     */
    public final float removeVariable(SolverVariable solverVariable, boolean z) {
        int i = this.head;
        int i2 = 0;
        int i3 = -1;
        while (i != -1 && i2 < this.size) {
            if (this.variableIds[i] == solverVariable.id) {
                if (i == this.head) {
                    this.head = this.nextIndices[i];
                } else {
                    this.nextIndices[i3] = this.nextIndices[i];
                }
                if (z) {
                    solverVariable.removeRow(this.solver);
                }
                solverVariable.usageCount--;
                this.size--;
                this.variableIds[i] = -1;
                if (this.full) {
                    this.tail = i;
                }
                return this.constants[i];
            }
            i3 = i;
            i = this.nextIndices[i];
            i2++;
        }
        return 0.0f;
    }

    /**
     * Lists entries in id order as " -> value : variable"; an empty row gives an empty string.
     */
    @Override // java.lang.Object
    public final String toString() {
        int headIndex = this.head;
        String s2 = "";
        int i = 0;
        while (headIndex != -1 && i < this.size) {
            String str = ((s2 + " -> ") + this.constants[headIndex] + " : ") + ((SolverVariable[]) this.cache.variables)[this.variableIds[headIndex]];
            i++;
            s2 = str;
            headIndex = this.nextIndices[headIndex];
        }
        return s2;
    }
}
