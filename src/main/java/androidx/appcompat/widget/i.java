/*
 * Wraps a Toolbar so it can be driven by ActionBar-style display-option bits. The constructor
 * caches the toolbar's title, subtitle and icons, optionally reads ActionBar theme attributes, and
 * then installs a content description and a click listener for the navigation button. The bit set
 * in b is shared by every method: a(int) compares old and new bits and pushes only the changed
 * parts onto the toolbar, c() chooses the logo drawable, and b() sets the navigation description.
 * Because the cached fields hold values even while hidden, turning a bit back on restores them.
 */
package androidx.appcompat.widget;

import android.app.ActionBar;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mytoptechs.almenex.direct.R;

import unnamed.NavigationClickListener;
import unnamed.StyledAttributes;
import unnamed.Styleables;
import unnamed.ToolbarDecor;
import unnamed.ViewSupport;

public final class i implements ToolbarDecor {
    public CharSequence h;
    public CharSequence i;
    /**
     * Icon drawable; c() falls back to it when no logo is set or the logo option is off.
     */
    public Drawable d;
    public Drawable e;
    public final Toolbar a;
    public Drawable o;
    /**
     * Navigation icon shown in home-as-up mode; when it is null, the theme's up indicator in o is
     * shown instead.
     */
    public Drawable f;
    public boolean g;
    public Window.Callback k;
    public boolean l;
    /**
     * ActionBar DISPLAY_* option bits currently applied to the toolbar.
     */
    public int b;
    public View c;
    public a m;
    public CharSequence j;
    /**
     * String resource id for the navigation description, used by b() when j is empty; 0 means
     * none.
     */
    public int n = 0;

