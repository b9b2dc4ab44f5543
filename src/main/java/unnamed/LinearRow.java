/*
 * Holds one linear equation, read as variable = constant + sum of coefficient times term, with the
 * terms stored in an ArrayLinkedVariables built from the SolverContext. The create methods fill
 * the terms and constant for fixed equation shapes, leaving the left side null so the row reads 0
 * = constant + terms. replaceVariable and removeTopVariable then solve the row for one term. reset
 * empties a row so it can be filled again.
 */
package unnamed;

public class LinearRow {

  private static final boolean DEBUG = false;

  /**
   * Left-hand side of the equation; when it is null the row reads 0 = constant + terms, and
   * describe prints it that way.
   */
  SolverVariable variable = null;
  float constant = 0;

  final ArrayLinkedVariables variables;

  boolean used = false;
  /**
   * Set by defineSimple, and by removeTopVariable once no terms remain; reset clears it, but reset
   * never touches used.
   */
  boolean isSimple = false;

  public LinearRow(SolverContext context) {
    variables = new ArrayLinkedVariables(this, context);
  }

  void detach() {
    variables.updateClients(this);
  }

  /**
   * True only when there is no left-hand variable, the constant is zero and the term list's
   * currentSize is zero.
   */
  boolean isEmpty() {
    return variable == null && constant == 0 && variables.currentSize == 0;
  }

  /**
   * The row can be pivoted only if it has a left-hand variable that is either unrestricted or
   * paired with a non-negative constant. A NaN constant also passes the second test.
   */
  boolean isAvailableForPivot() {
    return variable != null
        && (variable.type == SolverVariable.Type.UNRESTRICTED || !(constant < 0f));
  }

  @Override
  public String toString() {
    return describe();
  }

  /**
   * Example: left side x, constant 2 and terms (y, -1), (z, 3) print as "x = 2.0 - y + 3.0 z".
   * Null slots are skipped, and a coefficient of exactly 1 prints as the bare name.
   */
  String describe() {
    String s = "";
    if (this.variable == null) {
      s += "" + 0;
    } else {
      s += variable;
    }
    s += " = ";
    boolean addedVariable = false;

    if (constant != 0) {
      s += constant;
      addedVariable = true;
    }

    int count = this.variables.size;
    for (int i = 0; i < count; i++) {
      SolverVariable v = this.variables.getVariable(i);
      if (v == null) continue;
      float amount = this.variables.getVariableValue(i);
      String name = v.toString();
      // The first printed item gets only a leading "- " when it is negative; later items get " + "
      // or " - ", and the magnitude is printed without its sign.
      if (!addedVariable) {
        if (amount < 0) {
          s += "- ";
          amount *= -1;
        }
      } else {
        if (amount > 0) {
          s += " + ";
        } else {
          s += " - ";
          amount *= -1;
        }
      }

      if (amount == 1) {
        s += name;
      } else {
        s += amount + " " + name;
      }
      addedVariable = true;
    }
    // A row with neither a constant nor any terms prints its right side as 0.0.
    if (!addedVariable) {
      s += "0.0";
    }
    return s;
  }

  /**
   * Clears the left side, terms, constant and simple flag so the row can be refilled; used keeps
   * its value.
   */
  public void reset() {
    this.variable = null;
    this.variables.clear();
    constant = 0;
    this.isSimple = false;
  }

  boolean containsVariable(SolverVariable variable) {
    return variables.contains(variable);
  }

  /**
   * Pins variable to value: the variable becomes the left side, both its computedValue and the
   * constant take value, and the row is marked simple. Existing terms are kept.
   */
  LinearRow defineSimple(SolverVariable variable, int value) {
    this.variable = variable;
    variable.computedValue = value;
    constant = value;
    isSimple = true;
    return this;
  }

