/*
 * Contract pairing two WorkSpec checks with a decode from DecodeInput.
 */
package tech.talvodor.core;

public interface Matcher2 {
    boolean canHandle(WorkSpec workSpec);

    DecodeResult decode(DecodeInput input);

    boolean canStore(WorkSpec workSpec);
}
