/*
 * Reads a State tag's id and layout from the parser's current tag. The Variants list starts empty
 * for the caller to fill.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.mytoptechs.almenex.direct.R;

import java.util.ArrayList;

/** One State tag of a state set: its id, its layout and the Variants that follow it. */
public class LayoutState {
    public final int id;
    public final int layoutId;
    public final ArrayList<LayoutVariant> variants = new ArrayList<>();

    public LayoutState(Context context, XmlResourceParser parser) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), LayoutStyleables.state);
        // A missing attribute gives -1.
        id = a.getResourceId(R.styleable.CspState_android_id, -1);
        layoutId = a.getResourceId(R.styleable.CspState_android_layout, -1);
        // The TypedArray must be recycled once both values are read.
        a.recycle();
    }
}
