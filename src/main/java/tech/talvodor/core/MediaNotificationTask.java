/*
 * Serves three callback roles, reading first and second as different types in each. resolve
 * updates or removes a media notification, run sends a command bundle through a session binder,
 * and then retries a pending task by binding to a service. The flag is passed on to the call each
 * role makes.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;

import androidx.media3.session.MediaLibraryService;

public final class MediaNotificationTask
  implements FutureResolver, SessionTask, TaskContinuation
{
  public final boolean flag;
  public final Object first;
  public final Object second;
  
  public MediaNotificationTask(Object first, Object second, boolean flag)
  {
    this.flag = flag;
    this.first = first;
    this.second = second;
  }
  
  @Override
  public Object resolve(ResultCompleter completer)
  {
    NotificationCoordinator manager = (NotificationCoordinator) first;
    MediaSessionRef session = (MediaSessionRef) second;
    MediaLibraryService service = manager.service;
    // Both conditions must hold for an update; otherwise control falls through to removal.
    if (service.e(session) && manager.shouldShow(session)) {
      // updateCount is bumped on both paths; here the new value goes to the SessionRunnable.
      int updateId = ++manager.updateCount;
      SessionController controller = manager.getController(session);
      // Throws NullPointerException if getController returned null.
      controller.getClass();
      controller.checkThread();
      ControllerState state = controller.state;
      ItemList items;
      // A disconnected controller yields the empty list, so the update still runs with no items.
      if (state.isConnected()) {
        items = state.getItems();
      } else {
        ItemListCompanion companion = ItemList.COMPANION;
        items = ArrayItemList.EMPTY;
      }
      SessionRunnable task = new SessionRunnable(manager, updateId, session, (byte) 3);
      // The update goes to the player's looper through postOrRun, and completer is handed to
      // NotificationUpdate, which is left to complete it.
      HandlerUtils.postOrRun(new Handler(session.getPlayer().getLooper()), new NotificationUpdate(manager, session, items, task, flag, completer));
      return "notificationUpdated";
    }
    String tag = HandlerUtils.tag;
    service.stopForeground(1);
    // The cancel and counter bump happen only while a notification is showing. The completer is
    // completed with null either way.
    if (manager.currentNotification != null) {
      manager.notificationManager.cancel(1001);
      manager.updateCount++;
      manager.currentNotification = null;
    }
    completer.complete(null);
    return "notificationRemoved";
  }
  
  @Override
  public void run(SessionBinder binder, int sequence)
    throws RemoteException
  {
    RemoteController controller = (RemoteController) first;
    CommandArgs args = (CommandArgs) second;
    binder.send(controller.stub, sequence, args.toBundle(), flag);
  }
  
  @Override
  public Object then(PendingTask task)
  {
    Context context = (Context) first;
    Intent intent = (Intent) second;
    // 402 results on restricted platforms are retried by binding to the service
    if (PlatformChecks.isRestricted() && ((Integer) task.getResult()).intValue() == 402) {
      return ServiceBinder.bind(context, intent, flag).continueWith(new InlineExecutor((byte) 2), new ResultMapper((byte) 10));
    }
    // Any other result passes the original task through unchanged.
    return task;
  }
}
