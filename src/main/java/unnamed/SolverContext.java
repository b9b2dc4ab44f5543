/*
 * Shared solver state: pools built with size 256 for rows and variables, plus a 32-entry variable
 * array.
 */
package unnamed;

public class SolverContext {
  Pools.Pool<LinearRow> rowPool = new Pools.SimplePool<LinearRow>(256);
  Pools.Pool<SolverVariable> variablePool = new Pools.SimplePool<SolverVariable>(256);
  SolverVariable[] variables = new SolverVariable[32];
}
