/*
 * Reads one Variant tag's layout id and four size bounds from the parser's current tag;
 * getDimension converts the bounds to pixels.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.mytoptechs.almenex.direct.R;

/** One Variant tag: the layout used when the size lies within the bounds; an absent bound is NaN. */
public class LayoutVariant {
    public final int layoutId;
    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;

    public LayoutVariant(Context context, XmlResourceParser parser) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), LayoutStyleables.variant);
        // The layout id is -1 when none is given.
        layoutId = a.getResourceId(R.styleable.CspVariant_android_layout, -1);
        // Every ordered comparison with NaN is false, so an absent bound needs an isNaN test, not
        // a plain comparison.
        minWidth = a.getDimension(R.styleable.CspVariant_android_minWidth, Float.NaN);
        minHeight = a.getDimension(R.styleable.CspVariant_android_minHeight, Float.NaN);
        maxWidth = a.getDimension(R.styleable.CspVariant_android_maxWidth, Float.NaN);
        maxHeight = a.getDimension(R.styleable.CspVariant_android_maxHeight, Float.NaN);
        // Recycled after the last read; the array must not be used after this.
        a.recycle();
    }
}
