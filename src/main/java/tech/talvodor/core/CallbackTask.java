/*
 * A tagged callback whose type byte, fixed by the chosen constructor, decides what accept does
 * with the shared payload, offset and index fields. For type 4, accept takes a SpanBatch of cues
 * and turns each cue and its custom spans into a Bundle. It then marshals the whole list through a
 * Parcel and writes the bytes plus timing metadata to the writer's SampleOutput. Every other type
 * forwards payload, index and offset to a PlaybackListener's onEvent.
 */
package tech.talvodor.core;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;

public final class CallbackTask implements ValueConsumer, ListenerEvent {

    /**
     * Selects the branch taken in accept; the constructors set it to 5, 1, 4 or 2, or to any byte
     * through the single-argument form.
     */
    public final byte type;
    /**
     * Its meaning depends on type: a TimeRange for 5, a URL for 1 and a CueSampleWriter for 4;
     * types 2 and the byte-only form leave it unset.
     */
    public Object payload;
    public long offset;
    public int index;
    /**
     * Builds a type 5 task, which the default branch of accept delivers to a PlaybackListener.
     */
    public CallbackTask(TimeRange timeRange, int index, long offset, long extra) {
        this.type = (byte) 5;
        this.payload = timeRange;
        this.index = index;
        this.offset = offset;
    }

