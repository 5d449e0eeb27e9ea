/*
 * Bridges a text field's modifier node to the platform input method. startInput and stopInput both
 * go through launchSession, which runs an InputSessionTask in the node's coroutine scope and keeps
 * the resulting Job in inputJob; dispose cancels that job and empties the event flow's buffered
 * events. When a session state is present, updateState pushes each new field value to the live
 * input connections and reports selection, composition or text changes, while
 * updateTextLayoutResult feeds layout data to the cursor anchor controller. Keyboard show and hide
 * use a controller found through the attached node, so those calls do nothing until a node is
 * attached.
 */
package tech.talvodor.core;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import java.lang.ref.WeakReference;

public final class TextInputSession implements TextInputService {

    /**
     * Attached node; while null, launchSession and the keyboard calls return without effect, and
     * detachModifier clears it.
     */
    public TextInputModifierNode textInputModifierNode;

    /**
     * Job of the most recently launched session, or null after dispose or after a launch while the
     * node was detached.
     */
    public Job inputJob;

    public InputSessionState session;

    /**
     * Created lazily by getOrCreateFlow, only while the publish-connect flag is on.
     */
    public MutableEventFlow eventFlow;

    @Override
    public final void stopInput() {
        // Stops by launching a session task with a null request in place of a start request.
        launchSession(null);
    }

    @Override
    public final void startInput(
            TextFieldValue value,
            ImeOptions imeOptions,
            EditCommandCallback onEditCommand,
            ImeActionCallback onImeActionPerformed
    ) {
        launchSession(
                new StartInputRequest(
                        value,
                        this,
                        imeOptions,
                        onEditCommand,
                        onImeActionPerformed,
                        (byte) 0
                )
        );
    }

    @Override
    public final void showSoftwareKeyboard() {
        TextInputModifierNode node = this.textInputModifierNode;
        if (node != null) {
            // The controller comes from the node's local under the text input key and is cast to
            // the delegating implementation; nothing happens without a node or a controller.
            KeyboardController controller =
                    (KeyboardController) NodeLocals.currentValueOf(node, TextInputNodeKeys.TEXT_INPUT_KEY);
            if (controller != null) {
                ((DelegatingKeyboardController) controller).show();
            }
        }
    }

    @Override
    public final void updateBoundingBox(BoundingBox boundingBox) {
        InputSessionState session = this.session;
        if (session != null) {
            // Each edge is rounded to whole pixels with MathUtils.roundToInt before being stored.
            session.boundingBox = new Rect(
                    MathUtils.roundToInt(boundingBox.left),
                    MathUtils.roundToInt(boundingBox.top),
                    MathUtils.roundToInt(boundingBox.right),
                    MathUtils.roundToInt(boundingBox.bottom)
            );

            // The view is asked to bring the box on screen only while no input connection exists,
            // and receives a copy so the stored box itself is not handed out.
            if (session.connections.isEmpty()) {
                Rect rect = session.boundingBox;
                if (rect != null) {
                    session.view.requestRectangleOnScreen(new Rect(rect));
                }
            }
        }
    }

    @Override
    public final void dispose() {
        Cancellable job = this.inputJob;
        if (job != null) {
            job.cancel(null);
        }
        // Cleared even when no job existed, so a later dispose finds nothing to cancel.
        this.inputJob = null;

        // May create the flow here when the flag is on; the flow's own lock is held while its
        // buffer indices are moved.
        EventFlow flow = getOrCreateFlow();
        if (flow != null) {
            MutableEventFlow mutableFlow = (MutableEventFlow) flow;
            // Moves the replay start and the buffer end past the buffered events, dropping the replay cache.
            synchronized (mutableFlow) {
                mutableFlow.updateBufferLocked(
                        mutableFlow.getHead() + mutableFlow.bufferSize,
                        mutableFlow.minCollectorIndex,
                        mutableFlow.getHead() + mutableFlow.bufferSize,
                        mutableFlow.getHead() + mutableFlow.bufferSize + mutableFlow.queueSize
                );
            }
        }
    }

