/*
 * Pairs a logging class name with its status, so Logger can queue both and its thread pick the
 * log4j logger by that name.
 */
package de.calnelix.er.utils;

import org.eclipse.core.runtime.IStatus;

class LogItem
{
    private String fClassName = null;
    private IStatus fStatus = null;

    public LogItem(String className, IStatus status)
    {
        fClassName = className;
        fStatus = status;
    }

    public String getClassName()
    {
        return fClassName;
    }

    public IStatus getStatus()
    {
        return fStatus;
    }
}