  /**
   * Encodes 0 = c + k·variable with c kept non-negative. A value of -3 gives constant 3 and
   * coefficient +1 (variable = -3); a value of 3 gives constant 3 and coefficient -1 (variable =
   * 3).
   */
  public LinearRow setSingleTerm(SolverVariable variable, int value) {
    if (value < 0) {
      this.constant = value * -1;
      variables.add(variable, 1);
    } else {
      this.constant = value;
      variables.add(variable, -1);
    }
    return this;
  }

  /**
   * Builds a row meaning A - B = margin with a non-negative constant: margin 5 gives 0 = 5 - A +
   * B, and margin -5 gives 0 = 5 + A - B. A zero margin leaves the constant unchanged.
   */
  public LinearRow createEquality(SolverVariable variableA,
      SolverVariable variableB,
      int margin) {
    boolean inverse = false;
    if (margin != 0) {
      if (margin < 0) {
        margin = margin * -1;
        inverse = true;
      }
      this.constant = margin;
    }
    if (!inverse) {
      variables.add(variableA, -1);
      variables.add(variableB, 1);
    } else {
      variables.add(variableA, 1);
      variables.add(variableB, -1);
    }
    return this;
  }

  LinearRow addTerm(SolverVariable variable, int value) {
    variables.add(variable, value);
    return this;
  }

  /**
   * Uses the same sign scheme to give A = B + C + margin; for example, margin 4 yields 0 = 4 - A +
   * B + C.
   */
  public LinearRow createSumEquality(SolverVariable variableA,
      SolverVariable variableB,
      SolverVariable variableC,
      int margin) {
    boolean inverse = false;
    if (margin != 0) {
      if (margin < 0) {
        margin = margin * -1;
        inverse = true;
      }
      this.constant = margin;
    }
    if (!inverse) {
      variables.add(variableA, -1);
      variables.add(variableB, 1);
      variables.add(variableC, 1);
    } else {
      variables.add(variableA, 1);
      variables.add(variableB, -1);
      variables.add(variableC, -1);
    }
    return this;
  }

  /**
   * Like createSumEquality but with C subtracted, giving A = B - C + margin.
   */
  public LinearRow createDifferenceEquality(SolverVariable variableA,
      SolverVariable variableB,
      SolverVariable variableC,
      int margin) {
    boolean inverse = false;
    if (margin != 0) {
      if (margin < 0) {
        margin = margin * -1;
        inverse = true;
      }
      this.constant = margin;
    }
    if (!inverse) {
      variables.add(variableA, -1);
      variables.add(variableB, 1);
      variables.add(variableC, -1);
    } else {
      variables.add(variableA, 1);
      variables.add(variableB, -1);
      variables.add(variableC, 1);
    }
    return this;
  }

  public LinearRow createRatioEquality(float biasA, float biasB, float ratio,
      SolverVariable variableA,
      int marginA,
      SolverVariable variableB,
      int marginB,
      SolverVariable variableC,
      int marginC,
      SolverVariable variableD,
      int marginD) {
    // When biasB is zero or biasA equals ratio, C and D get unit weight. Otherwise r reduces to
    // biasA / ratio and scales C, D and their margins.
    if (biasB == 0 || biasA == ratio) {
      this.constant = -marginA - marginB + marginC + marginD;
      variables.add(variableA, 1);
      variables.add(variableB, -1);
      variables.add(variableD, 1);
      variables.add(variableC, -1);
    } else {
      float r = (float) (biasA / biasB) / (ratio / biasB);
      this.constant = -marginA - marginB + marginC * r + marginD * r;
      variables.add(variableA, 1);
      variables.add(variableB, -1);
      variables.add(variableD, r);
      variables.add(variableC, -r);
    }
    return this;
  }

