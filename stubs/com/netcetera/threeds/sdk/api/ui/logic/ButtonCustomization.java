package com.netcetera.threeds.sdk.api.ui.logic;

/** Stand-in for the 3-D Secure vendor SDK's challenge screen button style. */
public class ButtonCustomization extends Customization {
    public String backgroundColor;
    public int cornerRadius;
}
