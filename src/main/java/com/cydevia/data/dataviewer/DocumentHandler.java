/*
 * Every edit to a text component's document (insert, remove or attribute change) becomes an
 * ActionEvent sent to the ActionListeners registered on that same component, with the component's
 * current text as the action command. The constructor registers the handler on the document, so
 * creating one is enough to wire it up.
 */
package com.cydevia.data.dataviewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class DocumentHandler implements DocumentListener {
	JTextComponent m_textComp;
	public DocumentHandler(JTextComponent textComp) {
		this.m_textComp = textComp;
		if (m_textComp != null)
			m_textComp.getDocument().addDocumentListener(this);
	}

	public void changedUpdate(DocumentEvent ev) {
		fireActionPerformed();
	}

	public void insertUpdate(DocumentEvent ev) {
		fireActionPerformed();
	}

	public void removeUpdate(DocumentEvent ev) {
		fireActionPerformed();
	}
	
	protected void fireActionPerformed() {
	      // Listeners are looked up with getListeners on the text component, so only
	      // ActionListeners added to the component itself are notified, and they get a new event
	      // on every single edit.
	      Object listeners[] = m_textComp.getListeners(actionListenerClass == null ?
	              (actionListenerClass = loadClass("java.awt.event.ActionListener")) :
	              actionListenerClass);
	      ActionEvent e = null;
	      
		  e = new ActionEvent(m_textComp, ActionEvent.ACTION_FIRST, m_textComp.getText());
		  if (listeners != null) { 
		      for (int i = 0; i < listeners.length; i++) {
		          ((ActionListener)listeners[i]).actionPerformed(e);
		      }
		  }
	  }
	
	/**
	 * Set on the first fire and reused after that; if the class can't be loaded, loadClass throws
	 * NoClassDefFoundError.
	 */
	static Class actionListenerClass;

	static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
