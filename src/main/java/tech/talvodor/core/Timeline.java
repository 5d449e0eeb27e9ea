package tech.talvodor.core;

/**
 * Links to its neighbours and turns an input into a state.
 */
public interface Timeline {
    Timeline previous();

    Timeline next();

    TimelineState resolve(TimelineInput input);
}
