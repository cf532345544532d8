package org.torleto.framework.webroot.generated.jsxpframework.components;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;
import org.torleto.framework.annotations.ElementGetter;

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
public class MessagesXhtmlControllerGenerated
	extends	ViewController
{
	// ===========================
	// Construction
	
	public MessagesXhtmlControllerGenerated()
	{
		super( "jsxpframework/components/messages.xhtml" );
	}

	// ===========================
	// Elements
	
	@Element
	public Headline getElementHeadline()
	{
		return	getElement( "headline", Headline.class );
	}

	public static String getIdElementHeadline()
	{
		return	"headline";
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
	protected MessagesList getElementMessagesList()
	{
		return	getElement( "messages_list", MessagesList.class );
	}

	protected static String getIdElementMessagesList()
	{
		return	"messages_list";
	}
	
	@Element
	public MessagesComponent getElementMessagesComponent()
	{
		return	getElement( "messages_component", MessagesComponent.class );
	}

	public static String getIdElementMessagesComponent()
	{
		return	"messages_component";
	}
	
	// ===========================
	// Element-Templates
	
	public interface Headline
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"headline";

		public	ElementTemplate< Headline >	createTemplate();
		public	ElementTemplate< Headline >	createTemplate( String idPrefix );

		public	ElementTemplate< Headline >	useAsTemplateOnly();
		public	ElementTemplate< Headline >	useAsTemplateOnly( String idPrefix );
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

	public interface MessagesComponent
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"messages_component";

		public	ElementTemplate< MessagesComponent >	createTemplate();
		public	ElementTemplate< MessagesComponent >	createTemplate( String idPrefix );

		public	ElementTemplate< MessagesComponent >	useAsTemplateOnly();
		public	ElementTemplate< MessagesComponent >	useAsTemplateOnly( String idPrefix );

		@Element
		@ElementGetter( name = "headline" )
		public	org.torleto.framework.Element	getElementHeadline();
		
		@Element
		@ElementGetter( name = "message_item" )
		public	org.torleto.framework.Element	getElementMessageItem();
		
		@Element
		@ElementGetter( name = "messages_list" )
		public	org.torleto.framework.Element	getElementMessagesList();

	}

	protected interface MessagesList
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"messages_list";

		public	ElementTemplate< MessagesList >	createTemplate();
		public	ElementTemplate< MessagesList >	createTemplate( String idPrefix );

		public	ElementTemplate< MessagesList >	useAsTemplateOnly();
		public	ElementTemplate< MessagesList >	useAsTemplateOnly( String idPrefix );
	}

}
