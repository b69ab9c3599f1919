/*
 * Builds a name-keyed tree of TreeComposite containers and TreeElement leaves from a configuration
 * XML file by streaming it through a SAX parser that calls back into this object.
 * parseConfiguration starts a fresh root and parses the inherited stream. startElement opens a
 * container for TargetDefinitions, Definition, Section, Action and SubType and makes it current,
 * and endElement climbs back to its parent, so fCurrentComponent follows the innermost open
 * container. Entry elements build a TreeElement from their attributes and collect their text
 * through characters with indentation normalised, and each is attached to the current container
 * when it closes.
 */
package de.calnelix.er.configuration.tokenprovider;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.utils.Logger;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * 
 * SAX2 based configuration token provider. 
 *
 */
public class SaxBasedTokenProvider extends BaseTokenProvider {

    /**
     * Innermost open container; null at top level, where contributeCurrentComponent attaches new
     * containers to fRootComposite instead.
     */
    protected TreeComponent fCurrentComponent = null;
    

    /**
     * Entry being built between handleEntryStart and handleEntryEnd.
     */
    private TreeElement fCurrentTreeElement = null;
    /**
     * Text gathered by characters since the last Entry start; it becomes the value of an Entry
     * whose Value is empty.
     */
    protected StringBuffer fCurrentCharacters = new StringBuffer();
    /**
     * Number of leading spaces stripped from the first non-blank text chunk of the current Entry,
     * and the most that is stripped from each later chunk.
     */
    protected int fMaxSpacesToDeleteFromCharacters = 0;
    /**
     * True until the first non-blank text chunk of the current Entry has been seen;
     * handleEntryStart resets it.
     */
    protected boolean fLineStarted = true;    
        
    public SaxBasedTokenProvider(String inIdentifier, String inConfigDomain) {
        super(inIdentifier, inConfigDomain);
    }
    
