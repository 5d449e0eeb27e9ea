/*
 * Resolves one of three values on demand, depending on kind. Kind 0 asks the host, through
 * dispatch, for a TextContextMenuData using the data spec. Kind 1 asks for a Positioner using the
 * position spec. Any other kind measures the sequence from sequenceSource and places it at time 0.
 * The dispatch kinds read the answer from an ObjectHolder right after dispatch returns, so the
 * listener must fill it before then; a null value fails.
 */
package tech.talvodor.core;

public final class DeferredResolver implements ActionHandler2 {
    public final byte kind;
    public final ResolverContext provider;
    public final Scope scope;

    public DeferredResolver(ResolverContext provider, Scope scope, byte b) {
        this.kind = b;
        this.provider = provider;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ResolverContext dataProvider = provider;
                Spec dataSpec = dataProvider.dataSpec;
                ResultWriter resultWriter = new ResultWriter(scope, (byte) 1);
                ObjectHolder ref = new ObjectHolder();
                dataProvider.host.dispatch("dataBuilder", dataSpec, new ResultListener(ref, resultWriter, (byte) 1));
                Object obj = ref.value;
                // If fail ever returns, throw null still ends the method with a
                // NullPointerException, so a null result never reaches the cast.
                if (obj == null) {
                    StringUtils.fail("result");
                    throw null;
                }
                return (TextContextMenuData) obj;
            }
            case 1: {
                ResolverContext positionerProvider = provider;
                Spec positionSpec = positionerProvider.positionSpec;
                // The positioner's listener is a DeferredResolver of kind 2 on the same provider
                // and scope, which takes the default branch and places the measured sequence.
                DeferredResolver placer = new DeferredResolver(positionerProvider, scope, (byte) 2);
                ObjectHolder objectHolder = new ObjectHolder();
                positionerProvider.host.dispatch("positioner", positionSpec, new ResultListener(objectHolder, placer, (byte) 1));
                Object obj2 = objectHolder.value;
                if (obj2 == null) {
                    StringUtils.fail("result");
                    throw null;
                }
                return (Positioner) obj2;
            }
            default: {
                Sequence timeline = (Sequence) provider.sequenceSource.invoke();
                Measurable measurable = scope.measure(timeline);
                return measurable.place(timeline.at(0L));
            }
        }

    }
}
