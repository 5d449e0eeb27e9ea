// Stand-in for FirebaseApp under a second renamed name: initialize does nothing (no Firebase
// project), get looks a component up in the app's registry (AppComponents); the remote config
// component is made here.
package tech.talvodor.core;

import android.content.Context;

public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    private static final RemoteConfigProvider REMOTE_CONFIG = new RemoteConfigProvider();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public static void initialize(Context context) {
    }

    public Object get(Class<?> type) {
        if (type == RemoteConfigProvider.class) {
            return REMOTE_CONFIG;
        }
        return AppComponents.getInstance().get(type);
    }
}
