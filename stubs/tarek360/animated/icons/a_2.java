// Stand-in for the animated icon library that no registry serves: builds the icon, a plain
// filled circle.
package tarek360.animated.icons;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class a_2 {

    public static a_2 a() {
        return new a_2();
    }

    /** The icon, with a ring of the given width in pixels. */
    public GradientDrawable a(int ringWidth) {
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(Color.rgb(255, 87, 34));
        icon.setStroke(ringWidth, Color.WHITE);
        return icon;
    }
}
