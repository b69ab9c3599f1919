/*
 * Holds tokens read from an XML file in the plugin bundle's conf folder as a tree under
 * fRootComposite, and answers lookups by dotted path against that tree. Each lookup splits the
 * path into segments, asks the root TreeComposite for the matching elements, and wraps the chosen
 * element's attribute with DataAttribute.createDataAttribute. Errors are kept as one message
 * prefixed with the file name. openXMLFile and closeXMLFile manage the single fXMLStream, which
 * verifyTokensInFile reads to check each tilde token against ReplacementManager.
 */
package de.calnelix.er.configuration.tokenprovider;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.entitymodels.EntityContainedModel;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.xml.sax.ErrorHandler;
import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseTokenProvider extends DefaultHandler implements
		ITokenProvider, ErrorHandler
{
	public static final String ROOT_COMPOSITE_NAME = "Root";

	public static final String REGEX_TOKEN_FILE = "config.xml";
	/**
	 * Matches a tilde followed by any run of letters and digits, including none. In "~TABLENAME;"
	 * it matches "~TABLENAME", and a lone "~" is matched as well.
	 */
	public static final String REGEX_REPLACEMENT_SEARCH = "~[A-Za-z0-9]*";

	/**
	 * Set in lowercase by the constructor. It is used both to build the conf path and as the
	 * prefix of error messages.
	 */
	private String fFileName = "";
	/**
	 * Shared by openXMLFile, verifyTokensInFile and closeXMLFile. Null means no stream is open.
	 */
	protected InputStream fXMLStream = null;

	private String fErrorMessage = "";

	/**
	 * The tree that every path lookup in this class searches, starting from the segment list.
	 */
	protected TreeComposite fRootComposite;

	private String fContext = null;
	private String fDelimiter = null;

	public BaseTokenProvider(final String pFileName, final String pContext)
	{
		fRootComposite = new TreeComposite(null, ROOT_COMPOSITE_NAME);
		// A null pFileName throws here. "Config.XML" is stored as "config.xml", so lookups in conf
		// use the lowercased name.
		fFileName = pFileName.toLowerCase();
		fContext = pContext;
	}

	protected String getDelimiter()
	{
		// Loaded once on first use and cached for later calls.
		if (fDelimiter == null)
		{
			fDelimiter = StaticHelpers.loadDelimiter();
		}
		return fDelimiter;
	}

	protected void setError(final String pErrorMessage)
	{
		// Yields messages such as "config.xml: Error opening file: ...", which makes hasError
		// return true.
		this.fErrorMessage = fFileName + ": " + pErrorMessage;
	}

	protected void clearError()
	{
		fErrorMessage = "";
	}

	public boolean hasError()
	{
		if (fErrorMessage != null && fErrorMessage.length() > 0)
			return true;
		else
			return false;
	}

	public String getErrorMessage()
	{
		return fErrorMessage;
	}

	@Override
	public String getSQLOpenComment()
	{
		return "";
	}

	@Override
	public String getSQLCloseComment()
	{
		return "";
	}

	protected boolean openXMLFile()
	{
		boolean retVal = false;
		// An already open stream is reused and counts as success. Call closeXMLFile to force a
		// fresh read.
		if (fXMLStream == null)
		{
			final Path tmpFilePath = new Path("conf" + File.separator
					+ fFileName);

			try
			{
				// Resolves "conf/<fFileName>" inside this plugin's bundle. On any exception it
				// records the error, logs it and returns false.
				fXMLStream = FileLocator.openStream(EntityRelationshipPlugin
						.getDefault().getBundle(), tmpFilePath, false);
				retVal = true;
			} catch (final Exception ex)
			{
				setError("Error opening file: " + tmpFilePath + " ==> "
						+ ex.toString());
				Logger.error(this.getClass().getName(), "Error opening file: "
						+ tmpFilePath + " ==> " + ex.toString());
			}
		} else
		{
			retVal = true;
		}

		return retVal;
	}

	protected void closeXMLFile()
	{
		if (fXMLStream != null)
		{
			try
			{
				fXMLStream.close();
			} catch (final IOException ex)
			{
				// ignore
			}
		}
		// Reset even when close fails, so the next openXMLFile opens the file again.
		fXMLStream = null;
	}

	public static ArrayList splitDottedKeys(final String pDottedKeys)
	{
		final ArrayList retVal = new ArrayList<>();

		// split drops trailing empty strings. "A.B.C" gives [A, B, C], "" gives [""], and "."
		// gives an empty list.
		final String[] tmpArray = pDottedKeys.split("\\.");

		if (tmpArray.length > 0)
		{
			for (int i = 0; i < tmpArray.length; i++)
				retVal.add(tmpArray[i]);
		} else
			return retVal;

		return retVal;
	}

	public static String getDottedElement(final String pDottedKeys,
			final int pIndex)
	{
		String retVal = "";

		final String[] tmpArray = pDottedKeys.split("\\.");

		// ("A.B.C", 1) gives "B". An index at or past the segment count gives "".
		if (tmpArray.length > pIndex)
			retVal = tmpArray[pIndex];
		else
			return retVal;
		return retVal;
	}

	/**
	 * Checks the tokens used in the file against the ReplacementManager and
	 * logs a warning listing every token it does not know.
	 */
	protected void verifyTokensInFile()
	{
		BufferedReader reader = null;
		final StringBuffer readerBuffer = new StringBuffer();
		if (openXMLFile())
		{
			try
			{
				reader = new BufferedReader(new InputStreamReader(fXMLStream));
				String line = reader.readLine();
				while (line != null)
				{
					// Lines are joined without their line breaks before scanning.
					readerBuffer.append(line);
					line = reader.readLine();
				}
			} catch (final Exception ex)
			{
				// A read failure is only logged, and the scan still runs over whatever text was
				// read.
				Logger.error(this.getClass().getName(), ex.toString(), ex);
			} finally
			{
				if (reader != null)
				{
					try
					{
						reader.close();
					} catch (final IOException e)
					{
						// ignore
					}
				}
			}
			final StringBuffer errorTokens = new StringBuffer();
			final Pattern pattem = Pattern.compile(REGEX_REPLACEMENT_SEARCH);
			final Matcher matcher = pattem.matcher(readerBuffer);
			while (matcher.find())
			{
				final String s = readerBuffer.substring(matcher.start(),
						matcher.end());
				// Each unknown match is appended after a space, so a token that repeats is listed
				// once per occurrence.
				if (!ReplacementManager.getInstance().isValidToken(s))
				{
					errorTokens.append(" ");
					errorTokens.append(s);
				}
			}
			if (errorTokens.length() > 0)
				Logger.warn(this.getClass().getName(),
						"Invalid tokens are found: " + errorTokens.toString());

			// Leaves fXMLStream null so later reads start from a new stream.
			closeXMLFile();
		}
	}

	public String getProviderName()
	{
		// Returns the context passed to the constructor. Subclasses override this with fixed
		// names.
		return fContext;
	}

	public IndexedMap getDataAttributesByPath(final String pPath)
	{
		IndexedMap tmpList = null;
		final ArrayList tmpSearchedComponent = splitDottedKeys(pPath);
		// Never returns null. A path with no segments, such as ".", or one with no match gives an
		// empty IndexedMap.
		if (tmpSearchedComponent.size() > 0)
			tmpList = fRootComposite.getElements(tmpSearchedComponent);

		if (tmpList == null)
			tmpList = new IndexedMap();
		return tmpList;
	}

	public IndexedMap getDataAttributesByPath(final ElementPath pPath)
	{
		IndexedMap tmpList = null;
		// Same as the String overload, but the segments come from the ElementPath.
		final ArrayList tmpSearchedComponent = pPath.getPathAsList();
		if (tmpSearchedComponent.size() > 0)
			tmpList = fRootComposite.getElements(tmpSearchedComponent);

		if (tmpList == null)
			tmpList = new IndexedMap();
		return tmpList;
	}

	public DataAttribute getDataAttributeByPath(
			final EntityContainedModel pContainedModel, final ElementPath pPath)
	{
		// First tries the template that the contained model's template adapter holds for the
		// path's primary action type.
		DataAttribute retVal = DataAttribute
				.createDataAttribute(pContainedModel.getTemplateAdapter()
						.getTemplateDataAttribute()
						.getTemplate(pPath.getPrimaryActionType()));

		// Falls back to the tree when there is no template data. An empty action element picks the
		// path's default entry; otherwise the entry is looked up by that name under the path.
		if (retVal == null || !retVal.hasData())
		{
			final String secondaryActionType = pPath.getActionElement();
			if ("".equals(secondaryActionType))
			{
				retVal = getDefaultDataAttribute(pPath);
			} else
			{
				retVal = this
						.getDataAttributeByPathAndName(pPath, secondaryActionType);
			}
		}

		return retVal;
	}

	public DataAttribute getDataAttributeByPathAndName(
			final ElementPath pPrefixPath, final String pName)
	{
		// Builds a new path from the prefix plus pName and searches by its dotted string form.
		final ElementPath tmpElementPath = new ElementPath(pPrefixPath);
		tmpElementPath.appendPath(pName);

		return getAttributeByName(tmpElementPath.getPathAsString());
	}

	public DataAttribute getAttributeByName(final String pComponent)
	{
		DataAttribute retVal = null;
		final ArrayList tmpSearchedComponent = splitDottedKeys(pComponent);
		final IndexedMap tmpList = fRootComposite
				.getElements(tmpSearchedComponent);
		// Only a single match counts. Zero or several matches give null and a warning.
		if (tmpList.size() == 1)
		{
			final TreeElement tmpElement = (TreeElement) tmpList.get(0);
			if (tmpElement != null)
				retVal = DataAttribute.createDataAttribute(tmpElement
						.getDataAttribute());
		}

		if (retVal == null)
			Logger.warn(
					this.getClass().getName(),
					"No element found by token for '" + pComponent + "'");

		return retVal;
	}

	public DataAttribute getAttributeByDBDataType(final String pComponent,
			final String pDataType)
	{
		DataAttribute retVal = null;
		final IndexedMap tmpList = getDataAttributesByPath(pComponent);

		// Walks the entries in their stored key order and takes the first whose name equals
		// pDataType, ignoring case, so "varchar2" matches "VARCHAR2".
		for (final Object dataAttKey : tmpList.orderedKeys())
		{
			final TreeElement tmpTreeElement = (TreeElement) tmpList.get(dataAttKey);
			if (pDataType.equalsIgnoreCase(tmpTreeElement.getDataAttribute()
					.getName()))
			{
				retVal = DataAttribute.createDataAttribute(tmpTreeElement.getDataAttribute());
				break;
			}
		}

		if (retVal == null)
			Logger.warn(
					this.getClass().getName(),
					"No DEFAULT DataType found for '" + pComponent + "."
							+ pDataType + "'. Please verify conf/"
							+ fFileName);

		return retVal;
	}

	public DataAttribute getDefaultAttributeByDBDataType(
			final String pComponent, final String pSection)
	{
		DataAttribute retVal = null;
		final IndexedMap tmpList = getDataAttributesByPath(pComponent);

		for (final Object dataAttKey : tmpList.orderedKeys())
		{
			final TreeElement tmpTreeElement = (TreeElement) tmpList.get(dataAttKey);
			// An entry must have a domain equal to pSection, ignoring case, and also be marked
			// default. The first such entry in key order wins.
			if (pSection.equalsIgnoreCase(tmpTreeElement.getDataAttribute()
					.getDomain()) && tmpTreeElement.getDefault())
			{
				retVal = DataAttribute.createDataAttribute(tmpTreeElement.getDataAttribute());
				break;
			}
		}

		if (retVal == null)
			Logger.warn(
					this.getClass().getName(),
					"No DEFAULT DataType found for '" + pComponent + "."
							+ pSection + "'. Please verify conf/"
							+ fFileName);

		return retVal;
	}

	public String getSectionByEntry(final String pComponent,
			final DataAttribute pDataAttribute)
	{
		String retVal = null;
		final ArrayList tmpSearchedComponent = splitDottedKeys(pComponent);
		final IndexedMap tmpList = fRootComposite
				.getElements(tmpSearchedComponent);

		for (final Object dataAttKey : tmpList.orderedKeys())
		{
			final TreeElement tmpTreeElement = (TreeElement) tmpList.get(dataAttKey);
			if (pDataAttribute.getName().equalsIgnoreCase(
					tmpTreeElement.getDataAttribute().getName()))
			{
				// The answer is the tree name of the parent holding the first entry with a
				// matching name, not a name from the entry itself.
				retVal = tmpTreeElement.getParent().getTreeName();
				break;
			}
		}

		if (retVal == null)
			Logger.error(this.getClass().getName(),
					"No section found by entry for '" + pComponent + "'");

		return retVal;
	}

	public DataAttribute getDefaultDataAttribute(final String pComponent)
	{
		DataAttribute retVal = null;
		final IndexedMap tmpList = getDataAttributesByPath(pComponent);

		for (final Object dataAttKey : tmpList.orderedKeys())
		{
			final TreeElement tmpTreeElement = (TreeElement) tmpList.get(dataAttKey);
			// Takes the first entry marked default in key order. If none exists it returns null
			// without logging.
			if (tmpTreeElement.getDefault())
			{
				retVal = DataAttribute.createDataAttribute(tmpTreeElement.getDataAttribute());
				break;
			}
		}

		return retVal;
	}

	public DataAttribute getDefaultDataAttribute(final ElementPath pPath)
	{
		DataAttribute retVal = null;
		final IndexedMap tmpList = getDataAttributesByPath(pPath);

		for (final Object dataAttKey : tmpList.orderedKeys())
		{
			final TreeElement tmpTreeElement = (TreeElement) tmpList.get(dataAttKey);
			if (tmpTreeElement.getDefault())
			{
				retVal = DataAttribute.createDataAttribute(tmpTreeElement.getDataAttribute());
				break;
			}
		}

		return retVal;
	}

	public String getFileName()
	{
		// Returns the lowercased name set by the constructor.
		return this.fFileName;
	}

}
