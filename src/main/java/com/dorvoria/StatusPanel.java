/*
 * Builds one row of four wizard buttons and forwards their presses to a single WizardListener.
 * From left to right the buttons are Back, Next, Finish and Cancel. The panel listens to its own
 * buttons for both actions and keys. Pressing Enter on a focused button becomes a synthetic
 * ActionEvent, so it takes the same dispatch path as a click. Callers read and toggle the enabled
 * state of Back, Next and Finish through getter/setter pairs. A listener must be registered before
 * any button fires, because actionPerformed calls it without a null check.
 */
package com.dorvoria;

import com.cydevia.common.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

public class StatusPanel extends JPanel implements ActionListener, KeyListener
{	
	static final long serialVersionUID = 7685678059343490062L;

	public static final ResourceBundle RESOURCE_BUNDLE = 
		ResourceManager.getBundle(ResourceManager.COMMON);
		
	protected JButton btnBack;
	protected JButton btnNext;
	protected JButton btnCancel;
	protected JButton btnFinish;

	protected WizardListener wizardListener;
	
	/**
	 * One constraints object is reused for every button and only its gridx changes between adds.
	 */
	protected GridBagConstraints gbc = new GridBagConstraints();
	protected GridBagLayout gbl = new GridBagLayout();
			
	public StatusPanel() 
	{
		this(false);
	}

	public StatusPanel(boolean isFinish) 
	{
		setLayout(gbl);	
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Every button gets 10 pixels above and below and 5 at each side.
		gbc.insets = new Insets(10,5,10,5);
		
		//------------------------------------------------------------------
		// Back Button
		btnBack = new JButton (RESOURCE_BUNDLE.getString("CHART_WIZARD_BACK_BUTTON"));
		btnBack.setMnemonic(KeyEvent.VK_B);
		// setConstraints stores a copy of gbc, so the later gridx increments do not move buttons
		// already added.
		gbl.setConstraints(btnBack, gbc);
		add(btnBack);
		
		// Each button advances gridx by one, giving columns 0 to 3 for Back, Next, Finish and
		// Cancel.
		gbc.gridx ++;
		//------------------------------------------------------------------
		// Next Button
		btnNext = new JButton(RESOURCE_BUNDLE.getString("CHART_WIZARD_NEXT_BUTTON")); 
		btnNext.setMnemonic(KeyEvent.VK_N);
		gbl.setConstraints(btnNext, gbc);
		add(btnNext);
		
		gbc.gridx ++;
		//------------------------------------------------------------------
		// Finish Button
		btnFinish = new JButton(RESOURCE_BUNDLE.getString("CHART_WIZARD_FINISH_BUTTON"));
		btnFinish.setMnemonic(KeyEvent.VK_F);
		gbl.setConstraints(btnFinish, gbc);			
		// Finish starts disabled unless the caller passes true; the no-argument constructor passes
		// false.
		if (isFinish == false)
			btnFinish.setEnabled(false);
		add(btnFinish);
		
		gbc.gridx ++;
		//------------------------------------------------------------------
		// Cancel Button
		btnCancel = new JButton(RESOURCE_BUNDLE.getString("CHART_WIZARD_CANCEL_BUTTON"));
		btnCancel.setMnemonic(KeyEvent.VK_C);
		gbl.setConstraints(btnCancel, gbc);
		add(btnCancel);
					
		attachListeners();
	}

	
	private void attachListeners() 
	{
		btnBack.addActionListener(this);
		btnBack.addKeyListener(this);

		btnNext.addActionListener(this);
		btnNext.addKeyListener(this);

		btnFinish.addActionListener(this);
		btnFinish.addKeyListener(this);

		btnCancel.addActionListener(this);
		btnCancel.addKeyListener(this);
	}

	public void setFinish(boolean isFinish) 
	{
		// setEnabled is called only when the requested state differs from the current one.
		if(!(btnFinish.isEnabled() == isFinish))
			btnFinish.setEnabled(isFinish);
	}
	
	public boolean getFinish() 
	{
		return btnFinish.isEnabled();
	}

	public void setNext(boolean isNext) 
	{
		if(!(btnNext.isEnabled() == isNext))
			btnNext.setEnabled(isNext);
	}
	
	public boolean getNext() 
	{
		return btnNext.isEnabled();
	}

	public void setBack(boolean isBack) 
	{
		if(!(btnBack.isEnabled() == isBack))
			btnBack.setEnabled(isBack);
	}
	
	public boolean getBack() 
	{
		return btnBack.isEnabled();
	}


	/**
	 * Holds one listener only, so a second call replaces the first.
	 */
	public void addActionListener(WizardListener wlistener) 
	{
		this.wizardListener = wlistener;
	}

	
	public void actionPerformed(ActionEvent e) 
	{
		Object source = e.getSource();
		// Matches by reference against the four buttons; events from any other source are ignored.
		if (source == btnNext) {
			wizardListener.onNext();
		}
		else if (source == btnBack) {
			wizardListener.onBack();
		}
		else if (source == btnFinish) {
			wizardListener.onFinish();
		}
		else if (source == btnCancel) {
			wizardListener.onCancel();
		}
	}

	public void keyPressed(KeyEvent event) 
	{	
		Object source = event.getSource();
		// Only Enter is handled; other keys fall through to the button's normal behaviour.
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			if (source instanceof JButton) {
				JButton button = (JButton) source;
				// The synthetic event carries the button as its source, which is what
				// actionPerformed matches on.
				actionPerformed(new ActionEvent(button,
												ActionEvent.ACTION_PERFORMED,
												button.getActionCommand()));
			}
		}
	}


	public void keyReleased(KeyEvent event) {}

	public void keyTyped(KeyEvent event) {}


}
