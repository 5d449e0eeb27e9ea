/*
 * Packs many unrelated one-argument callbacks into one class: kind picks a branch in invoke, and
 * each branch casts first, second and the invoke argument to the types it expects. Branches cover
 * semantics setup, layout placement, drawing, recomposer shutdown, disposable effects, cache
 * updates and database inserts and updates. Most branches return UnitResult.INSTANCE; effect
 * branches return a disposer object, the outline branch returns what onDrawBehind gives, and the
 * workspec state update returns the changed row count. A kind paired with objects of the wrong
 * types fails with ClassCastException, which, like any other throwable, leaves invoke unchanged
 * through rethrow.
 */
package tech.talvodor.core;

import android.view.View;

import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.State;

import java.util.List;
import java.util.concurrent.CancellationException;

public final class LambdaDispatcher implements ClickHandler2 {
  /**
   * Values 0 to 28 each have their own case; every other value falls to the default encoder-pair
   * insert.
   */
  public final byte kind;

  public final Object first;
  public final Object second;

  /**
   * Stores the arguments in the order given; the boolean is not read.
   */
  public LambdaDispatcher(byte kind, Object first, Object second, boolean unused) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * The order is reversed here: the first parameter is stored in second.
   */
  public LambdaDispatcher(Object second, Object first, byte kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * arg0 is not stored; lambda1 becomes first and lambda0 becomes second.
   */
  public LambdaDispatcher(Object arg0, Object lambda0, Object lambda1, byte kind) {
    this.kind = kind;
    this.first = lambda1;
    this.second = lambda0;
  }

  @Override
  public final Object invoke(Object param) {
    try {

      switch (kind) {
        case 0: {
          String label = (String) second;
          ActionHandler2 action = (ActionHandler2) first;
          SemanticsReceiver receiver = (SemanticsReceiver) param;
          PropertyRef[] properties = SemanticsSetters.PROPERTIES;
          SemanticsKey floatKey = SemanticsKeys.floatValueKey;
          PropertyRef property = SemanticsSetters.PROPERTIES[11];
          // Sets the float semantics value to 1.0, then the label, then a primary action whose
          // adapter wraps the captured handler; the action's own label is null.
          receiver.set(floatKey, 1.0F);
          SemanticsSetters.setLabel(receiver, label);
          ActionAdapter adapter = new ActionAdapter(action, (byte) 1);
          receiver.set(ActionKeys.primaryAction, new LabeledAction(null, adapter));
          return UnitResult.INSTANCE;
        }
        case 1: {
          Cancellable task = (CancellableTask) second;
          Listener listener = (Listener) first;
          AbstractEntry entry = (AbstractEntry) param;
          // The task is cancelled before the entry is delivered, so the listener always runs after
          // the cancel request.
          task.cancel(null);
          ((ListenerImpl) listener).deliver(entry);
          return UnitResult.INSTANCE;
        }
        case 2: {
          LineParams params = (LineParams) second;
          PlacedItem item = (PlacedItem) first;
          Placer placer = (Placer) param;
          boolean relative = params.relative;
          float x = params.x;
          // Both paths convert x and y with toPixels; only the relative flag chooses placeRelative
          // over place.
          if (relative) {
            Placer.placeRelative(placer, item, placer.toPixels(x), placer.toPixels(params.y));
          } else {
            placer.place(item, placer.toPixels(x), placer.toPixels(params.y), 0.0F);
          }
          return UnitResult.INSTANCE;
        }
        case 3: {
          KeyedLongStore store = (KeyedLongStore) second;
          PreferenceEntry entry = (PreferenceEntry) first;
          Connection connection = (Connection) param;
          // Inserts the entry through the store's insert adapter on the connection passed to
          // invoke; kinds 8, 24, 25, 27 and the default do the same for their own record types.
          store.insertAdapter.insert(connection, entry);
          return UnitResult.INSTANCE;
        }
        case 4: {
          State colorState = (State) second;
          State dotState = (State) first;
          PaintScope scope = (PaintScope) param;
          float strokeWidth = scope.toPx(2.0F);
          long color = ((ColorValue) colorState.getValue()).packed;
          float outerRadius = scope.toPx(Sizes.indicatorSize / 2.0F);
          // Subtracting half the stroke keeps the stroked ring inside the outer radius: with toPx
          // scaling by 1 and an indicator size of 20, a stroke of 2 gives radius 10 - 1 = 9, so
          // the ring spans 8 to 10.
          float halfStroke = strokeWidth / 2.0F;
          PaintScope.drawCircle(scope, color, outerRadius - halfStroke, 0L, new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30), 108);
          // The inner filled dot is drawn only for a positive dot size, and it uses the ring's
          // color, read again from colorState.
          if (DpValue.compare(((DpValue) dotState.getValue()).value, 0.0F) > 0) {
            PaintScope.drawCircle(scope, ((ColorValue) colorState.getValue()).packed,
                scope.toPx(((DpValue) dotState.getValue()).value) - halfStroke, 0L, FillStyle.INSTANCE, 108);
          }
          return UnitResult.INSTANCE;
        }
        case 5: {
          Recomposer recomposer = (Recomposer) second;
          Throwable cause = (Throwable) first;
          Throwable throwable = (Throwable) param;
          // Recording the cause and moving the state to ShutDown happen under the same monitor, so
          // any code synchronized on the same object sees both change together.
          synchronized (recomposer.c) {
            // A cancellation is not recorded as a suppressed failure of the close cause
            if (cause != null && throwable != null) {
              if (throwable instanceof CancellationException) {
                throwable = null;
              }
              if (throwable != null) {
                ThrowableUtils.addSuppressed(cause, throwable);
              }
            }
            // A null cause is stored as is, and in that case nothing is added as suppressed.
            recomposer.e = cause;
            MutableValueFlow state = recomposer.v;
            state.updateState(null, Recomposer.State.ShutDown);
          }
          return UnitResult.INSTANCE;
        }
        case 6: {
          ControlledComposition composition = (ControlledComposition) second;
          ResultCallback callback = (ResultCallback) first;
          MutableValueFlow running = Recomposer.A;
          composition.q(param);
          // The value goes to composition.q first and then to the callback, which is optional.
          if (callback != null) {
            callback.accept(param);
          }
          return UnitResult.INSTANCE;
        }
        case 7: {
          Config config = (Config) second;
          Emitter emitter = (Emitter) first;
          DragEvent event = (DragEvent) param;
          // The delta is copied with mode 1 for a horizontal emitter and mode 2 otherwise, then
          // scaled by -1.0 when the event is reversed or by 1.0 when it is not, and dispatched.
          float sign = event.reversed ? -1.0F : 1.0F;
          long delta = event.delta;
          config.dispatch(1, OffsetMath.scale(sign, emitter.orientation == Axis.Horizontal
              ? OffsetMath.copy(delta, 0.0F, 1)
              : OffsetMath.copy(delta, 0.0F, 2)));
          return UnitResult.INSTANCE;
        }
        case 8: {
          BindingStore store = (BindingStore) second;
          Binding binding = (Binding) first;
          Connection connection = (Connection) param;
          store.insertAdapter.insert(connection, binding);
          return UnitResult.INSTANCE;
        }
        case 9: {
          State scaleState = (State) second;
          MutableState sizeState = (MutableState) first;
          PackedSize size = (PackedSize) param;
          float scale = ((Number) scaleState.getValue()).floatValue();
          // Width sits in the high 32 bits and height in the low 32 bits as float bits; with a
          // size of 100 x 50 and a scale of 0.5 the target is 50 x 25.
          float width = Float.intBitsToFloat((int) (size.packed >> 32)) * scale;
          float height = Float.intBitsToFloat((int) (size.packed & 0xffffffffL)) * scale;
          // The state is written only when either dimension differs, so an unchanged 50 x 25
          // produces no new state value.
          if (Float.intBitsToFloat((int) (((PackedSize) sizeState.getValue()).packed >> 32)) != width
              || Float.intBitsToFloat((int) (((PackedSize) sizeState.getValue()).packed & 0xffffffffL)) != height) {
            long packed = (long) Float.floatToRawIntBits(width) << 32
                | Float.floatToRawIntBits(height) & 0xffffffffL;
            sizeState.setValue(new PackedSize(packed));
          }
          return UnitResult.INSTANCE;
        }
        case 10: {
          OutlineProvider provider = (OutlineProvider) second;
          FunctionWrapper colorRef = (FunctionWrapper) first;
          DrawCacheScope cacheScope = (DrawCacheScope) param;
          // The outline is built once from the cache scope's size and layout direction; the
          // kind-11 dispatcher then draws it behind the content.
          CursorColumns outline = provider.createOutline(cacheScope.cacheParams.getSize(),
              cacheScope.cacheParams.getLayoutDirection(), cacheScope);
          LambdaDispatcher drawOutline = new LambdaDispatcher(outline, colorRef, (byte) 11);
          return cacheScope.onDrawBehind(new DrawAdapter(drawOutline, (byte) 6));
        }
        case 11: {
          CursorColumns outline = (CursorColumns) second;
          FunctionWrapper colorRef = (FunctionWrapper) first;
          // Reads colorRef.current at draw time, so a changed color is used without rebuilding the
          // outline.
          OutlineDrawing.drawOutline((PaintScope) param, outline, ((ColorValue) colorRef.current.get()).packed);
          return UnitResult.INSTANCE;
        }
        case 12: {
          MutableState state = (MutableState) second;
          Flag flag = (Flag) first;
          DisposableEffectScope scope = (DisposableEffectScope) param;
          // Nothing happens on entry; the returned DisposeAction of kind 3 receives the state and
          // the flag.
          return new DisposeAction(state, flag, (byte) 3);
        }
        case 13: {
          ActionHandler2 onClose = (ActionHandler2) first;
          ActionHandler2 shouldClose = (ActionHandler2) second;
          Session session = (Session) param;
          // onClose always runs first; the session is closed when shouldClose is null or returns
          // true, and it stays open when shouldClose returns false.
          onClose.invoke();
          if (shouldClose != null ? ((Boolean) shouldClose.invoke()).booleanValue() : true) {
            session.close();
          }
          return UnitResult.INSTANCE;
        }
        case 14: {
          Range range = (Range) second;
          MutableIntState flags = ((LinkInteraction) first).flags;
          ReferencePair pair = (ReferencePair) param;
          LinkAnnotationItem link = (LinkAnnotationItem) range.item;
          LinkStyles styles = link.getStyles();
          StyleSpec style;
          if (styles != null) {
            style = styles.style;
          } else {
            style = null;
          }
          // Bit 1: focused, bit 2: hovered, bit 4: pressed
          StyleSpec focused;
          LinkStyles focusedStyles;
          if ((((SnapshotMutableIntStateImpl) flags).e() & 1) != 0 && (focusedStyles = link.getStyles()) != null) {
            focused = focusedStyles.focusedStyle;
          } else {
            focused = null;
          }
          // Each layer is merged onto the one before it: with flags 5 (focused and pressed), the
          // base style merged with focusedStyle gives focused, hovered becomes
          // focused.merge(null), and that result is merged with pressedStyle; with no bits set and
          // no styles, merged is null.
          if (style != null) {
            focused = style.merge(focused);
          }
          StyleSpec hovered;
          LinkStyles hoveredStyles;
          if ((((SnapshotMutableIntStateImpl) flags).e() & 2) != 0 && (hoveredStyles = link.getStyles()) != null) {
            hovered = hoveredStyles.hoveredStyle;
          } else {
            hovered = null;
          }
          if (focused != null) {
            hovered = focused.merge(hovered);
          }
          StyleSpec pressed = null;
          if ((((SnapshotMutableIntStateImpl) flags).e() & 4) != 0) {
            LinkStyles pressedStyles = link.getStyles();
            if (pressedStyles != null) {
              pressed = pressedStyles.pressedStyle;
            }
          }
          Object merged = hovered != null ? hovered.merge(pressed) : pressed;
          StyleCache cache = new StyleCache();
          // A fresh StyleCache is made on every call and pair.current is derived from pair.base
          // again, so styles from earlier interaction states do not pile up.
          pair.current = pair.base.derive(new RangeStyler(cache, range, merged, (byte) 16));
          return UnitResult.INSTANCE;
        }
        case 15: {
          PageListComposable composable = (PageListComposable) second;
          Range range = (Range) first;
          LayerConfig layer = (LayerConfig) param;
          AnnotatedText text = composable.text;
          MutableState layoutState = composable.layoutState;
          TextLayoutInfo layout = (TextLayoutInfo) ((SnapshotMutableStateImpl) layoutState).getValue();
          AnnotatedText layoutText;
          LayoutInput input;
          if (layout != null && (input = layout.input) != null) {
            layoutText = input.text;
          } else {
            layoutText = null;
          }
          PathHandle path = null;
          // The clip is set only when the stored layout was made for the same text; otherwise path
          // stays null and the layer is left unchanged.
          if (StringUtils.areEqual(text, layoutText)) {
            TextLayoutInfo currentLayout = (TextLayoutInfo) ((SnapshotMutableStateImpl) layoutState).getValue();
            if (currentLayout != null) {
              ParagraphLayout paragraphs = currentLayout.paragraphs;
              Range visibleRange = PageListComposable.findRange(range, currentLayout);
              if (visibleRange != null) {
                int end = visibleRange.end;
                int start = visibleRange.start;
                path = currentLayout.getPathForRange(start, end);
                Bounds startBounds = currentLayout.getBoundingBox(start);
                // last is the final character of the range, so the visible range must hold at
                // least one character.
                int last = end - 1;
                Bounds endBounds = currentLayout.getBoundingBox(last);
                // On a single line the path is shifted by the smaller left edge of its first and
                // last character; a range spanning several lines keeps its x position and only
                // moves by top.
                float left = paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(last)
                    ? Math.min(endBounds.left, startBounds.left)
                    : 0.0F;
                float top = startBounds.top;
                // Moves the path by the negated (left, top) offset
                path.translate(((long) Float.floatToRawIntBits(left) << 32
                    | Float.floatToRawIntBits(top) & 0xffffffffL) ^ 0x8000000080000000L);
              }
            }
          }
          PathShape shape = null;
          if (path != null) {
            shape = new PathShape(path);
          }
          if (shape != null) {
            // Clipping is turned on only when a shape has been set.
            layer.setShape(shape);
            layer.setClip(true);
          }
          return UnitResult.INSTANCE;
        }
        case 16: {
          List placed = (List) second;
          List deferred = (List) first;
          Placer placer = (Placer) param;
          // Items with fixed offsets are placed first, then the deferred ones; a null list is
          // skipped.
          if (placed != null) {
            int size = placed.size();
            for (int index = 0; index < size; index++) {
              ItemPair pair = (ItemPair) placed.get(index);
              Placer.placeAt(placer, (PlacedItem) pair.first, ((PackedOffset) pair.second).packed);
            }
          }
          if (deferred != null) {
            int size = deferred.size();
            for (int index = 0; index < size; index++) {
              ItemPair pair = (ItemPair) deferred.get(index);
              PlacedItem item = (PlacedItem) pair.first;
              ActionHandler2 offset = (ActionHandler2) pair.second;
              // A deferred offset is computed by invoking its lambda at placement time; a null
              // lambda places the item at packed offset 0.
              Placer.placeAt(placer, item, offset != null ? ((PackedOffset) offset.invoke()).packed : 0L);
            }
          }
          return UnitResult.INSTANCE;
        }
        case 17: {
          TaskScope taskScope = (TaskScope) second;
          Registry registry = (Registry) first;
          DisposableEffectScope scope = (DisposableEffectScope) param;
          // Launches a RegistryTask for the registry in the task scope with UNDISPATCHED start,
          // then returns a SimpleDisposer of kind 2.
          Launcher.launch(taskScope, null, StartMode.UNDISPATCHED, new RegistryTask(registry, null), 1);
          return new SimpleDisposer((byte) 2);
        }
        case 18: {
          Registry parent = (Registry) second;
          Registry child = (Registry) first;
          DisposableEffectScope scope = (DisposableEffectScope) param;
          // The child is added on entry; the returned DisposeAction of kind 5 receives both
          // registries.
          parent.children.add(child);
          return new DisposeAction(parent, child, (byte) 5);
        }
        case 19: {
          Registry registry = (Registry) second;
          Entry entry = (Entry) first;
          DisposableEffectScope scope = (DisposableEffectScope) param;
          // Does nothing on entry and only returns a DisposeAction of kind 6 for the registry and
          // the entry.
          return new DisposeAction(registry, entry, (byte) 6);
        }
        case 20: {
          Registry registry = (Registry) second;
          Observer observer = (Observer) first;
          DisposableEffectScope scope = (DisposableEffectScope) param;
          // The observer is added on entry; the DisposeAction of kind 7 receives the registry and
          // the observer.
          registry.observers.add(observer);
          return new DisposeAction(registry, observer, (byte) 7);
        }
        case 21: {
          Holder holder = (Holder) second;
          Key key = (Key) first;
          Message message = (Message) param;
          LockObject lock = (LockObject) holder.lock;
          // While holding holder.lock, a successful message is cached under key, and a failed one
          // removes any cached value for key, so failures are not kept.
          synchronized (lock) {
            boolean success = message.isSuccess();
            CacheMap cache = (CacheMap) holder.cache;
            if (success) {
              cache.put(key, message);
            } else {
              cache.remove(key);
            }
          }
          return UnitResult.INSTANCE;
        }
        case 22: {
          Accumulator accumulator = (Accumulator) second;
          ClickHandler2 callback = (ClickHandler2) first;
          float pending = accumulator.pending;
          // Pending is cleared before the callback runs, so each amount is handed out once even if
          // the callback adds more.
          accumulator.pending = 0.0F;
          callback.invoke(pending);
          return UnitResult.INSTANCE;
        }
        case 23: {
          Attacher attacher = (Attacher) second;
          View view = (View) first;
          DisposableEffectScope scope = (DisposableEffectScope) param;
          // The view is attached on entry; the DisposeAction of kind 8 receives the attacher and
          // the view.
          attacher.attach(view);
          return new DisposeAction(attacher, view, (byte) 8);
        }
        case 24: {
          TagStore store = (TagStore) second;
          TagRecord record = (TagRecord) first;
          Connection connection = (Connection) param;
          store.insertAdapter.insert(connection, record);
          return UnitResult.INSTANCE;
        }
        case 25: {
          NameStore store = (NameStore) second;
          NameRecord record = (NameRecord) first;
          Connection connection = (Connection) param;
          store.insertAdapter.insert(connection, record);
          return UnitResult.INSTANCE;
        }
        case 26: {
          WorkState state = (WorkState) first;
          String id = (String) second;
          Connection connection = (Connection) param;
          Statement statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
          int changed;
          try {
            // Parameters are 1-based: 1 is the state as an int from StateConverters and 2 is the
            // id.
            statement.bindLong(1, StateConverters.stateToInt(state));
            statement.bindText(2, id);
            statement.step();
            // The count is read before the statement is closed and is returned boxed as an
            // Integer.
            changed = ConnectionUtils.changes(connection);
          } finally {
            // The statement is closed even when binding or stepping throws.
            statement.close();
          }
          return changed;
        }
        case 27: {
          WorkSpecStore store = (WorkSpecStore) second;
          WorkSpec workSpec = (WorkSpec) first;
          Connection connection = (Connection) param;
          store.insertAdapter.insert(connection, workSpec);
          return UnitResult.INSTANCE;
        }
        case 28: {
          ConfigData output = (ConfigData) first;
          String id = (String) second;
          Connection connection = (Connection) param;
          Statement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
          try {
            ConfigData empty = ConfigData.EMPTY;
            // The output is stored as the byte array from DataSerializer; unlike the state update,
            // this branch returns no row count.
            statement.bindBlob(1, DataSerializer.toByteArray(output));
            statement.bindText(2, id);
            statement.step();
          } finally {
            statement.close();
          }
          return UnitResult.INSTANCE;
        }
        default: {
          EncoderPairStore store = (EncoderPairStore) second;
          EncoderPair pair = (EncoderPair) first;
          Connection connection = (Connection) param;
          // Any kind outside 0 to 28 reaches this insert.
          store.insertAdapter.insert(connection, pair);
          return UnitResult.INSTANCE;
        }
      }
    } catch (Throwable throwable) {
      // rethrow never returns normally; the throw only gives this path a form that ends invoke.
      throw rethrow(throwable);
    }
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because T is erased, the cast does no check, and the original throwable, checked or not,
    // propagates as is.
    throw (T) thrown;
  }
}
