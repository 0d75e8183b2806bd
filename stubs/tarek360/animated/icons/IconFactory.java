// Stand-in for the animated icon library that no registry serves: builds the icon, a plain
// filled circle.
package tarek360.animated.icons;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class IconFactory {

    public static IconFactory getInstance() {
        return new IconFactory();
    }

    /**
     * The icon of the given number. Here every number gives the same circle, its ring that many
     * pixels wide.
     */
    public GradientDrawable getIcon(int ringWidth) {
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(Color.rgb(255, 87, 34));
        icon.setStroke(ringWidth, Color.WHITE);
        return icon;
    }
}
