/*
 * Shows text as a JLabel and, on a double-click, swaps to a borderless, transparent JTextField in
 * the same place, using a two-card CardLayout. Pressing Enter or moving focus away commits the
 * field's text to the label and shows the label card again. Both children share font and alignment
 * so the swap looks seamless.
 */
package net.valdevan.paradoxion.ui.components;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Label that switches to an editable text field when double-clicked.
 */
public class EditableLabel extends JPanel
{
	/**
	 * Last committed value; it changes only through setText or a finished edit, not while typing.
	 */
	private String text;
	private CardLayout layout;
	private JLabel label;
	private JTextField textField;
	private DocumentListener documentListener;
	
	private static final String LABEL_MODE = "label";
	private static final String EDIT_MODE = "edit";
	/**
	 * Tracks the visible card so a double-click while editing does nothing.
	 */
	private String currentMode = LABEL_MODE;
	
	public EditableLabel()
	{
		this("");
	}
	
	public EditableLabel(String t)
	{
		super();
		text = t;
		
		initComponents();
	}
	
	public void initComponents()
	{
		setLayout(layout = new CardLayout(0, 0));
		setOpaque(false);
		
		label = new JLabel(text);
		label.setFont(getFont());
		label.setOpaque(false);
		add(label, LABEL_MODE);
		
		textField = new JTextField(text);
		textField.setFont(getFont());
		textField.setBorder(null);
		textField.setOpaque(false);
		textField.addActionListener(new TextFieldActionListener());
		textField.addFocusListener(new TextFieldFocusListener());
		add(textField, EDIT_MODE);
		
		addMouseListener(new EditMouseListener());
	}
	
	public void setText(String t)
	{
		text = t;
		label.setText(t);
		textField.setText(t);
	}
	
	public String getText()
	{
		return text;
	}
	
	public void setHorizontalAlignment(int a)
	{
		label.setHorizontalAlignment(a);
		textField.setHorizontalAlignment(a);
	}
	
	@Override
	public void setFont(Font f)
	{
		super.setFont(f);
		// Guarded because the JPanel constructor installs look-and-feel defaults, including the
		// font, before initComponents creates the children.
		if(label != null && textField != null)
		{
			label.setFont(f);
			textField.setFont(f);
			
			// Preferred height follows the font, e.g. size 12 gives 0 by 14.
			Dimension size = new Dimension(0, f.getSize()+2);
			setPreferredSize(size);
		}
	}
	
	@Override
	public void setForeground(Color c)
	{
		super.setForeground(c);
		if(label != null && textField != null)
		{
			// Only the label takes the new colour; the text field keeps its own foreground.
			label.setForeground(c);
		}
	}
	
	public void setCaretColor(Color c)
	{
		if(textField != null)
		{
			textField.setCaretColor(c);
		}
	}
	
	private class EditMouseListener extends MouseAdapter
	{
		@Override
		public void mouseClicked(MouseEvent evt)
		{
			if(evt.getClickCount() == 2)
			{
				if(currentMode.equals(LABEL_MODE))
				{
					currentMode = EDIT_MODE;
					layout.show(EditableLabel.this, currentMode);
					textField.requestFocus();
					// Places the caret after the committed text, which the field also holds
					// because setText and finishEdit keep them equal.
					textField.setCaretPosition(text.length());
				}
			}
		}
	}
	
	private class TextFieldActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent evt)
		{
			finishEdit();
			currentMode = LABEL_MODE;
			layout.show(EditableLabel.this, currentMode);
		}
	}
	
	private class TextFieldFocusListener implements FocusListener
	{
		@Override
		public void focusGained(FocusEvent evt)
		{
			
		}
		
		@Override
		public void focusLost(FocusEvent evt)
		{
			finishEdit();
			currentMode = LABEL_MODE;
			layout.show(EditableLabel.this, currentMode);
		}
	}
	
	private void finishEdit()
	{
		text = textField.getText();
		label.setText(text);
	}
	
	public void setDocumentListener(DocumentListener listener)
	{
		Document doc = textField.getDocument();
		// The earlier listener is removed before the new one is added, so only the latest listener
		// passed here stays attached.
		doc.removeDocumentListener(documentListener);
		documentListener = listener;
		doc.addDocumentListener(documentListener);
	}
}
