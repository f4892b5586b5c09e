/*
 * Groups the style settings for each kind of challenge-screen element into one sealed hierarchy,
 * so each element exposes text color, font name and font size through shared abstract properties.
 * Each data subclass adds its own fields and gives every field a default, so a caller sets only
 * what differs through named arguments or copy. Only ButtonCustomization has a required argument.
 */
package sqip.internal.verification.threeds.ui

/**
 * This POJO represents the relative Threeds customizations and their
 * properties.
 *
 * Properties that are not supplied fall back to the default values
 * reported below.
 */
sealed class Customization {

    /**
     * Shared by all four subclasses, so text can be styled from any Customization without a type
     * check.
     */
    abstract val textColor: String
    abstract val textFontName: String
    abstract val textFontSize: Int

    data class ToolbarCustomization(
        val backgroundColor: String = "#00FBFBFB",
        val headerText: String = "Secure Checkout",
        val buttonText: String = "CANCEL",
        override val textColor: String = "#000000",
        override val textFontName: String = "sans-serif-medium",
        override val textFontSize: Int = 18
    ) : Customization()

    /**
     * Heading fields style the title apart from the body text; heading size defaults to 24 against
     * 16.
     */
    data class LabelCustomization(
        val headingTextColor: String = "#000000", // Title
        val headingTextFontName: String = "sans-serif", // Title
        val headingTextFontSize: Int = 24, // Title
        override val textColor: String = "#000000",
        override val textFontName: String = "sans-serif",
        override val textFontSize: Int = 16
    ) : Customization()

    /**
     * buttonType has no default, so each instance must name the button it styles; nothing here
     * prevents two entries of one type.
     */
    data class ButtonCustomization(
        val buttonType: ButtonType,
        val backgroundColor: String = "#FFFFFF", // Background
        val cornerRadius: Int = 5, // Rounding
        override val textColor: String = "#000000", // Text
        override val textFontName: String = "sans-serif",
        override val textFontSize: Int = 16
    ) : Customization()

    data class TextBoxCustomization(
        val borderWidth: Int = 3, // Border thickness
        val borderColor: String = "#000000",
        val cornerRadius: Int = 5,
        override val textColor: String = "#000000",
        override val textFontName: String = "sans-serif",
        override val textFontSize: Int = 16
    ) : Customization()

    /**
     * Selects which challenge button a ButtonCustomization applies to.
     */
    enum class ButtonType {
        SUBMIT, CONTINUE, NEXT, CANCEL, RESEND
    }
}
