// Stand-in for the animated icon library that no registry serves: shows its icon and plays a
// short spin of it.
package tarek360.animated.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimatedIconView extends ImageView {

    public AnimatedIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatedIcon(Drawable icon) {
        setImageDrawable(icon);
    }

    /** Plays the animation once. */
    public void startAnimation() {
        animate().rotationBy(360f).setDuration(600).start();
    }
}
