package sqip.internal.verification.threeds.ui

/**
 * This UiCustomization represents the customization of the buttons, toolbar,
 * labels and text boxes shown to the shopper while doing the SCA by the ACS
 * (Access Control Server).
 *
 * Properties that are not supplied fall back to the default values
 * reported below.
 */
data class UiCustomization(
    val buttons: List<Customization.ButtonCustomization> = listOf(),

    val toolbar: Customization.ToolbarCustomization = Customization.ToolbarCustomization(),

    val label: Customization.LabelCustomization = Customization.LabelCustomization(),

    val textBox: Customization.TextBoxCustomization = Customization.TextBoxCustomization()
) {
    /**
     * These are preset names only. No property of UiCustomization has this type, so a
     * UiCustomization never records which preset it came from.
     */
    enum class UiCustomizationType {
        DEFAULT, DARK, MONOCHROME
    }
}
