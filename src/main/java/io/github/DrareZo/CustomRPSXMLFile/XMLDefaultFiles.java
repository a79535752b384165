package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The class contains the code and method needed to 
 * create default XML user files that input
 * data into the RSP plug-in.
 * 
 */
public class XMLDefaultFiles {

	/**
	 * This method creates an XML file that holds the user defined data
	 * that is used by the plugin.
	 * 
	 * @param The file path to where to create this new file.
	 */
	public void createDefaultUserProfile(File filePath) 
	{

		// The element names written here (RspProfileConfig, Setting with Timer or Log, GameSetting
		// with GSetting) are the ones XMLFileReader and XMLFileEditor look up. Renaming any of
		// them breaks reading and editing.
		Document doc;
		// On failure the file created by FileSystem stays empty. Because createNewFile then
		// returns false, the defaults are not written on a later start.
		try 
		{
			DocumentBuilderFactory docFactory = 
					DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = 
					docFactory.newDocumentBuilder();

			// Set up the new document root element.
			doc = docBuilder.newDocument();
			Element rootElement = doc.createElement("RspProfileConfig");
			doc.appendChild(rootElement);

			rootElement.appendChild
			(doc.createComment
					("Developer: PluginDev ."));
			rootElement.appendChild
			(doc.createComment
					("Version: 0.0.1"));
			rootElement.appendChild
			(doc.createComment
					("Email: By Bukkit."));
			rootElement.appendChild
			(doc.createComment(
					"All I ask: If you see me on Minecraft give me some cake :D"));

			//Default RspProfile Settings
			Element settings = doc.createElement("RspProfile");
			rootElement.appendChild(settings);
			settings.appendChild
			(doc.createComment
					("Default bid types."));
			// Each Setting element carries a single attribute. The reader reports Timer before Log
			// for any one element.
			Element value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr timer = doc.createAttribute("Timer");
			timer.setValue("false");
			value.setAttributeNode(timer);

			value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr log = doc.createAttribute("Log");
			log.setValue("false");
			value.setAttributeNode(log);

			//Default Game Settings
			Element setting = doc.createElement("GameSettings");
			rootElement.appendChild(setting);
			setting.appendChild
			(doc.createComment
					("Section to add new games, set by the user."));
			value = doc.createElement("GameSetting");
			setting.appendChild(value);
			Attr rps = doc.createAttribute("GSetting");
			// The format is "(name)/(group)-(group)...". The part before "/" is the name
			// CRPSProfileData matches. Once parentheses are removed, a group such as
			// (rock,scissors) splits as CRPSResult expects: the move first, then what it beats.
			rps.setValue("(rps)/(rock,scissors)-(paper,rock)-(scissors,paper)");
			value.setAttributeNode(rps);

			value = doc.createElement("GameSetting");
			setting.appendChild(value);
			Attr big = doc.createAttribute("GSetting");
			big.setValue("(BigBang)/(scissors,paper,lizard)-(paper,rock,spock)-(rock,scissors,lizard)"
					+ "-(lizard,spock,paper)-(spock,scissors,rock)");
			value.setAttributeNode(big);

			// Write and save the content into the XML file.
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			// No output properties are set, so the default serialisation is used.
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(filePath);
			transformer.transform(source, result);

		} 
		catch (ParserConfigurationException pce) 
		{ System.out.println
			("[CustomRPSXMLFile error]"
					+ " [CraftXMLConfigFile]"
					+ " There was an error creating the"
					+ " XML file needed for this plugin.");
		pce.printStackTrace(); }
		catch (TransformerException tfe) { tfe.printStackTrace(); }
	}
}
