/*
 * Chains audio stages so each stage's output feeds the next one's input. The stage list passed to
 * the constructor is kept in inputFormat, which configure, equals and hashCode walk, while the
 * queueInput and isEnded paths work on the processors list with one output buffer per slot in
 * outputBuffers. Because processors starts empty and outputBuffers starts with length zero,
 * getLastIndex is -1 and isActive is false until both are filled, and those two must stay the same
 * length because every loop uses one index for both.
 */
package tech.talvodor.core;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AudioProcessorChain
{

    public AudioProcessorChain(FixedList stages)
    {
        processors = new ArrayList();
        outputBuffers = new ByteBuffer[0];
        StreamFormat unset = StreamFormat.NOT_SET;
        inputEnded = false;
        inputFormat = stages;
    }

    /**
     * Returns the format the active stages produce from the given input format. A NOT_SET input is
     * rejected with UnhandledFormatException.
     */
    public final StreamFormat configure(StreamFormat format)
        throws UnhandledFormatException
    {
        StreamFormat notSet = StreamFormat.NOT_SET;
        if (format.equals(notSet))
        {
            throw new UnhandledFormatException("Unhandled input format:", format);
        }
        for (int i = 0; i < inputFormat.size(); i++)
        {
            AudioStage stage = (AudioStage) inputFormat.get(i);
            // Every stage is configured, but only an active stage's output becomes the format
            // handed to the next stage. An inactive stage is passed over, and its neighbours see
            // the format that came before it.
            StreamFormat output = stage.configure(format);
            if (stage.isActive())
            {
                // An active stage must never report NOT_SET as its output.
                Checks.checkState(!output.equals(notSet));
                format = output;
            }
        }

        return format;
    }

    public final boolean isActive()
    {
        return !processors.isEmpty();
    }

    public final void queueInput(ByteBuffer buffer)
    {
        // Keeps feeding the stages until none of them makes progress
        boolean progressed = true;
        // Each pass over the stages sets progressed only if some stage consumed input or has
        // output waiting. The loop stops after the first pass in which nothing moved, so data can
        // flow through several stages on one call.
        do
        {
            if (!progressed)
            {
                break;
            }
            progressed = false;
            for (int i = 0; i <= getLastIndex(); i++)
            {
                // A stage is fed only after its previous output has been fully drained by the next
                // stage, so a buffer returned by getOutput is never replaced while it still holds
                // data.
                if (!outputBuffers[i].hasRemaining())
                {
                    AudioStage stage = (AudioStage) processors.get(i);
                    if (stage.isEnded())
                    {
                        // Once an ended stage's output is empty, end of stream is passed to the
                        // following stage. The last stage has no successor, so it is skipped.
                        if (!outputBuffers[i].hasRemaining() && i < getLastIndex())
                        {
                            ((AudioStage) processors.get(i + 1)).queueEndOfStream();
                        }
                    } else
                    {
                        ByteBuffer input;
                        // The first stage reads the caller's buffer, or the shared empty buffer
                        // once that is drained, and every later stage reads its predecessor's
                        // output.
                        if (i > 0)
                        {
                            input = outputBuffers[i - 1];
                        } else
                        if (buffer.hasRemaining())
                        {
                            input = buffer;
                        } else
                        {
                            input = AudioStage.EMPTY_BUFFER;
                        }
                        long remainingBefore = input.remaining();
                        stage.queueInput(input);
                        outputBuffers[i] = stage.getOutput();
                        // A stage made no progress when it consumed zero bytes and has nothing to
                        // emit. For example, 4096 remaining before and 4096 after, with an empty
                        // output, leaves progressed unchanged for this stage.
                        if (remainingBefore - (long) input.remaining() <= 0L && !outputBuffers[i].hasRemaining())
                        {
                            continue;
                        }
                        progressed = true;
                    }
                }
            }

        } while (true);
    }

    public final int getLastIndex()
    {
        return outputBuffers.length - 1;
    }

    public final boolean isEnded()
    {
        // The chain counts as ended only after input has ended, the last stage has ended, and its
        // final output has been drained.
        return inputEnded && ((AudioStage) processors.get(getLastIndex())).isEnded() && !outputBuffers[getLastIndex()].hasRemaining();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof AudioProcessorChain))
        {
            return false;
        }
        AudioProcessorChain other = (AudioProcessorChain) obj;
        // Two chains are equal when they hold the same stage objects in the same order. Stages are
        // compared by reference, not with equals.
        if (inputFormat.size() != other.inputFormat.size())
        {
            return false;
        }
        int i;
        for (i = 0; i < inputFormat.size(); i++)
        {
            if (inputFormat.get(i) != other.inputFormat.get(i))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode()
    {
        return inputFormat.hashCode();
    }

    public final ArrayList processors;
    public ByteBuffer outputBuffers[];
    public boolean inputEnded;
    public final FixedList inputFormat;
}
