package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/** A TypedArray whose drawables are loaded through the context by resource id. */
public final class StyledAttributes {
    public final Object wrapped;
    private final Context context;

    private StyledAttributes(Context context, TypedArray array) {
        this.context = context;
        this.wrapped = array;
    }

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new StyledAttributes(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public Drawable getDrawable(int index) {
        TypedArray array = (TypedArray) wrapped;
        int id = array.getResourceId(index, 0);
        return id != 0 ? context.getDrawable(id) : array.getDrawable(index);
    }

    public void recycle() {
        ((TypedArray) wrapped).recycle();
    }
}
