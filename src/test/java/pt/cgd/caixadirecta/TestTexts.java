/*
 * Gathers, depth first, the non-empty text of each visible TextView in a view tree, one per line,
 * so tests can search a screen's text with contains.
 */
package pt.cgd.caixadirecta;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The texts a view shows: its own and its visible children's, one a line. */
public final class TestTexts {

    private TestTexts() {
    }

    public static String of(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so its children add
        // nothing even when they are visible themselves.
        if (view == null || view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
