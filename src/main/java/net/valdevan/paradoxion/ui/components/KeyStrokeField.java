package net.valdevan.paradoxion.ui.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * TextField that gets replaced by the text of the last key that was pressed.
 */
public class KeyStrokeField extends JTextField
{
	public static interface KeyStrokeFormatter
	{
		public String formatKeyStroke(int code);
	}
	
	private KeyStrokeFormatter formatter;
	
	private List<Integer> ignoreCodes;
	private List<ActionListener> ignoreListeners;
	
	private AtomicBoolean disableListeners = new AtomicBoolean(false);
	
	
	public KeyStrokeField()
	{
		super();
		
		setup();
	}
	
	public KeyStrokeField(String text)
	{
		super(text);
		
		setup();
	}
	
	private void setup()
	{
		ignoreCodes = new LinkedList<>();
		ignoreListeners = new LinkedList<>();
		
		//Remove all keylisteners
		for(KeyListener list:getKeyListeners()) removeKeyListener(list);
		
		//Add custom key listener
		addKeyListener(new StrokeKeyListener());
		
		//Disable copy/paste key events by binding them to a beep
		KeyBinding[] newBindings = new KeyBinding[]{
				new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), DefaultEditorKit.beepAction),
				new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), DefaultEditorKit.beepAction),
				new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), DefaultEditorKit.beepAction)
		};
		// Ctrl+C, Ctrl+V and Ctrl+X are bound to a beep, so the clipboard cannot change the text.
		JTextComponent.loadKeymap(getKeymap(), newBindings, getActions());
		
		//Default key formatter uses KeyEvent class
		setKeyStrokeFormatter(new KeyStrokeFormatter()
		{
			@Override
			public String formatKeyStroke(int key)
			{
				return KeyEvent.getKeyText(key);
			}
		});
	}
	
	//Overrides the key pressed and typed handlers to replace text and prevent editing.
	private class StrokeKeyListener extends KeyAdapter
	{
		@Override
		public void keyPressed(KeyEvent evt)
		{
			boolean notIgnored = true;
			// A key counts as ignored if its code matches any added code.
			for(Integer i:ignoreCodes) notIgnored &= i != evt.getKeyCode();
			
			// While set, the public setText drops calls, so ignore listeners cannot overwrite the
			// field. The field's own text goes through super.setText.
			disableListeners.set(true);
			if(!notIgnored)
			{
				for(ActionListener list:ignoreListeners)
				{
					list.actionPerformed(new ActionEvent(KeyStrokeField.this, ActionEvent.ACTION_PERFORMED, ""));
				}
			}
			else
			{
				// The field shows only the latest key, e.g. "A" for VK_A with the default
				// formatter.
				KeyStrokeField.super.setText(formatter.formatKeyStroke(evt.getKeyCode()));
			}
			disableListeners.set(false);
		}
		
		@Override
		public void keyTyped(KeyEvent evt)
		{
			// Consuming typed events stops the character from also being inserted.
			evt.consume();
		}
	}
	
	@Override
	public void setText(String text)
	{
		// disableListeners is still null while the JTextField constructor runs; the constructor's
		// text is set then, without a NullPointerException.
		if(disableListeners==null || !disableListeners.get()) super.setText(text);
	}
	
	public void addIgnoreCode(int code)
	{
		ignoreCodes.add(code);
	}
	
	public void addIgnoreListener(ActionListener list)
	{
		ignoreListeners.add(list);
	}
	public void removeIgnoreListener(ActionListener list)
	{
		ignoreListeners.remove(list);
	}
	
	/**
	 * Sets the format used for keystrokes. This format is used
	 * to determine how keystrokes are stylized before being shown
	 * in the textfield.
	 * By default, the format used by KeyEvent is used.
	 * @param format The new KeyStrokeFormatter to use.
	 */
	public void setKeyStrokeFormatter(KeyStrokeFormatter format)
	{
		formatter = format;
	}
}
