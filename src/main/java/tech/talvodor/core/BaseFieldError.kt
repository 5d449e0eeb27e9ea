package tech.talvodor.core

// The error a form field answers with: which field, the message and whether the e-mail is known.
abstract class BaseFieldError {
    abstract val fieldKey: String
    abstract val message: String?
    abstract val emailExists: Boolean?
}