    public CallbackTask(byte b) {
        this.type = b;
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 4:
                // For type 4, payload is the writer, offset is the base sample time in
                // microseconds and index holds the sample flags.
                CueSampleWriter writer = (CueSampleWriter) this.payload;
                long timeUs = this.offset;
                int flags = this.index;
                SpanBatch batch = (SpanBatch) obj;
                // Calling getClass on a null format throws NullPointerException here, before any
                // cue is converted.
                writer.format.getClass();
                MapValues cues = batch.cues;
                long durationUs = batch.durationUs;
                // One Bundle is built per cue, in the order of the cue list.
                ArrayList arrayList = new ArrayList(cues.size());
                ItemIterator iterator = cues.listIterator(0);
                while (iterator.hasNext()) {
                    TextCue cue = (TextCue) iterator.next();
                    Bundle cueBundle = new Bundle();
                    CharSequence text = cue.text;
                    if (text != null) {
                        cueBundle.putCharSequence(TextCue.KEY_TEXT, text);
                        if (text instanceof Spanned) {
                            Spanned spanned = (Spanned) text;
                            String key = SpanBundler.KEY;
                            ArrayList spanBundles = new ArrayList();
                            // Each custom span kind gets its own code: 1 for ruby, 2 for emphasis,
                            // 3 for horizontal text and 4 for voice. The code is passed to
                            // SpanBundler.spanToBundle together with that kind's data Bundle.
                            for (RubySpan rubySpan : spanned.getSpans(0, spanned.length(), RubySpan.class)) {
                                Bundle spanData = new Bundle();
                                spanData.putString(RubySpan.KEY_TEXT, rubySpan.rubyText);
                                spanData.putInt(RubySpan.KEY_POSITION, rubySpan.position);
                                spanBundles.add(SpanBundler.spanToBundle(spanned, rubySpan, 1, spanData));
                            }
                            for (EmphasisSpan emphasisSpan : spanned.getSpans(0, spanned.length(), EmphasisSpan.class)) {
                                Bundle spanData = new Bundle();
                                spanData.putInt(EmphasisSpan.KEY_MARK_SHAPE, emphasisSpan.markShape);
                                spanData.putInt(EmphasisSpan.KEY_MARK_FILL, emphasisSpan.markFill);
                                spanData.putInt(EmphasisSpan.KEY_POSITION, emphasisSpan.position);
                                spanBundles.add(SpanBundler.spanToBundle(spanned, emphasisSpan, 2, spanData));
                            }
                            // Horizontal text spans have no fields of their own, so null is passed
                            // in place of a data Bundle.
                            for (HorizontalTextSpan horizontalTextSpan : spanned.getSpans(0, spanned.length(), HorizontalTextSpan.class)) {
                                spanBundles.add(SpanBundler.spanToBundle(spanned, horizontalTextSpan, 3, null));
                            }
                            for (VoiceSpan voiceSpan : spanned.getSpans(0, spanned.length(), VoiceSpan.class)) {
                                Bundle spanData = new Bundle();
                                spanData.putString(VoiceSpan.KEY_NAME, voiceSpan.name);
                                spanBundles.add(SpanBundler.spanToBundle(spanned, voiceSpan, 4, spanData));
                            }
                            // The custom span list is stored only when at least one span of the
                            // four kinds was found.
                            if (!spanBundles.isEmpty()) {
                                cueBundle.putParcelableArrayList(TextCue.KEY_CUSTOM_SPANS, spanBundles);
                            }
                        }
                    }
                    Layout.Alignment textAlignment = cue.textAlignment;
                    cueBundle.putSerializable(TextCue.KEY_TEXT_ALIGNMENT, textAlignment);
                    Layout.Alignment multiRowAlignment = cue.multiRowAlignment;
                    cueBundle.putSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT, multiRowAlignment);
                    cueBundle.putFloat(TextCue.KEY_LINE, cue.line);
                    cueBundle.putInt(TextCue.KEY_LINE_TYPE, cue.lineType);
                    cueBundle.putInt(TextCue.KEY_LINE_ANCHOR, cue.lineAnchor);
                    cueBundle.putFloat(TextCue.KEY_POSITION, cue.position);
                    cueBundle.putInt(TextCue.KEY_POSITION_ANCHOR, cue.positionAnchor);
                    cueBundle.putInt(TextCue.KEY_TEXT_SIZE_TYPE, cue.textSizeType);
                    cueBundle.putFloat(TextCue.KEY_TEXT_SIZE, cue.textSize);
                    cueBundle.putFloat(TextCue.KEY_SIZE, cue.size);
                    cueBundle.putFloat(TextCue.KEY_BITMAP_HEIGHT, cue.bitmapHeight);
                    cueBundle.putBoolean(TextCue.KEY_WINDOW_COLOR_SET, false);
                    cueBundle.putInt(TextCue.KEY_WINDOW_COLOR, -16777216);
                    cueBundle.putInt(TextCue.KEY_VERTICAL_TYPE, cue.verticalType);
                    cueBundle.putFloat(TextCue.KEY_SHEAR_DEGREES, cue.shearDegrees);
                    cueBundle.putInt(TextCue.KEY_Z_INDEX, cue.zIndex);
                    Bitmap bitmap = cue.bitmap;
                    if (bitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so Bitmap.compress ignores the quality argument of 0. A
                        // false return fails checkState and stops the write.
                        Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream));
                        cueBundle.putByteArray(TextCue.KEY_BITMAP_BYTES, stream.toByteArray());
                    }
                    arrayList.add(cueBundle);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("", arrayList);
                bundle.putLong("", durationUs);
                // The wrapper Bundle is flattened to bytes through a Parcel, which is recycled
                // once marshall has produced the byte array.
                Parcel parcelObtain = Parcel.obtain();
                parcelObtain.writeBundle(bundle);
                byte[] bArrMarshall = parcelObtain.marshall();
                parcelObtain.recycle();
                ParsableBuffer scratch = writer.scratch;
                int length = bArrMarshall.length;
                // scratch is reset to the marshalled bytes so that sampleData reads exactly length
                // bytes from it.
                scratch.reset(length, bArrMarshall);
                SampleOutput output = writer.output;
                output.sampleData(length, scratch);
                long startTimeUs = batch.startTimeUs;
                ValueSource format = writer.format;
                // When the batch start equals this special value, the format must have a subsample
                // offset of Long.MAX_VALUE and the time stays at offset. Otherwise, with a
                // subsample offset of Long.MAX_VALUE the time is offset plus start, so 1000000 +
                // 500000 = 1500000. With any other subsample offset the time is start plus that
                // offset, so 500000 + 200000 = 700000, and offset is ignored.
                if (startTimeUs == -9223372036854775807L) {
                    Checks.checkState(format.subsampleOffsetUs == Long.MAX_VALUE);
                } else {
                    long subsampleOffsetUs = format.subsampleOffsetUs;
                    timeUs = subsampleOffsetUs == Long.MAX_VALUE ? timeUs + startTimeUs : startTimeUs + subsampleOffsetUs;
                }
                // The lowest flag bit is always set on top of the caller's flags. The size is the
                // marshalled length, and the last two arguments are 0 and null.
                output.sampleMetadata(timeUs, flags | 1, length, 0, null);
                break;
            default:
                ((PlaybackListener) obj).onEvent((TimeRange) this.payload, this.index, this.offset);
                break;
        }
    }

    /**
     * Builds a type 1 task that holds a URL as its payload.
     */
    public CallbackTask(int index, URL url, long offset) {
        this.type = (byte) 1;
        this.index = index;
        this.payload = url;
        this.offset = offset;
    }

    /**
     * Builds the type 4 task, which writes each cue batch passed to accept through this writer.
     */
    public CallbackTask(CueSampleWriter writer, long offset, int index) {
        this.type = (byte) 4;
        this.payload = writer;
        this.offset = offset;
        this.index = index;
    }

    /**
     * Builds a type 2 task with no payload.
     */
    public CallbackTask(int index, long offset) {
        this.type = (byte) 2;
        this.index = index;
        this.offset = offset;
    }
}
