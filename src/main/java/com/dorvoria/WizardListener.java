/*
 * Callbacks for the wizard's Next, Back, Finish and Cancel buttons.
 */
package com.dorvoria;

public interface WizardListener
{
	public void onNext();
	public void onBack();
	public void onFinish();
	public void onCancel();
}
