/*
 * Spreads per-level strengths through a Container2 tableau and then picks a pivot from the result,
 * so solve must run before findPivot. solve resets the strengths and seeds rows with the ERROR
 * variables. For each seeded variable that has a definition row, it adds its six strengths, scaled
 * by each coefficient in that row, into the row's variables and appends them to rows. findPivot
 * then scans rows level by level for a negative strength.
 */
package unnamed;

import java.util.ArrayList;

public class LinearSolver {
    ArrayList<SolverVariable> rows = new ArrayList<>();

    SolverVariable findPivot() {
        final int rowCount = rows.size();
        int currentStrength = 0;
        SolverVariable pivotEntered = null;
        for (int i = 0; i < rowCount; i++) {
            SolverVariable solverVar = rows.get(i);
            // Example: row A has -1 at level 2 and row B has +1 at level 4; A is chosen first,
            // then B's higher positive clears the choice, so null is returned. While a pivot is
            // held, later negatives never replace it.
            for (int j = 5; j >= 0; j--) {
                float strength = solverVar.strengths[j];
                if (pivotEntered == null && strength < 0 && j >= currentStrength) {
                    currentStrength = j;
                    pivotEntered = solverVar;
                }
                if (strength > 0 && j > currentStrength) {
                    currentStrength = j;
                    pivotEntered = null;
                }
            }
        }
        return pivotEntered;
    }

    /**
     * Skips pool index 0. Every other variable restarts with strength 1 at its own strength level,
     * which lies in 0 to 5.
     */
    private void initRows(Container2 tableau) {
        rows.clear();

        // every other variable should be cleaned
        final int count = tableau.variableCount;
        for (int i = 1; i < count; i++) {
            SolverVariable solverVar = tableau.variablePool.variables[i];
            for (int j = 0; j < 6; j++) {
                solverVar.strengths[j] = 0;
            }
            solverVar.strengths[solverVar.strength] = 1;
            // Only ERROR variables seed the list; other variables are reset here and are added
            // later only when they appear in a definition row.
            if (solverVar.type == SolverVariable.Type.ERROR) {
                rows.add(solverVar);
            }
        }
    }

    void solve(Container2 tableau) {
        initRows(tableau);

        // Fixed before the loop, so variables appended below are never expanded themselves.
        int numErrors = rows.size();
        for (int i = 0; i < numErrors; i++) {
            SolverVariable currentVar = rows.get(i);
            if (currentVar.definitionRow == -1) {
                continue;
            }

            // get the current row. example:
            // Goal  : -1 x + 72 err + 1 y + 1 z + 1 w + 1 r
            // Pivot : 72 err
            // Swap all variables in the Goal by the row where
            // they are defined.
            ArrayLinkedVariables variables = tableau.getRow(currentVar.definitionRow).variables;

            // add to the results
            final int count = variables.size;
            for (int j = 0; j < count; j++) {
                SolverVariable solverVar = variables.getVariable(j);
                if (solverVar == null) {
                    continue;
                }
                float value = variables.getVariableValue(j);
                for (int k = 0; k < 6; k++) {
                    // Example: strength 1 at level 2 times coefficient 72 adds 72 at level 2;
                    // amounts add up across rows.
                    solverVar.strengths[k] += currentVar.strengths[k] * value;
                }
                // The contains check keeps each variable in rows at most once, however many rows
                // reference it.
                if (!rows.contains(solverVar)) {
                    rows.add(solverVar);
                }
            }
            currentVar.reset();
        }
    }


    @Override
    public String toString() {
        int size = rows.size();
        String result = "Goal: ";
        for (int i = 0; i < size; i++) {
            result += rows.get(i).describe();
        }
        return result;
    }
}
