/*
 * Value object for a user identifier string. Equality and hash code depend only on that string,
 * and toString wraps it as User{identifier=...}.
 */
package tech.talvodor.core;

public final class UserIdentifier extends AbstractUser {

    public final String identifier;

    public UserIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object unVerifiedO) {
        if (unVerifiedO == this) {
            return true;
        } else if (unVerifiedO instanceof AbstractUser) {
            String unVerifiedIdentifier = ((UserIdentifier) unVerifiedO).identifier;

            return this.identifier.equals(unVerifiedIdentifier);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is 1000003 XOR the identifier's hash, and a null identifier throws
        // NullPointerException here.
        int h = 1000003;
        h ^= this.identifier.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return ErrorReporter.concat(new StringBuilder("User{identifier="), this.identifier, "}");
    }
}
