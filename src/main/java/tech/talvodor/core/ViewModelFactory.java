/*
 * Creates view models reflectively. The class-reference overload converts to a Java Class, and
 * every overload ends in the single-argument create, which hands the class to Instantiator.
 */
package tech.talvodor.core;

public class ViewModelFactory implements ViewModelCreator {
    public static ViewModelFactory instance;

    @Override
    public final ViewModelBase create(ClassReference viewModel, CreationParams extra) {
        return create(ClassMapping.javaClassOf(viewModel), extra);
    }

    @Override
    public ViewModelBase create(Class viewModel, CreationParams extra) {
        // Calling getClass throws NullPointerException for null params. Otherwise extra is
        // ignored.
        extra.getClass();
        return create(viewModel);
    }

    @Override
    public ViewModelBase create(Class viewModel) {
        // A null class is rejected here the same way before instantiation.
        viewModel.getClass();
        return Instantiator.newInstance(viewModel);
    }
}
