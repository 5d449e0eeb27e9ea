/*
 * Bundles a form's name, fields, values and validity flags keyed by string, plus widget and action
 * name.
 */
package tech.talvodor.access

data class FormEvent(
    var name: String,
    var fields: List<Any>,
    var values: Map<String, Any>,
    var valid: Map<String, Boolean>,
    var widget: String,
    var actionName: String
)
