/*
 * Stores a product price in the PropertyBag base under the keys sku, iso and amount. The secondary
 * constructor writes them through private setters, and public getters read them back by the same
 * keys.
 */
package tech.talvodor.core

import java.math.BigDecimal

/**
 * Built with no arguments, it writes none of the three keys.
 */
class ProductPrice() : PropertyBag() {
    constructor(sku: String, iso: String, amount: BigDecimal) : this() {
        setSku(sku)
        setIso(iso)
        setAmount(amount)
    }

    private fun setAmount(amount: BigDecimal) {
        setBigDecimalProperty("amount", amount)
    }

    private fun setIso(iso: String) {
        setStringProperty("iso", iso)
    }

    private fun setSku(sku: String) {
        setStringProperty("sku", sku)
    }

    fun getAmount(): BigDecimal? {
        return getBigDecimalProperty("amount")
    }

    fun getIso(): String? {
        return getStringProperty("iso")
    }

    fun getSku(): String? {
        return getStringProperty("sku")
    }
}