    @Override
    public final void updateState(TextFieldValue oldValue, TextFieldValue newValue) {
        InputSessionState session = this.session;
        if (session == null) {
            return;
        }
        // Computed before session.value is overwritten, since it compares the previously stored
        // selection and composition with the new ones.
        boolean needUpdateSelection = !(TextRange.areEqual(session.value.selection, newValue.selection)
                && ObjectUtils.areEqual(session.value.composition, newValue.composition));
        session.value = newValue;
        int size = session.connections.size();
        // Cleared weak references are skipped; each remaining connection gets the new value even
        // when the branches below return early.
        for (int i = 0; i < size; i++) {
            TrackedInputConnection connection =
                    (TrackedInputConnection) ((WeakReference) session.connections.get(i)).get();
            if (connection != null) {
                connection.value = newValue;
            }
        }
        CursorAnchorController controller = session.cursorAnchorController;
        // Clears the cached value and layout data under the controller's lock;
        // updateTextLayoutResult refills them.
        synchronized (controller.lock) {
            controller.value = null;
            controller.offsetMapping = null;
            controller.layoutResult = null;
            controller.innerTextFieldBounds = null;
            controller.decorationBoxBounds = null;
        }

        // Same old and new value: only a changed selection or composition is reported, through
        // updateSelection, and nothing else is sent.
        if (ObjectUtils.areEqual(oldValue, newValue)) {
            if (needUpdateSelection) {
                InputMethodManagerWrapper manager = session.inputMethodManager;
                int selectionStart = TextRange.getMin(newValue.selection);
                int selectionEnd = TextRange.getMax(newValue.selection);
                TextRange composition = session.value.composition;
                // A missing composition is sent as -1 for both ends; min and max order each range,
                // so a selection packed as 7 to 3 is sent as start 3, end 7.
                int compositionStart = composition != null ? TextRange.getMin(composition.packedValue) : -1;
                int compositionEnd = composition != null ? TextRange.getMax(composition.packedValue) : -1;
                manager.getInputMethodManager().updateSelection(
                        (View) manager.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
            }
            return;
        }

        // A changed text, or a changed composition with the same selection, needs a new input connection.
        if (oldValue != null && (!ObjectUtils.areEqual(oldValue.annotatedString.text, newValue.annotatedString.text)
                || TextRange.areEqual(oldValue.selection, newValue.selection)
                && !ObjectUtils.areEqual(oldValue.composition, newValue.composition))) {
            // A changed text, or a changed composition under the same selection, restarts input
            // for the view; a null oldValue skips this and falls through to the per-connection
            // update.
            InputMethodManagerWrapper manager = session.inputMethodManager;
            manager.getInputMethodManager().restartInput((View) manager.view);
            return;
        }

        int connectionCount = session.connections.size();
        for (int i = 0; i < connectionCount; i++) {
            TrackedInputConnection connection =
                    (TrackedInputConnection) ((WeakReference) session.connections.get(i)).get();
            if (connection != null) {
                TextFieldValue current = session.value;
                InputMethodManagerWrapper manager = session.inputMethodManager;
                // Only active connections get the value and selection update; extracted text is
                // sent, with the connection's token, only when that connection monitors it.
                if (connection.active) {
                    connection.value = current;
                    if (connection.monitoringExtractedText) {
                        int token = connection.extractedTextToken;
                        ExtractedText text = ExtractedTextConverter.toExtractedText(current);
                        manager.getInputMethodManager().updateExtractedText((View) manager.view, token, text);
                    }
                    TextRange composition = current.composition;
                    long selection = current.selection;
                    int compositionStart = composition != null ? TextRange.getMin(composition.packedValue) : -1;
                    int compositionEnd = composition != null ? TextRange.getMax(composition.packedValue) : -1;
                    int selectionStart = TextRange.getMin(selection);
                    int selectionEnd = TextRange.getMax(selection);
                    manager.getInputMethodManager().updateSelection(
                            (View) manager.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
                }
            }
        }
    }

    @Override
    public final void hideSoftwareKeyboard() {
        TextInputModifierNode node = this.textInputModifierNode;
        if (node != null) {
            KeyboardController controller =
                    (KeyboardController) NodeLocals.currentValueOf(node, TextInputNodeKeys.TEXT_INPUT_KEY);
            if (controller != null) {
                ((DelegatingKeyboardController) controller).hide();
            }
        }
    }

    @Override
    public final void updateTextLayoutResult(
            TextFieldValue value,
            OffsetMapping offsetMapping,
            TextLayoutResult layoutResult,
            RootTransformCallback rootTransform,
            BoundingBox innerTextFieldBounds,
            BoundingBox decorationBoxBounds
    ) {
        InputSessionState session = this.session;
        if (session != null) {
            CursorAnchorController controller = session.cursorAnchorController;
            // Stores the layout data under the same lock updateState clears it with, and updates
            // immediately only when an update is pending or monitoring is on.
            synchronized (controller.lock) {
                controller.value = value;
                controller.offsetMapping = offsetMapping;
                controller.layoutResult = layoutResult;
                controller.innerTextFieldBounds = innerTextFieldBounds;
                controller.decorationBoxBounds = decorationBoxBounds;
                if (controller.pendingImmediateUpdate || controller.monitorEnabled) {
                    controller.update();
                }
            }
        }
    }

    public final EventFlow getOrCreateFlow() {
        MutableEventFlow flow = this.eventFlow;
        if (flow != null) {
            return flow;
        }
        // Returns null and creates nothing while the publish-connect flag is off; otherwise the
        // flow is created once and cached.
        if (!ComposeFlags.isMitPublishConnectImplEnabled) {
            return null;
        }
        return this.eventFlow = new MutableEventFlow(1, 1, BufferOverflow.DROP_LATEST);
    }

    public final void launchSession(StartInputRequest request) {
        ModifierNode textInputModifierNode = this.textInputModifierNode;
        // Without a node nothing is launched and inputJob keeps its previous value.
        if (textInputModifierNode == null) {
            return;
        }

        Job startedSession = null;
        InputSessionTask sessionTask = new InputSessionTask(request, this, textInputModifierNode, null, (byte) 0);
        // A detached node launches nothing, so inputJob becomes null.
        if (textInputModifierNode.isAttached) {
            TaskScope scope = textInputModifierNode.getCoroutineScope();
            SuspendTask block = new SuspendTask(textInputModifierNode, sessionTask, null, (byte) 23);
            startedSession = TaskLauncher.launch(scope, null, StartMode.UNDISPATCHED, block, 1);
        }

        this.inputJob = startedSession;
    }

    /**
     * Clears the attached node, reporting when it is not the expected one.
     */
    public final void detachModifier(TextInputModifierNode textInputModifierNode) {
        // A mismatch is only reported; the node is cleared either way.
        if (this.textInputModifierNode != textInputModifierNode) {
            Preconditions.reportViolation("Expected textInputModifierNode to be " + textInputModifierNode
                    + " but was " + this.textInputModifierNode);
        }
        this.textInputModifierNode = null;
    }
}
