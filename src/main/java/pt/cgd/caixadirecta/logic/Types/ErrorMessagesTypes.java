/*
 * Defines the message styles NEGATIVE, POSITIVE and WARNING, each pairing a numeric value with
 * drawable resource ids for a background and an icon, and turns those ids into Drawables through a
 * caller's Context.
 */
package pt.cgd.caixadirecta.logic.Types;

import android.content.Context;
import android.graphics.drawable.Drawable;

import pt.cgd.caixadirecta.R;

public enum ErrorMessagesTypes
{
    NEGATIVE(0, R.drawable.error_background, R.drawable.error_close_button),
    POSITIVE(1, R.drawable.positive_message_background , R.drawable.error_positive_icon),
    WARNING(2, R.drawable.error_background, R.drawable.error_neutral_icon);

    private final int value;
    private final int background;
    private final int icon;

    private ErrorMessagesTypes(int value, int background, int icon)
    {
        this.value = value;
        this.background = background;
        this.icon = icon;
    }

    public int value()
    {
        return value;
    }

    public int getBackground() {
        return background;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Resolves the id through the given Context's resources on each call; NEGATIVE and WARNING
     * share one background and differ only in icon.
     */
    public Drawable getBackgroundDrawable(Context context)
    {
        return context.getResources().getDrawable(background);
    }

    public Drawable getIconDrawable(Context context)
    {
        return context.getResources().getDrawable(icon);
    }

    @Override
    public String toString() {
        return "ErrorMessagesTypes{" +
                "value=" + value +
                ", background=" + background +
                ", icon=" + icon +
                "}";
    }
}
