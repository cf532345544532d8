package org.torleto.framework.webroot.generated.jsxpframework.components;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;
import org.torleto.framework.annotations.ElementGetter;
import org.torleto.framework.annotations.VariableSetter;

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
public class PagerXhtmlControllerGenerated
	extends	ViewController
{
	// ===========================
	// Construction
	
	public PagerXhtmlControllerGenerated()
	{
		super( "jsxpframework/components/pager.xhtml" );
	}

	// ===========================
	// Elements
	
	@Element
	protected Body getElementBody()
	{
		return	getElement( "body", Body.class );
	}

	protected static String getIdElementBody()
	{
		return	"body";
	}
	
	@Element
	public PagesList getElementPagesList()
	{
		return	getElement( "pages_list", PagesList.class );
	}

	public static String getIdElementPagesList()
	{
		return	"pages_list";
	}
	
	@Element
	public PagerInactivePage getElementPagerInactivePage()
	{
		return	getElement( "pager_inactive_page", PagerInactivePage.class );
	}

	public static String getIdElementPagerInactivePage()
	{
		return	"pager_inactive_page";
	}
	
	@Element
	public LinkFirst getElementLinkFirst()
	{
		return	getElement( "linkFirst", LinkFirst.class );
	}

	public static String getIdElementLinkFirst()
	{
		return	"linkFirst";
	}
	
	@Element
	public LinkLast getElementLinkLast()
	{
		return	getElement( "linkLast", LinkLast.class );
	}

	public static String getIdElementLinkLast()
	{
		return	"linkLast";
	}
	
	@Element
	public LinkNext getElementLinkNext()
	{
		return	getElement( "linkNext", LinkNext.class );
	}

	public static String getIdElementLinkNext()
	{
		return	"linkNext";
	}
	
	@Element
	public SimplePager getElementSimplePager()
	{
		return	getElement( "simple_pager", SimplePager.class );
	}

	public static String getIdElementSimplePager()
	{
		return	"simple_pager";
	}
	
	@Element
	public PagerActivePage getElementPagerActivePage()
	{
		return	getElement( "pager_active_page", PagerActivePage.class );
	}

	public static String getIdElementPagerActivePage()
	{
		return	"pager_active_page";
	}
	
	@Element
	public LinkPrevious getElementLinkPrevious()
	{
		return	getElement( "linkPrevious", LinkPrevious.class );
	}

	public static String getIdElementLinkPrevious()
	{
		return	"linkPrevious";
	}
	
	// ===========================
	// Element-Templates
	
	protected interface Body
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"body";

		public	ElementTemplate< Body >	createTemplate();
		public	ElementTemplate< Body >	createTemplate( String idPrefix );

		public	ElementTemplate< Body >	useAsTemplateOnly();
		public	ElementTemplate< Body >	useAsTemplateOnly( String idPrefix );
	}

	public interface LinkFirst
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"linkFirst";

		public	ElementTemplate< LinkFirst >	createTemplate();
		public	ElementTemplate< LinkFirst >	createTemplate( String idPrefix );

		public	ElementTemplate< LinkFirst >	useAsTemplateOnly();
		public	ElementTemplate< LinkFirst >	useAsTemplateOnly( String idPrefix );

		@VariableSetter	( name = "First" )
		public void setVariableFirst( String value );
			
		@VariableSetter	( name = "Query" )
		public void setVariableQuery( String value );
			
		@VariableSetter	( name = "FirstText" )
		public void setVariableFirstText( String value );
			
	}

	public interface LinkLast
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"linkLast";

		public	ElementTemplate< LinkLast >	createTemplate();
		public	ElementTemplate< LinkLast >	createTemplate( String idPrefix );

		public	ElementTemplate< LinkLast >	useAsTemplateOnly();
		public	ElementTemplate< LinkLast >	useAsTemplateOnly( String idPrefix );

		@VariableSetter	( name = "Last" )
		public void setVariableLast( String value );
			
		@VariableSetter	( name = "Query" )
		public void setVariableQuery( String value );
			
		@VariableSetter	( name = "LastText" )
		public void setVariableLastText( String value );
			
	}

	public interface LinkNext
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"linkNext";

		public	ElementTemplate< LinkNext >	createTemplate();
		public	ElementTemplate< LinkNext >	createTemplate( String idPrefix );

		public	ElementTemplate< LinkNext >	useAsTemplateOnly();
		public	ElementTemplate< LinkNext >	useAsTemplateOnly( String idPrefix );

		@VariableSetter	( name = "Next" )
		public void setVariableNext( String value );
			
		@VariableSetter	( name = "Query" )
		public void setVariableQuery( String value );
			
		@VariableSetter	( name = "NextText" )
		public void setVariableNextText( String value );
			
	}

	public interface LinkPrevious
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"linkPrevious";

		public	ElementTemplate< LinkPrevious >	createTemplate();
		public	ElementTemplate< LinkPrevious >	createTemplate( String idPrefix );

		public	ElementTemplate< LinkPrevious >	useAsTemplateOnly();
		public	ElementTemplate< LinkPrevious >	useAsTemplateOnly( String idPrefix );

		@VariableSetter	( name = "Previous" )
		public void setVariablePrevious( String value );
			
		@VariableSetter	( name = "Query" )
		public void setVariableQuery( String value );
			
		@VariableSetter	( name = "PreviousText" )
		public void setVariablePreviousText( String value );
			
	}

	public interface PagerActivePage
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"pager_active_page";

		public	ElementTemplate< PagerActivePage >	createTemplate();
		public	ElementTemplate< PagerActivePage >	createTemplate( String idPrefix );

		public	ElementTemplate< PagerActivePage >	useAsTemplateOnly();
		public	ElementTemplate< PagerActivePage >	useAsTemplateOnly( String idPrefix );

		@VariableSetter	( name = "Page" )
		public void setVariablePage( String value );
			
		@VariableSetter	( name = "PageText" )
		public void setVariablePageText( String value );
			
	}

	public interface PagerInactivePage
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"pager_inactive_page";

		public	ElementTemplate< PagerInactivePage >	createTemplate();
		public	ElementTemplate< PagerInactivePage >	createTemplate( String idPrefix );

		public	ElementTemplate< PagerInactivePage >	useAsTemplateOnly();
		public	ElementTemplate< PagerInactivePage >	useAsTemplateOnly( String idPrefix );

		@VariableSetter	( name = "Page" )
		public void setVariablePage( String value );
			
		@VariableSetter	( name = "PageText" )
		public void setVariablePageText( String value );
			
	}

	public interface PagesList
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"pages_list";

		public	ElementTemplate< PagesList >	createTemplate();
		public	ElementTemplate< PagesList >	createTemplate( String idPrefix );

		public	ElementTemplate< PagesList >	useAsTemplateOnly();
		public	ElementTemplate< PagesList >	useAsTemplateOnly( String idPrefix );

		@Element
		@ElementGetter( name = "pager_inactive_page" )
		public	org.torleto.framework.Element	getElementPagerInactivePage();
		
		@Element
		@ElementGetter( name = "pager_active_page" )
		public	org.torleto.framework.Element	getElementPagerActivePage();

	}

	public interface SimplePager
		extends	org.torleto.framework.Element
	{
		public static final String	JSXP_ELEMENT_ID	=	"simple_pager";

		public	ElementTemplate< SimplePager >	createTemplate();
		public	ElementTemplate< SimplePager >	createTemplate( String idPrefix );

		public	ElementTemplate< SimplePager >	useAsTemplateOnly();
		public	ElementTemplate< SimplePager >	useAsTemplateOnly( String idPrefix );

		@Element
		@ElementGetter( name = "pages_list" )
		public	org.torleto.framework.Element	getElementPagesList();
		
		@Element
		@ElementGetter( name = "pager_inactive_page" )
		public	org.torleto.framework.Element	getElementPagerInactivePage();
		
		@Element
		@ElementGetter( name = "linkFirst" )
		public	org.torleto.framework.Element	getElementLinkFirst();
		
		@Element
		@ElementGetter( name = "linkLast" )
		public	org.torleto.framework.Element	getElementLinkLast();
		
		@Element
		@ElementGetter( name = "linkNext" )
		public	org.torleto.framework.Element	getElementLinkNext();
		
		@Element
		@ElementGetter( name = "pager_active_page" )
		public	org.torleto.framework.Element	getElementPagerActivePage();
		
		@Element
		@ElementGetter( name = "linkPrevious" )
		public	org.torleto.framework.Element	getElementLinkPrevious();
		

		@VariableSetter(
			name	=	"simple_pager.Query"
		)
		public void setVariableQuery( String value );
			
	}

}