    public boolean parseConfiguration() {
        boolean res = false;
        clearError();

        // A new root on each call, so a repeated parse discards the tree built before.
        fRootComposite = new TreeComposite(null, "Root");
        fCurrentComponent = null;

        
        if (openXMLFile()) {
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // startElement and endElement match on localName, which a SAX parser only reliably
                // fills in when it is namespace-aware.
                factory.setNamespaceAware(true);
                // do not resolve external entities
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                SAXParser parser = factory.newSAXParser();
                XMLReader xmlReader = parser.getXMLReader();
                xmlReader.setContentHandler(this);
                xmlReader.setErrorHandler(this);
                
                // Blocks until the whole document has been fed to the callbacks below.
                xmlReader.parse(new InputSource(fXMLStream));
                closeXMLFile();
                // Success only means the parse ran to its end: failures inside callbacks and
                // recoverable parse errors are logged without failing it.
                res = true;
            } catch (Exception excp) {
                setError(excp.toString());
                Logger.error(getClass().getName(), excp.toString(), excp);
            }
        }
        return res;
    }

    public boolean loadConfiguration() {
        // Runs the token check before building the tree; only parseConfiguration's result decides
        // the return value.
        verifyTokensInFile();
        return parseConfiguration();
    }


    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void endDocument() throws SAXException {
    }


    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        try {
            // Element names are compared case-insensitively. Any element not listed here is
            // ignored, and Name and Value reach handlers that do nothing.
            if ("TargetDefinitions".equalsIgnoreCase(localName)) {
                handleTargetDefinitionStart(localName, attributes);
            }
            else if ("Definition".equalsIgnoreCase(localName)) {
                handleDefinitionStart(localName, attributes);
            }
            else if ("Section".equalsIgnoreCase(localName)) {
                handleSectionStart(localName, attributes);
            }
            else if ("Action".equalsIgnoreCase(localName)) {
                handleActionStart(localName, attributes);
            }
            else if ("SubType".equalsIgnoreCase(localName)) {
                handleSubTypeStart(localName, attributes);
            }
            else if ("Entry".equalsIgnoreCase(localName)) {
                handleEntryStart(localName, attributes);
            }
            else if ("Name".equalsIgnoreCase(localName)) {
                handleNameStart(localName, attributes);
            }
            else if ("Value".equalsIgnoreCase(localName)) {
                handleValueStart(localName, attributes);
            }
        } catch (Exception excp) {
            // Failures are logged and swallowed so one bad element does not stop the parse.
            Logger.error(getClass().getName(), excp.toString(), excp);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        try {
        
            if ("TargetDefinitions".equalsIgnoreCase(localName) ||
                    "Definition".equalsIgnoreCase(localName) ||
                    "Section".equalsIgnoreCase(localName) ||
                    "Action".equalsIgnoreCase(localName) ||
                    "SubType".equalsIgnoreCase(localName)) {
                // Each of these elements made itself current on start, so returning to the parent
                // restores the enclosing container; a top-level one returns to null, which sends
                // the next container to the root.
                fCurrentComponent = fCurrentComponent.getParent();
            }
            else if ("Entry".equalsIgnoreCase(localName)) {
                // Entry is a leaf and never becomes current, so it is the only element that needs
                // an end handler.
                handleEntryEnd(uri, localName, qName);
            }
        } catch (Exception excp) {
            Logger.error(getClass().getName(), excp.toString(), excp);
        }
    }


    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        try
        {
            // Tabs become two spaces. The leading indentation of the first
            // non-blank chunk is remembered and stripped from following chunks.
            String tmpString = new String(ch, start, length).replaceAll("\t", "  ");
            
            // First chunk with visible text in this Entry: its indentation becomes the width to
            // strip from later chunks. For example, "    select" counts 4 spaces and appends
            // "select".
            if (fLineStarted && tmpString.trim().length() > 0) {
                
                fLineStarted = false;
                StringBuffer b = new StringBuffer(tmpString);
                while (b.length() > 0 && ' ' == b.charAt(0)) {
                    fMaxSpacesToDeleteFromCharacters++;
                    b = new StringBuffer(b.substring(1));
                }
                fCurrentCharacters.append(b.toString());
            }
            else if (tmpString.trim().length() > 0) {
                
                StringBuffer b = new StringBuffer(tmpString);
                // Strips at most the remembered width and stops at the first non-space, so deeper
                // indentation survives: with width 4, "      from" appends "  from" and "  x"
                // appends "x".
                for (int i = 0; i < fMaxSpacesToDeleteFromCharacters; i++) {
                    if (b.length() > 0 && ' ' == b.charAt(0)) {
                        b = new StringBuffer(b.substring(1));
                    } else {
                        break;
                    }
                }
                fCurrentCharacters.append(b.toString());
            }
            else if (tmpString.indexOf(getDelimiter()) > -1) {
                fCurrentCharacters.append(getDelimiter());
            }
        }
        catch (Exception e) {
            Logger.error(getClass().getName(), e.toString(), e);
        }
    }

    @Override
    public void error(SAXParseException e) throws SAXException {
        // Recoverable parse errors are only logged, so parsing continues.
        Logger.error(getClass().getName(), e.toString(), e);
    }


    
    /*************************************************/
    /** private methods                             **/
    /*************************************************/

    private void contributeCurrentComponent(TreeComponent inComponent) {
        // Attaches to the innermost open container, or to the root when none is open.
        if (fCurrentComponent != null) {
            fCurrentComponent.putElement(inComponent);
        } else {
            fRootComposite.putElement(inComponent);
        }
        // The new container becomes current so following elements nest inside it until endElement
        // restores its parent.
        fCurrentComponent = inComponent;
    }
    
    

    private void handleTargetDefinitionStart(String localName, Attributes attributes) {
        TreeComponent newComponent = null;
        // The Target attribute names the top-level container.
        String target = attributes.getValue("Target");
        if (target != null) {
            newComponent = new TreeComposite(fCurrentComponent, target);
        }
        contributeCurrentComponent(newComponent);
    }
    
    
    /**
     * Shared by Definition, Section, Action and SubType: each becomes a container named by its
     * Name attribute and nested under the current one.
     */
    private void createTreeElement(Attributes attributes) {

        TreeComponent newComponent = null;
        String nameValue = attributes.getValue("Name");
        if (nameValue != null) {
            newComponent = new TreeComposite(fCurrentComponent, nameValue);
        }

        contributeCurrentComponent(newComponent);
    }
    
    
    
    private void handleDefinitionStart(String localName, Attributes attributes) {
        createTreeElement(attributes);
    }
    
    
    
    private void handleSectionStart(String localName, Attributes attributes) {
        createTreeElement(attributes);
    }
    
    
    
    private void handleActionStart(String localName, Attributes attributes) {
        createTreeElement(attributes);
    }
    
    
    
    
    private void handleSubTypeStart(String localName, Attributes attributes) {
        createTreeElement(attributes);
    }
    
    
    
    
    
    private void handleNameStart(String localName, Attributes attributes) {
        
    }
    
    
    
    private void handleValueStart(String localName, Attributes attributes) {
    }
    
    
    
    
    
    
    /**
     * Starts a new leaf under the current container and resets the text state, so characters
     * collects only this Entry's text and measures its own indentation width.
     */
    protected void handleEntryStart(String inLocalName, Attributes inAttributes) {
        fCurrentTreeElement = new TreeElement(fCurrentComponent, new DataAttribute());
        fCurrentCharacters = new StringBuffer();
        fLineStarted = true;
        fMaxSpacesToDeleteFromCharacters = 0;


        String nameValue = inAttributes.getValue("Name");
        if (nameValue != null) {
            fCurrentTreeElement.getDataAttribute().setName(nameValue);
        }
        
        
        String defaultValue = inAttributes.getValue("Default");
        if (defaultValue != null) { 
            // Only a value equal to "true" in any letter case sets the flag; any other value
            // leaves the DataAttribute's default unchanged.
            if (Boolean.TRUE.toString().equalsIgnoreCase(defaultValue)) {
                fCurrentTreeElement.setDefault(true);
            }
        }

        
        String valueValue = inAttributes.getValue("Value");
        if (valueValue != null) {
            fCurrentTreeElement.getDataAttribute().setValue(valueValue);
        } 
        
        
        String tockenValue = inAttributes.getValue("Token");
        if (tockenValue != null) {
            // The Token attribute is stored as the attribute's domain.
            fCurrentTreeElement.getDataAttribute().setDomain(tockenValue);
        }
    }
    
    
    
    /**
     * Completes the Entry: the text collected by characters replaces the value only when the Value
     * is present but empty. For example, Value="" with collected text "select x " stores "select
     * x".
     */
    protected void handleEntryEnd(String uri, String localName, String qName) {
        if (fCurrentTreeElement.getDataAttribute().getValue() != null) {
            
            if (fCurrentTreeElement.getDataAttribute().getValue().length() == 0) {
                fCurrentTreeElement.getDataAttribute().setValue(fCurrentCharacters.toString().trim());
            }
        }

        // An Entry with no open container is not attached anywhere, not even to the root.
        if (fCurrentComponent != null) {
            fCurrentComponent.putElement(fCurrentTreeElement);
        }
    }
    
}
