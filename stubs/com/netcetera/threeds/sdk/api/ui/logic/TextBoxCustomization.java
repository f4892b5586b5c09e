package com.netcetera.threeds.sdk.api.ui.logic;

/** Stand-in for the 3-D Secure vendor SDK's challenge screen text box style. */
public class TextBoxCustomization extends Customization {
    public int borderWidth;
    public String borderColor;
    public int cornerRadius;
}
