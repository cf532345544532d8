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
public class FlashMessagesXhtmlControllerGenerated
	extends	ViewController
{
	// ===========================
	// Construction
	
	public FlashMessagesXhtmlControllerGenerated()
	{
		super( "jsxpframework/components/flashMessages.xhtml" );
	}

	// ===========================
	// Elements
	
	@Element
	protected WarningItem getElementWarningItem()
	{
		return	getElement( "warning_item", WarningItem.class );
	}

	protected static String getIdElementWarningItem()
	{
		return	"warning_item";
	}
	
	@Element
	protected FlashWarningsList getElementFlashWarningsList()
	{
		return	getElement( "flash_warnings_list", FlashWarningsList.class );
	}

	protected static String getIdElementFlashWarningsList()
	{
		return	"flash_warnings_list";
	}
	
	@Element
	protected MessageItem getElementMessageItem()
	{
		return	getElement( "message_item", MessageItem.class );
	}

	protected static String getIdElementMessageItem()
	{
		return	"message_item";
	}
	
	@Element
	protected FlashComponent getElementFlashComponent()
	{
		return	getElement( "flash_component", FlashComponent.class );
	}

	protected static String getIdElementFlashComponent()
	{
		return	"flash_component";
	}
	
	@Element
	protected FlashMessagesList getElementFlashMessagesList()
	{
		return	getElement( "flash_messages_list", FlashMessagesList.class );
	}

	protected static String getIdElementFlashMessagesList()
	{
		return	"flash_messages_list";
	}
	
	@Element
	protected FlashMessages getElementFlashMessages()
	{
		return	getElement( "flash_messages", FlashMessages.class );
	}

	protected static String getIdElementFlashMessages()
	{
		return	"flash_messages";
	}
	
	@Element
	protected FlashErrorsList getElementFlashErrorsList()
	{
		return	getElement( "flash_errors_list", FlashErrorsList.class );
	}

	protected static String getIdElementFlashErrorsList()
	{
		return	"flash_errors_list";
	}
	
	@Element
	protected FlashErrors getElementFlashErrors()
	{
		return	getElement( "flash_errors", FlashErrors.class );
	}

	protected static String getIdElementFlashErrors()
	{
		return	"flash_errors";
	}
	
	@Element
	protected ErrorItem getElementErrorItem()
	{
		return	getElement( "error_item", ErrorItem.class );
	}

	protected static String getIdElementErrorItem()
	{
		return	"error_item";
	}
	
	@Element
	protected FlashWarnings getElementFlashWarnings()
	{
		return	getElement( "flash_warnings", FlashWarnings.class );
	}

	protected static String getIdElementFlashWarnings()
	{
		return	"flash_warnings";
	}
	
	// ===========================
	// Element-Templates
	
	protected interface ErrorItem
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"error_item";

		public	ElementTemplate< ErrorItem >	createTemplate();
		public	ElementTemplate< ErrorItem >	createTemplate( String idPrefix );

		public	ElementTemplate< ErrorItem >	useAsTemplateOnly();
		public	ElementTemplate< ErrorItem >	useAsTemplateOnly( String idPrefix );
	}

	protected interface FlashComponent
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"flash_component";

		public	ElementTemplate< FlashComponent >	createTemplate();
		public	ElementTemplate< FlashComponent >	createTemplate( String idPrefix );

		public	ElementTemplate< FlashComponent >	useAsTemplateOnly();
		public	ElementTemplate< FlashComponent >	useAsTemplateOnly( String idPrefix );
	}

	protected interface FlashErrors
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"flash_errors";

		public	ElementTemplate< FlashErrors >	createTemplate();
		public	ElementTemplate< FlashErrors >	createTemplate( String idPrefix );

		public	ElementTemplate< FlashErrors >	useAsTemplateOnly();
		public	ElementTemplate< FlashErrors >	useAsTemplateOnly( String idPrefix );
	}

	protected interface FlashErrorsList
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"flash_errors_list";

		public	ElementTemplate< FlashErrorsList >	createTemplate();
		public	ElementTemplate< FlashErrorsList >	createTemplate( String idPrefix );

		public	ElementTemplate< FlashErrorsList >	useAsTemplateOnly();
		public	ElementTemplate< FlashErrorsList >	useAsTemplateOnly( String idPrefix );
	}

	protected interface FlashMessages
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"flash_messages";

		public	ElementTemplate< FlashMessages >	createTemplate();
		public	ElementTemplate< FlashMessages >	createTemplate( String idPrefix );

		public	ElementTemplate< FlashMessages >	useAsTemplateOnly();
		public	ElementTemplate< FlashMessages >	useAsTemplateOnly( String idPrefix );
	}

	protected interface FlashMessagesList
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"flash_messages_list";

		public	ElementTemplate< FlashMessagesList >	createTemplate();
		public	ElementTemplate< FlashMessagesList >	createTemplate( String idPrefix );

		public	ElementTemplate< FlashMessagesList >	useAsTemplateOnly();
		public	ElementTemplate< FlashMessagesList >	useAsTemplateOnly( String idPrefix );
	}

	protected interface FlashWarnings
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"flash_warnings";

		public	ElementTemplate< FlashWarnings >	createTemplate();
		public	ElementTemplate< FlashWarnings >	createTemplate( String idPrefix );

		public	ElementTemplate< FlashWarnings >	useAsTemplateOnly();
		public	ElementTemplate< FlashWarnings >	useAsTemplateOnly( String idPrefix );
	}

	protected interface FlashWarningsList
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"flash_warnings_list";

		public	ElementTemplate< FlashWarningsList >	createTemplate();
		public	ElementTemplate< FlashWarningsList >	createTemplate( String idPrefix );

		public	ElementTemplate< FlashWarningsList >	useAsTemplateOnly();
		public	ElementTemplate< FlashWarningsList >	useAsTemplateOnly( String idPrefix );
	}

	protected interface MessageItem
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"message_item";

		public	ElementTemplate< MessageItem >	createTemplate();
		public	ElementTemplate< MessageItem >	createTemplate( String idPrefix );

		public	ElementTemplate< MessageItem >	useAsTemplateOnly();
		public	ElementTemplate< MessageItem >	useAsTemplateOnly( String idPrefix );
	}

	protected interface WarningItem
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"warning_item";

		public	ElementTemplate< WarningItem >	createTemplate();
		public	ElementTemplate< WarningItem >	createTemplate( String idPrefix );

		public	ElementTemplate< WarningItem >	useAsTemplateOnly();
		public	ElementTemplate< WarningItem >	useAsTemplateOnly( String idPrefix );
	}

}
