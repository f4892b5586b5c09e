package com.netcetera.threeds.sdk.api.ui.logic;

/** Stand-in for the 3-D Secure vendor SDK's challenge screen label style. */
public class LabelCustomization extends Customization {
    public String headingTextColor;
    public int headingTextFontSize;
    public String headingTextFontName;
}
