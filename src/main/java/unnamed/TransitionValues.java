/*
 * Value holder pairing a View with a map of named values and a list of transitions. Equality uses
 * the view's identity plus map equality, ignoring transitions, and hashCode combines the same two
 * parts so equal objects hash alike.
 */
package unnamed;

import android.support.transition.Transition;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {
  public View view;

  public final Map<String, Object> values = new HashMap<>();
  public final ArrayList<Transition> transitions = new ArrayList<>();

  @Override
  public boolean equals (Object other) {
    return other instanceof TransitionValues &&
            this.view == ((TransitionValues) other).view &&
            this.values.equals(((TransitionValues) other).values);
  }

  @Override
  public int hashCode() {
    return 31 * view.hashCode() + values.hashCode();
  }

  @Override
  public String toString() {
    // The hex code comes from hashCode, so it changes whenever the values map changes.
    String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
    returnValue += "    view = " + view + "\n";
    returnValue += "    values:";
    for (String key : values.keySet()) {
      returnValue += "    " + key + ": " + values.get(key) + "\n";
    }
    return returnValue;
  }
}
