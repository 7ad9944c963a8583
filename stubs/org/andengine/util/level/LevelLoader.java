// Stand-in for AndEngine GLES2 (org.andengine.util.level.LevelLoader): the real engine is not
// served by any registry here, so this is written from this project's calls.
package org.andengine.util.level;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import android.content.res.AssetManager;

/**
 * SAX-parses a level file. Each element goes to the loader registered for its name; the entity
 * it returns is attached to the entity returned for the enclosing element (when both are non-null
 * and differ). An element with no registered loader throws IllegalArgumentException.
 */
public class LevelLoader {
	private final Map<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();
	private String mAssetBasePath = "";

	public void setAssetBasePath(final String pAssetBasePath) {
		this.mAssetBasePath = pAssetBasePath;
	}

	public void registerEntityLoader(final String pEntityName, final IEntityLoader pEntityLoader) {
		this.mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	/** Opens base path + pAssetPath. A missing asset or malformed XML throws IOException. */
	public void loadLevelFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath)) {
			final XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			reader.setContentHandler(new DefaultHandler() {
				// ArrayDeque refuses nulls, so each level is wrapped in a one-element array.
				private final Deque<IEntity[]> mParents = new ArrayDeque<IEntity[]>();

				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
					final String name = (pLocalName == null || pLocalName.isEmpty()) ? pQualifiedName : pLocalName;
					final IEntityLoader loader = LevelLoader.this.mEntityLoaders.get(name);
					if (loader == null) {
						throw new IllegalArgumentException("Unexpected tag: '" + name + "'.");
					}
					final IEntity entity = loader.onLoadEntity(name, pAttributes);
					final IEntity parent = this.mParents.isEmpty() ? null : this.mParents.peek()[0];
					if (parent != null && entity != null && parent != entity) {
						parent.attachChild(entity);
					}
					this.mParents.push(new IEntity[] { entity });
				}

				@Override
				public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) {
					this.mParents.pop();
				}
			});
			reader.parse(new InputSource(in));
		} catch (final SAXException | ParserConfigurationException e) {
			throw new IOException(e);
		}
	}
}
