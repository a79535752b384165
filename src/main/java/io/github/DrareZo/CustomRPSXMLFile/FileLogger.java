package io.github.DrareZo.CustomRPSXMLFile;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * The class is used for log services with the plugin.
 * 
 */
public class FileLogger {

	/**
	 * Both fields are static, so every FileLogger instance shares these loggers and the one
	 * FileHandler. Handlers are attached only to "com.CustomRPS".
	 */
	private static Logger logBlock = Logger.getLogger("CustomRPS");
	private static Logger logger = Logger.getLogger("com.CustomRPS");
	private static FileHandler fhandle;

	/**
	 * Sets up the FileLogger class as it is called.
	 * Used as other classes need the Logger.
	 * 
	 * @param the path of the log file.
	 * @return Was the file input output file created and setup.
	 */
	public boolean configLogger(final String LogPathType)
	{
		// The handler rotates over 7 files of up to 1024 * 1024 = 1,048,576 bytes each and appends
		// to existing files.
		try { 
			// This block configure the logger with handler and formatter  
			fhandle = new FileHandler(LogPathType, 1024 * 1024, 7, true);
			fhandle.setFormatter(new MyFormatter());
			logger.addHandler(fhandle);

			setLevelDefault();

			logger.log(Level.FINE, "FileLogger: OnEnable:");
		} 
		catch (IOException e) { e.printStackTrace(); return false; }
		return true;
	}

	/**
	 * Sets the logging back to the default level.
	 */
	public void setLevelDefault()
	{
		logBlock.setLevel(Level.WARNING);
		logger.setLevel(Level.FINE);
		logger.log(Level.FINE, "[CustomRPS] plugin logger enabled!");
		// Both lines are written while the level is FINE, one at each level.
		logger.log(Level.WARNING, "[CustomRPS] plugin logger enabled!");
	}

	/**
	 * Sets the logging to stop logging level.
	 */
	public void setLevelOff()
	{
		// These messages are logged before the level drops to OFF. After that they would be
		// discarded.
		logger.log(Level.FINE, "[CustomRPS] plugin logger disabled!");
		logger.log(Level.WARNING, "[CustomRPS] plugin logger disabled!");
		logBlock.setLevel(Level.WARNING);
		logger.setLevel(Level.OFF);
	}

	/**
	 * Gets the plugin logger for use.
	 * 
	 * @return A Logger that is used to log info for the plugin.
	 */
	public Logger getLogger()
	{
		return logger;
	}

	/**
	 * On plugin reload. Called to close the FileHandler.
	 */
	public void onReload()
	{
		logger.log(Level.FINE, "FileLogger: OnDisable:");
		// fhandle is set only by a configLogger call that succeeded. FileSystem calls this only
		// when loggerEnabled is true.
		fhandle.close();
	}

	/**
	 * This class is a log Formatter extension.
	 * To set up how the logger outputs different leve messages.
	 * 
	 */
	public class MyFormatter extends Formatter {  
		@Override  
		public String format(LogRecord record) {  
			// Gives "[LEVEL] [source class] - message". getMessage returns the raw text, so
			// {0}-style parameters are not filled in.
			return "[" + record.getLevel() + "] " 
					+  "[" + record.getSourceClassName() + "] - " 
					+ record.getMessage() + "\n";
		}  
	}
}
