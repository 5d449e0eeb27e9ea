/*
 * Holds one row of a linear constraint system in the form emptied = constant + Σ
 * coefficient·variable. The coefficients live in a SolverRow, and emptied is the variable the row
 * defines (0 when null). Builder methods fill rows for inequalities and error terms, and setPivot
 * solves the row for a chosen variable. removeVariable and updateFromRow substitute known values
 * or other rows into it. When substitution leaves a row with no terms, it flags itself pending and
 * marks the LinearSystem's hasSimpleDefinition.
 */
package tech.talvodor.core;

import java.util.ArrayList;

public class SolverRow2 {
    /**
     * The variable this row is solved for; null means the left side is 0.
     */
    public SolverVariable emptied = null;
    /**
     * Set once substitution empties the entries, so the row reduces to emptied = constant.
     */
    public boolean pending = false;
    public final ArrayList variable = new ArrayList<>();
    /**
     * The constant term on the right-hand side.
     */
    public float constant = 0.0f;
    public final SolverRow entries;

    public SolverRow2(VariableCache cache) {
        this.entries = new SolverRow(this, cache);
    }

    /**
     * Adds two distinct error variables of the same strength with opposite signs, so the row can
     * give way in either direction at that cost. createErrorVariable is called twice for this
     * reason.
     */
    public final void addSingleError(LinearSystem linearSystem, int strength) {
        SolverVariable errorVariable = linearSystem.createErrorVariable(strength);
        SolverRow solverRow = this.entries;
        solverRow.setVariableValue(errorVariable, 1.0f);
        solverRow.setVariableValue(linearSystem.createErrorVariable(strength), -1.0f);
    }

