/*
 * Variable of a linear constraint solver that tracks the rows referencing it in a growable array,
 * together with its id, definition id, constant value and basis flag. Rows register through addRow
 * and leave through removeRow. updateReferences fixes a value and asks every row to remove the
 * variable, while removeFromRows has every row update from a given definition row. Both methods
 * then empty the row list; reset clears the object for reuse, and compareTo orders variables by
 * id.
 */
package tech.talvodor.core;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public final float[] strengthVector;
    public final float[] relaxVector;
    public float constant;
    /**
     * -1 marks an id or definition that has not been assigned; reset and updateReferences restore
     * it.
     */
    public int id = -1;
    public int definitionId = -1;
    public int type = 0;
    public boolean inBasis = false;
    public SolverRow2[] rows = new SolverRow2[16];
    public int rowCount = 0;
    public int usageCount = 0;
    public int kind;
    public boolean restricted;

    public SolverVariable(int type) {
        // Both vectors have 9 slots; reset zeroes relaxVector but leaves strengthVector unchanged.
        float[] strengths = new float[9];
        this.strengthVector = strengths;
        this.relaxVector = new float[9];
        this.kind = type;
    }

    public final void addRow(SolverRow2 row) {
        // An identity scan ignores a row that is already present, so each row is stored once; when
        // full, the array doubles, for example from 16 to 32.
        for (int i = 0; i < this.rowCount; i++) {
            if (this.rows[i] == row) {
                return;
            }
        }
        if (this.rowCount >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        SolverRow2[] rowArr = this.rows;
        int next = this.rowCount;
        rowArr[next] = row;
        this.rowCount = next + 1;
    }

    public final void removeRow(SolverRow2 row) {
        int count = this.rowCount;
        for (int j = 0; j < count; j++) {
            if (this.rows[j] == row) {
                // Shifts every later row down one slot so the first rowCount entries stay packed
                // and keep their order.
                while (j < count - 1) {
                    SolverRow2[] rowArr = this.rows;
                    int nextIndex = j + 1;
                    rowArr[j] = rowArr[nextIndex];
                    j = nextIndex;
                }
                this.rowCount--;
                return;
            }
        }
    }

    public final void reset() {
        // Sets kind to 5 and nulls only the slots below rowCount, so the array keeps no references
        // to old rows.
        this.kind = 5;
        this.type = 0;
        this.id = -1;
        this.definitionId = -1;
        this.constant = 0.0f;
        this.inBasis = false;
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i] = null;
        }
        this.rowCount = 0;
        this.usageCount = 0;
        this.restricted = false;
        Arrays.fill(this.relaxVector, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        // Orders by id difference, so ids 3 and 7 give -4 and the variable with the smaller id
        // sorts first.
        return this.id - ((SolverVariable) obj).id;
    }

    public final void updateReferences(LinearSystem system, float value) {
        this.constant = value;
        this.inBasis = true;
        int count = this.rowCount;
        this.definitionId = -1;
        for (int i = 0; i < count; i++) {
            // rowCount is read before the loop and cleared only after every row has been told to
            // remove this variable.
            this.rows[i].removeVariable(system, this, false);
        }
        this.rowCount = 0;
    }

    public final void removeFromRows(LinearSystem system, SolverRow2 definition) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            // Every row updates from the given definition row before the row list is emptied.
            this.rows[i].updateFromRow(system, definition, false);
        }
        this.rowCount = 0;
    }

    @Override
    public final String toString() {
        // Prints only the id, for example "-1" for an unassigned variable.
        return "" + this.id;
    }
}
