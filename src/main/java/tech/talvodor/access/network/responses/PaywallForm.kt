/*
 * Pairs an optional form name and FormConfig with its required Block fields.
 */
package tech.talvodor.access.network.responses

import tech.talvodor.core.Block

data class PaywallForm(
    val name: String? = null,
    val config: FormConfig? = null,
    val fields: List<Block> // mandatory

)
