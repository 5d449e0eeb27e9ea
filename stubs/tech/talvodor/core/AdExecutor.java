// Stand-in for a renamed executor of the Mobile Ads SDK; runs tasks on the ads background executor.
package tech.talvodor.core;

import java.util.concurrent.Executor;

public class AdExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        AdExecutors.background.execute(command);
    }
}
