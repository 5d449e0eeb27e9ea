/*
 * Packs many small one-argument callbacks into one class. Each instance holds a target object and
 * a kind code, and invoke casts the target and the argument to the types that kind expects before
 * running the matching branch. Kinds 0 and 1 render collection elements and map entries, kind 6
 * builds a cached border drawing, kinds 19 and 23 consume drag deltas for list and grid scrolling,
 * kind 14 describes text edit commands, and kind 17 prunes per-day set entries. Most other kinds
 * forward to one method on the target or return a dispose action. A target or argument of the
 * wrong type for its kind fails with a ClassCastException at the cast.
 */
package tech.talvodor.core;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.saveable.SaveableStateRegistry;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

public final class DispatchFunction implements UnaryFunction {

    /**
     * Chooses the branch of invoke and is fixed at construction; any value not listed in the
     * switch, including negative bytes, runs the default branch.
     */
    public final byte kind;

    /**
     * The object each branch casts and acts on. Kind 24 explicitly checks for null and then
     * answers true.
     */
    public final Object target;

    public DispatchFunction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each branch assumes the caller paired the kind with a target of the matching type;
        // nothing here checks that pairing beyond the casts.
        switch (this.kind) {
            case 0:
                // Compares by identity, so a collection that contains itself prints a placeholder
                // instead of recursing into its own string form.
                if (arg == ((CollectionBase) this.target)) {
                    return "(this Collection)";
                }
                return String.valueOf(arg);
            case 1: {
                MapBase map = (MapBase) this.target;
                Map.Entry entry = (Map.Entry) arg;
                // getClass forces a NullPointerException on a null entry before any output is
                // built.
                entry.getClass();
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // Key and value are each replaced by the placeholder only when they are the map
                // itself; an entry mapping "a" to the map renders as a=(this Map).
                if (key == map) {
                    key = "(this Map)";
                }
                sb.append(key);
                sb.append('=');
                Object value = entry.getValue();
                if (value == map) {
                    value = "(this Map)";
                }
                sb.append(value);
                return sb.toString();
            }
            case 2: {
                CallbackNode node = (CallbackNode) this.target;
                EventScope eventScope = (EventScope) arg;
                // Hands the event scope, plus the node's current value for the UiLocals.provided
                // local, to the node's onEvent callback.
                node.onEvent.invoke(eventScope, NodeSupport.currentValue(node, UiLocals.provided));
                return UnitValue.INSTANCE;
            }
            case 3: {
                // Publishes a cursor-kind handle at the state's current position, with a middle
                // anchor, as the handleInfo semantics property on the receiver.
                CursorHandleState handleState = (CursorHandleState) this.target;
                ((SemanticsReceiver) arg).set(HandleInfoKeys.handleInfo, new HandleInfo(HandleKind.Cursor, handleState.position(), HandleAnchor.Middle, true));
                return UnitValue.INSTANCE;
            }
            case 4: {
                RetainedEffectOwner owner = (RetainedEffectOwner) this.target;
                DisposableEffectScope effectScope = (DisposableEffectScope) arg;
                // The effect scope is not used; the result is a dispose action bound to the owner,
                // so cleanup of the effect is delegated to that object.
                return new DisposeAction(owner, (byte) 3);
            }
            case 5: {
                HostedViewOwner owner = (HostedViewOwner) this.target;
                DisposableEffectScope effectScope = (DisposableEffectScope) arg;
                // Same pattern as kind 4, with the hosted view owner and its own dispose action
                // kind.
                return new DisposeAction(owner, (byte) 4);
            }
            case 6: {
                // Builds the cached drawing of a border for the node's outline
                BorderNode borderNode = (BorderNode) this.target;
                DrawCacheScope cacheScope = (DrawCacheScope) arg;
                float width = borderNode.width;
                DrawOutcome result;
                // A border is drawn only when the scaled width is non-negative and the shorter
                // side of the size is positive; otherwise the else branch returns a plain dispatch
                // with no border.
                if (cacheScope.density() * width >= 0.0f && SizeMath.minDimension(cacheScope.params.size()) > 0.0f) {
                    float strokeWidth;
                    // A width of exactly zero dp still strokes one pixel; any other width is
                    // scaled by density and rounded up, so 1.5 dp at density 2 gives 3 px.
                    if (DpMath.areEqual(borderNode.width, 0.0f)) {
                        strokeWidth = 1.0f;
                    } else {
                        strokeWidth = (float) Math.ceil(cacheScope.density() * borderNode.width);
                    }
                    // The stroke is capped at half the shorter side, rounded up: for a 10 x 7 px
                    // node the cap is ceil(3.5) = 4, so a 6 px stroke becomes 4.
                    float clampedWidth = Math.min(strokeWidth, (float) Math.ceil(SizeMath.minDimension(cacheScope.params.size()) / 2.0f));
                    float halfStroke = clampedWidth / 2.0f;
                    // Packs two floats into one long, x in the high 32 bits and y in the low 32
                    // bits; a 4 px stroke gives the offset (2, 2), where the stroke's center line
                    // starts.
                    long topLeft = (long) Float.floatToRawIntBits(halfStroke) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
                    // Width comes from the high half of the packed size and height from the low
                    // half; subtracting the full stroke gives the rectangle traced by the stroke
                    // center, e.g. 20 x 12 with a 4 px stroke becomes 16 x 8.
                    float insetWidth = Float.intBitsToFloat((int) (cacheScope.params.size() >> 32)) - clampedWidth;
                    float insetHeight = Float.intBitsToFloat((int) (cacheScope.params.size() & 0xffffffffL)) - clampedWidth;
                    long insetSize = (long) Float.floatToRawIntBits(insetWidth) << 32 | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
                    float doubleStroke = clampedWidth * 2.0f;
                    // When twice the stroke exceeds the shorter side, the stroke would cover the
                    // whole inside, so the shape is filled instead; for a 10 x 7 node with a 4 px
                    // stroke, 8 > 7 makes fillArea true.
                    boolean fillArea = doubleStroke > SizeMath.minDimension(cacheScope.params.size());
                    // The outline is built from the current size and layout direction, with the
                    // cache scope passed as the density source.
                    CursorColumns outline = borderNode.shape.createOutline(cacheScope.params.size(), cacheScope.params.getLayoutDirection(), cacheScope);
                    // Generic path outlines are rendered into an offscreen bitmap; rounded and
                    // rectangular outlines hand a drawer straight to drawWith.
                    if (outline instanceof GenericOutline) {
                        SolidBrush brush = borderNode.brush;
                        GenericOutline genericOutline = (GenericOutline) outline;
                        PathImpl outlinePath = genericOutline.path;
                        if (fillArea) {
                            result = cacheScope.drawWith(new DrawDispatch(genericOutline, brush, (byte) 8));
                        } else {
                            int config;
                            TintColorFilter colorFilter;
                            // A non-null brush yields a tint filter from its color at full alpha
                            // and bitmap config 1; without a brush the config is 0 and no filter
                            // is used.
                            if (brush != null) {
                                long tint = Colors.copyWithAlpha(1.0f, brush.color);
                                colorFilter = new TintColorFilter(tint, 5);
                                config = 1;
                            } else {
                                config = 0;
                                colorFilter = null;
                            }
                            BoundsRect bounds = outlinePath.bounds();
                            float boundsTop = bounds.top;
                            float boundsLeft = bounds.left;
                            BorderCache cache = borderNode.cache;
                            // The border cache and its path are created on first use and kept on
                            // the node, so later draws reuse them; the path is reset before each
                            // rebuild.
                            if (cache == null) {
                                cache = new BorderCache();
                                borderNode.cache = cache;
                            }
                            PathImpl borderPath = cache.path;
                            if (borderPath == null) {
                                borderPath = Paths.create();
                                cache.path = borderPath;
                            }
                            borderPath.reset();
                            float left = bounds.left;
                            float bottom = bounds.bottom;
                            float right = bounds.right;
                            float top = bounds.top;
                            // NaN bounds are reported through Paths.fail before they reach the
                            // RectF.
                            if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
                                Paths.fail("Invalid rectangle, make sure no value is NaN");
                            }
                            RectF rect = borderPath.rect;
                            if (rect == null) {
                                rect = new RectF();
                                borderPath.rect = rect;
                            }
                            rect.set(left, top, right, bottom);
                            // The cached path starts as the outline's bounding rectangle, added
                            // counter-clockwise, and is then combined with the outline path
                            // itself.
                            Path nativePath = borderPath.nativePath;
                            RectF addedRect = borderPath.rect;
                            addedRect.getClass();
                            nativePath.addRect(addedRect, Path.Direction.CCW);
                            borderPath.combine(borderPath, outlinePath, 0);
                            ObjectHolder imageHolder = new ObjectHolder();
                            // The bitmap size is the bounds rounded up to whole pixels, width high
                            // and height low; bounds spanning 0.5 to 10.2 horizontally give
                            // ceil(9.7) = 10.
                            long imageSize = (long) (int) (float) Math.ceil(bounds.right - boundsLeft) << 32
                                    | (int) (float) Math.ceil(bounds.bottom - boundsTop) & 0xffffffffL;
                            BorderCache borderCache = borderNode.cache;
                            borderCache.getClass();
                            BitmapImage image = borderCache.image;
                            CanvasWrapper canvas = borderCache.canvas;
                            ImageConfig currentConfig;
                            if (image != null) {
                                int imageConfig = image.config();
                                currentConfig = new ImageConfig(imageConfig);
                            } else {
                                currentConfig = null;
                            }
                            int configMatches;
                            // configMatches is 1 when the existing image's config is 0 or equals
                            // the wanted config, and 0 when there is no image or the configs
                            // differ.
                            if (currentConfig == null || currentConfig.value != 0) {
                                ImageConfig existingConfig;
                                if (image != null) {
                                    int existingValue = image.config();
                                    existingConfig = new ImageConfig(existingValue);
                                } else {
                                    existingConfig = null;
                                }
                                if (existingConfig == null || config != existingConfig.value) {
                                    configMatches = 0;
                                } else {
                                    configMatches = 1;
                                }
                            } else {
                                configMatches = 1;
                            }
                            reuse: {
                                // The cached bitmap and canvas are kept only if both exist, the
                                // bitmap is at least as large as imageSize on each axis, and
                                // the config matches. Otherwise a new bitmap of imageSize and a
                                // canvas over it replace them.
                                if (image != null && canvas != null) {
                                    float sizeWidth = (float) (int) (imageSize >> 32);
                                    Bitmap bitmap = image.bitmap;
                                    if (!(sizeWidth > bitmap.getWidth()) && (!((int) (imageSize
                                            & 0xffffffffL) > bitmap.getHeight()) && configMatches != 0)) {
                                        break reuse;
                                    }
                                }
                                image = ImageFactory.create((int) (imageSize >> 32), (int) (imageSize & 0xffffffffL), config);
                                borderCache.image = image;
                                Canvas emptyCanvas = CanvasHolder.emptyCanvas;
                                canvas = new CanvasWrapper();
                                // The new canvas draws straight into the bitmap of the new image.
                                canvas.nativeCanvas = new Canvas(NodeSupport.toBitmap(image));
                                borderCache.canvas = canvas;
                            }
                            BitmapDrawScope drawScope = borderCache.drawScope;
                            if (drawScope == null) {
                                drawScope = new BitmapDrawScope();
                                borderCache.drawScope = drawScope;
                            }
                            ScopeDrawContext drawContext = drawScope.context;
                            ScopeParams drawParams = drawScope.params;
                            DrawingScope scope = drawScope;
                            long drawSize = SizeConversions.toSize(imageSize);
                            LayoutDirectionKind layoutDirection = cacheScope.params.getLayoutDirection();
                            // The shared draw scope's density, direction, canvas and size are
                            // saved here and restored after drawing, so the scope only points at
                            // the bitmap for the duration of this block.
                            DensityProvider previousDensity = drawParams.density;
                            LayoutDirectionKind previousDirection = drawParams.layoutDirection;
                            DrawCanvas previousCanvas = drawParams.canvas;
                            long previousSize = drawParams.size;
                            drawParams.density = cacheScope;
                            drawParams.layoutDirection = layoutDirection;
                            drawParams.canvas = canvas;
                            drawParams.size = drawSize;
                            canvas.save();
                            // Fills the whole bitmap area with a black rectangle before any border
                            // path is drawn.
                            DrawingScope.drawRectDefault(scope, Colors.black, drawSize, 0.0f, 58);
                            // Shifts drawing by the negated bounds origin so outline coordinates
                            // land at the bitmap's top-left; bounds starting at (3, 5) draw at (0,
                            // 0).
                            float translateX = -boundsLeft;
                            float translateY = -boundsTop;
                            ((TransformOps) drawContext.transform).translate(translateX, translateY);
                            try {
                                // Strokes the outline at twice the clamped width; the stroke is
                                // centered on the path, so the part inside the outline is the
                                // clamped width wide.
                                DrawingScope.drawPathDefault(scope, genericOutline.path, brush, 0.0f, new StrokeStyle(doubleStroke, 0.0f, 0, 0, 30), 52);
                                // Each axis is scaled so the content grows by one pixel: a 10 px
                                // wide scope gives 11 / 10 = 1.1, applied about the scope's
                                // center.
                                float scaleX = (Float.intBitsToFloat((int) (scope.size() >> 32)) + 1.0f)
                                        / Float.intBitsToFloat((int) (scope.size() >> 32));
                                float scaleY = (Float.intBitsToFloat((int) (scope.size() & 0xffffffffL)) + 1.0f)
                                        / Float.intBitsToFloat((int) (scope.size() & 0xffffffffL));
                                long pivot = scope.center();
                                long savedSize = drawContext.currentSize();
                                // The canvas save and the size are restored in finally, and the
                                // translation is undone in the outer finally, so an exception
                                // while drawing still leaves the transform as it was.
                                drawContext.canvas().save();
                                try {
                                    ((TransformOps) drawContext.transform).scale(scaleX, scaleY, pivot);
                                    DrawingScope.drawPathDefault(scope, borderPath, brush, 0.0f, null, 28);
                                } finally {
                                    drawContext.canvas().restore();
                                    drawContext.restoreSize(savedSize);
                                }
                            } finally {
                                ((TransformOps) drawContext.transform).translate(-translateX, -translateY);
                            }
                            // Undoes the save taken before drawing, then puts the scope's saved
                            // parameters back.
                            canvas.restore();
                            drawParams.density = previousDensity;
                            drawParams.layoutDirection = previousDirection;
                            drawParams.canvas = previousCanvas;
                            drawParams.size = previousSize;
                            // prepareToDraw asks Android to get the bitmap ready for drawing
                            // before it is used.
                            image.bitmap.prepareToDraw();
                            // The holder carries the finished bitmap into the drawer, which also
                            // receives the bounds, the bitmap size and the optional color filter.
                            imageHolder.value = image;
                            result = cacheScope.drawWith(new CachedBorderDrawer(bounds, imageHolder, imageSize, colorFilter));
                        }
                    } else if (outline instanceof RoundedOutline) {
                        SolidBrush brush = borderNode.brush;
                        RoundedRect roundRect = ((RoundedOutline) outline).roundRect;
                        // When SparseArrayUtils.isSimple accepts the rounded rect, only its
                        // top-left radius is passed and the border is drawn directly with a stroke
                        // of the clamped width; otherwise a path is built.
                        if (SparseArrayUtils.isSimple(roundRect)) {
                            long cornerRadius = roundRect.radiusTopLeft;
                            StrokeStyle stroke = new StrokeStyle(clampedWidth, 0.0f, 0, 0, 30);
                            result = cacheScope.drawWith(new RoundBorderDrawer(fillArea, brush, cornerRadius, halfStroke, clampedWidth, topLeft, insetSize, stroke));
                        } else {
                            BorderCache cache = borderNode.cache;
                            if (cache == null) {
                                cache = new BorderCache();
                                borderNode.cache = cache;
                            }
                            PathImpl borderPath = cache.path;
                            if (borderPath == null) {
                                borderPath = Paths.create();
                                cache.path = borderPath;
                            }
                            borderPath.reset();
                            PathImpl.addRoundRect(borderPath, roundRect);
                            // Unless filling, an inner rounded rect is inset by the stroke on
                            // every side, with each corner radius reduced by CornerMath.shrink,
                            // and combined with the outer path; a 20 px wide rect with a 4 px
                            // stroke gives an inner span from 4 to 16.
                            if (!fillArea) {
                                PathImpl innerPath = Paths.create();
                                float innerRight = roundRect.width() - clampedWidth;
                                float innerBottom = roundRect.height() - clampedWidth;
                                long topLeftRadius = CornerMath.shrink(clampedWidth, roundRect.radiusTopLeft);
                                long topRightRadius = CornerMath.shrink(clampedWidth, roundRect.radiusTopRight);
                                long bottomLeftRadius = CornerMath.shrink(clampedWidth, roundRect.radiusBottomLeft);
                                long bottomRightRadius = CornerMath.shrink(clampedWidth, roundRect.radiusBottomRight);
                                PathImpl.addRoundRect(innerPath, new RoundedRect(clampedWidth, clampedWidth, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                                borderPath.combine(borderPath, innerPath, 0);
                            }
                            result = cacheScope.drawWith(new DrawDispatch(borderPath, brush, (byte) 7));
                        }
                    } else if (outline instanceof RectOutline) {
                        SolidBrush brush = borderNode.brush;
                        // Filled rect outlines cover the full size from the origin; otherwise the
                        // inset rect is stroked from the half-stroke offset, so a 20 x 12 node
                        // with a 4 px stroke strokes a 16 x 8 rect at (2, 2).
                        long rectTopLeft = fillArea ? 0L : topLeft;
                        long rectSize = fillArea ? cacheScope.params.size() : insetSize;
                        PaintStyle style = fillArea ? FillStyle.INSTANCE : new StrokeStyle(clampedWidth, 0.0f, 0, 0, 30);
                        result = cacheScope.drawWith(new RectBorderDrawer(brush, rectTopLeft, rectSize, style));
                    } else {
                        // Any other outline type is reported through Logger2.noWhenBranch and
                        // yields a null result.
                        Logger2.noWhenBranch();
                        result = null;
                    }
                } else {
                    // Reached for a negative scaled width or a zero shorter side.
                    result = cacheScope.drawWith(new SimpleDispatch((byte) 6));
                }
                return result;
            }
            case 7: {
                FlagBox flagBox = (FlagBox) this.target;
                TraversalNode node = (TraversalNode) arg;
                // Sets the shared box once it is already set or the node's flag is set, and
                // returns true only while neither holds; after the first flagged node every later
                // call returns false.
                boolean visited = true;
                if (!flagBox.value) {
                    node.getClass();
                    if (!((FlaggedNode) node).flag) {
                        visited = false;
                    }
                }
                flagBox.value = visited;
                return Boolean.valueOf(!visited);
            }
            case 8: {
                ClickableBase clickable = (ClickableNode) this.target;
                PointerOffset offset = (PointerOffset) arg;
                // The pointer offset is ignored; the click callback runs only while the node is
                // enabled.
                if (clickable.enabled) {
                    clickable.onClick.invoke();
                }
                return UnitValue.INSTANCE;
            }
            case 9: {
                ResourceOwner owner = (ResourceOwner) this.target;
                Throwable error = (Throwable) arg;
                // A non-null error is emitted as a failure event first; the lazy resource is
                // closed only when it was already created, so an untouched resource is not built
                // just to be closed.
                if (error != null) {
                    owner.events.emit(new FailureEvent(error));
                }
                if (owner.lazyResource.stored != Sentinels.UNINITIALIZED) {
                    ((ClosableResource) owner.lazyResource.getValue()).close();
                }
                return UnitValue.INSTANCE;
            }
            case 10:
                // Uses the pair's first element, cast to String, as the semantics label.
                SemanticsProps.setLabel((SemanticsReceiver) arg, (String) ((Pair2) this.target).first);
                return UnitValue.INSTANCE;
            case 11: {
                ((IOException) arg).getClass();
                TimeZone timeZone = TimeZones.defaultZone;
                JournalWriter writer = (JournalWriter) this.target;
                writer.hasError = true;
                return UnitValue.INSTANCE;
            }
            case 12: {
                JournalEditor editor = (JournalEditor) this.target;
                IOException ioException = (IOException) arg;
                // Like kind 11, the exception is only recorded as the editor's hasError flag.
                editor.hasError = true;
                return UnitValue.INSTANCE;
            }
            case 13: {
                UnitValue unitValue = UnitValue.INSTANCE;
                PlacedCoordinates coordinates = (PlacedCoordinates) arg;
                ((NoArgFunction) this.target).invoke();
                return unitValue;
            }
            case 14: {
                TextEditCommand current = (TextEditCommand) this.target;
                TextEditCommand command = (TextEditCommand) arg;
                // The command that is the target by reference is marked with " > " and the others
                // with three spaces, so a listing of commands can point at the current one.
                String marker = current != command ? "   " : " > ";
                String description = "FinishComposingTextCommand()";
                // Commit and composing-text commands print only the text length and cursor, e.g.
                // CommitTextCommand(text.length=5, newCursorPosition=1); region, delete and
                // selection commands use their own toString.
                if (command instanceof CommitText) {
                    StringBuilder builder = new StringBuilder("CommitTextCommand(text.length=");
                    builder.append(((CommitText) command).content.text.length());
                    builder.append(", newCursorPosition=");
                    description = ErrorReporter.appendClosing(builder, ((CommitText) command).cursorPosition, ')');
                } else if (command instanceof SetComposingText) {
                    StringBuilder builder = new StringBuilder("SetComposingTextCommand(text.length=");
                    builder.append(((SetComposingText) command).content.text.length());
                    builder.append(", newCursorPosition=");
                    description = ErrorReporter.appendClosing(builder, ((SetComposingText) command).cursorPosition, ')');
                } else if (command instanceof SetComposingRegion) {
                    description = ((SetComposingRegion) command).toString();
                } else if (command instanceof DeleteSurrounding) {
                    description = ((DeleteSurrounding) command).toString();
                } else if (command instanceof DeleteSurroundingInCodePoints) {
                    description = ((DeleteSurroundingInCodePoints) command).toString();
                } else if (command instanceof SetSelection) {
                    description = ((SetSelection) command).toString();
                } else if (!(command instanceof FinishComposing)) {
                    if (command instanceof DeleteAll) {
                        description = "DeleteAllCommand()";
                    } else {
                        String simpleName = KotlinReflection.kotlinClass(command.getClass()).simpleName();
                        if (simpleName == null) {
                            simpleName = "{anonymous EditCommand}";
                        }
                        description = "Unknown EditCommand: ".concat(simpleName);
                    }
                }
                return marker.concat(description);
            }
            case 15: {
                ModuleConfig moduleConfig = (ModuleConfig) this.target;
                FormatSettings settings = (FormatSettings) arg;
                // Enables default encoding, unknown-key skipping, lenient parsing and value
                // coercion on the settings before the serializers module is built.
                settings.getClass();
                settings.encodeDefaults = true;
                settings.ignoreUnknownKeys = true;
                settings.isLenient = true;
                settings.coerceInputValues = true;
                // Registers contextual serializers for the payload class, Throwable and Long, and
                // default handlers for the event and record base classes.
                BroadcastHelper broadcastHelper = new BroadcastHelper((byte) 18);
                ClassRef payloadClass = KotlinReflection.kotlinClass(ConfigPayload.class);
                ConfigDispatch configDispatch = new ConfigDispatch(moduleConfig, (byte) 1);
                BroadcastHelper.registerContextual(broadcastHelper, payloadClass, new ContextualProvider(configDispatch));
                ClassRef throwableClass = KotlinReflection.kotlinClass(Throwable.class);
                ThrowableSerializer throwableSerializer = ThrowableSerializer.INSTANCE;
                BroadcastHelper.registerContextual(broadcastHelper, throwableClass, new ContextualProvider(throwableSerializer));
                ClassRef longClass = KotlinReflection.kotlinClass(Long.TYPE);
                EpochSerializer epochSerializer = EpochSerializer.INSTANCE;
                BroadcastHelper.registerContextual(broadcastHelper, longClass, new ContextualProvider(epochSerializer));
                broadcastHelper.registerDefault(KotlinReflection.kotlinClass(EventBase.class), new SimpleDispatch((byte) 26));
                broadcastHelper.registerDefault(KotlinReflection.kotlinClass(RecordBase.class), new SimpleDispatch((byte) 27));
                // The module config's own modules are applied after the built-in registrations;
                // the collected maps are then passed into a new module stored on the settings.
                moduleConfig.modules.applyTo(broadcastHelper);
                settings.serializersModule = new BroadcastHelper((HashMap) broadcastHelper.polymorphicMap, (HashMap) broadcastHelper.defaultSerializerMap, (HashMap) broadcastHelper.contextualMap, (HashMap) broadcastHelper.namedMap, (HashMap) broadcastHelper.defaultDeserializerMap, (byte) 17);
                return UnitValue.INSTANCE;
            }
            case 16: {
                KeyedCache keyedCache = (KeyedCache) this.target;
                RequestKey requestKey = (RequestKey) arg;
                SourceRef source = requestKey.source;
                int width = requestKey.width;
                int height = requestKey.height;
                Object extra = requestKey.extra;
                // Resolves a copy of the key whose first field is null, keeping source, width,
                // height and extra, and returns the resolved entry's value.
                return keyedCache.resolve(new RequestKey(null, source, width, height, extra)).getValue();
            }
            case 17: {
                DailyCounter counter = (DailyCounter) this.target;
                CustomDataHolder customDataHolder = (CustomDataHolder) arg;
                PrefKey countKey = DailyCounter.countKey;
                long count = 0L;
                // Only set-valued entries are examined: a set lacking today's day key removes its
                // entry, and a set containing it is replaced by an unmodifiable set holding just
                // that key and counted.
                for (Object item : customDataHolder.asMap().entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (!(entry.getValue() instanceof Set)) {
                        continue;
                    }
                    PrefKey entryKey = (PrefKey) entry.getKey();
                    Set values = (Set) entry.getValue();
                    // The day key is computed from the current time for each entry.
                    String dayKey = counter.dayKey(System.currentTimeMillis());
                    if (!values.contains(dayKey)) {
                        customDataHolder.remove(entryKey);
                        continue;
                    }
                    Object[] elements = {dayKey};
                    HashSet hashSet = new HashSet(1);
                    Object element = elements[0];
                    Objects.requireNonNull(element);
                    if (!hashSet.add(element)) {
                        Logger2.illegalArgument(ErrorReporter.prefixed(element, "duplicate element: "));
                        return null;
                    }
                    customDataHolder.put(entryKey, Collections.unmodifiableSet(hashSet));
                    count += 1L;
                }
                // The number of kept entries is stored under countKey, or the key is removed when
                // none are kept; three sets containing today's key and one without leave a count
                // of 3.
                if (count == 0L) {
                    customDataHolder.remove(countKey);
                } else {
                    customDataHolder.put(countKey, count);
                }
                return null;
            }
            case 18:
                // Looks up the item at the given index on the target.
                return ((IndexedLookup) this.target).itemAt((Integer) arg);
            case 19: {
                ListScrollState scrollState = (ListScrollState) this.target;
                // The argument is negated, so a negative delta scrolls forward; a delta toward an
                // end the list can't move past is consumed as zero.
                float delta = -(Float) arg;
                if (delta < 0.0f && !scrollState.canScrollForward()) {
                    delta = 0.0f;
                } else if (delta > 0.0f && !scrollState.canScrollBackward()) {
                    delta = 0.0f;
                } else {
                    // Pending scroll must be within half a pixel on entry; a larger leftover from
                    // an earlier call is reported as an error.
                    if (!(Math.abs(scrollState.pendingScroll) <= 0.5f)) {
                        ErrorChecks.fail("entered drag with non-zero pending scroll");
                    }
                    scrollState.pendingScroll = delta + scrollState.pendingScroll;
                    // Only whole pixels are applied: a pending 2.7 shifts the layout by 3.
                    if (Math.abs(scrollState.pendingScroll) > 0.5f) {
                        float pending = scrollState.pendingScroll;
                        int scrollAmount = Flows.roundToInt(pending);
                        ListLayoutResult currentResult = (ListLayoutResult) ((SnapshotMutableStateImpl) scrollState.layoutState).getValue();
                        boolean lookingAhead = scrollState.isLookingAhead;
                        // First tries to shift the current layout by the rounded amount; if that
                        // or the prefetch layout's shift returns null, the list is remeasured
                        // instead.
                        ListLayoutResult shifted = currentResult.copyWithOffset(scrollAmount, !lookingAhead);
                        if (shifted != null && scrollState.prefetchLayout != null) {
                            ListLayoutResult shiftedPrefetch = scrollState.prefetchLayout.copyWithOffset(scrollAmount, true);
                            if (shiftedPrefetch != null) {
                                scrollState.prefetchLayout = shiftedPrefetch;
                            } else {
                                shifted = null;
                            }
                        }
                        if (shifted != null) {
                            scrollState.applyLayout(shifted, lookingAhead, true);
                            scrollState.scrollSignal.setValue(UnitValue.INSTANCE);
                            // The reported amount is the pending value minus whatever stays
                            // pending after applying the layout.
                            scrollState.notifyScrolled(pending - scrollState.pendingScroll, shifted);
                        } else {
                            RemeasureHandle remeasurement = scrollState.remeasurement;
                            if (remeasurement != null) {
                                ((LayoutNodeHandle) remeasurement).forceRemeasure();
                            }
                            scrollState.notifyScrolled(pending - scrollState.pendingScroll, scrollState.currentLayout());
                        }
                    }
                    // Any remainder beyond half a pixel is treated as not consumed and cleared: an
                    // argument of -10 that leaves 4 pending returns -6.
                    if (!(Math.abs(scrollState.pendingScroll) <= 0.5f)) {
                        delta -= scrollState.pendingScroll;
                        scrollState.pendingScroll = 0.0f;
                    }
                }
                return Float.valueOf(-delta);
            }
            case 20: {
                StateEffectOwner owner = (StateEffectOwner) this.target;
                DisposableEffectScope effectScope = (DisposableEffectScope) arg;
                return new DisposeAction(owner, (byte) 8);
            }
            case 21: {
                ObserverEffectOwner owner = (ObserverEffectOwner) this.target;
                DisposableEffectScope effectScope = (DisposableEffectScope) arg;
                return new DisposeAction(owner, (byte) 10);
            }
            case 22: {
                ListItemLayout itemLayout = (ListItemLayout) this.target;
                // Asks the layout for the offset of the given index, passing its own spacing.
                return itemLayout.offsetFor((Integer) arg, itemLayout.spacing);
            }
            case 23: {
                GridScrollState gridState = (GridScrollState) this.target;
                // Same steps as kind 19 for the grid state, except it sets scrollInProgress first
                // and rounds with Math.round.
                float gridDelta = -(Float) arg;
                if (gridDelta < 0.0f && !gridState.canScrollForward()) {
                    gridDelta = 0.0f;
                } else if (gridDelta > 0.0f && !gridState.canScrollBackward()) {
                    gridDelta = 0.0f;
                } else {
                    if (!(Math.abs(gridState.pendingScroll) <= 0.5f)) {
                        ErrorChecks.fail("entered drag with non-zero pending scroll");
                    }
                    // Marks the scroll as in progress before the pending value is applied.
                    gridState.scrollInProgress = true;
                    gridState.pendingScroll = gridDelta + gridState.pendingScroll;
                    if (Math.abs(gridState.pendingScroll) > 0.5f) {
                        float pending = gridState.pendingScroll;
                        int rounded = Math.round(pending);
                        GridLayoutResult currentResult = (GridLayoutResult) ((SnapshotMutableStateImpl) gridState.layoutState).getValue();
                        boolean lookingAhead = gridState.isLookingAhead;
                        GridLayoutResult shifted = currentResult.copyWithOffset(rounded, !lookingAhead);
                        if (shifted != null && gridState.prefetchLayout != null) {
                            GridLayoutResult shiftedPrefetch = gridState.prefetchLayout.copyWithOffset(rounded, true);
                            if (shiftedPrefetch != null) {
                                gridState.prefetchLayout = shiftedPrefetch;
                            } else {
                                shifted = null;
                            }
                        }
                        if (shifted != null) {
                            gridState.applyLayout(shifted, lookingAhead, true);
                            gridState.scrollSignal.setValue(UnitValue.INSTANCE);
                            gridState.notifyScrolled(pending - gridState.pendingScroll, shifted);
                        } else {
                            RemeasureHandle remeasurement = gridState.remeasurement;
                            if (remeasurement != null) {
                                ((LayoutNodeHandle) remeasurement).forceRemeasure();
                            }
                            gridState.notifyScrolled(pending - gridState.pendingScroll, gridState.currentLayout());
                        }
                    }
                    // As in kind 19, a remainder beyond half a pixel is subtracted from the delta
                    // and cleared.
                    if (!(Math.abs(gridState.pendingScroll) <= 0.5f)) {
                        gridDelta -= gridState.pendingScroll;
                        gridState.pendingScroll = 0.0f;
                    }
                }
                return Float.valueOf(-gridDelta);
            }
            case 24: {
                SaveableStateRegistry saveableStateRegistry = (SaveableStateRegistry) this.target;
                // Without a registry every value is reported as saveable.
                if (saveableStateRegistry != null) {
                    return Boolean.valueOf(saveableStateRegistry.canBeSaved(arg));
                }
                return Boolean.TRUE;
            }
            case 25:
                ((SpanTargetImpl) ((SpanTarget) arg)).attach((Attachment) this.target);
                return UnitValue.INSTANCE;
            case 26:
                // Returns the key the provider gives for the given index.
                return ((ItemProvider) this.target).keyAt((Integer) arg);
            case 27: {
                AnimatedValue animatedValue = (AnimatedValue) this.target;
                LayerScope layerScope = (LayerScope) arg;
                // Scale is the ratio of scaled to base width at the animated value, e.g. 120 over
                // 100 gives 1.2; a zero base width yields 1 instead of dividing by zero.
                float animated = ((Number) animatedValue.currentValue()).floatValue();
                float scaled = ScaleMath.scaledWidth(layerScope, animated);
                float base = ScaleMath.baseWidth(layerScope, animated);
                layerScope.setScale(base != 0.0f ? scaled / base : 1.0f);
                // The scale is applied about the fixed origin from ScaleMath.
                layerScope.setOrigin(ScaleMath.origin);
                return UnitValue.INSTANCE;
            }
            case 28: {
                Dialog dialog = (ManagedDialog) this.target;
                DisposableEffectScope effectScope = (DisposableEffectScope) arg;
                // The dialog is shown when the effect starts, and the returned dispose action is
                // bound to that dialog.
                dialog.show();
                return new DisposeAction(dialog, (byte) 11);
            }
            default: {
                // Every unlisted kind lands here: the cause is ignored and the job is completed
                // with null.
                CancellableJob job = (CancellableJob) this.target;
                Throwable cause = (Throwable) arg;
                job.complete(null);
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * The extra argument is not stored; this overload builds the same object as the two-argument
     * constructor.
     */
    public DispatchFunction(Object target, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
