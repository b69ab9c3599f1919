/*
 * Adapts a BaseProgressRunnable to JFace's IRunnableWithProgress. It passes itself to the command
 * so the command can start and stop a heartbeat timer that advances the monitor.
 */
package de.calnelix.er.runnables;

import java.lang.reflect.InvocationTargetException;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Wraps a BaseProgressRunnable as an IRunnableWithProgress.
 */
public class RunnableWithProgressWrapper implements IRunnableWithProgress {

	public static final int DEFAULT_MONITOR_WORKED = 1;
	
	private Timer fTimer = null;	
	private BaseProgressRunnable fCommand = null;
	
	public RunnableWithProgressWrapper(BaseProgressRunnable command) {
		super();
		fCommand = command;		
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// Passing this lets a command call beginTimer and endTimer around work of unknown length.
		fCommand.run(this, monitor);
	}
	
	/**
	 * Starts a timer that advances the monitor every 500 ms.
	 */
	public void beginTimer(IProgressMonitor monitor) {
		// A daemon timer thread does not keep the JVM alive. It ticks at once and then every 500
		// ms, adding one unit each time.
		fTimer = new Timer(true);  	        
		fTimer.schedule(new ScheduledTask(monitor), 0, 500);
	}
	
	/**
	 * Stops the running timer, if any.
	 */
	public void endTimer() {
		// The null check makes repeated endTimer calls harmless.
		if (fTimer != null) {
			fTimer.cancel();
			fTimer = null;
		}
	}
	
	private class ScheduledTask extends TimerTask {
		
		private IProgressMonitor fMonitor = null;
		
		/**
		 * Constructor
		 * @param monitor
		 */
		public ScheduledTask(IProgressMonitor monitor) {
			super();
			fMonitor = monitor;
		}

		/**
		 * {@inheritDoc}}
		 */
		public void run() {
			fMonitor.worked(DEFAULT_MONITOR_WORKED); 
		}   
	}
}
