package com.netcetera.threeds.sdk.api.ui.logic;

/** Stand-in for the 3-D Secure vendor SDK's challenge screen toolbar style. */
public class ToolbarCustomization extends Customization {
    public String headerText;
    public String buttonText;
    public String backgroundColor;
}
