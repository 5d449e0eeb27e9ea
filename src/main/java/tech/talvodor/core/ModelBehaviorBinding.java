/*
 * Adapts a DefaultBehaviorModel and its BehaviorCallbacks to the BehaviorBinding contract. It
 * returns the model itself as the behavior model and the model's behaviorState field as the
 * behavior state.
 */
package tech.talvodor.core;

public final class ModelBehaviorBinding extends BehaviorBinding {

    public final DefaultBehaviorModel fieldModel;

    public final BehaviorCallbacks fieldCallbacks;

    public ModelBehaviorBinding(DefaultBehaviorModel fieldModel, BehaviorCallbacks fieldCallbacks) {
        this.fieldModel = fieldModel;
        this.fieldCallbacks = fieldCallbacks;
    }

    @Override
    public final BehaviorState getBehaviorState() { return this.fieldModel.behaviorState; }

    @Override
    public final BehaviorModel getBehaviorModel() { return this.fieldModel; }
}
