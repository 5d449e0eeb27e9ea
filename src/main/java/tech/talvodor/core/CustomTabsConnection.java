/*
 * Adapts an Android ServiceConnection into a Custom Tabs client callback. When the service binds,
 * the binder is resolved into a TabsServiceInterface, wrapped with the application context in a
 * TabsSessionClient, and passed to the subclass. setApplicationContext must be called before the
 * binding completes; otherwise the connection is logged and ignored.
 */
package tech.talvodor.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsConnection implements ServiceConnection {
    private Context mApplicationContext;

    public Context getApplicationContext() {
        return this.mApplicationContext;
    }

    /**
     * Subclass hook, reached only after a context is present.
     */
    public abstract void onCustomTabsServiceConnected(ComponentName componentName, TabsClientBase client);

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Without a context no client can be built, so the event is only logged.
        if (this.mApplicationContext != null) {
            int i = TabsServiceStub.version;
            TabsServiceInterface service;
            // A null binder gives a null service, which the session client receives unchanged.
            if (iBinder == null) {
                service = null;
            } else {
                // Returns the local implementation when the service shares this process, so calls
                // skip IPC.
                IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(TabsServiceInterface.DESCRIPTOR);
                if (iInterfaceQueryLocalInterface != null && (iInterfaceQueryLocalInterface instanceof TabsServiceInterface)) {
                    service = (TabsServiceInterface) iInterfaceQueryLocalInterface;
                } else {
                    // Remote case: a proxy holding the raw binder stands in for the service.
                    TabsServiceProxy proxy = new TabsServiceProxy();
                    proxy.binder = iBinder;
                    service = proxy;
                }
            }
            Context context = this.mApplicationContext;
            TabsSessionClient sessionClient = new TabsSessionClient(service, componentName, context);
            onCustomTabsServiceConnected(componentName, sessionClient);
            return;
        }
        Logger2.warn("Custom Tabs Service connected before an applicationcontext has been provided.");
    }

    /**
     * Must happen before binding; a later call does not replay a connection that was already
     * dropped.
     */
    public void setApplicationContext(Context context) {
        this.mApplicationContext = context;
    }
}
