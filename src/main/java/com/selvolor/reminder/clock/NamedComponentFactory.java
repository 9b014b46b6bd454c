package com.selvolor.reminder.clock;

// Firebase ComponentMonitor's wrapper around a named component's factory (a merged lambda class).
public final class NamedComponentFactory implements InstanceFactory {
    public final int kind;
    public final String name;
    public final ComponentSpec component;

    public NamedComponentFactory(int kind, String name, ComponentSpec component) {
        this.kind = kind;
        this.name = name;
        this.component = component;
    }

    @Override
    public Object provideExecutor(DependencyContainer container) {
        // Delegates straight to the component's own factory; kind and name take no part in this
        // call.
        return component.factory.provideExecutor(container);
    }
}
