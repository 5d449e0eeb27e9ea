package tech.talvodor.core;

/**
 * Builds an ActionHandler from a key, a target id and a config.
 */
public interface ModifierFactory extends ActionHandler {
    ActionHandler create(ModifierKey scopedContext, int targetId, ModifierConfig config);
}
