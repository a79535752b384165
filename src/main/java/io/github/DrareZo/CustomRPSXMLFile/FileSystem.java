package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

/**
 * 
 * The FileSystem class is the class that is used to set up the 
 * files if they do not exist and the logging.
 * 
 */
public class FileSystem {

	//The name of the XML file used for user saves of settings.
	private String rspFileName = "ProfileConfig.xml";

	/**
	 * These are path parts appended to the working directory. They begin with a separator on
	 * Windows and Unix.
	 */
	private String PathType;
	private String LogPathType;
	private String workingDir;
	private boolean loggerEnabled = false;
	private FileLogger logger = new FileLogger();
	private XMLSystem xmlConfig = new XMLSystem();
	private File rspFile; //This is the XML file used to hold infomation.

	/**
	 * Class cinstructor used to call the files needed in
	 * order to use the plugin.
	 */
	public FileSystem()
	{
		configSetupDir();
	}

	/**
	 * Sets up the directories, the XML user file and the logger
	 * the plugin needs to run.
	 */
	private void configSetupDir()
	{
		workingDir = System.getProperty("user.dir");
		// "win" matches Windows, and "nix" or "nux" matches Unix and Linux. Any other system gets
		// the literal text "{others}" as both path parts.
		String your_os = System.getProperty("os.name").toLowerCase();

		if (your_os.indexOf("win") >= 0) //Setting up dir for WINDOWS
		{ PathType = "\\plugins\\CustomRSP\\"; LogPathType = "\\plugins\\CustomRSP\\CustomRPSLog.log"; }
		else if (your_os.indexOf("nix") >= 0 || your_os.indexOf( "nux") >= 0) //Setting up dir for UNIX
		{ PathType = "/plugins/CustomRSP/"; LogPathType = "/plugins/CustomRSP/CustomRPSLog.log"; } 
		else //Default for Others
		{ PathType = "{others}"; LogPathType = "{others}"; }

		// An IOException from createNewFile skips the logger setup, so loggerEnabled stays false.
		try
		{
			//String used to hold the path to the xml user file.
			final String rspPath;  //Used for the RSP XML File
			final String rspDir; //Used for the RSP XML File
			final String logDir; //Used for the RSP Log file
			File dir; //The directory that holds the XML file

			//Setting the location of the two file paths.
			rspPath = workingDir + PathType + rspFileName ;
			rspDir = workingDir + PathType;
			// The log file lies in the profile's directory created below. If the handler cannot open
			// the file, configLogger returns false and logging stays disabled.
			logDir = workingDir + LogPathType;

			dir = new File(rspDir);
			rspFile = new File(rspPath);

			// mkdir creates only the last directory, so the parent must already exist. Its result
			// is not checked.
			dir.mkdir();

			//Will only be true if first run and no file exist.
			if ( (rspFile.createNewFile()) ) { xmlConfig.createDefaultUserProfile(rspFile); }

			//The logger is only enabled if its log file could be set up.
			if ( (logger.configLogger(logDir)) ) { loggerEnabled = true; }
		} 
		catch (IOException e) { System.out.println
			("[CustomRPS] [CustomRPSXMLFile Error] "
					+ "There was an error setting up the XML file " 
					+ "needed for this plugin."); }
	}

	/**
	 * On plugin reload. Called to close the FileHandler.
	 */
	public void onReload()
	{
		// Guarded because FileLogger.onReload needs a handler created by configLogger.
		if (loggerEnabled) 
		{
			logger.onReload();
		}
	}

	/**
	 * Gets the plugin logger for use.
	 * Will return null if a Logger (This the CustomRPS) was not
	 * create in FileSystem.
	 * 
	 * @return A Logger that is used to log info for the plugin or null.
	 */
	public Logger getCustomRPSLogger()
	{
		// Null when the log file could not be set up, so callers must check for it.
		if (loggerEnabled)
		{
			return logger.getLogger();
		}
		return null;
	}

	/**
	 * Sets the level of logging for the plugin logger.
	 * Used if there is a log property in XML user data.
	 * 
	 * @param level in which to log, if true max logging enable, if false none.
	 */
	public void setLogging(boolean level)
	{
		// True sets FINE and false sets OFF. This acts on the shared static logger even when no
		// file handler was added.
		if (level)
		{
			logger.setLevelDefault();
		}
		else
		{
			logger.setLevelOff();
		}
	}

	/**
	 * This method is used by the XML Read to get the user profile data.
	 * If there was an error the data read so far is returned.
	 * 
	 * @return Returns an ArrayList(String) of the users stored infomation.
	 */
	public List<String> readAllXMLProfileInfo()
	{ return xmlConfig.readAllXMLProfileInfo(rspFile); }

	/**
	 * This will add a new game setting to the user preference.
	 * An error of false is returned if there was an error.
	 * 
	 * @param The name of the setting to add.
	 * @return Returns true/false has the setting been added.
	 */
	public boolean addXMLGameSetting(final String setting)
	{ 
		// Every XML call reads or writes rspFile, which was set during construction.
		return xmlConfig.addXMLGameSetting
				(rspFile, setting);
	}

	/**
	 * This will remove the given game setting from the user preference.
	 * An error of false is returned if there was an error.
	 * 
	 * @param The name of the setting to remove.
	 * @return Returns true/false has the setting been removed.
	 */
	public boolean removeXMLGameSetting(final String setting)
	{
		return xmlConfig.removeXMLGameSetting
				(rspFile, setting);
	}

	/**
	 * This will remove all game setting from the user preference.
	 * An error of false is returned if there was an error.
	 * 
	 * @return Returns true/false has all the setting been removed.
	 */
	public boolean removeAllXMLGameSetting()
	{
		return xmlConfig.removeAllXMLGameSetting
				(rspFile);
	}
	/**
	 * This will edit the timer setting from the xml file.
	 * An error of false is returned if there was an error.
	 * 
	 * @return Returns true/false was the timer setting changed.
	 */
	public boolean editXMLTimerValue(final String value)
	{
		return xmlConfig.editXMLTimerValue
				(rspFile, value);
	}

	/**
	 * This will edit the log setting from the xml file.
	 * An error of false is returned if there was an error.
	 * 
	 * @return Returns true/false was the log setting changed.
	 */
	public boolean editXMLLogValue(final String value)
	{
		return xmlConfig.editXMLLogValue
				(rspFile, value);
	}
}
