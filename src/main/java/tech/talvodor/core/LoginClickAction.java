/*
 * Captures a page, provider data, paywall response and form context so that a later no-argument
 * invoke calls PaywallLinksKt.handleLoginClick with them and returns the unit value.
 */
package tech.talvodor.core;

import tech.talvodor.access.network.responses.PaywallResponse;

public final class LoginClickAction
extends FunctionReferenceAdapter
implements NoArgAction {
    public final Page accessConfig;
    public final AppProviderData providerData;
    public final PaywallResponse response;
    public final FormContext commonsData;

    public LoginClickAction(Page page, AppProviderData appProviderData, PaywallResponse paywallResponse, FormContext formContext) {
        // Arity 0 matches invoke, which takes no arguments; the signature string lists the
        // referenced function's four parameter types.
        super(0, TextLinkKt.class, "onLoginClick", "TextLink$onLoginClick(Ltech/talvodor/core/shared/AccessDataConfig;Ltech/talvodor/core/paywall/AppProviderData;Ltech/talvodor/access/network/responses/PaywallResponse;Ltech/talvodor/commons/compose/CommonsProviderData;)V", 0);
        this.accessConfig = page;
        this.providerData = appProviderData;
        this.response = paywallResponse;
        this.commonsData = formContext;
    }

    @Override
    public final Object invoke() {
        // The captured values go in constructor order, with the page passed first as the access
        // configuration argument.
        PaywallLinksKt.handleLoginClick(this.accessConfig, this.providerData, this.response, this.commonsData);
        return UnitValue.INSTANCE;
    }
}
