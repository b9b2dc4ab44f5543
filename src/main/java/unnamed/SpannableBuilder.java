/*
 * Accumulates styled text in one SpannableStringBuilder: plain strings go in as they are, while
 * each SpanUnit appends itself, given the context and the target TextView. Each append returns the
 * builder for chaining, and the appendSpan, appendImage and appendText variants only delegate to
 * append.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * Builds styled text for one TextView out of text, image and label pieces, in the order they are
 * appended.
 */
public class SpannableBuilder {
    private final Context context;
    private final TextView textView;
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public SpannableBuilder(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Pieces end up in the result in call order.
     */
    public SpannableBuilder append(SpanUnit unit) {
        unit.appendTo(context, textView, text);
        return this;
    }

    public SpannableBuilder append(String plain) {
        text.append(plain);
        return this;
    }

    public SpannableBuilder appendSpan(SpanUnit unit) {
        return append(unit);
    }

    public SpannableBuilder appendImage(SpanUnit unit) {
        return append(unit);
    }

    public SpannableBuilder appendText(String plain) {
        return append(plain);
    }

    /**
     * Returns the live builder, not a copy, so later appends also change text already handed out.
     */
    public SpannableStringBuilder build() {
        return text;
    }
}
