package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;

/**
 * The XMLFileEditor class contains several method used
 * to edit XML fields and elements of the user profile.
 * 
 * This class extends XMLFileEditorAbstract.
 * 
 */
public class XMLFileEditor extends XMLFileEditorAbstract {

	/**
	 * This method edits the plugin default values that are used when
	 * a player triggers the plugin.
	 * 
	 * @param The file path to the users xml file
	 * @param The name of the attribute to edit
	 * @param The new value to change the attribute to.
	 * @return Was the editing successful
	 */
	public boolean editXMLDefaultSetting(File file, final String type, final String newValue) 
	{
		// Arguments are the file, the parent element, the element, the attribute to change, and
		// the new value.
		return editAttributeInXML
				(file, "RspProfile", "Value", type, newValue);
	}

	/**
	 * This method edits the plugin default values that are used when
	 * a player triggers the plugin.
	 * 
	 * @param The file path to the users xml file
	 * @param The name of the attribute to edit
	 * @param The new value to change the attribute to.
	 * @return Was the editing successful
	 */
	public boolean editXMLDefaultSettingValue(File file, final String type, final String newValue) 
	{
		return editAttributeInXML
				(file, "RspProfile", "Number", type, newValue);
	}

	/**
	 * This method edits the plugin default values that are used when
	 * a player triggers the plugin.
	 * 
	 * @param The file path to the users xml file
	 * @param The name of the attribute to edit
	 * @param The new value to change the attribute to.
	 * @return Was the editing successful
	 */
	public boolean editXMLDefaultSettings(File file, final String type, final String newValue) 
	{
		// Used for the Timer and Log attributes on the Setting elements under RspProfile.
		return editAttributeInXML
				(file, "RspProfile", "Setting", type, newValue);
	}

	/**
	 * This method edits a single game setting in the xml user defiled files.
	 * 
	 * @param The file path to the users xml file
	 * @param The old setting to change
	 * @param The new value to change the attribute to.
	 * @return Was the editing successful
	 */
	public boolean editXMLGameSetting(File file, final String setting, final String newValue) 
	{
		return editAttributeInXML
				(file, "GSettings", "GameSetting", setting, newValue);
	}

	/**
	 * This method adds a new GameSetting element with a GSetting
	 * attribute to the GameSettings element.
	 * 
	 * @param The file path to the users xml file
	 * @param The new value to be add to the attribute.
	 * @return Was the editing successful
	 */
	public boolean addXMLGameSetting(File file, final String setting)
	{ 
		// The argument order differs from editAttributeInXML: the value comes first, then the
		// parent element, element and attribute names.
		return addAttributeToXML
				(file, setting, "GameSettings", "GameSetting", "GSetting"); 
	}

	/**
	 * This method removes a single game setting in the xml user defiled files. 
	 * If the parameter 'all' is set to true then all game setting are removed. 
	 * 
	 * @param The file path to the users xml file
	 * @param The name of the attribute to be removed, or if empty then removed all.
	 * @param User request to remove all user added game setting.
	 * @return Was the editing successful
	 */
	public boolean removeXMLGameSetting(File file, final String setting, final boolean all)
	{ 
		// The root, parent, element and attribute names must match those written by
		// XMLDefaultFiles. With all set to true, XMLSystem passes an empty setting.
		return removeAttributeFromXML(file, setting, all,
				"RspProfileConfig", "GameSettings", "GameSetting", "GSetting"); 
	}

}
