package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * One piece of a SpannableBuilder's text: it appends itself with its styling. Gravity places a
 * piece vertically on the line: 1 top, 2 centre, 3 bottom (the default).
 */
public abstract class SpanUnit {
    static final int GRAVITY_TOP = 1;
    static final int GRAVITY_CENTER = 2;
    static final int GRAVITY_BOTTOM = 3;

    abstract void appendTo(Context context, TextView textView, SpannableStringBuilder text);
}
