/*
 * Exposes the user's model address as the email, returning an empty string when HashChecker
 * reports the address as hashed.
 */
package tech.talvodor.core;

public final class EmailUser extends UserModel implements EmailProvider {
    public EmailUser(UserModelInput user) {
        super(user);
    }

    @Override
    public String getEmail() {
        String address = getModel().getAddress();
        return HashChecker.INSTANCE.isHashed(address) ? "" : address;
    }
}
