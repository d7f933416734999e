/*
 * Supplies a new empty list that backs the fragment's lazily created list of option views.
 */
package app.vip.charge

internal object ArrayListFactory : () -> ArrayList<ChargeVipOptionView> {
    override fun invoke(): ArrayList<ChargeVipOptionView> {
        return ArrayList<ChargeVipOptionView>()
    }
}
