package net.valdevan.paradoxion.ui.components;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A dropdown component box that allows a combination of items, with any layout component added alongside the list in the dropdown.
 */
public class ComponentComboBox<E> extends JComboBox<E>
{
	/**
	 * These match the BorderLayout constraint strings and give the component's position in the
	 * popup.
	 */
	public static final String NORTH = "North";
	public static final String SOUTH = "South";
	public static final String WEST = "West";
	public static final String EAST = "East";
	
	protected String orientation = NORTH;
	protected Component component;
	protected boolean canHide = true;
	
	/**
	 * orientation is stored before setComponent because setUI builds the popup, and configurePopup
	 * reads both orientation and component.
	 */
	public ComponentComboBox(Component c, String orient)
	{
		orientation = orient;
		setComponent(c);
	}
	
	/**
	 * Listeners go on the component and every descendant present now. Children added later do not
	 * hold the popup open.
	 */
	protected void setupListeners(Component c)
	{
		c.addMouseListener(new ComponentMouseListener());
		c.addKeyListener(new ComponentKeyListener());
		
		if(c instanceof Container)
		{
			for(Component child:((Container)c).getComponents())
			{
				setupListeners(child);
			}
		}
	}
	
	//This UI (plaf) is used for Windows systems
	private class WindowsComboBoxComponentUI extends WindowsComboBoxUI
	{
		@Override
		protected ComboPopup createPopup()
		{
			ComponentComboBoxPopup popup = new ComponentComboBoxPopup(comboBox);
			popup.getAccessibleContext().setAccessibleParent(comboBox);
			return popup;
		}
	}
	
	//This UI (plaf) is used for non-Windows systems
	protected class BasicComboBoxComponentUI extends BasicComboBoxUI
	{
		@Override
		protected ComboPopup createPopup()
		{
			ComponentComboBoxPopup popup = new ComponentComboBoxPopup(comboBox);
			popup.getAccessibleContext().setAccessibleParent(comboBox);
			return popup;
		}
	}
	
	//Prevent the popup from hiding while the component is being used.
	private class ComponentMouseListener extends MouseAdapter
	{
		/**
		 * Pressing inside the component blocks hide() until release, so the popup stays open while
		 * it is used.
		 */
		@Override
		public void mousePressed(MouseEvent evt)
		{
			canHide = false;
		}
		
		@Override
		public void mouseReleased(MouseEvent evt)
		{
			canHide = true;
		}
	}
	private class ComponentKeyListener extends KeyAdapter
	{
		@Override
		public void keyPressed(KeyEvent evt)
		{
			canHide = false;
		}
		
		@Override
		public void keyReleased(KeyEvent evt)
		{
			canHide = true;
		}
	}
	
	//New Popup class that overrides some methods to handle the component.
	protected class ComponentComboBoxPopup extends VariableWidthComboBoxPopup<E>
	{
		public ComponentComboBoxPopup(JComboBox<E> combo)
		{
			super(combo);
		}
		
		@Override
		protected void configurePopup()
		{
			super.configurePopup();
			
			setLayout(new BorderLayout());
			add(component, orientation);
			add(scroller, BorderLayout.CENTER);
		}
		
		@Override
		public void togglePopup()
		{
			// Toggling always allows hiding, so the arrow button can still close the popup.
			canHide = true;
			super.togglePopup();
		}
		
		@Override
		public void show()
		{
			super.show();
			
		}
		
		@Override
		public void hide()
		{
			if(canHide)
			{
				super.hide();
			}
		}
	}
	
	public void setComponent(Component c)
	{
		component = c;
		// With a null component the current UI and popup are kept.
		if(c != null)
		{
			setupListeners(component);
			
			try //The Windows UI class isn't available everywhere
			{
				// Uses the bootstrap loader without initializing, only to test whether the Windows
				// UI class exists.
				Class.forName("com.sun.java.swing.plaf.windows.WindowsComboBoxUI", false, null);
				setUI(new WindowsComboBoxComponentUI());
			}
			catch(ClassNotFoundException ex)
			{
				setUI(new BasicComboBoxComponentUI());
			}
		}
	}
}
