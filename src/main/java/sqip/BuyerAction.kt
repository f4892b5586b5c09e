/*
 * Models the buyer action as one of three cases; only Charge and ChargeAndStore carry an amount.
 */
package sqip

/**
 * What the buyer is verified for: storing the card, charging an amount, or both.
 */
sealed class BuyerAction {
    class Store : BuyerAction() {
        /**
         * Store has no state, so all instances are equal and share hash 0.
         */
        override fun equals(other: Any?) = other is Store
        override fun hashCode() = 0
    }

    data class Charge(val money: Money) : BuyerAction()

    data class ChargeAndStore(val money: Money) : BuyerAction()
}
