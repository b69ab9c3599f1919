package de.calnelix.er.utils;

import de.calnelix.er.EntityRelationshipPlugin;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.xml.DOMConfigurator;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Asynchronous logger which forwards messages to log4j.
 * 
 */
public class Logger
{
    public static final String LOG4J_CONFIG_FILE = "log4j.xml";

    /**
     * These fields are static, so every instance overwrites the plugin id and log shared by all
     * static logging methods.
     */
    private static String fPluginId = null;
    private static ILog fLog = null;
    private Bundle fBundle = null;

    private static ArrayList fList = new ArrayList();
    private static Map fClassNames = new HashMap();

    private LoggerThread fLoggerThread = null;

    /** Configures logging and starts the logger thread. */
    public Logger(String pluginId, Bundle bundle, ILog log)
    {
        fPluginId = pluginId;
        fLog = log;
        fBundle = bundle;

        // The configuration must succeed before the thread starts; on failure the constructor
        // throws and no thread is created.
        configure();

        /* Create the Logger thread */
        fLoggerThread = new LoggerThread();
        fLoggerThread.start();
        Logger.info(getClass().getName(), "Logger started.");
    }

    /**
     * Configure logging system.
     * 
     */
    private void configure()
    {
        try
        {
            /* resolve the file in the plugin */
            URL pluginResource = fBundle.getEntry("/conf/" + LOG4J_CONFIG_FILE);

            /* convert to file */
            String log4jConfigFile = FileLocator.resolve(pluginResource).getFile();
            // 300000 ms, so log4j rereads the config file every 5 minutes.
            long longFileRefreshTime = 1000 * 60 * 5; // refresh every 5 mins
            DOMConfigurator.configureAndWatch(log4jConfigFile,
                    longFileRefreshTime);
        }
        catch (Exception e)
        {
            String logMessage = "Error while initializing log properties." + e.toString();
            IStatus status = new Status(IStatus.ERROR, "Logger", IStatus.ERROR, logMessage, e); 
            fLog.log(status);
            // The failure is logged to the platform log first, because log4j is not set up at this
            // point.
            throw new RuntimeException("Error while initializing log properties.", e);
        }
    }

    /**
     * Adds the to logger list.
     * 
     * @param item
     *            The item.
     */
    private static void addToLoggerList(LogItem item)
    {
        synchronized (fList)
        {
            fList.add(item);
            // Wakes the logger thread, which waits on this same list whenever the queue is empty.
            fList.notifyAll();
        }
    }

    /**
     * Debug.
     * 
     * @param className
     *            The java class name.
     * @param logMessage
     *            The message.
     */
    public static void debug(String className, String logMessage)
    {
        // Uses the shared plugin id as the status plugin. It stays null until a Logger has been
        // constructed.
        debug(className, fPluginId, logMessage, null);
    }

    /**
     * Debug.
     * 
     * @param className
     *            The java class name.
     * @param logMessage
     *            The message.
     * @param throwable
     *            The exception. (optional)
     */
    public static void debug(String className, String logMessage, Throwable throwable)
    {
        IStatus status = new Status(IStatus.OK, fPluginId, IStatus.OK, logMessage, throwable); 
        addToLoggerList(new LogItem(className, status));
    }

    /**
     * Debug.
     * 
     * @param className
     *            The java class name.
     * @param pluginName
     *            The sub plugin name. (Editor ID, ...)
     * @param logMessage
     *            The message.
     * @param throwable
     *            The exception. (optional)
     */
    public static void debug(String className, String pluginName, String logMessage, Throwable throwable)
    {
        IStatus status = new Status(IStatus.OK, pluginName, IStatus.OK, logMessage, throwable); 
        addToLoggerList(new LogItem(className, status));
    }

    /**
     * Error.
     * 
     * @param className
     *            The class name which produced the error.
     * @param logMessage
     *            The error message.
     */
    public static void error(String className, String logMessage)
    {
        error(className, logMessage, null);
    }

    /**
     * Error.
     * 
     * @param className
     *            The class name which produced the error.
     * @param logMessage
     *            The error message.
     * @param throwable
     *            The exception or error.
     */
    public static void error(String className, String logMessage, Throwable throwable)
    {
        // Errors also create a workspace problem marker carrying the message.
        IStatus status = new Status(IStatus.ERROR, fPluginId, IStatus.OK, logMessage, throwable); 
        addToLoggerList(new LogItem(className, status));
        setErrorMarker(logMessage);
    }

    /**
     * Sets the text as marker.
     * 
     * @param markerMessage
     *            The marker message to set.
     */
    private static void setErrorMarker(String markerMessage)
    {
        try
        {
            // The marker is created on the workspace root, not on any particular resource.
            IMarker marker = EntityRelationshipPlugin.getWorkspace().getRoot().createMarker("de.calnelix.ermt.problemmarker");
            marker.setAttribute("Advice", markerMessage);
            marker.setAttribute("message", "A sample marker message");
            marker.setAttribute("severity", IMarker.SEVERITY_ERROR);
        }
        catch (Exception e)
        {
            // marker creation failures are ignored
        }
    }

