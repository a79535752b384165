package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;
import java.util.List;

/**
 * The XMLSystem class is the class used to deal with
 * the parsing, editing and input of data of the user
 * profile files.
 * 
 */
public class XMLSystem {

	/**
	 * These helpers hold no file state; the file is passed on each call.
	 */
	private XMLDefaultFiles defaultFiles;
	private XMLFileReader xmlReader;
	private XMLFileEditor xmlEditor;

	public XMLSystem()
	{
		this.defaultFiles = new XMLDefaultFiles();
		this.xmlReader = new XMLFileReader();
		this.xmlEditor = new XMLFileEditor();
	}

	/**
	 * This method creates an XML file that holds the user defined data
	 * that is used by the plugin.
	 * @param The file to write the input to...
	 */
	public void createDefaultUserProfile(File file)
	{
		defaultFiles.createDefaultUserProfile(file);
	}

	/**
	 * This will read all the data from the xml file needed
	 * to play the RSP game from the XML file.
	 * 
	 * @param The XML file to parse and return data.
	 * @return Returns an ArrayList(string) of xml data.
	 */
	public List<String> readAllXMLProfileInfo(File file)
	{ 
		return xmlReader.readAllXMLProfileInfo(file); 
	}

	/**
	 * This method adds a game setting to the user profile.
	 * 
	 * @param The game setting to add.
	 * @return Was the editing successful
	 */
	public boolean addXMLGameSetting
	(File file, final String setting) 
	{
		return xmlEditor.addXMLGameSetting(file, setting);
	}

	/**
	 * This method removes a game setting from the user profile.
	 * 
	 * @param The game setting to remove.
	 * @return Was the editing successful
	 */
	public boolean removeXMLGameSetting
	(File file, final String setting)
	{ 
		// With all set to false, only the named setting is targeted.
		return xmlEditor.removeXMLGameSetting(file, setting, false); 
	}

	/**
	 * This method edits a game setting in the user profile.
	 * 
	 * @param The XMLFile to edit.
	 * @param The old name of the setting to change.
	 * @param The new name to change the setting to.
	 * @return Was the editing successful
	 */
	public boolean editXMLGameSetting
	(File file, final String oldSetting, final String newSetting)
	{ 
		return xmlEditor.editXMLGameSetting(file, oldSetting, newSetting);
	}

	/**
	 * This method removes all items from the list of user add games.
	 * 
	 * @param The XMLFile to edit.
	 * @return Was the editing successful
	 */
	public boolean removeAllXMLGameSetting(File file)
	{
		// The name is empty because all set to true removes every user game setting.
		return xmlEditor.removeXMLGameSetting(file, "", true);
	}

	/**
	 * This method edits the time setting from the XML file.
	 * 
	 * @param The file to edit
	 * @param The new value
	 * @return Was the editing successful
	 */
	public boolean editXMLTimerValue(File file, final String value)
	{
		// "Timer" and "Log" must match the attribute names written by XMLDefaultFiles. The
		// defaults are stored as "false".
		return xmlEditor.editXMLDefaultSettings(file, "Timer", value);
	}

	/**
	 * This method edits the log setting from the XML file.
	 * 
	 * @param The file to edit
	 * @param The new value
	 * @return Was the editing successful
	 */
	public boolean editXMLLogValue(File file, final String value)
	{
		return xmlEditor.editXMLDefaultSettings(file, "Log", value);
	}
}
