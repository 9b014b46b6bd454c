package com.selvolor.reminder.clock;

// The descriptor whose source value ProviderTask passes to the callable.
public class DescriptorHolder {
    /**
     * Created with the holder and never replaced; its value starts null.
     */
    public final Source source = new Source();

    public static class Source {
        public Object value;
    }
}