  LinearRow createBoundedEquality(SolverVariable variableA,
      SolverVariable variableB,
      int marginA,
      float bias,
      SolverVariable variableC,
      SolverVariable variableD,
      int marginB) {
    // When B and C are the same variable, the row is A + D - 2B with no constant, so both margins
    // are ignored.
    if (variableB == variableC) {
      variables.add(variableA, 1);
      variables.add(variableD, 1);
      variables.add(variableB, -2);
    } else {
      if (bias == 0.5f) {
        variables.add(variableA, 1);
        variables.add(variableB, -1);
        variables.add(variableC, -1);
        variables.add(variableD, 1);
        if (marginA > 0 || marginB > 0) {
          this.constant = -marginA + marginB;
        }
      } else if (bias <= 0f) {
        // A bias at or below 0 keeps only the first pair: 0 = marginA - A + B, so A = B + marginA.
        variables.add(variableA, -1);
        variables.add(variableB, 1);
        this.constant = marginA;
      } else if (bias >= 1) {
        // A bias at or above 1 keeps only the second pair, giving C = D + marginB.
        variables.add(variableC, -1);
        variables.add(variableD, 1);

        this.constant = marginB;
      } else {
        // Between 0 and 1 the two pairs are blended. For example, bias 0.25 gives A and B weight
        // 0.75, C and D weight 0.25, and a constant of -0.75·marginA + 0.25·marginB when some
        // margin is positive.
        variables.add(variableA, (1 - bias) * 1);
        variables.add(variableB, (1 - bias) * -1);
        variables.add(variableC, -bias * 1);
        variables.add(variableD, bias * 1);
        if (marginA > 0 || marginB > 0) {
          this.constant = -marginA * (1 - bias) + marginB * bias;
        }
      }
    }
    return this;
  }

  public LinearRow createDifference(SolverVariable variableA, SolverVariable variableB) {
    variables.add(variableA, 1);
    variables.add(variableB, -1);
    return this;
  }

  /**
   * Gives a = (1 - weight)·b + weight·c; for example, weight 0.25 places a a quarter of the way
   * from b to c.
   */
  LinearRow createWeightedEquality(SolverVariable a, SolverVariable b, SolverVariable c, float weight) {
    variables.add(a, -1);
    variables.add(b, 1 - weight);
    variables.add(c, weight);
    return this;
  }

  /**
   * Gives a - b = weight·(c - d).
   */
  public LinearRow createFourTermEquality(SolverVariable a, SolverVariable b, SolverVariable c, SolverVariable d,
      float weight) {
    variables.add(a, -1);
    variables.add(b, 1);
    variables.add(c, weight);
    variables.add(d, -weight);
    return this;
  }

  /**
   * Counts 4 bytes for the left-hand reference when it is set, 8 fixed bytes, plus the size the
   * term list reports.
   */
  int sizeInBytes() {
    int size = 0;
    if (variable != null) {
      size += 4;
    }
    size += 4;
    size += 4;
    size += variables.getMemorySize();
    return size;
  }

  /**
   * Hands the substitution of r into this row to the term list and always returns true.
   */
  boolean absorbRow(LinearRow r) {
    variables.substitute(this, r);
    return true;
  }

  /**
   * A negative constant is negated together with a call to invert on the terms; a zero or positive
   * constant is left as is.
   */
  void makeConstantPositive() {
    if (constant < 0) {
      constant *= -1;
      variables.invert();
    }
  }

  /**
   * Solves the row for the term list's pivot candidate, if there is one; a row left with no terms
   * is marked simple.
   */
  void removeTopVariable() {
    SolverVariable pivot = variables.getPivotCandidate();
    if (pivot != null) {
      replaceVariable(pivot);
    }
    if (variables.size == 0) {
      isSimple = true;
    }
  }

  /**
   * Moves the current left side into the terms with coefficient -1, removes transVar's coefficient
   * c, and divides the constant and remaining terms by -c. Example: 0 = 6 + 2x - y solved for x
   * gives x = -3 + 0.5y.
   */
  void replaceVariable(SolverVariable transVar) {
    if (this.variable != null) {
      variables.add(this.variable, -1);
      this.variable = null;
    }
    float value = variables.remove(transVar);
    value *= -1;
    this.variable = transVar;
    if (value != 1) {
      constant /= value;
      variables.divide(value);
    }
  }

}
