/*
 * Identifies the seller account; a location token is the only kind.
 */
package sqip

/**
 * Says which seller account a verification is made for.
 */
sealed class SquareIdentifier {
    data class LocationToken(val tokenId: String) : SquareIdentifier()
}
