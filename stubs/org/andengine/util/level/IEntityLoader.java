// Stand-in for AndEngine GLES2 (org.andengine.util.level.IEntityLoader): the real engine is not
// served by any registry here, so this is written from this project's calls.
package org.andengine.util.level;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public interface IEntityLoader {
	/** Called for each element of the registered name; the returned entity becomes the parent of the entities of nested elements. */
	IEntity onLoadEntity(String pEntityName, Attributes pAttributes);
}
