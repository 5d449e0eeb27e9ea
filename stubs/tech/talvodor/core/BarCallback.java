// Stands in for Material's renamed snackbar manager callback: shows or dismisses its bar.
package tech.talvodor.core;

public final class BarCallback {
    public final TransientBar bar;

    public BarCallback(TransientBar bar) {
        this.bar = bar;
    }

    public void show(int duration) {
        bar.setDuration(duration);
        bar.show();
    }

    public void dismiss(int event) {
        bar.dismiss(event);
    }
}
