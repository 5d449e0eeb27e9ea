/*
 * Wraps a paywall form as a form state, with value equality based only on the wrapped form.
 */
package tech.talvodor.core;

import tech.talvodor.access.network.responses.PaywallForm;

public final class FormState extends FormStateBase
{
    public final PaywallForm form;

    public FormState(PaywallForm form) {
        super();
        // getClass throws on a null form, so form is never null and hashCode cannot fail.
        form.getClass();
        this.form = form;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof FormState))
            return false;
        FormState other = (FormState)obj;
        if (StringUtils.areEqual(form, other.form))
            return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // This agrees with equals, since equal states share a form and so share its hash.
        return form.hashCode();
    }

    @Override
    public final String toString() {
        return "Form(data=" + form + ")";
    }
}
