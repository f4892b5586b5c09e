/*
 * obtain resolves attributes from the set and from the theme's default style; getDrawable then
 * reads them by index until recycle ends use.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/** Wraps the TypedArray of a style. */
public final class StyledAttributes {
    public final Object wrapped;

    private StyledAttributes(TypedArray array) {
        this.wrapped = array;
    }

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        // With defStyleRes 0, only the defStyleAttr theme attribute supplies defaults.
        return new StyledAttributes(context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public Drawable getDrawable(int index) {
        return ((TypedArray) wrapped).getDrawable(index);
    }

    /**
     * Call this once, last; the array must not be read afterwards.
     */
    public void recycle() {
        ((TypedArray) wrapped).recycle();
    }
}
