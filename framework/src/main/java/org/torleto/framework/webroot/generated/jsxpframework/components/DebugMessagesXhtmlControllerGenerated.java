package org.torleto.framework.webroot.generated.jsxpframework.components;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;

/*



|||||||||||||||||||| IMPORTANT ||||||||||||||||||||
|||||||||||||||||||| IMPORTANT ||||||||||||||||||||
|||||||||||||||||||| IMPORTANT ||||||||||||||||||||

  J S X P    -    G E N E R A T E D     C L A S S

  DO NOT CHANGE CONTENTS OF THIS CLASS!
  CHANGES WILL BE LOST DURING UPDATES.

  Use a descendant of this class instead and add your changes to it.



*/
@javax.annotation.Generated(
	value		=	"org.torleto.framework.ViewControllerGenerator",
	comments	=	"DO NOT EDIT!!!!"
)
public class DebugMessagesXhtmlControllerGenerated
	extends	ViewController
{
	// ===========================
	// Construction
	
	public DebugMessagesXhtmlControllerGenerated()
	{
		super( "jsxpframework/components/debugMessages.xhtml" );
	}

	// ===========================
	// Elements
	
	@Element
	protected DebugComponent getElementDebugComponent()
	{
		return	getElement( "debug_component", DebugComponent.class );
	}

	protected static String getIdElementDebugComponent()
	{
		return	"debug_component";
	}
	
	@Element
	protected DebugItem getElementDebugItem()
	{
		return	getElement( "debug_item", DebugItem.class );
	}

	protected static String getIdElementDebugItem()
	{
		return	"debug_item";
	}
	
	@Element
	protected DebugMessagesList getElementDebugMessagesList()
	{
		return	getElement( "debug_messages_list", DebugMessagesList.class );
	}

	protected static String getIdElementDebugMessagesList()
	{
		return	"debug_messages_list";
	}
	
	// ===========================
	// Element-Templates
	
	protected interface DebugComponent
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"debug_component";

		public	ElementTemplate< DebugComponent >	createTemplate();
		public	ElementTemplate< DebugComponent >	createTemplate( String idPrefix );

		public	ElementTemplate< DebugComponent >	useAsTemplateOnly();
		public	ElementTemplate< DebugComponent >	useAsTemplateOnly( String idPrefix );
	}

	protected interface DebugItem
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"debug_item";

		public	ElementTemplate< DebugItem >	createTemplate();
		public	ElementTemplate< DebugItem >	createTemplate( String idPrefix );

		public	ElementTemplate< DebugItem >	useAsTemplateOnly();
		public	ElementTemplate< DebugItem >	useAsTemplateOnly( String idPrefix );
	}

	protected interface DebugMessagesList
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"debug_messages_list";

		public	ElementTemplate< DebugMessagesList >	createTemplate();
		public	ElementTemplate< DebugMessagesList >	createTemplate( String idPrefix );

		public	ElementTemplate< DebugMessagesList >	useAsTemplateOnly();
		public	ElementTemplate< DebugMessagesList >	useAsTemplateOnly( String idPrefix );
	}

}
