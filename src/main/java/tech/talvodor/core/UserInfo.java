/*
 * Carries the user half of a purchase registration as a read-only value. It holds an account id
 * and, when present, the sign-up email, password, names and civility.
 */
package tech.talvodor.core;

// The user part of a purchase registration: account id, and the sign-up details when there are any.
public final class UserInfo {
    private final String accountId;
    private final String email;
    private final String password;
    private final String firstName;
    private final String lastName;
    private final String civility;

    /**
     * No argument is checked, so any field may be null. Each getter returns its field exactly as
     * it was passed in.
     */
    public UserInfo(String accountId, String email, String password, String firstName, String lastName, String civility) {
        this.accountId = accountId;
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.civility = civility;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getEmail() {
        return this.email;
    }

    public String getPassword() {
        return this.password;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getCivility() {
        return this.civility;
    }
}
