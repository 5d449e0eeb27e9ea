/*
 * A checked exception type that adds no fields or constructors to Exception.
 */
package tech.talvodor.core;

public final class CryptoFailureException extends Exception {

}
