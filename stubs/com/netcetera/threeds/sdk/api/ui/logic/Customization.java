package com.netcetera.threeds.sdk.api.ui.logic;

/** Stand-in for the 3-D Secure vendor SDK's text style shared by the challenge screen parts. */
public class Customization {
    public String textColor;
    public int textFontSize;
    public String textFontName;
}
