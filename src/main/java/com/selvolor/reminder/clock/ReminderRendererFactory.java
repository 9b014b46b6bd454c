package com.selvolor.reminder.clock;

/**
 * Both arguments are ignored; every call returns a new ReminderRendererModel.
 */
public final class ReminderRendererFactory implements ViewModelFactory {
    @Override
    public final BaseViewModel create(RequestContext2 requestContext, ModelCreationExtras creationExtras) {
        return new ReminderRendererModel();
    }
}
