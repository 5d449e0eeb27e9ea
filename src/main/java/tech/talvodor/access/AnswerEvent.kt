/*
 * Holds a question id paired with its answer, both mutable strings.
 */
package tech.talvodor.access

data class AnswerEvent(
    var questionId: String,
    var answer: String
)
