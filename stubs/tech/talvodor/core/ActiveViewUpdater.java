// Stand-in for the Mobile Ads SDK's active view updater (renamed): the script engine it calls.
package tech.talvodor.core;

import org.json.JSONObject;

public class ActiveViewUpdater {
    public final Engine engine = new Engine();

    public static class Engine {
        public void invoke(String function, JSONObject data) {
        }
    }
}
