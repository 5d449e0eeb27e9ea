/*
 * Carries three unrelated restricted coroutine bodies in one class, chosen by the kind byte fixed
 * at construction. Kind 0 walks a job's handler list and hands each child job to a YieldScope.
 * Kind 1 counts clicks on a pointer press and starts mouse or touch text selection. Kind 2 watches
 * a stylus or eraser stroke, focuses a handwriting node once it passes the slop, and consumes the
 * rest of the stroke. create copies the captured objects into a fresh instance with the receiver
 * in scope, invokeSuspend dispatches on kind, and label, scope, state and target keep each body's
 * progress across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package tech.talvodor.core

import androidx.compose.runtime.collection.MutableVector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

class PaywallCollector : RestrictedSuspendLambda, (Any?, Continuation<Unit>) -> Any? {
    /**
     * Suspension point of whichever body is running; 0 means not yet started, and a value that
     * body does not handle makes it throw.
     */
    @JvmField var label: Byte = 0
    /**
     * Receiver given to create, a YieldScope or PointerScope, kept here so a resumed body can
     * rebuild it.
     */
    @JvmField var scope: Any? = null
    /**
     * Selects the body: 0 and 1 are matched explicitly, and any other value, including 2, runs the
     * handwriting body.
     */
    @JvmField val kind: Byte
    /**
     * Captured object, a JobCore for kind 0, a TextDragListener for kind 1, and a HandwritingNode
     * otherwise.
     */
    @JvmField val source: Any?
    @JvmField var state: Any? = null
    /**
     * For kind 1, state is the ClickCounter and target the MouseSelectionListener. After a
     * suspension, kind 0 stores the HandlerList and current ChildEntry here, and kind 2 stores the
     * down change and the EventPass in use, or null for target while consuming the stroke.
     */
    @JvmField var target: Any? = null

    /**
     * Builds a kind-1 body whose ClickCounter keeps clicks and lastDown between presses.
     */
    constructor(
        state: ClickCounter,
        target: MouseSelectionListener,
        source: TextDragListener,
        continuation: Continuation<*>?,
    ) : super(2, continuation as Continuation<Any?>?) {
        kind = 1
        this.state = state
        this.target = target
        this.source = source
    }

    /**
     * Builds a kind-0 or kind-2 body whose only captured object is source.
     */
    constructor(source: Any?, continuation: Continuation<*>?, kind: Byte) : super(2, continuation as Continuation<Any?>?) {
        this.kind = kind
        this.source = source
    }

    /**
     * Each run starts from a new instance with label 0 and the receiver as scope. Copies share the
     * captured objects by reference, so, for example, every kind-1 copy updates the same
     * ClickCounter.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0.toByte() -> {
                val instance = PaywallCollector(source as JobCore, completion, 0)
                instance.scope = value
                instance
            }
            1.toByte() -> {
                val instance = PaywallCollector(
                    state as ClickCounter,
                    target as MouseSelectionListener,
                    source as TextDragListener,
                    completion,
                )
                instance.scope = value
                instance
            }
            else -> {
                // Any kind other than 0 or 1 is rebuilt as kind 2.
                val instance = PaywallCollector(source as HandwritingNode, completion, 2)
                instance.scope = value
                instance
            }
        }
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        // Always runs a freshly created copy, never this instance itself.
        return (create(p1, p2) as PaywallCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0.toByte() -> collectKindZero(result)
            1.toByte() -> collectKindOne(result)
            else -> collectKindTwo(result)
        }
    }

    // Yields the child jobs of the source job one by one.
    private fun collectKindZero(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val yieldScope: YieldScope
        val list: HandlerList
        var node: LinkedNode
        var startsAtChild = false
        // Label 0 is the first run, 1 follows yielding a lone child state, and 2 follows yielding
        // a child found in the list.
        when (label.toInt()) {
            0 -> {
                result.getOrThrow()
                yieldScope = scope as YieldScope
                val jobState = (source as JobCore).currentState()
                // A job state that is itself a ChildEntry is yielded as the only child, and the
                // resume at label 1 ends the sequence.
                if (jobState is ChildEntry) {
                    label = 1
                    yieldScope.yieldItem(jobState.childJob, this)
                    return suspended
                }
                // Any other state that is not incomplete ends the sequence without yielding
                // anything.
                if (jobState !is IncompleteState) {
                    return Unit
                }
                list = jobState.list() ?: return Unit
                // The walk treats the list object itself as the end marker, so a first node equal
                // to list means there is nothing to visit.
                node = list.next() as LinkedNode
                if (node == list) {
                    return Unit
                }
                // When the first node is already a ChildEntry, the skip loop below is bypassed so
                // that this node is yielded first.
                startsAtChild = node is ChildEntry
            }
            1 -> {
                result.getOrThrow()
                return Unit
            }
            2 -> {
                // On resume the last yielded node is restored, and the loop below then steps past
                // it to its successor.
                node = target as ChildEntry
                list = state as HandlerList
                yieldScope = scope as YieldScope
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Skips handlers that are not children. For a list A(child), B(handler), C(child), the
        // walk yields A, resumes, skips B and yields C, then resumes, reaches list and returns
        // Unit.
        if (!startsAtChild) {
            do {
                node = node.nextNode()
                if (node == list) {
                    return Unit
                }
            } while (node !is ChildEntry)
        }
        val child = node as ChildEntry
        // The scope, list and child are saved before suspending so that label 2 can continue from
        // this node.
        this.scope = yieldScope
        this.state = list
        this.target = child
        label = 2
        yieldScope.yieldItem(child.childJob, this)
        return suspended
    }

    // Counts successive clicks and starts mouse or touch selection for each press.
    private fun collectKindOne(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Because create passes the same counter to every copy, clicks and lastDown carry over
        // from one press to the next.
        val counter = state as ClickCounter
        val pointerScope: PointerScope
        val awaited: Any?
        when (label.toInt()) {
            0 -> {
                result.getOrThrow()
                pointerScope = scope as PointerScope
                scope = pointerScope
                label = 1
                awaited = TextGestures.awaitDown(pointerScope, this)
                if (awaited === suspended) {
                    return suspended
                }
            }
            1 -> {
                pointerScope = scope as PointerScope
                awaited = result.getOrThrow()
            }
            2, 3, 4 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val downEvent = awaited as GestureEvent
        val settings = counter.viewConfig as ViewSettings
        val previousDown = counter.lastDown as PointerChange?
        val changes = downEvent.changes
        var index = 0
        // Only the first change is compared with the previous press, and an empty changes list
        // makes this index access throw.
        val firstChange = changes[0] as PointerChange
        // A press extends the click run only when it comes within the double-tap timeout of the
        // previous one and lands within the pointer slop of it. With a timeout of 300 and a slop
        // of 8, a press 150 later and 2 px away raises clicks from 1 to 2, while a press 400 later
        // resets it to 1.
        if (previousDown != null && firstChange.uptime - previousDown.uptime < settings.doubleTapTimeout()) {
            val slop = Slops.pointerSlop(settings, previousDown.type)
            if (OffsetMath.distance(OffsetMath.minus(previousDown.position, firstChange.position)) < slop) {
                counter.clicks++
            } else {
                counter.clicks = 1
            }
        } else {
            counter.clicks = 1
        }
        // Stored even when clicks was reset, so the next press is measured against this one.
        counter.lastDown = firstChange
        val precise = PointerEventChecks.isPrecise(downEvent)
        // 0x21: primary button of a mouse or stylus is pressed
        if (precise && (downEvent.buttons and 0x21) != 0) {
            val allChanges = downEvent.changes
            val size = allChanges.size
            // Mouse selection starts only when no change in the press is already consumed. A
            // consumed change breaks out here, and because precise is true the touch branch is
            // skipped and the run ends with Unit.
            while (true) {
                if (index >= size) {
                    val listener = target as MouseSelectionListener
                    // scope is cleared before the final calls, because resuming at labels 2 to 4
                    // only returns Unit and needs no receiver.
                    scope = null
                    label = 2
                    if (TextGestures.mouseSelection(pointerScope, listener, counter, downEvent, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                if ((allChanges[index] as PointerChange).isConsumed()) {
                    break
                }
                index++
            }
        }
        // An imprecise press picks first-press or repeated-press handling by the click count. A
        // precise press without the button bits falls through to Unit.
        if (!precise) {
            val clicks = counter.clicks
            val dragListener = source as TextDragListener
            if (clicks == 1) {
                scope = null
                label = 3
                if (TextGestures.touchFirstPress(pointerScope, dragListener, downEvent, this) === suspended) {
                    return suspended
                }
            } else {
                scope = null
                label = 4
                if (TextGestures.touchRepeatedPress(pointerScope, dragListener, downEvent, clicks, this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }

    // Detects a stylus stroke that moves past the handwriting slop, focuses the node and consumes the stroke.
    private fun collectKindTwo(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val handwriting = source as HandwritingNode
        val initialPass = EventPass.Initial
        // On resume these are rebuilt from the saved fields, and in stage 1 from the awaited down.
        // Stage 3 leaves pass unset, but it never enters the slop loop that reads it.
        lateinit var down: PointerChange
        lateinit var pass: EventPass
        val pointerScope: PointerScope
        var awaited: Any?
        val resumedAt: Int
        // Label 0 waits for the first down on the Initial pass, 1 resumes with that down, 2
        // resumes during the slop check, and 3 resumes while the stroke is being consumed.
        // resumedAt tells the shared code below which stage to continue.
        when (label.toInt()) {
            0 -> {
                result.getOrThrow()
                pointerScope = scope as PointerScope
                scope = pointerScope
                label = 1
                awaited = DownDetector.awaitFirstDown(pointerScope, true, initialPass, this)
                if (awaited === suspended) {
                    return suspended
                }
                resumedAt = 1
            }
            1 -> {
                pointerScope = scope as PointerScope
                awaited = result.getOrThrow()
                resumedAt = 1
            }
            2 -> {
                pass = target as EventPass
                down = state as PointerChange
                pointerScope = scope as PointerScope
                awaited = result.getOrThrow()
                resumedAt = 2
            }
            3 -> {
                down = state as PointerChange
                pointerScope = scope as PointerScope
                awaited = result.getOrThrow()
                resumedAt = 3
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (resumedAt == 1) {
            down = awaited as PointerChange
            val type = down.type
            val position = down.position
            // only stylus (3) and eraser (4) pointers start handwriting
            if (type != 3 && type != 4) {
                return Unit
            }
            // position packs two float bit patterns into one Long, x in the high 32 bits and y in
            // the low 32 bits, and packedSize packs width and height as ints in the same way. For
            // example, x=10.0 and y=20.0 inside a 100 by 50 bound count as in bounds.
            val xBits = (position shr 32).toInt()
            val yBits = (position and 0xffffffffL).toInt()
            val inBounds = Float.fromBits(xBits) >= 0.0f &&
                Float.fromBits(xBits) < (pointerScope.bounds.packedSize shr 32).toInt().toFloat() &&
                Float.fromBits(yBits) >= 0.0f &&
                Float.fromBits(yBits) < (pointerScope.bounds.packedSize and 0xffffffffL).toInt().toFloat()
            // Only an unfocused node with a stroke starting outside its bounds is watched on the
            // Main pass; every other case uses Initial.
            pass = if (!handwriting.focused && !inBounds) EventPass.Main else initialPass
            // Saves scope, down and pass so that a resume at label 2 can restore them.
            scope = pointerScope
            state = down
            target = pass
            label = 2
            awaited = pointerScope.awaitEvent(pass, this)
            if (awaited === suspended) {
                return suspended
            }
        }
        // Stages 1 and 2 run the slop check, while stage 3 goes straight to consuming the stroke.
        if (resumedAt != 3) {
            var moved: PointerChange? = null
            while (true) {
                val event = awaited as GestureEvent
                val changes = event.changes
                val size = changes.size
                var index = 0
                var match: Any? = null
                while (true) {
                    if (index >= size) {
                        match = null
                        break
                    }
                    match = changes[index]
                    val change = match as PointerChange
                    // Only an unconsumed, still-pressed change with the same pointer id as the
                    // down counts as the stroke continuing.
                    if (!change.isConsumed() && PointerIds.equal(change.id, down.id) && change.pressed) {
                        break
                    }
                    index++
                }
                // The watch gives up when no such change exists, when the long-press timeout has
                // passed since the down, or when the event type is 2. With a timeout of 400, a
                // move at down plus 450 ends the run with no focus request.
                moved = match as PointerChange?
                if (moved == null ||
                    moved.uptime - down.uptime >= pointerScope.viewSettings().longPressTimeout() ||
                    event.type == 2
                ) {
                    moved = null
                    break
                }
                // Crossing the handwriting slop ends the loop with moved set. A move still within
                // the slop waits for the next event on the same pass.
                if (OffsetMath.distance(OffsetMath.minus(moved.position, down.position)) >
                    pointerScope.viewSettings().handwritingSlop()
                ) {
                    break
                }
                scope = pointerScope
                state = down
                target = pass
                label = 2
                awaited = pointerScope.awaitEvent(pass, this)
                if (awaited === suspended) {
                    return suspended
                }
            }
            if (moved == null) {
                return Unit
            }
            // An unfocused node first looks for a focus target, starting with its own node and
            // delegates and then searching descendants, and requests focus on the first
            // FocusRequestNode it reaches.
            if (!handwriting.focused) {
                // 0x400: node kind bit of focus targets
                var current: ModNode? = handwriting.node
                var pending: MutableVector<ModNode>? = null
                // current walks the node itself and, through pending, the extra focus-bit
                // delegates. When current becomes null, the search moves to the descendants.
                while (true) {
                    if (current == null) {
                        if (!handwriting.node.isAttached) {
                            StateChecks.report("visitChildren called on an unattached node")
                        }
                        // branches is a stack of entries still to search, seeded with the node's
                        // child or, when there is none, with what addChildren adds.
                        val branches = MutableVector<ModNode>(16)
                        val self = handwriting.node
                        val firstChild = self.child
                        if (firstChild == null) {
                            NodeTraversal.addChildren(branches, self)
                        } else {
                            branches.add(firstChild)
                        }
                        branchLoop@ while (true) {
                            var count = branches.size
                            if (count == 0) {
                                break
                            }
                            count--
                            val popped = branches.removeAt(count)
                            // A popped entry whose aggregateChildKinds lacks the focus bit is
                            // expanded through addChildren instead of being searched.
                            if ((popped.aggregateChildKinds and 0x400) == 0) {
                                NodeTraversal.addChildren(branches, popped)
                                continue
                            }
                            var branch: ModNode? = popped
                            searchLoop@ while (true) {
                                if (branch == null) {
                                    continue@branchLoop
                                }
                                // The first node along this child chain with the focus bit is
                                // expanded through its delegates, as in the outer loop. A
                                // FocusRequestNode found there ends the whole search; otherwise
                                // the next branch is popped.
                                if ((branch.kindSet and 0x400) != 0) {
                                    var stack: MutableVector<ModNode>? = null
                                    while (branch != null) {
                                        if (branch is FocusRequestNode) {
                                            FocusRequestNode.requestFocus(branch)
                                            break@searchLoop
                                        }
                                        if ((branch.kindSet and 0x400) != 0 && branch is DelegatingModNode) {
                                            var delegate = branch.delegate
                                            var matches = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    if (++matches == 1) {
                                                        branch = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = MutableVector(16)
                                                        }
                                                        if (branch != null) {
                                                            stack.add(branch)
                                                            branch = null
                                                        }
                                                        stack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (matches == 1) {
                                                continue
                                            }
                                        }
                                        branch = NodeTraversal.pop(stack)
                                    }
                                    continue@branchLoop
                                }
                                branch = branch.child
                            }
                            break
                        }
                        break
                    }
                    if (current is FocusRequestNode) {
                        FocusRequestNode.requestFocus(current)
                        break
                    }
                    // A single focus-bit delegate is followed directly. A second one moves both
                    // delegates onto pending to be popped later. For delegates D1 (bit), D2 (no
                    // bit) and D3 (bit), D1 becomes current, then D3 pushes D1 and D3 and clears
                    // current, so the pop below picks the next one.
                    if ((current.kindSet and 0x400) != 0 && current is DelegatingModNode) {
                        var delegate = current.delegate
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                if (++matches == 1) {
                                    current = delegate
                                } else {
                                    if (pending == null) {
                                        pending = MutableVector(16)
                                    }
                                    if (current != null) {
                                        pending.add(current)
                                        current = null
                                    }
                                    pending.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (matches == 1) {
                            continue
                        }
                    }
                    // Continues with the next saved delegate, and the search moves to descendants
                    // once none remain.
                    current = NodeTraversal.pop(pending)
                }
            }
            // With focus handled, the callback runs and the move that crossed the slop is
            // consumed. Consumed is the same flag the matching here uses to skip changes.
            handwriting.onSlopExceeded.invoke()
            moved.consume()
            scope = pointerScope
            state = down
            // target is cleared because stage 3 always waits on the Initial pass and needs no
            // stored pass.
            target = null
            label = 3
            awaited = pointerScope.awaitEvent(initialPass, this)
            if (awaited === suspended) {
                return suspended
            }
        }
        // Consume the rest of the stroke while the pointer stays pressed.
        while (true) {
            val changes = (awaited as GestureEvent).changes
            val size = changes.size
            var index = 0
            var match: Any? = null
            while (true) {
                if (index >= size) {
                    match = null
                    break
                }
                match = changes[index]
                val change = match as PointerChange
                if (!change.isConsumed() && PointerIds.equal(change.id, down.id) && change.pressed) {
                    break
                }
                index++
            }
            // The loop ends once no unconsumed, pressed change for this pointer remains, that is,
            // after release or when the change was already consumed.
            val change = match as PointerChange? ?: break
            change.consume()
            scope = pointerScope
            state = down
            target = null
            label = 3
            awaited = pointerScope.awaitEvent(initialPass, this)
            if (awaited === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