    public i(Toolbar toolbar, boolean style) {
        this.a = toolbar;
        h = toolbar.getTitle();
        i = toolbar.getSubtitle();
        g = h != null;
        f = toolbar.getNavigationIcon();
        StyledAttributes obtained = StyledAttributes.obtain(toolbar.getContext(), null, Styleables.actionBar, R.attr.actionBarStyle);
        o = obtained.getDrawable(R.styleable.ActionBar_homeAsUpIndicator);

        if (style) {
            TypedArray array = (TypedArray) obtained.wrapped;
            CharSequence text = array.getText(R.styleable.ActionBar_title);

            if (!TextUtils.isEmpty(text)) {
                g = true;
                h = text;
                if ((b & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                    toolbar.setTitle(text);
                    if (g) {
                        ViewSupport.setPaneTitle(toolbar.getRootView(), text);
                    }
                }
            }

            text = array.getText(R.styleable.ActionBar_subtitle);
            if (!TextUtils.isEmpty(text)) {
                this.i = text;
                if ((b & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                    toolbar.setSubtitle(text);
                }
            }

            Drawable logo = obtained.getDrawable(R.styleable.ActionBar_logo);
            if (logo != null) {
                this.e = logo;
                c();
            }

            Drawable icon = obtained.getDrawable(R.styleable.ActionBar_icon);
            if (icon != null) {
                this.d = icon;
                c();
            }

            // A toolbar with no navigation icon of its own takes the theme's up indicator.
            if (f == null && o != null) {
                f = o;
                if ((b & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                    toolbar.setNavigationIcon(o);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }

            // a() diffs the theme's options against the current bits and pushes the title, logo
            // and navigation icon for every bit that turns on.
            a(array.getInt(R.styleable.ActionBar_displayOptions, 0));
            int resourceId = array.getResourceId(R.styleable.ActionBar_customNavigationLayout, 0);
            if (resourceId != 0) {
                View customView = LayoutInflater.from(toolbar.getContext()).inflate(resourceId, toolbar, false);
                View oldCustomView = this.c;
                // The old view is only attached while SHOW_CUSTOM is set, so it is removed only
                // then.
                if (oldCustomView != null && (b & ActionBar.DISPLAY_SHOW_CUSTOM) != 0) {
                    toolbar.removeView(oldCustomView);
                }
                this.c = customView;
                if (customView != null && (b & ActionBar.DISPLAY_SHOW_CUSTOM) != 0) {
                    toolbar.addView(customView);
                }
                // If SHOW_CUSTOM was already set the view was just added; otherwise this call sees
                // the bit change and adds it, so the view is attached once either way.
                a(b | ActionBar.DISPLAY_SHOW_CUSTOM);
            }

            // MATCH_PARENT and WRAP_CONTENT are negative, so only an explicit positive height is
            // applied.
            int height = array.getLayoutDimension(R.styleable.ActionBar_height, 0);
            if (height > 0) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                layoutParams.height = height;
                toolbar.setLayoutParams(layoutParams);
            }

            int contentInsetStart = array.getDimensionPixelOffset(R.styleable.ActionBar_contentInsetStart, -1);
            int contentInsetEnd = array.getDimensionPixelOffset(R.styleable.ActionBar_contentInsetEnd, -1);
            // -1 marks an inset as unset; if only one is given, the other is clamped to 0.
            if (contentInsetStart >= 0 || contentInsetEnd >= 0) {
                toolbar.setContentInsetsRelative(Math.max(contentInsetStart, 0), Math.max(contentInsetEnd, 0));
            }

            resourceId = array.getResourceId(R.styleable.ActionBar_titleTextStyle, 0);
            if (resourceId != 0) {
                toolbar.setTitleTextAppearance(toolbar.getContext(), resourceId);
            }

            resourceId = array.getResourceId(R.styleable.ActionBar_subtitleTextStyle, 0);
            if (resourceId != 0) {
                toolbar.setSubtitleTextAppearance(toolbar.getContext(), resourceId);
            }

            resourceId = array.getResourceId(R.styleable.ActionBar_popupTheme, 0);
            if (resourceId != 0) {
                toolbar.setPopupTheme(resourceId);
            }
        } else if (toolbar.getNavigationIcon() != null) {
            // 15 is SHOW_TITLE | HOME_AS_UP | SHOW_HOME | USE_LOGO (8+4+2+1); 11 below is the same
            // without HOME_AS_UP.
            b = 15;
            o = toolbar.getNavigationIcon();
        } else {
            b = 11;
        }

        obtained.recycle();
        // n starts at 0, so this runs whenever the resource id is non-zero.
        if (R.string.abc_action_bar_up_description != n) {
            n = R.string.abc_action_bar_up_description;
            if (TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
                int value = n;
                // A zero id would fail in getString, so it maps to null.
                j = value != 0 ? toolbar.getContext().getString(value) : null;
                b();
            }
        }

        // j is reloaded from whatever description the toolbar ended up with.
        j = toolbar.getNavigationContentDescription();
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    // Stores the new option bits and applies the ones that changed to the toolbar.
    public final void a(int displayOptions) {
        // XOR keeps only the bits that differ; for example 11 to 15 gives 4, so only the
        // navigation icon is updated.
        int change = (this.b ^ displayOptions);
        this.b = displayOptions;
        if (change != 0) {
            if ((change & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                if ((displayOptions & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                    // The description is refreshed first, so the button is labelled when its icon
                    // appears.
                    b();
                }

                if ((this.b & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                    Drawable navigationIcon = this.f;
                    if (navigationIcon == null) {
                        navigationIcon = o;
                    }

                    a.setNavigationIcon(navigationIcon);
                } else {
                    a.setNavigationIcon(null);
                }
            }

            // 3 covers USE_LOGO and SHOW_HOME, the two bits c() reads.
            if ((change & 3) != 0) {
                c();
            }

            if ((change & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                if ((displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                    a.setTitle(this.h);
                    a.setSubtitle(this.i);
                } else {
                    a.setTitle(null);
                    a.setSubtitle(null);
                }
            }

            // With no custom view there is nothing to attach or detach.
            if ((change & ActionBar.DISPLAY_SHOW_CUSTOM) != 0 && c != null) {
                if ((displayOptions & ActionBar.DISPLAY_SHOW_CUSTOM) != 0) {
                    a.addView(c);
                } else {
                    a.removeView(c);
                }
            }
        }
    }

    public final void b() {
        // Only a visible up button gets a description; an empty j falls back to the resource in n.
        if ((b & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            CharSequence charSequence = j;
            boolean isEmpty = TextUtils.isEmpty(charSequence);
            Toolbar toolbar = this.a;
            if (isEmpty) {
                toolbar.setNavigationContentDescription(n);
            } else {
                toolbar.setNavigationContentDescription(charSequence);
            }
        }
    }

    // Bit 2 shows a logo at all; bit 1 prefers the logo drawable over the icon.
    public final void c() {
        Drawable drawable;
        int options = b;
        if ((options & ActionBar.DISPLAY_SHOW_HOME) == 0) {
            drawable = null;
        } else if ((options & ActionBar.DISPLAY_USE_LOGO) != 0) {
            drawable = e;
            if (drawable == null) {
                drawable = d;
            }
        } else {
            drawable = d;
        }

        a.setLogo(drawable);
    }
}