    /**
     * Encodes 0 = margin - first + second + slack, that is first = second + margin + slack, so
     * first ≥ second + margin for a non-negative slack. A negative margin stores its absolute
     * value and flips every sign: margin -5 gives 0 = 5 + first - second - slack, so first =
     * second - 5 + slack. A margin of 0 leaves the constant unchanged.
     */
    public final void createGreaterThanRow(SolverVariable first, SolverVariable second, SolverVariable slack, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }
            this.constant = margin;
        }
        SolverRow solverRow = this.entries;
        if (!negative) {
            solverRow.setVariableValue(first, -1.0f);
            solverRow.setVariableValue(second, 1.0f);
            solverRow.setVariableValue(slack, 1.0f);
        } else {
            solverRow.setVariableValue(first, 1.0f);
            solverRow.setVariableValue(second, -1.0f);
            solverRow.setVariableValue(slack, -1.0f);
        }
    }

    /**
     * Same as createGreaterThanRow with the slack sign reversed, giving first = second + margin -
     * slack, so first ≤ second + margin for a non-negative slack. Margin 3 yields 0 = 3 - first +
     * second - slack.
     */
    public final void createLowerThanRow(SolverVariable first, SolverVariable second, SolverVariable slack, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }
            this.constant = margin;
        }
        SolverRow solverRow = this.entries;
        if (!negative) {
            solverRow.setVariableValue(first, -1.0f);
            solverRow.setVariableValue(second, 1.0f);
            solverRow.setVariableValue(slack, -1.0f);
        } else {
            solverRow.setVariableValue(first, 1.0f);
            solverRow.setVariableValue(second, -1.0f);
            solverRow.setVariableValue(slack, 1.0f);
        }
    }

    /**
     * Passes null as the ignored variable, so every eligible entry is considered.
     */
    public SolverVariable pickPivot(boolean[] canPivot) {
        return pickPivotCandidate(canPivot, null);
    }

    public boolean isEmpty() {
        return this.emptied == null && this.constant == 0.0f && this.entries.getSize() == 0;
    }

    /**
     * Scans for negative coefficients on variables whose canPivot flag is false (any variable when
     * canPivot is null) and that are not ignoreVariable. It returns the one with the most negative
     * coefficient, or null when none qualifies. For -1 on a type 3 variable and -2.5 on a type 4
     * variable, the -2.5 one wins; ties keep the first found because the comparison is strict.
     */
    public final SolverVariable pickPivotCandidate(boolean[] canPivot, SolverVariable ignoreVariable) {
        SolverRow solverRow = this.entries;
        int size = solverRow.getSize();
        SolverVariable candidate = null;
        float value = 0.0f;
        for (int i = 0; i < size; i++) {
            float valueAt = solverRow.getValueAt(i);
            if (valueAt < 0.0f) {
                SolverVariable variableAt = solverRow.getVariableAt(i);
                if ((canPivot == null || !canPivot[variableAt.id]) && variableAt != ignoreVariable) {
                    int type = variableAt.type;
                    // only slack and error variables can become the pivot
                    if ((type == 3 || type == 4) && valueAt < value) {
                        value = valueAt;
                        candidate = variableAt;
                    }
                }
            }
        }
        return candidate;
    }

    /**
     * Solves the row for pivot. A previous emptied variable is moved back into the entries with
     * coefficient -1 and loses its definitionId. The pivot's coefficient is then removed, and its
     * negation divides the constant and every remaining entry. Example: 0 = 6 + 2x - 3y pivoted on
     * y gives divisor 3, so y = 2 + 0.667x.
     */
    public final void setPivot(SolverVariable pivot) {
        SolverVariable previous = this.emptied;
        SolverRow solverRow = this.entries;
        if (previous != null) {
            solverRow.setVariableValue(previous, -1.0f);
            this.emptied.definitionId = -1;
            this.emptied = null;
        }
        float divisor = solverRow.removeVariable(pivot, true) * (-1.0f);
        this.emptied = pivot;
        // A divisor of 1 means the row is already in solved form, so the scaling is skipped.
        if (divisor == 1.0f) {
            return;
        }
        this.constant /= divisor;
        int index = solverRow.head;
        int count = 0;
        // Walks the entries' linked list from head through nextIndices, bounded by size, dividing
        // each stored coefficient in place.
        while (index != -1 && count < solverRow.size) {
            float[] values = solverRow.constants;
            values[index] = values[index] / divisor;
            index = solverRow.nextIndices[index];
            count++;
        }
    }

    /**
     * Substitutes a variable's constant into the row, but only when its inBasis flag is set. The
     * coefficient times the variable's constant is added to the row constant, then the entry is
     * dropped. With coefficient 2 and constant 5, the row constant grows by 10. detach also
     * removes this row from the variable.
     */
    public final void removeVariable(LinearSystem linearSystem, SolverVariable solverVariable, boolean detach) {
        if (solverVariable.inBasis) {
            SolverRow solverRow = this.entries;
            float variableValue = solverRow.getVariableValue(solverVariable);
            float current = this.constant;
            this.constant = (solverVariable.constant * variableValue) + current;
            solverRow.removeVariable(solverVariable, detach);
            if (detach) {
                solverVariable.removeRow(this);
            }
            // An empty entry list leaves only emptied = constant, so both the row and the system
            // are flagged.
            if (solverRow.getSize() == 0) {
                this.pending = true;
                linearSystem.hasSimpleDefinition = true;
            }
        }
    }

    /**
     * Replaces definition.emptied in this row with the right side of definition. Each of
     * definition's entries is added, scaled by this row's coefficient v, and definition.constant·v
     * joins the constant. Example: this row holds 2x and definition says x = 3 + y, so 2y is added
     * and the constant grows by 6.
     */
    public void updateFromRow(LinearSystem linearSystem, SolverRow2 definition, boolean detach) {
        SolverVariable definitionVariable = definition.emptied;
        SolverRow solverRow = this.entries;
        float variableValue = solverRow.getVariableValue(definitionVariable);
        solverRow.removeVariable(definitionVariable, detach);
        SolverRow definitionEntries = definition.entries;
        int size = definitionEntries.getSize();
        for (int i = 0; i < size; i++) {
            SolverVariable variableAt = definitionEntries.getVariableAt(i);
            solverRow.addVariable(variableAt, definitionEntries.getVariableValue(variableAt) * variableValue, detach);
        }
        float current = this.constant;
        this.constant = (definition.constant * variableValue) + current;
        if (detach) {
            definition.emptied.removeRow(this);
        }
        // Only a row with a defined variable is flagged here, whereas removeVariable flags any row
        // that becomes empty.
        if (this.emptied != null && solverRow.getSize() == 0) {
            this.pending = true;
            linearSystem.hasSimpleDefinition = true;
        }
    }

    /**
     * Prints the equation, for example "x = 2.0 - 3.0 y". A negative first term gets a bare "- "
     * prefix, coefficients of 1 are left out, and a row with no terms ends in "0.0". A row with
     * emptied null and only -1 on a prints "0 = - a".
     */
    @Override
    public String toString() {
        String result = (this.emptied == null ? "0" : "" + this.emptied).concat(" = ");
        boolean hasTerm = false;
        if (this.constant != 0.0f) {
            result = new StringBuilder(result).append(this.constant).toString();
            hasTerm = true;
        }
        SolverRow solverRow = this.entries;
        int size = solverRow.getSize();
        for (int i = 0; i < size; i++) {
            SolverVariable variableAt = solverRow.getVariableAt(i);
            if (variableAt != null) {
                float valueAt = solverRow.getValueAt(i);
                if (valueAt != 0.0f) {
                    String name = variableAt.toString();
                    if (!hasTerm) {
                        if (valueAt < 0.0f) {
                            result = result.concat("- ");
                            valueAt *= -1.0f;
                        }
                    } else if (valueAt > 0.0f) {
                        result = result.concat(" + ");
                    } else {
                        result = result.concat(" - ");
                        valueAt *= -1.0f;
                    }
                    if (valueAt == 1.0f) {
                        result = result.concat(name);
                    } else {
                        result = new StringBuilder(result).append(valueAt).append(" ").append(name).toString();
                    }
                    hasTerm = true;
                }
            }
        }
        if (!hasTerm) {
            return result.concat("0.0");
        }
        return result;
    }
}
