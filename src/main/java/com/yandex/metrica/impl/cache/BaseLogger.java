/*
 * Base for loggers that write to the Android system log under a tag and prefix supplied by the
 * subclass. Each level has a plain form, which adds the prefix to the message as it is, and a
 * varargs form, which first runs the message through the subclass's format method. Both forms
 * check the enabled flag. That flag starts from the constructor argument and can only be switched
 * on by enable(), since no method here turns it off.
 */
package com.yandex.metrica.impl.cache;

import android.util.Log;

public abstract class BaseLogger {
 
    /**
     * Volatile, so an enable() made on one thread is seen by logging calls on other threads.
     */
    private volatile boolean enabled = false;
    
    public BaseLogger(boolean enable) {
        super();
        
        this.enabled = enable;
    }

    private static String nullToEmpty(String message) {
        return message == null ? "" : message;
    }
    
    /**
     * Any failure in format, such as a specifier that does not match its argument, is caught and
     * the line falls back to the prefix alone, so a bad format call never throws into the caller.
     */
    private String formatMessage(String message, Object[] args) {
        String result;
        try {
            result = getPrefix() + format(nullToEmpty(message), args);
        } catch (Throwable e) {
            result = prefixOnly();
        }
        return result;
    }
    

    abstract String format(String message, Object[] args);

    abstract String getTag();

    abstract String getPrefix();


    public void enable() {
        enabled = true;
    }
    
    void printMessage(int priority, String message) {
        if (enabled) {
            // A null message is logged as an empty string after the prefix.
            Log.println(priority, getTag(), getPrefix() + nullToEmpty(message));
        }
    }
    
    void printFormatted(int priority, String message, Object... args) {
        if (enabled) {
            Log.println(priority, getTag(), formatMessage(message, args));
        }
    }

    public void info(String message) {
        printMessage(Log.INFO, message);
    }

    public void info(String message, Object... args) {
        printFormatted(Log.INFO, message, args);
    }
    
    public void warn(String message) {
        printMessage(Log.WARN, message);
    }
    
    public void warn(String message, Object... args) {
        printFormatted(Log.WARN, message, args);
    }

    public void error(String message) {
        printMessage(Log.ERROR, message);
    }
    

    public boolean isEnabled() {
        return enabled;
    }

    String prefixOnly() {
        return getPrefix();
    }

}
