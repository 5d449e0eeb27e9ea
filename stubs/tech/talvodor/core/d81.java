// Stand-in for a renamed AndroidX helper class; only its fragment part is here.
package tech.talvodor.core;

public final class d81 {
    /** FragmentManager.beginTransaction, as the renamed back-stack record. */
    public static cg0 k(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.FragmentManager unused) {
        return new cg0(fragmentManager);
    }
}
