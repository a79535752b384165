package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the user profile data from the XML file.
 * 
 * RspProfileConfig - The root element of the XML document.
 * Setting - The elements holding the plugin setting values.
 * GameSetting - The elements holding the game settings.
 *
 */
public class XMLFileReader {

	/**
	 * This will read all the data from the xml file needed
	 * to play the RSP game from the XML file.
	 * 
	 * @param The XML file to read.
	 * @return Returns an ArrayList(string) of xml data.
	 */
	public List<String> readAllXMLProfileInfo(final File file)
	{
		// The result is ordered: "SETTING_VALUES", then lines like "Timer: false" and "Log:
		// false", then "GAME_SETTINGS", then "GameSetting: ..." lines, then "PROFILE_END". A read
		// that fails stops early, so a missing "PROFILE_END" means the list is partial.
		final List<String> profileLines = new ArrayList<String>();

		try 
		{
			//XML
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Any DOCTYPE makes parsing fail, so no external entities can be loaded. Such a file
			// yields an empty list.
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			dbFactory.setXIncludeAware(false);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(file);
			doc.getDocumentElement().normalize();

			// If the root is not named RspProfileConfig, item(0) is null. The resulting exception
			// is caught and the list is empty.
			Element rootElement = (Element) doc.getElementsByTagName("RspProfileConfig").item(0);

			//Setting values.
			NodeList hList = rootElement.getElementsByTagName("Setting");
			// getElementsByTagName matches descendants at any depth, not only direct children.
			profileLines.add("SETTING_VALUES");
			for (int i = 0; i < hList.getLength(); i++) 
			{
				Node listNode = hList.item(i);
				if (listNode.getNodeType() == Node.ELEMENT_NODE) 
				{
					Element lineElement = (Element) listNode;
					// An element holding both attributes is reported as Timer only.
					if (lineElement.hasAttribute("Timer"))
					{
						profileLines.add("Timer: " 
								+ lineElement.getAttribute("Timer"));
					}
					else if (lineElement.hasAttribute("Log"))
					{
						profileLines.add("Log: " 
								+ lineElement.getAttribute("Log"));
					}
					else
					{
						System.err.println
							("Server setting values "
									+ "element with attribute not found.");
					}
				}
			}


			//Game settings.
			NodeList lList = rootElement.getElementsByTagName("GameSetting");

			profileLines.add("GAME_SETTINGS");
			for (int i = 0; i < lList.getLength(); i++) 
			{
				Node listNode = lList.item(i);
				if (listNode.getNodeType() == Node.ELEMENT_NODE) 
				{
					Element lineElement = (Element) listNode;
					// A GameSetting without a GSetting attribute is skipped silently.
					if (lineElement.hasAttribute("GSetting"))
					{
						profileLines.add("GameSetting: " 
								+ lineElement.getAttribute("GSetting"));
					}
				}
			}

			profileLines.add("PROFILE_END");
		} 
		catch (Exception e) 
		{
			// Every exception is caught here, and whatever was collected so far is still returned.
			System.out.println("[RSP error] [CraftXMLFileReader]"
					+ " There was an error reading data"
					+ " from the XML file needed for this plugin.");
		}

		return profileLines;
	}
}