    /**
     * INFO logger.
     * 
     * @param className
     *            The java class name.
     * @param logMessage
     *            The message.
     */
    public static void info(String className, String logMessage)
    {
        info(className, logMessage, null);
    }

    /**
     * INFO logger.
     * 
     * @param className
     *            The java class name.
     * @param logMessage
     *            The message.
     * @param throwable
     *            The exception. (optional)
     */
    public static void info(String className, String logMessage, Throwable throwable)
    {
        IStatus status = new Status(IStatus.INFO, fPluginId, IStatus.OK, logMessage, throwable); 
        addToLoggerList(new LogItem(className, status));
    }

    /**
     * Warns.
     * 
     * @param className
     *            The class name which created the warning.
     * @param logMessage
     *            The warning message.
     */
    public static void warn(String className, String logMessage)
    {
        warn(className, logMessage, null);
    }

    /**
     * Warns.
     * 
     * @param className
     *            The class name which created the warning.
     * @param logMessage
     *            The warning message.
     * @param throwable
     *            The exception.
     */
    public static void warn(String className, String logMessage, Throwable throwable)
    {
        IStatus status = new Status(IStatus.WARNING, fPluginId, IStatus.OK, logMessage, throwable); 
        addToLoggerList(new LogItem(className, status));
    }

    /* (non-Javadoc)
     * @see java.lang.Object#finalize()
     */
    protected void finalize() throws Throwable
    {
        shutdown();
    }

    /**
     * terminates the Logger thread
     * 
     */
    public void shutdown()
    {
        // The interrupt ends the thread's wait or sleep. Items still queued at that moment are not
        // written.
        fLoggerThread.interrupt();
    }

    /**
     * The Logging Thread, will write entries from the logger chache.
     * 
     * @see Thread
     */
    private class LoggerThread extends Thread
    {
        /**
         * Gets the logger thread.
         * 
         */
        LoggerThread()
        {
            super("LoggerThread");
        }

        /**
         * Main loop which writes to the logger.
         */
        public void run()
        {
            boolean terminated = false;

            while (!terminated) // do while the terminated flag is not set
            {
                try
                {
                    LogItem item = null;
                    synchronized (fList)
                    {
                        // Takes at most one item per turn. After a wait it loops back to check the
                        // list again, which also covers spurious wakeups.
                        if (fList.size() > 0)
                        {
                            item = (LogItem) fList.remove(0);
                        }
                        else
                        {
                            fList.wait();
                        }
                    }

                    if (item != null)
                    {
                        org.apache.log4j.Logger logger = null;

                        // The lock is held only for the lookup. The log4j logger is fetched
                        // outside it, and two threads storing the same logger cause no harm.
                        synchronized (fClassNames)
                        {
                            if (fClassNames.containsKey(item.getClassName()))
                            {
                                logger = (org.apache.log4j.Logger) fClassNames.get(item.getClassName());
                            }
                        }

                        if (logger == null)
                        {
                            logger = org.apache.log4j.Logger.getLogger(item.getClassName());
                            synchronized (fClassNames)
                            {
                                fClassNames.put(item.getClassName(), logger);
                            }
                        }

                        logMessage(logger, item.getStatus());
                    }
                }
                catch (InterruptedException e)
                {
                    terminated = true;
                }
                catch (Exception e)
                {
                    System.out.println(e.toString());
                    e.printStackTrace(System.out);

                    // wait 500ms before next loop
                    try
                    {
                        Thread.sleep(500);
                    }
                    catch (InterruptedException e1)
                    {
                        terminated = true;
                    }
                }

                // Exit Logger message
                if (terminated)
                {
                    IStatus status = new Status(IStatus.INFO, fPluginId, IStatus.OK, "LoggerThread exits gracefully.", null); 
                    org.apache.log4j.Logger logger =
                            org.apache.log4j.Logger.getLogger(LoggerThread.class);
                    logMessage(logger, status);
                }
            }
        }

        /**
         * Log message.
         * 
         * @param logger
         *            The logger.
         * @param status
         *            The status to log.
         */
        private void logMessage(org.apache.log4j.Logger logger, IStatus status)
        {
            switch (status.getSeverity())
            {
                // Statuses created with severity OK are written at debug level.
                case IStatus.OK:
                    logger.debug(status.getMessage(), status.getException());
                    break;
                case IStatus.INFO:
                    logger.info(status.getMessage(), status.getException());
                    break;
                case IStatus.WARNING:
                    logger.warn(status.getMessage(), status.getException());
                    break;
                case IStatus.ERROR:
                    logger.error(status.getMessage(), status.getException());
                    break;
                // CANCEL and any unknown severity are written at fatal level.
                case IStatus.CANCEL:
                    logger.fatal(status.getMessage(), status.getException());
                    break;
                default:
                    logger.fatal(status.getMessage(), status.getException());
                    break;
            }
        }
    }
}
