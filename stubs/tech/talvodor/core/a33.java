// Stand-in for Picasso's TargetAction (renamed): one queued load of a request into a target.
package tech.talvodor.core;

public final class a33 {
    public final v16 picasso;
    public final AnyTypeAdapter2 target;
    public final j03 request;
    public final Object tag;
    public final String key;
    public final byte kind;

    public a33(v16 picasso, AnyTypeAdapter2 target, j03 request, Object tag, String key, byte kind) {
        this.picasso = picasso;
        this.target = target;
        this.request = request;
        this.tag = tag;
        this.key = key;
        this.kind = kind;
    }
}
