package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The parent of XMLFileEditor: each method reads the user's XML file,
 * changes it and writes it back. False is returned when the file could
 * not be read or written, or when nothing matched.
 * 
 */
public abstract class XMLFileEditorAbstract {

	/**
	 * Sets the attribute on every element that carries it under the parent element.
	 * 
	 * @param The file path to the users xml file
	 * @param The name of the parent element
	 * @param The name of the element
	 * @param The name of the attribute to edit
	 * @param The new value to change the attribute to.
	 * @return Was the editing successful
	 */
	protected boolean editAttributeInXML(File file, final String parentElement,
			final String element, final String attribute, final String newValue)
	{
		Document doc = readXML(file);
		if (doc == null) { return false; }

		boolean found = false;
		for (Element value : getElements(doc.getDocumentElement(), parentElement, element))
		{
			if (value.hasAttribute(attribute)) { value.setAttribute(attribute, newValue); found = true; }
		}
		return found && writeXML(doc, file);
	}

	/**
	 * Appends a new element carrying the attribute to the first parent element.
	 * 
	 * @param The file path to the users xml file
	 * @param The value of the new attribute.
	 * @param The name of the parent element
	 * @param The name of the new element
	 * @param The name of the new attribute
	 * @return Was the editing successful
	 */
	protected boolean addAttributeToXML(File file, final String value,
			final String parentElement, final String element, final String attribute)
	{
		Document doc = readXML(file);
		if (doc == null) { return false; }

		Node parent = doc.getElementsByTagName(parentElement).item(0);
		if (parent == null) { return false; }

		Element newElement = doc.createElement(element);
		newElement.setAttribute(attribute, value);
		parent.appendChild(newElement);
		return writeXML(doc, file);
	}

	/**
	 * Removes the element whose attribute equals the setting, ignoring case,
	 * or every element carrying the attribute when all is true.
	 * 
	 * @param The file path to the users xml file
	 * @param The value of the attribute to remove.
	 * @param Remove every element carrying the attribute.
	 * @param The name of the root element
	 * @param The name of the parent element
	 * @param The name of the element
	 * @param The name of the attribute
	 * @return Was the editing successful
	 */
	protected boolean removeAttributeFromXML(File file, final String setting, final boolean all,
			final String rootElement, final String parentElement, final String element, final String attribute)
	{
		Document doc = readXML(file);
		if (doc == null) { return false; }

		Node root = doc.getElementsByTagName(rootElement).item(0);
		if (root == null) { return false; }

		boolean found = false;
		for (Element value : getElements((Element) root, parentElement, element))
		{
			if (value.hasAttribute(attribute) && (all || value.getAttribute(attribute).equalsIgnoreCase(setting)))
			{
				value.getParentNode().removeChild(value);
				found = true;
			}
		}
		return found && writeXML(doc, file);
	}

	// The elements with the given name under every parent element, copied out of the live NodeList.
	private List<Element> getElements(Element root, final String parentElement, final String element)
	{
		List<Element> elements = new ArrayList<Element>();
		NodeList parents = root.getElementsByTagName(parentElement);
		for (int i = 0; i < parents.getLength(); i++)
		{
			NodeList values = ((Element) parents.item(i)).getElementsByTagName(element);
			for (int j = 0; j < values.getLength(); j++) { elements.add((Element) values.item(j)); }
		}
		return elements;
	}

	private Document readXML(File file)
	{
		try { return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file); }
		catch (Exception e)
		{
			System.out.println("[CustomRPSXMLFile error] There was an error reading"
					+ " the XML file needed for this plugin.");
			return null;
		}
	}

	private boolean writeXML(Document doc, File file)
	{
		// Written back as XMLDefaultFiles writes it.
		try { TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file)); }
		catch (TransformerException tfe) { tfe.printStackTrace(); return false; }
		return true;
	}
}
